/*
 * Builds on the group-order screen. It shows the final step, sets the success banner and wires the
 * white bottom button to the refund page.
 */
package com.pelvano.yingtuan.activity.orderDetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.pelvano.yingtuan.R;

public class FightSuccessActivity extends BuyFightSuccessA {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFinishStep();
        ImageView iv_top = findViewById(R.id.iv_top);
        iv_top.setBackgroundResource(R.drawable.fight_success);
        cancelOrderBottom();
    }
}
