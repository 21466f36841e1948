/*
 * Fills one row for each rebate tier, showing its head count and its refund per person.
 */
package com.pelvano.yingtuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvano.adapter.BaseListAdapter;
import com.pelvano.utils.ViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.model.RebateBean;

/**
 * 返利档位：满多少人次，每人次返多少元。
 */
public class RebateAdapter extends BaseListAdapter<RebateBean> {
	private Context context;

	public RebateAdapter(Context context) {
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and its text is overwritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_rebate, null);
		}
		TextView teamSum = ViewHolder.get(convertView, R.id.tv_team_sum);
		TextView backMoney = ViewHolder.get(convertView, R.id.tv_back_money);
		RebateBean bean = getItem(position);
		// For example, teamSum 10 gives 满10人次.
		teamSum.setText("满" + bean.teamSum + "人次");
		// Two decimals: backMoney 2.5 gives 每人次返2.50元.
		backMoney.setText("每人次返" + String.format("%.2f", bean.backMoney) + "元");
		return convertView;
	}
}
