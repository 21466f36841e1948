/*
 * Shows a product's rebate group-buy page: a header with name, prices and logo, a grid of rebate
 * tiers and a list of ongoing groups, each loaded on create for the product passed in
 * EXTRA_PRODUCT. While the screen is resumed, the current order is fetched every 30 s and shown in
 * a popup; pausing stops this. Sharing builds a lowest-price text from the last rebate tier, a
 * group row opens its detail, and the join button hands the product and tiers to order submission.
 */
package com.pelvano.yingtuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.umeng.analytics.MobclickAgent;
import com.pelvano.activity.BaseActivity;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.popwindow.SharePW;
import com.pelvano.views.MyGridView;
import com.pelvano.views.MyListView;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.adapter.ProductTuanAdapter;
import com.pelvano.yingtuan.adapter.RebateAdapter;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.model.Product;
import com.pelvano.yingtuan.model.ProductTuan;
import com.pelvano.yingtuan.model.RebateBean;
import com.pelvano.yingtuan.response.NewestResponse;
import com.pelvano.yingtuan.response.ProductTuanListResponse;
import com.pelvano.yingtuan.response.RebateBeanListResponse;
import com.pelvano.yingtuan.views.NetWorkImageView;
import com.pelvano.yingtuan.windows.NewOrderPW;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 返利拼团
 * 
 */
@ContentView(R.layout.ac_rebate_tuan)
public class RebateTuanActivity extends BaseActivity {
	public static final String EXTRA_PRODUCT = "EXTRA_PRODUCT";
	@ViewInject(R.id.btn_right)
	ImageView btnRight;
	@ViewInject(R.id.tv_product_name)
	TextView productName;
	@ViewInject(R.id.tv_product_price)
	TextView productPrice;
	@ViewInject(R.id.tv_market_price)
	TextView marketPrice;
	@ViewInject(R.id.iv_product_logo)
	NetWorkImageView productLogo;
	@ViewInject(R.id.gv_rebate)
	MyGridView rebateGridView;
	@ViewInject(R.id.lv_tuans)
	MyListView tuanListView;
	@ViewInject(R.id.layout_top)
	View main;
	private ProductTuanAdapter tuanAdapter;
	private RebateAdapter rebateAdapter;
	private Product product;
	private ArrayList<RebateBean> rebateBeans = new ArrayList<RebateBean>();
	private List<ProductTuan> productTuans = new ArrayList<ProductTuan>();
	private NewOrderPW newOrderPW;
	private RebateBean maxBean = new RebateBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the private mFadingMarqueeEnabled field of ViewConfiguration to true by reflection;
		// if the field is absent or not writable, the exception is printed and setup goes on.
		ViewConfiguration mConfiguration = ViewConfiguration.get(this);
		Class<?> configurationClass = mConfiguration.getClass();
		Field field;
		try {
			field = configurationClass.getDeclaredField("mFadingMarqueeEnabled");
			field.setAccessible(true);
			field.set(mConfiguration, true);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		ViewUtils.inject(this);
		btnRight.setVisibility(View.VISIBLE);
		// The product must be present; every load and the header read it.
		product = (Product) getIntent().getSerializableExtra(EXTRA_PRODUCT);
		tuanAdapter = new ProductTuanAdapter(context, product, 1);
		tuanListView.setAdapter(tuanAdapter);
		rebateAdapter = new RebateAdapter(context);
		rebateGridView.setAdapter(rebateAdapter);
		getRebateTuanList();
		getRebateBeans();
		// The header is filled at once from the passed product, while both lists fill when their
		// replies arrive.
		updateView();
	}

	private void getNewOrder() {
		// Only a success reply builds a popup, anchored on main and showing the result.
		CollectionHelper.getInstance().getTeamOrderDao().findCurrentOrder(new CallBackHandler(context) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					NewestResponse response = (NewestResponse) msg.obj;
					newOrderPW = new NewOrderPW(RebateTuanActivity.this, main, response.result);
					break;
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// First fetch comes 30 s after resume; the runnable then reschedules itself every 30 s.
		handler.postDelayed(runnable, 30000);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Removing the pending runnable stops the polling loop until the next resume.
		handler.removeCallbacks(runnable);
	}

	final Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			getNewOrder();
			handler.postDelayed(this, 30000);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses only the last popup created, and only if it is showing.
		if (newOrderPW != null && newOrderPW.isShowing()) {
			newOrderPW.dismiss();
		}
	}

	@OnClick(R.id.btn_right)
	void btnRightClick(View v) {
		// Example: personPrice 99.0 and a top tier backMoney of 20.0 give 79.0, shown as
		// "最低仅需79.0元". Before the tiers load, maxBean is the fresh RebateBean from the field.
		double minMoney = product.personPrice - maxBean.backMoney;
		new SharePW(RebateTuanActivity.this, v, product.image, "最低仅需" + minMoney + "元\"" + product.name + "\"正在火热拼团",
				"就差你啦！拼团商城，优质商品低价直供，从没见过样实惠，大家一起来拼团吧。",
				"http://www.tuanshop.example/team/" + product.id + ".html");
	}

	private void updateView() {
		productLogo.setUrl(product.image, "240X240");
		productName.setText(product.name);
		// Two decimals, so 9.5 shows as ￥9.50元.
		productPrice.setText("￥" + String.format("%.2f", product.personPrice) + "元");
		String market = "￥" + String.format("%.2f", product.marketPrice) + "元";
		SpannableString sp = new SpannableString(market);
		// The strikethrough covers the whole price string, and it is appended after the label so
		// the label stays unstruck.
		sp.setSpan(new StrikethroughSpan(), 0, market.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		marketPrice.setText("市场价：");
		marketPrice.append(sp);
	}

	private void getRebateTuanList() {
		CollectionHelper.getInstance().getTeamGoodsDao().findGoosdGoingGroupList(product.id, 2, 1, 5,
				new CallBackHandler(context) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 1:
							ProductTuanListResponse response = (ProductTuanListResponse) msg.obj;
							productTuans = response.result;
							tuanAdapter.setListData(productTuans);
							break;
						}
					}
				});
	}

	private void getRebateBeans() {
		CollectionHelper.getInstance().getTeamGoodsDao().getRebateInfo(product.id, new CallBackHandler(context) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					RebateBeanListResponse response = (RebateBeanListResponse) msg.obj;
					rebateBeans = response.result;
					rebateAdapter.setListData(rebateBeans);
					// The last tier in the reply order becomes maxBean; a null or empty list keeps
					// the previous one.
					if (rebateBeans != null && !rebateBeans.isEmpty()) {
						maxBean = rebateBeans.get(rebateBeans.size() - 1);
					}
					break;
				}
			}
		});
	}

	@OnItemClick(R.id.lv_tuans)
	void clickRebateTuanItem(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, TuanDetailActivity.class);
		// Opens the detail of the tapped row's group.
		intent.putExtra("EXTRA_TUAN_ID", tuanAdapter.getItem(position).groupId);
		startActivity(intent);
	}

	@OnClick(R.id.btn_share_subTuan)
	void subTuan(View v) {
		Intent intent = new Intent(context, SubmitOrderActivity.class);
		intent.putExtra("EXTRA_PRODUCT", product);
		intent.putExtra("EXTRA_BUY_TYPE", SubmitOrderActivity.TEAMER_BUY);
		intent.putExtra("EXTRA_TUAN_TYPE", SubmitOrderActivity.REBATE_TUAN);
		// Sends the tiers as last loaded; before any reply this is the initial empty list.
		intent.putExtra("rebateBeans", rebateBeans);
		startActivity(intent);
	}
}
