/*
 * Fills one row for each wallet record, showing its way and its time. The amount is signed and
 * colored by type, and the success flag is shown as text.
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
import com.pelvano.yingtuan.model.PruseBean;

/**
 * 钱包明细：one row per money record; type 1 is money out (minus, green), any other type money in
 * (plus, red); succss 0 reads 不成功.
 */
public class WalletDetailAdapter extends BaseListAdapter<PruseBean> {
	private Context context;

	public WalletDetailAdapter(Context context) {
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_wallet_item, null);
		}
		// Only the money view is held in a variable, since it is set twice: text and color.
		TextView money = ViewHolder.get(convertView, R.id.tv_money);
		PruseBean item = getItem(position);
		((TextView) ViewHolder.get(convertView, R.id.tv_way)).setText(item.way);
		((TextView) ViewHolder.get(convertView, R.id.tv_dateTime)).setText(item.dateTime);
		// Type 1 gets a minus sign and any other type a plus, for example type 1 with 12.5 gives
		// -12.50.
		money.setText((item.type == 1 ? "-" : "+") + String.format("%.2f", item.money));
		// The color follows the same test as the sign, so a minus amount is always green and a
		// plus amount red.
		money.setTextColor(context.getResources().getColor(item.type == 1 ? R.color.green : R.color.main_red));
		((TextView) ViewHolder.get(convertView, R.id.tv_success)).setText(item.succss == 0 ? "不成功" : "成功");
		return convertView;
	}
}
