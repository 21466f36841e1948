/*
 * Builds on the group-order screen. It reveals the confirm-deliver section, shows the final step
 * indicator and replaces the top banner image with the delivered one.
 */
package com.pelvano.yingtuan.activity.orderDetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.pelvano.yingtuan.R;

public class DeliverGoodsActivity extends BuyFightSuccessA {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.include_confirm_deliver).setVisibility(View.VISIBLE);

        setFinishStep();
        ImageView iv_top = findViewById(R.id.iv_top);
        iv_top.setBackgroundResource(R.drawable.have_deliver);
    }
}
