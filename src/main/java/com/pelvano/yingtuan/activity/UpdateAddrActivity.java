/*
 * Lists the signed-in user's saved addresses, fetched from the server, and lets the user add one,
 * delete one or mark one as default. When started with CAN_SELECT set to true, it also acts as a
 * picker that returns the tapped address. Every server change that succeeds ends by calling
 * getAddr, which empties userAddrs and refills it from a fresh fetch, so the list and the adapter
 * that shares it are rebuilt rather than patched. The default address is also kept in preferences
 * under FINAL_ADDR: setDeAddr writes it, and deleteAddr clears it when the deleted entry is the
 * saved one.
 */
package com.pelvano.yingtuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.pelvano.activity.BaseActivity;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.utils.PreferenceUtil;
import com.pelvano.utils.SCToastUtil;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.adapter.AddrAdapter;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.model.UserAddr;
import com.pelvano.yingtuan.response.AddressResponse;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.ac_update_addr)
public class UpdateAddrActivity extends BaseActivity {
	@ViewInject(R.id.addr_list)
	ListView lv;

	@ViewInject(R.id.btn_right)
	TextView right;
	@ViewInject(R.id.no_date)
	TextView noDataText;
	/**
	 * Passed to the adapter through setListData, so clearing or refilling it here changes the rows
	 * the adapter is given.
	 */
	private List<UserAddr> userAddrs = new ArrayList<UserAddr>();
	private AddrAdapter adapter;
	public static final String CAN_SELECT = "CAN_SELECT";
	/** 保存当前选中的地址 **/
	public static final String FINAL_ADDR = "FINAL_ADDR";
	public static final String SELECT_ADDR = "SELECT_ADDR";
	/**
	 * Read once in onCreate, and only when it is true does tapping a row return an address to the
	 * caller.
	 */
	private boolean canSelect = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		PushAgent.getInstance(context).onAppStart();
		canSelect = getIntent().getBooleanExtra(CAN_SELECT, false);
		right.setVisibility(View.VISIBLE);
		right.setText("添加");
		adapter = new AddrAdapter(this);
		lv.setAdapter(adapter);
		if (canSelect) {
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					UserAddr userAddr = adapter.getItem(position);
					// Reuses the launching intent as the result, adding the tapped address under
					// SELECT_ADDR before finishing.
					Intent intent = getIntent();
					intent.putExtra(SELECT_ADDR, userAddr);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		}

		getAddr();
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

	@OnClick(R.id.btn_right)
	void right(View view) {
		// Caps the list at three: with three addresses loaded, size() is 3 and only the toast
		// shows, while with two the editor opens under request code 1000.
		if (userAddrs.size() > 2) {
			SCToastUtil.showToast(context, "只能添加3个地址");
		} else {
			startActivityForResult(new Intent(context, EditAddrActivity.class), 1000);
		}

	}

	private void getAddr() {
		// Empties the list before the request is sent, and only a success (what == 1) refills it,
		// so a failed fetch leaves userAddrs empty.
		userAddrs.removeAll(userAddrs);
		CollectionHelper.getInstance().getManagerDao()
				.myAddress(userId, sessionId, new CallBackHandler(context) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 1:
							AddressResponse response = (AddressResponse) msg.obj;
							// An empty result hides the list and shows the no-data text in its
							// place.
							if (response.result.size() > 0) {
								lv.setVisibility(View.VISIBLE);
								noDataText.setVisibility(View.GONE);
							} else {
								lv.setVisibility(View.GONE);
								noDataText.setVisibility(View.VISIBLE);
							}
							userAddrs.addAll(response.result);
							adapter.setListData(userAddrs);
							break;

						default:
							break;
						}
					}
				});
	}

	public void setDeAddr(final UserAddr item) {
		CollectionHelper.getInstance().getManagerDao()
				.setDefaultAddress(item.id, sessionId, new CallBackHandler(context) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 1:
							SCToastUtil.showToast(context, "设置成功");
							PreferenceUtil.saveObject(context, FINAL_ADDR, item);
							getAddr();
							break;

						default:
							break;
						}
					}
				});
	}

	public void deleteAddr(final UserAddr item) {
		CollectionHelper.getInstance().getManagerDao()
				.deleteAddress(item.id, sessionId, new CallBackHandler(context) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 1:
							SCToastUtil.showToast(context, "删除成功");
							UserAddr selectAddr = (UserAddr) PreferenceUtil.readObject(context,
									FINAL_ADDR);
							if (null != selectAddr) {
								// Drops the saved default only when the deleted entry has the same
								// id, so deleting any other address keeps it.
								if (selectAddr.id == item.id) {
									PreferenceUtil.saveObject(context, FINAL_ADDR, null);
								}
							}
							getAddr();
							break;
						default:
							break;
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result triggers a reload, whatever the requestCode; the only request started here
		// is the add, with code 1000.
		if (resultCode == RESULT_OK) {
			getAddr();
		}

	}
}
