/*
 * Shows a rebate-group order. After the base setup, it turns the header green and writes a
 * status-specific title and subtitle. It then hosts RebateInfoFragment; when that fragment reports
 * a team count, the count is stored on the order and the head-image fragment is rebuilt from it.
 */
package com.pelvano.yingtuan.activity.orderDetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.fragment.HeadImagesFragment;
import com.pelvano.yingtuan.fragment.RebateInfoFragment;

public class BuyRebateSuccessA extends BaseBuySuccessA {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View cl_top_red = findViewById(R.id.cl_top_red);
        // Green replaces the red header used by the other order kinds.
        cl_top_red.setBackgroundResource(R.drawable.green_gradient);//上部分绿色
        cl_top_red.setVisibility(View.VISIBLE);
        // Reads mTeamOrder directly after super.onCreate, which fills it only when the intent
        // carried a TeamOrder instead of an order id. Statuses 2, 3, 4, 0, 10 and 100 each get a
        // title and subtitle; any other status keeps the inflated texts.
        switch (mTeamOrder.getStatus()) {
            case 2:
                setTopText("返利团", "让小伙伴们都来拼单赚取返利吧！");
                break;
            case 3:
                setTopText("已发货", "发货15天后系统将自动完成订单！");
                break;
            case 4:
                setTopText("已完成", "待所有团员确认收货后，返利直达钱包！");
                break;
            case 0:
                setTopText("待付款", "订单24小时后将自动删除！");
                break;
            case 10:
                setTopText("退款中", "请耐心等待");
                break;
            case 100:
                setTopText("退款完成", "款项将返回到您的余额");
                break;
            default:
                break;
        }

        RebateInfoFragment rebateInfoFragment = RebateInfoFragment.newInstance(mTeamOrder);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_rebate_info, rebateInfoFragment)
                .commit();

        // On each reported count, the order is updated first so the new HeadImagesFragment is
        // built from it.
        rebateInfoFragment.setBack(new RebateInfoFragment.WBack() {
            @Override
            public void back(int num) {
                mTeamOrder.setRebateTeamNum(num);
                BuyRebateSuccessA.this.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_order_detail,
                                HeadImagesFragment.newInstance(mTeamOrder)).commit();
            }
        });
    }

    @Override
    public void finishActivity() {
        finishButton(this);
    }
}
