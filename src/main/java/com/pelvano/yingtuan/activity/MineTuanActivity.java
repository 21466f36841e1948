/*
 * Lists the user's group-buy entries ten per page with pull-to-refresh. A header pull restarts
 * from page 1 with an empty list. A footer pull asks for the next page, and each answer is
 * appended to one growing list that is handed to the adapter again. A -1 answer marks the end, and
 * later footer pulls send no request until a header pull clears the flag. Tapping a row opens
 * TuanDetailActivity for that row's groupId.
 */
package com.pelvano.yingtuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.pelvano.activity.BaseActivity;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.views.PullToRefreshView;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.adapter.MyTuanAdapter;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.model.ItemTuan;
import com.pelvano.yingtuan.response.ItemTuanListResponse;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.ac_mine_tuan)
public class MineTuanActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	@ViewInject(R.id.lv)
	ListView listView;
	@ViewInject(R.id.refreshView)
	PullToRefreshView pullToRefreshView;
	
	/**
	 * The page of the request in flight or last loaded; the callback reads it to decide which
	 * spinner to stop.
	 */
	private int pagerNo=1;
	/**
	 * Set by a -1 answer; only onHeaderRefresh clears it.
	 */
	private boolean noData=false;//没有跟多数据
	private MyTuanAdapter adapter;
	private List<ItemTuan> data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		adapter=new MyTuanAdapter(context);
		data=new ArrayList<ItemTuan>();
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//团购详情
				Intent it=new Intent(context, TuanDetailActivity.class);
				// The adapter's item at the tapped position supplies the id, so it must hold the
				// same list that data does.
				it.putExtra("EXTRA_TUAN_ID", adapter.getItem(position).groupId);
				startActivity(it);
			}
		});
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		getMineTuan();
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
	private void getMineTuan() {
		CollectionHelper.getInstance().getTeamOrderDao().myTeamGroupList(userId,sessionId, pagerNo, 10,new CallBackHandler(context) {
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				// Which spinner to stop is decided before the result is read, so failed requests
				// stop it too; a footer pull from page 1 makes pagerNo 2, so the footer spinner
				// stops.
				if(pagerNo==1){
					pullToRefreshView.onHeaderRefreshComplete();
				}else{
					pullToRefreshView.onFooterRefreshComplete();
				}
				switch (msg.what) {
				case 1:
					ItemTuanListResponse response=(ItemTuanListResponse) msg.obj;
					// Appended rather than replaced, so page 2 follows page 1 in the list; a
					// header pull clears data first.
					data.addAll(response.result);
					adapter.setListData(data);
					break;
				case -1:
					noData=true;
					// Undoes the increment made by onFooterRefresh, so pagerNo names the last page
					// that held data.
					pagerNo--;
					break;
				default:
					// A failed later page is asked for again by the next footer pull.
					if (pagerNo > 1) {
						pagerNo--;
					}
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
			// Raised before the request, since getMineTuan reads pagerNo when it sends.
			pagerNo++;
			getMineTuan();
		}
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pagerNo=1;
		// Cleared before the request so the page-1 answer replaces the old rows instead of adding
		// to them.
		data.clear();
		noData=false;
		getMineTuan();
	}
}
