/*
 * Refund request screen: start() packs the order's name, image and price into a parcelable Goods,
 * together with the order id and status, and onCreate shows that goods card and two refund
 * choices. Picking money only or goods refund opens the commit screen with code 2 or 1 and closes
 * this screen; the goods choice is made visible only for status 3.
 */
package com.pelvano.yingtuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.activityValue.StartBundleA;
import com.pelvano.yingtuan.fragment.goods.Goods;
import com.pelvano.yingtuan.fragment.goods.GoodsFragment;
import com.pelvano.yingtuan.module.TeamOrder;

/**
 * 申请退款
 */
public class RefundActivity extends BaseActivity {
    private View cl_goods_refund;
    /**
     * Order status from the intent; 3 is the only value that makes the goods-refund choice
     * visible.
     */
    private int status;


    private static final String STATUS = "status";

    public static void start(Activity mContext, TeamOrder mTeamOrder) {
        Goods goods = new Goods();
        goods.setName(mTeamOrder.getGoodsName());
        goods.setImage(mTeamOrder.getGoodsImage());
        goods.setPayMoney(mTeamOrder.getPrice() + "");
        Intent intent = new Intent(mContext, RefundActivity.class);
        intent.putExtra("goods", goods);
        intent.putExtra("orderId", mTeamOrder.getId());
        intent.putExtra(STATUS, mTeamOrder.getStatus());
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        cl_goods_refund = findViewById(R.id.cl_goods_refund);
        setTitleText("申请退款");
        finishButton();
        Goods goods = getIntent().getParcelableExtra("goods");
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, GoodsFragment.newInstance(goods)).commit();
        long orderId = getIntentLongExtra("orderId");
        status = getIntentIntExtra(STATUS);
        if (status == 3) {
            cl_goods_refund.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.cl_only_money).setOnClickListener((view) -> {
            // Code 2 marks the money-only refund and code 1 below the refund with goods, as handed
            // to refundCommitActivity.
            new StartBundleA().refundCommitActivity(RefundActivity.this, goods, orderId, 2);
            finish();
        });

        findViewById(R.id.cl_goods_refund).setOnClickListener((view) -> {
            new StartBundleA().refundCommitActivity(RefundActivity.this, goods, orderId, 1);
            finish();
        });
    }
}
