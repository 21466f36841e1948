package com.pelvano.yingtuan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.views.PullToRefreshView;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.MineOrderActivity;
import com.pelvano.yingtuan.activity.OrderDetailActivity;
import com.pelvano.yingtuan.adapter.OrderAdapter;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.model.ItemOrder;
import com.pelvano.yingtuan.response.ItemOrderListResponse;
import com.pelvano.yingtuan.windows.TextViewPW;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前拼团订单列表
 *
 */
public class CurrentOrderFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener, OrderAdapter.onSubmitListener {
	/**
	 * Root of the inflated layout, also passed to TextViewPW as the view the confirmation popups
	 * attach to.
	 */
	protected View mMainView;
	/**
	 * Application context saved in onAttach and used for intents, request handlers and broadcasts;
	 * the activity itself is kept separately for the adapter.
	 */
	protected Context mContext;
	private PullToRefreshView pullToRefreshView;
	private Activity activity;
	/**
	 * Order kind sent, cast to int, to myTeamOrderList; onCreate replaces this initial value with
	 * the "id" argument.
	 */
	private long id = 1001;
	/**
	 * One-based page index; header refresh resets it to 1 and each footer load adds 1.
	 */
	private int pagerNo = 1;
	/**
	 * Every page loaded since the last header refresh, in arrival order.
	 */
	private List<ItemOrder> orders = new ArrayList<>();
	/**
	 * When true, a footer pull only stops the spinner and sends no request.
	 */
	private boolean noData = false;
	private OrderAdapter adapter;
	/**
	 * Makes the visibility-triggered load run once; later loads come only from pulls or a
	 * detail-screen result.
	 */
	private boolean isFirst = true;
	/**
	 * Order waiting on a delete or finish response, so backHandler knows which row to remove.
	 */
	private ItemOrder currentOrder;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Only the first time the fragment becomes visible fetches the current page; hiding or
		// showing it again reloads nothing.
		if (isVisibleToUser) {
			if (isFirst) {
				getOrder();
				isFirst = false;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity.getApplicationContext();
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.fragment_my_tuan, container, false);
		final ListView listView = (ListView) mMainView.findViewById(R.id.lv);
		pullToRefreshView=(PullToRefreshView)mMainView.findViewById(R.id.refreshview);
		pullToRefreshView.setOnFooterRefreshListener(this);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		adapter = new OrderAdapter(activity);
		adapter.setOnSubmitListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The order id goes out under "EXTRA_ORDER_ID", and request code 10001 is what
				// onActivityResult checks before reloading.
				Intent intent = new Intent(mContext, OrderDetailActivity.class);
				intent.putExtra("EXTRA_ORDER_ID", adapter.getItem(position).id);
				startActivityForResult(intent, 10001);
			}
		});
		return mMainView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bundle.getLong gives 0 when the "id" key is absent.
		id = getArguments().getLong("id");
	}

	/**
	 * Asks for page pagerNo, 10 rows, for the user and session held on MineOrderActivity; for
	 * example after two footer pulls pagerNo is 3, so rows 21 to 30 are requested and the footer
	 * spinner is stopped when they arrive.
	 */
	private void getOrder() {
		CollectionHelper.getInstance().getTeamOrderDao().myTeamOrderList(MineOrderActivity.userId,
				MineOrderActivity.sessionId, (int) id,pagerNo,10,new CallBackHandler(mContext) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// Page 1 can only come from a header refresh or the first load, so any other page
				// ends the footer animation instead.
				if(pagerNo==1){
					pullToRefreshView.onHeaderRefreshComplete();
				}else{
					pullToRefreshView.onFooterRefreshComplete();
				}
				switch (msg.what){
				case 1:
					ItemOrderListResponse response=(ItemOrderListResponse)msg.obj;
					// Results are appended, not replaced, which is why onHeaderRefresh clears the
					// list before asking for page 1 again.
					orders.addAll(response.result);
					adapter.setListData(orders);
					break;
			}
			}
		});
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if(noData){
			pullToRefreshView.onFooterRefreshComplete();
		}else{
			pagerNo++;
			getOrder();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// State is reset and the list cleared before the request, so page 1 is not added on top of
		// old rows.
		pagerNo=1;
		noData = false;
		orders.clear();
		getOrder();
	}

	@Override
	public void onDeleteOrder(final ItemOrder order) {
		// Only the confirm button sends the request; cancelling leaves the order untouched.
		new TextViewPW(mContext, mMainView, "提示", "确定要删除订单吗", new TextViewPW.CallBack() {
			@Override
			public void sureBack() {
				// Set just before the request because delete and finish share backHandler, so the
				// latest confirmed order is the one removed.
				currentOrder = order;
				CollectionHelper.getInstance().getTeamOrderDao().cancelTeamOrder(MineOrderActivity.userId,
						MineOrderActivity.sessionId, order.id, backHandler);
			}

			@Override
			public void cancelBack() {
			}
		});
	}

	@Override
	public void onFinishOrder(final ItemOrder order) {
		new TextViewPW(mContext, mMainView, "提示", "请确定收到货物后再确认收货", new TextViewPW.CallBack() {
			@Override
			public void sureBack() {
				currentOrder = order;
				CollectionHelper.getInstance().getTeamOrderDao().finishTeamOrder(MineOrderActivity.userId, MineOrderActivity.sessionId,
						order.id, backHandler);
			}

			@Override
			public void cancelBack() {
			}
		});
	}

	/**
	 * Shared result handler for delete and finish.
	 */
	private CallBackHandler backHandler = new CallBackHandler(mContext) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// The loop only finds a row with a matching id; the break right after the removal
				// stops iterating a list that has just changed size.
				List<ItemOrder> data = adapter.getListData();
				for(ItemOrder itemOrder:data) {
					if (itemOrder.id==currentOrder.id) {
						data.remove(currentOrder);
						break;
					}
				}
				currentOrder = null;
				adapter.notifyDataSetChanged();
				// Other parts of the app can listen for "REFRESH" to learn that order data
				// changed.
				mContext.sendBroadcast(new Intent("REFRESH"));
				break;
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Another result code or a cancelled detail screen leaves the list as it is.
		if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
			onHeaderRefresh(pullToRefreshView);
			mContext.sendBroadcast(new Intent("REFRESH"));
		}
	}
}
