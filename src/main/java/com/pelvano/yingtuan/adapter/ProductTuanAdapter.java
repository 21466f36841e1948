/*
 * Fills one list row for each ongoing group of a product. Each row shows the leader's avatar and
 * name and the time left. Type-1 groups show how many are still needed and the team price. Other
 * groups show the head count, and a price lowered by the highest rebate tier already reached. The
 * adapter's own type decides only whether that tier's refund is spelled out.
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
import com.pelvano.views.CircleImageView;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.model.Product;
import com.pelvano.yingtuan.model.ProductTuan;
import com.pelvano.yingtuan.model.RebateBean;
import com.pelvano.yingtuan.views.TimeUtils;

/**
 * 商品正在进行的团：团长、还差人数（返利团为已参团人次和已达返利）、剩余时间和团价。
 * type 1 (返利团页) also names the rebate tier the group has reached.
 */
public class ProductTuanAdapter extends BaseListAdapter<ProductTuan> {
	private Context context;
	private Product product;
	private int type;

	public ProductTuanAdapter(Context context, Product product, int type) {
		this.context = context;
		this.product = product;
		this.type = type;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_product_tuan, null);
		}
		CircleImageView logo = ViewHolder.get(convertView, R.id.iv_teamer_logo);
		TextView name = ViewHolder.get(convertView, R.id.tv_teamer_name);
		TextView desc = ViewHolder.get(convertView, R.id.tv_tuan_desc);
		TextView dueTime = ViewHolder.get(convertView, R.id.tv_due_time);
		TextView price = ViewHolder.get(convertView, R.id.tv_tuan_price);
		ProductTuan tuan = getItem(position);
		// The avatar url has its "YM0000" part replaced by "240X240" before loading. A null
		// teamerImage would throw here.
		logo.setUrl(tuan.teamerImage.replace("YM0000", "240X240"));
		name.setText(tuan.teamerName);
		dueTime.setText("剩余" + TimeUtils.getRemainderTime(tuan.dueTime) + "结束");
		// Ordinary groups return early; everything below is for rebate groups.
		if (tuan.type == 1) {
			desc.setText("还差" + tuan.shenyurenci + "人成团");
			// Team size comes from the product and the price from the group, for example 3人团
			// ￥19.90.
			price.setText(product.teamSum + "人团 ￥" + String.format("%.2f", tuan.teamPrice));
			return convertView;
		}
		// Keeps the last tier in list order whose head count has been reached. With ascending
		// tiers (5 → 1.00, 10 → 2.50) and 12 joined, that is the 10 tier; with 4 joined, none.
		RebateBean reached = null;
		if (tuan.rebateBeans != null) {
			for (RebateBean bean : tuan.rebateBeans) {
				if (tuan.yicanyurenci >= bean.teamSum) {
					reached = bean;
				}
			}
		}
		// The refund per person is added only when the adapter's type is 1 and a tier has been
		// reached.
		desc.setText("已有" + tuan.yicanyurenci + "人次参团" + (type == 1 && reached != null
				? "，每人次已返" + String.format("%.2f", reached.backMoney) + "元" : ""));
		// Price is the product's per-person price minus the reached refund. With 30.00 and the
		// 2.50 tier that is 27.50; with no tier it stays 30.00.
		price.setText("返利团 ￥" + String.format("%.2f", product.personPrice - (reached == null ? 0 : reached.backMoney)));
		return convertView;
	}
}
