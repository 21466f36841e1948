/*
 * Shows one product category as an ad carousel above a paged list with four sort tabs: overflow,
 * schedule, sales and newest. The first time the page becomes visible it loads page 1 and the ads;
 * later reloads come from pull-down, pull-up or tab clicks. The selected tab decides which request
 * runs. The three non-schedule tabs fill data through backHandler and ProductAdapter, while
 * schedule fills detailBeans through its own handler and GroupDetailAdapter. pagerNo, noData and
 * both lists are shared state, and each refresh or tab click resets them before asking for page 1.
 */
package com.pelvano.yingtuan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.utils.DisplayUtils;
import com.pelvano.utils.ViewHolder;
import com.pelvano.views.MyListView;
import com.pelvano.views.PullToRefreshView;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.ProductDetailActivity;
import com.pelvano.yingtuan.adapter.GroupDetailAdapter;
import com.pelvano.yingtuan.adapter.ProductAdapter;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.model.GroupDetailBean;
import com.pelvano.yingtuan.model.TeamGoods;
import com.pelvano.yingtuan.model.WeiGouAd;
import com.pelvano.yingtuan.response.AdListResponse;
import com.pelvano.yingtuan.response.GroupDetailListResponse;
import com.pelvano.yingtuan.response.TeamGoodsListResponse;
import com.pelvano.yingtuan.views.AutoAd;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends Fragment implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {

	protected Context mContext;
	protected View mMainView;

	private LinearLayout layout;
	private ViewPager viewpager;
	private AutoAd autoAd;
	private List<WeiGouAd> adItems;
	/**
	 * Read from the "id" argument in onCreate, and again on first visibility.
	 */
	private long categoryId = 0;
	/**
	 * Page to request next, starting at 1. Footer refresh increments it, and a no-data reply steps
	 * it back.
	 */
	private int pagerNo = 1;
	private MyListView listView;
	private ProductAdapter adapter;
	private PullToRefreshView pullToRefreshView;
	/**
	 * Accumulates pages for the three non-schedule tabs; ProductAdapter is given this same list.
	 */
	private List<TeamGoods> data = new ArrayList<TeamGoods>();
	private List<TextView> btns = new ArrayList<TextView>();
	/**
	 * Accumulates pages for the schedule tab.
	 */
	private List<GroupDetailBean> detailBeans = new ArrayList<GroupDetailBean>();
	private TextView btnOverflow, btnSchedule, btnSales, btnNewest;
	private GroupDetailAdapter detailAdapter;
	/**
	 * Guards the one-time load in setUserVisibleHint and tells onCreateView whether that load has
	 * already happened.
	 */
	private boolean isFirst=true;
	/**
	 * Set when a reply comes back as -1. Footer refresh then only closes its spinner until a
	 * header refresh or a tab click clears the flag.
	 */
	private boolean noData=false;

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		this.mContext = activity.getApplicationContext();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Loads only the first time the page becomes visible; later visibility changes do nothing
		// here.
		if (isVisibleToUser&&isFirst) {
			categoryId = getArguments().getLong("id");
			getProductByCategoryId();
			getAd();
			isFirst=false;
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater
				.inflate(R.layout.fragment_product, container, false);

		viewpager = (ViewPager) ViewHolder.get(mMainView, R.id.home_viewpager);
		layout = (LinearLayout) ViewHolder.get(mMainView, R.id.home_ads_add_pic);
		listView = (MyListView) mMainView.findViewById(R.id.lv);

		btnOverflow = (TextView) ViewHolder.get(mMainView, R.id.btn_overflow);
		btnSchedule = (TextView) ViewHolder.get(mMainView, R.id.btn_schedule);
		btnSales = (TextView) ViewHolder.get(mMainView, R.id.btn_sales);
		btnNewest = (TextView) ViewHolder.get(mMainView, R.id.btn_newest);

		pullToRefreshView = (PullToRefreshView) ViewHolder.get(mMainView, R.id.refreshView);
		pullToRefreshView.setOnFooterRefreshListener(this);
		pullToRefreshView.setOnHeaderRefreshListener(this);

		// A recreated view brings new tabs, which replace the old ones.
		btns.clear();
		btns.add(btnOverflow);
		btns.add(btnSchedule);
		btns.add(btnSales);
		btns.add(btnNewest);

		btnOverflow.setSelected(true);
		btnOverflow.setOnClickListener(this);
		btnSchedule.setOnClickListener(this);
		btnSales.setOnClickListener(this);
		btnNewest.setOnClickListener(this);

		ViewGroup.LayoutParams para = viewpager.getLayoutParams();
		para.width = DisplayUtils.getScreenWidth();
		// Height keeps a 960:300 ratio to width; for example, a 1080 px wide screen gives
		// 1080*300/960 = 337 px.
		para.height = DisplayUtils.getScreenWidth() * 300 / 960;
		viewpager.setLayoutParams(para);
		autoAd = new AutoAd(mContext, viewpager);

		adapter = new ProductAdapter(mContext);
		detailAdapter = new GroupDetailAdapter(mContext);
		adapter.setListData(data);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The list can hold either adapter, so the tapped position is read from the
				// adapter that matches the selected tab.
				if (btnSchedule.isSelected()) {
					Intent intent = new Intent(mContext,
							ProductDetailActivity.class);
					intent.putExtra("productId",
							detailAdapter.getItem(position).goodsId);
					intent.putExtra("shopId",
							detailAdapter.getItem(position).shopId);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mContext,
							ProductDetailActivity.class);
					intent.putExtra("productId", adapter.getItem(position).id);
					intent.putExtra("shopId", adapter.getItem(position).shopId);
					startActivity(intent);
				}
			}
		});
		// A view recreated after the first load starts on the overflow tab, so its list and ads
		// are loaded again.
		if (!isFirst) {
			onHeaderRefresh(pullToRefreshView);
		}
		return mMainView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		autoAd.stop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		categoryId = getArguments().getLong("id");
	}

	private void getProductByCategoryId() {
		// Overflow tab: the fourth argument is 1, unlike the sales and newest requests, and the
		// sort is "new_asc", with 10 items per page.
		CollectionHelper
				.getInstance()
				.getTeamGoodsDao()
				.goodsList(0, 0, categoryId, 1, "new_asc", pagerNo, 10,
						backHandler);
	}
	private void getSalesProduct() {
		CollectionHelper
				.getInstance()
				.getTeamGoodsDao()
				.goodsList(0, 0, categoryId, 0, "sale_desc", pagerNo, 10,
						backHandler);
	}
	private void getNewestProduct() {
		CollectionHelper
				.getInstance()
				.getTeamGoodsDao()
				.goodsList(0, 0, categoryId, 0, "new_asc", pagerNo, 10,
						backHandler);
	}
	private void getScheduleProduct() {
		CollectionHelper
				.getInstance()
				.getTeamGoodsDao()
				.getGoingGroupList(0, categoryId, pagerNo, 10,
						new CallBackHandler(mContext) {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								// pagerNo 1 means the request came from a header refresh or a tab
								// click, so that spinner is closed; otherwise the footer spinner
								// is closed.
								if (pagerNo == 1) {
									pullToRefreshView.onHeaderRefreshComplete();
								} else {
									pullToRefreshView.onFooterRefreshComplete();
								}
								// Setting the adapter on each reply makes the list show schedule
								// rows after switching from another tab.
								listView.setAdapter(detailAdapter);
								switch (msg.what) {
								case 1:
									GroupDetailListResponse res = (GroupDetailListResponse) msg.obj;
									detailBeans.addAll(res.result);
									detailAdapter.setListData(detailBeans);
									break;
								}
							}
						});
	}

	private void getAd() {
		CollectionHelper.getInstance().getManagerDao()
				.adList(new CallBackHandler(mContext) {
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 1:
							AdListResponse response = (AdListResponse) msg.obj;
							adItems = response.result;
							// A successful reply fills the ad pager and draws its indicator into
							// layout.
							autoAd.adForClass(adItems);
							autoAd.showCircle(layout);

							break;
						}

					}
				});
	}

	/**
	 * Shared by the three non-schedule requests: it closes the matching spinner, shows
	 * ProductAdapter and appends the page.
	 */
	private CallBackHandler backHandler = new CallBackHandler(mContext) {
		public void handleMessage(android.os.Message msg) {
			if (pagerNo == 1) {
				pullToRefreshView.onHeaderRefreshComplete();
			} else {
				pullToRefreshView.onFooterRefreshComplete();
			}
			listView.setAdapter(adapter);
			switch (msg.what) {
			case 1:
				TeamGoodsListResponse res = (TeamGoodsListResponse) msg.obj;
				data.addAll(res.result);
				adapter.setListData(data);
				break;
			// pagerNo goes back so it counts only pages actually held; for example, an empty page
			// 3 leaves pagerNo at 2.
			case -1:
				noData=true;
				pagerNo -= 1;
				break;
			}

		};
	};

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// onClick keeps a single tab selected, so one of the requests below runs.
		if (!noData) {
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
		}else {
			pullToRefreshView.onFooterRefreshComplete();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Empties the old ad list before a fresh one is requested.
		if (adItems!=null) {
			adItems.clear();
		}
		getAd();
		
		// Going back to page 1 and emptying the list makes the reply replace the content instead
		// of adding to it.
		pagerNo = 1;
		data.clear();
		noData=false;
		if (btnOverflow.isSelected()) {
			getProductByCategoryId();
		}
		if (btnSchedule.isSelected()) {
			// Only the schedule list needs clearing here, since data is cleared above for the
			// other tabs; onClick clears both.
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
		// Deselects every tab and resets paging, so the chosen tab starts again from its first
		// page.
		for (TextView textView : btns) {
			textView.setSelected(false);
		}
		pagerNo = 1;
		data.clear();
		noData=false;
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
