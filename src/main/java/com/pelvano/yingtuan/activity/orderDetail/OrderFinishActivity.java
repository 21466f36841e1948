/*
 * Reuses the BuyFightSuccessA screen for a finished order. Once the parent's onCreate has run, it
 * shows the red button block, sets the red text to the finished label, calls setFinishStep and
 * swaps the top image.
 */
package com.pelvano.yingtuan.activity.orderDetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvano.yingtuan.R;

public class OrderFinishActivity extends BuyFightSuccessA {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.include_red_button).setVisibility(View.VISIBLE);



        ((TextView)findViewById(R.id.tv_red)).setText("已完成");
        setFinishStep();
        ((ImageView)findViewById(R.id.iv_top )).setBackgroundResource(R.drawable.order_finish);
    }

}
