/*
 * Binds rebate records to rows in the rebate item layout. Each row shows the team count, the money
 * returned and the team member money, each joined onto an empty string to become text.
 */
package com.pelvano.yingtuan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.module.RebateBean;

import java.util.List;

public class RebateInfoAdapter extends BaseQuickAdapter<RebateBean.DataBean, BaseViewHolder> {

    public RebateInfoAdapter(@Nullable List<RebateBean.DataBean> data) {
        super(R.layout.fragment_fb_r_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RebateBean.DataBean item) {
        helper.setText(R.id.tx_team_sum,""+item.getTeamSum());
        helper.setText(R.id.tx_back_money,""+item.getBackMoney());
        helper.setText(R.id.tx_team_money,""+item.getTeamerMoney());
    }
}
