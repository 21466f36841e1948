/*
 * Shows one shop's page: a header with its logo, name, sales number and product count, and a paged
 * product list with four tabs. The ShopInfo passed in the intent supplies the shop id for every
 * request. Tab clicks and pull gestures reset or advance the shared paging state (pagerNo, noData,
 * data, detailBeans) and then ask the goods DAO for a page. The handler that receives the page
 * closes the refresh indicator, installs the adapter that matches the tab and appends the rows.
 * The group tab uses GroupDetailAdapter with its own handler; the other three tabs share
 * ProductAdapter and backHandler.
 */
package com.pelvano.yingtuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.pelvano.activity.BaseActivity;
import com.pelvano.application.YiMiApplication;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.popwindow.SharePW;
import com.pelvano.utils.DisplayUtils;
import com.pelvano.views.CircleImageView;
import com.pelvano.views.MyListView;
import com.pelvano.views.PullToRefreshView;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.adapter.GroupDetailAdapter;
import com.pelvano.yingtuan.adapter.ProductAdapter;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.model.GroupDetailBean;
import com.pelvano.yingtuan.model.ShopInfo;
import com.pelvano.yingtuan.model.TeamGoods;
import com.pelvano.yingtuan.response.GroupDetailListResponse;
import com.pelvano.yingtuan.response.ShopSellNumResponse;
import com.pelvano.yingtuan.response.TeamGoodsListResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description:  店铺详情
 * @File: ShopDetailActivity.java 
 * @Package com.pelvano.yingtuan.activity 
 */
@ContentView(R.layout.ac_shop_detail)
public class ShopDetailActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {

	@ViewInject(R.id.lv)
	MyListView listView;
	@ViewInject(R.id.refresh_view)
	PullToRefreshView pullToRefreshView;
	@ViewInject(R.id.iv_shop_logo)
	CircleImageView shopLogo;//店铺logo
	@ViewInject(R.id.btn_right)
	ImageView btnRight;//分享
	@ViewInject(R.id.tv_shop_name)
	TextView shopName;//店铺名字
	@ViewInject(R.id.btn_schedule)
	TextView btnSchedule;//拼团中
	@ViewInject(R.id.btn_sales)
	TextView btnSales;//销量
	@ViewInject(R.id.btn_newest)
	TextView btnNewest;//最新
	@ViewInject(R.id.btn_overflow)
	TextView btnOverflow;//最超值
	@ViewInject(R.id.tv_product_count) 
	TextView productCount;//产品数量
	@ViewInject(R.id.tv_sell_count)
	TextView sellCount;//销量
	
	@ViewInject(R.id.tv_shop_desc)
	TextView shopDesc;//店铺简介
	
	/**
	 * Intent key under which callers must put a serializable ShopInfo; onCreate reads shop fields
	 * from it at once, so the activity cannot start without it.
	 */
	public static final String EXTRA_SHOPINFO = "EXTRA_SHOPINFO";
	/**
	 * Set when a page request returns -1; while true, footer pulls only close the indicator and
	 * request nothing more.
	 */
	private boolean noData = false;
	private ShopInfo shopInfo;
	/**
	 * One-based page number of the last page requested; each request asks for 10 rows.
	 */
	private int pagerNo = 1;
	private ProductAdapter adapter;
	private GroupDetailAdapter detailAdapter;
	private List<TeamGoods> data = new ArrayList<TeamGoods>();
	/**
	 * The four tab views, used by onClick to clear every selection before marking the tapped tab.
	 */
	private List<TextView> btns = new ArrayList<TextView>();
	private List<GroupDetailBean> detailBeans = new ArrayList<GroupDetailBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//开启跑马灯渐隐效果
		ViewConfiguration conf = ViewConfiguration.get(this);
		// Sets the private mFadingMarqueeEnabled field by reflection; each failure is only
		// printed, so the screen still opens when the field is absent.
		Class<?> cls = conf.getClass();
		try {
			Field field = cls.getDeclaredField("mFadingMarqueeEnabled");
			field.setAccessible(true);
			field.set(conf, true);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Must run before any annotated view is touched, because the injected fields stay unset
		// until then.
		ViewUtils.inject(this);
		shopInfo = (ShopInfo) getIntent().getSerializableExtra(EXTRA_SHOPINFO);
		btnRight.setVisibility(View.VISIBLE);
		adapter = new ProductAdapter(context);
		detailAdapter = new GroupDetailAdapter(context);
		listView.setAdapter(adapter);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		btns.add(btnOverflow);
		btns.add(btnSchedule);
		btns.add(btnSales);
		btns.add(btnNewest);
		// The first tab starts selected, matching the getProductByCategoryId request made at the
		// end of onCreate.
		btnOverflow.setSelected(true);
		btnOverflow.setOnClickListener(this);
		btnSchedule.setOnClickListener(this);
		btnSales.setOnClickListener(this);
		btnNewest.setOnClickListener(this);
		sellCount.setText(shopInfo.salesNum + "");
		shopName.setText(shopInfo.shopName);
		ViewGroup.LayoutParams params = shopLogo.getLayoutParams();
		// Sizes the logo to 50 density-scaled units on both sides, e.g. 100 by 100 pixels at
		// density 2.0.
		params.width = (int) (DisplayUtils.getDensity() * 50);
		params.height = params.width;
		shopLogo.setLayoutParams(params);
		// Replaces a fixed token in the image address before loading it into the logo view.
		YiMiApplication.bitmapUtils.display(shopLogo, shopInfo.shopImage.replace("YM0000", "240X240"));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selected tab decides which adapter the position indexes, since each response
				// handler installs its own adapter on the list.
				if (btnSchedule.isSelected()) {
					Intent intent = new Intent(context, ProductDetailActivity.class);
					intent.putExtra("productId", detailAdapter.getItem(position).goodsId);
					intent.putExtra("shopId", detailAdapter.getItem(position).shopId);
					startActivity(intent);
				} else {
					Intent intent = new Intent(context, ProductDetailActivity.class);
					intent.putExtra("productId", adapter.getItem(position).id);
					intent.putExtra("shopId", adapter.getItem(position).shopId);
					startActivity(intent);
				}
			}
		});
		getProductByCategoryId();
		getProductCount();
	}
	public void onResume() {
		super.onResume();
		// Pairs with the onPause call so the analytics session covers exactly the visible period.
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@OnClick(R.id.btn_right)
	void share(View v) {
		new SharePW(this, v, shopInfo.shopImage, shopInfo.shopName + "-\u558a\u4f60\u6765\u62fc\u56e2\uff01", "\u5c31\u5dee\u4f60\u5566\uff01\u62fc\u56e2\u5546\u57ce\uff0c\u4f18\u8d28\u5546\u54c1\u4f4e\u4ef7\u76f4\u4f9b\uff0c\u4ece\u6ca1\u89c1\u8fc7\u6837\u5b9e\u60e0\uff0c\u5927\u5bb6\u4e00\u8d77\u6765\u62fc\u56e2\u5427\u3002", "http://www.pintuan.example/tshop/" + shopInfo.shopId + ".html");
	}
	/**
	 * 
	 * @Title: getProductCount
	 * @Description: 获取产品数量
	 */
	private void getProductCount() {
		// Fills the product count from the DAO's sum for this shop; only a result code of 1
		// updates the text, and other codes leave it unchanged.
		CollectionHelper.getInstance().getTeamGoodsDao().getTeamGoodsSum(shopInfo.shopId, new CallBackHandler(context) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 1:
						ShopSellNumResponse response = (ShopSellNumResponse) msg.obj;
						productCount.setText(response.result + "");
						break;

					default:
						break;
				}
			}
		});
	}

	/**
	 * 
	 * @Title: getProductByCategoryId
	 * @Description: 超值拼
	 */
	private void getProductByCategoryId() {
		// Arguments are shop id, 0L, 0, sort key, page number and page size 10; the reply goes to
		// backHandler.
		CollectionHelper.getInstance().getTeamGoodsDao().goodsList(shopInfo.shopId, 0L, 0, "new_asc", pagerNo, 10, backHandler);
	}

	/**
	 * 
	 * @Title: getSalesProduct
	 * @Description: 销量
	 */
	private void getSalesProduct() {
		CollectionHelper.getInstance().getTeamGoodsDao().goodsList(shopInfo.shopId, 0L, 0, "sale_desc", pagerNo, 10, backHandler);
	}

	/**
	 * 
	 * @Title: getNewestProduct
	 * @Description: 最新
	 */
	private void getNewestProduct() {
		CollectionHelper.getInstance().getTeamGoodsDao().goodsList(shopInfo.shopId, 0L, 0, "new_asc", pagerNo, 10, backHandler);
	}
	
	/**
	 * 
	 * @Title: getScheduleProduct
	 * @Description: 拼团中
	 */
	private void getScheduleProduct() {
		CollectionHelper.getInstance().getTeamGoodsDao().getGoingGroupList(shopInfo.shopId, 0L, pagerNo, 10, new CallBackHandler(context) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// The page number tells which indicator to close: page 1 came from a header pull
				// or a tab click, and a later page from a footer pull.
				if (pagerNo == 1) {
					pullToRefreshView.onHeaderRefreshComplete();
				} else {
					pullToRefreshView.onFooterRefreshComplete();
				}
				// Swaps in the group adapter, because the list may still be showing product rows
				// from another tab.
				listView.setAdapter(detailAdapter);
				switch (msg.what) {
					case -1:
						noData = true;
						// An empty or failed page undoes the footer's increment, e.g. page 3 empty
						// sets pagerNo back to 2, so a header pull can restart cleanly.
						pagerNo--;
						break;
					case 1:
						GroupDetailListResponse result = (GroupDetailListResponse) msg.obj;
						// Appends rather than replaces; callers clear detailBeans before asking
						// for page 1.
						detailBeans.addAll(result.result);
						detailAdapter.setListData(detailBeans);
						break;
				}
			}
		});
	}

	/**
	 * Shared reply handler for the three product-list tabs; unlike the group handler, it does not
	 * call the superclass handleMessage.
	 */
	private CallBackHandler backHandler = new CallBackHandler(context) {

		@Override
		public void handleMessage(Message msg) {
			if (pagerNo == 1) {
				pullToRefreshView.onHeaderRefreshComplete();
			} else {
				pullToRefreshView.onFooterRefreshComplete();
			}
			listView.setAdapter(adapter);
			switch (msg.what) {
				case -1:
					noData = true;
					pagerNo--;
					break;
				case 1:
					TeamGoodsListResponse result = (TeamGoodsListResponse) msg.obj;
					// Rows accumulate across pages in data, which callers clear before any page-1
					// request.
					data.addAll(result.result);
					adapter.setListData(data);
					break;
			}
		}
	};
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (!noData) {
			// Advances the page before dispatching, and the request goes to whichever tab is
			// selected; a -1 reply rolls this back.
			pagerNo++;
			if (btnOverflow.isSelected()) {
				getProductByCategoryId();
			}
			if (btnSchedule.isSelected()) {
				getScheduleProduct();
			}
			if (btnSales.isSelected()) {
				getSalesProduct();
			}
			if (btnNewest.isSelected()) {
				getNewestProduct();
			}
		} else {
			// Still closes the indicator so the pull gesture does not stay open when no more pages
			// exist.
			pullToRefreshView.onFooterRefreshComplete();
		}
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pagerNo = 1;
		noData = false;
		// Clears the product rows whatever tab is active, while detailBeans is cleared only when
		// the group tab is selected.
		data.clear();
		if (btnOverflow.isSelected()) {
			getProductByCategoryId();
		}
		if (btnSchedule.isSelected()) {
			detailBeans.clear();
			getScheduleProduct();
		}
		if (btnSales.isSelected()) {
			getSalesProduct();
		}
		if (btnNewest.isSelected()) {
			getNewestProduct();
		}
	}
	@Override
	public void onClick(View v) {
		for(TextView view : btns) {
			view.setSelected(false);
		}
		// Resets all paging state and both row lists before the new tab's first page, so rows from
		// the previous tab never mix into it.
		pagerNo = 1;
		data.clear();
		noData = false;
		detailBeans.clear();
		switch (v.getId()) {
			case R.id.btn_overflow:
				btnOverflow.setSelected(true);
				getProductByCategoryId();
				break;
			case R.id.btn_schedule:
				btnSchedule.setSelected(true);
				getScheduleProduct();
				break;
			case R.id.btn_sales:
				btnSales.setSelected(true);
				getSalesProduct();
				break;
			case R.id.btn_newest:
				btnNewest.setSelected(true);
				getNewestProduct();
				break;
		}
	}
}
