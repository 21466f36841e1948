/*
 * Loads the refund request for the order id passed under ORDER_ID and shows the refused request:
 * the time of its last change, the refund amount twice, the refund-message fragment and a goods
 * fragment built from the request.
 */
package com.pelvano.yingtuan.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.TextView;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.fragment.RefundMessageFragment;
import com.pelvano.yingtuan.fragment.goods.Goods;
import com.pelvano.yingtuan.fragment.goods.GoodsFragment;
import com.pelvano.yingtuan.module.TeamReject;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack;

public class RefuseDetailActivity extends BaseActivity {

    /**
     * Public so that callers can put the order id under the same key.
     */
    public static final String ORDER_ID = "order_id";
    private static final String TAG = "RefuseDetailActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse_detail);
        finishButton();
        setTitleText("退款详情");
        long orderId = getIntentLongExtra(ORDER_ID);
        mHttpPosts.getOrderReject(orderId, new NeedLoginBack<TeamReject>() {
            @Override
            public void success(TeamReject teamReject) {
                Log.i(TAG, "success: "+teamReject.getApplayDate());
                TextView tv_refuse_time = findViewById(R.id.tv_refuse_time);
                tv_refuse_time.setText(getTime(teamReject.getModifyDate()));
                TextView tv_reject_money = findViewById(R.id.tv_reject_money);
                tv_reject_money.setText("￥" + teamReject.getRejectMoney());
                TextView tv_refuse_money2 = findViewById(R.id.tv_refuse_money2);
                tv_refuse_money2.setText("￥" + teamReject.getRejectMoney());
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_refund_message, RefundMessageFragment.newInstance(teamReject))
                        .commit();
                // Only image and name are set; this goods view gets no pay money.
                Goods goods = new Goods();
                goods.setImage(teamReject.getGoodsImage());
                goods.setName(teamReject.getGoodsName());
                replaceFragment(goods);
            }
        });
    }

    @NonNull
    private String getTime(String time) {
        if (time.contains(".")) {
            time = time.substring(0, time.indexOf("."));
        }
        return time;
    }

    private void replaceFragment(Goods goods) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.goods_fragment, GoodsFragment.newInstance(goods))
                .commit();
    }
}
