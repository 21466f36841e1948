/*
 * Shows the user's wallet transactions in a list that pages through the server with
 * pull-to-refresh: pulling down restarts at page 1, and pulling up asks for the next page.
 * getDetail fetches page pageNo, appends its rows to data and hands the whole list to the adapter,
 * so pages build up until a header refresh clears them. A -1 reply marks the end through noData,
 * which blocks further footer loads until the next header refresh.
 */
package com.pelvano.yingtuan.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.pelvano.activity.BaseActivity;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.views.PullToRefreshView;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.adapter.WalletDetailAdapter;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.model.PruseBean;
import com.pelvano.yingtuan.response.MoneyListResponse;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.ac_wallet_detail)
public class WalletDetailActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
	@ViewInject(R.id.refresh_view)
	PullToRefreshView pullToRefreshView;
	@ViewInject(R.id.lv)
	ListView listView;
	private WalletDetailAdapter adapter;
	/**
	 * Number of the last page requested, where 1 is the first page.
	 */
	private int pageNo=1;
	private List<PruseBean> data=new ArrayList<PruseBean>();
	private boolean noData=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		adapter=new WalletDetailAdapter(context);
		listView.setAdapter(adapter);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		getDetail();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Once the end has been reached, this only closes the footer spinner and sends no request.
		if(noData){
			pullToRefreshView.onFooterRefreshComplete();
		} else{
			pageNo++;
			getDetail();
		}
	}


	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNo=1;
		// Clears the rows and the end flag before the fetch, so that page 1 replaces the list
		// rather than being appended to it.
		data.clear();
		noData=false;
		getDetail();
	}
	private void getDetail(){
		startProgress(WalletDetailActivity.this);
		CollectionHelper.getInstance().getManagerDao().userMoneyList(userId, sessionId, pageNo, new CallBackHandler(context) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				cancleProgress();
				// Chooses which spinner to close from pageNo: page 1 comes from a header pull or
				// from onCreate, and later pages come from the footer.
				if(pageNo==1){
					pullToRefreshView.onHeaderRefreshComplete();
				} else{
					pullToRefreshView.onFooterRefreshComplete();
				}
				
				switch (msg.what) {
				case 1:
					MoneyListResponse listResponse=(MoneyListResponse) msg.obj;
					data.addAll(listResponse.result);
					adapter.setListData(data);
					break;
				// no more pages: stay on the last loaded page
				case -1:
					noData=true;
					// For example, with pages 1 and 2 loaded, pulling up makes pageNo 3, and a -1
					// reply sets it back to 2.
					pageNo--;
					break;
				default:
					break;
				}
			}
		});
	}
	
	
}
