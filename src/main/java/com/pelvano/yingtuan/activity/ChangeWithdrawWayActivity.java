/*
 * Lists the user's withdrawal accounts and lets them be picked or deleted. onCreate attaches the
 * adapter and asks the server for the account list. When the list arrives, each entry is given a
 * logo and type from the local bank table and shown. The adapter's delete tag (0 or 1) is the only
 * mode state: rightClick flips it, itemClick reads it, and deleteBank changes the shared bankItems
 * list before redrawing.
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
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.pelvano.activity.BaseActivity;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.utils.SCToastUtil;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.adapter.BankAdapter;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.db.BankDbManager;
import com.pelvano.yingtuan.model.BankItem;
import com.pelvano.yingtuan.model.SystemBank;
import com.pelvano.yingtuan.response.BankListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现方式：the user's accounts (logo and type from the local bank table); 删除 switches the rows
 * into delete mode, where a row's icon deletes that account on the server. Outside it, a tapped row
 * opens WithdrawActivity to pay out to that account.
 */
@ContentView(R.layout.ac_change_withdraw_way)
public class ChangeWithdrawWayActivity extends BaseActivity {
	@ViewInject(R.id.btn_right)
	TextView btnRight;
	@ViewInject(R.id.lv)
	ListView listView;
	private BankAdapter adapter;
	/**
	 * Replaced by the server's list on each load; deleteBank removes entries from it in place.
	 */
	private List<BankItem> bankItems = new ArrayList<BankItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		adapter = new BankAdapter(this);
		listView.setAdapter(adapter);
		// Runs after the adapter is attached, so the callback's show() always has an adapter to
		// fill.
		getBankList();
	}

	@OnClick(R.id.btn_right)
	void rightClick(View v) {
		// Flips the tag between 0 and 1: from 0 it becomes 1 and the button reads 完成, and a second
		// tap brings it back to 0 and 删除.
		adapter.setDeleteTag(adapter.getDeleteTag() == 1 ? 0 : 1);
		btnRight.setText(adapter.getDeleteTag() == 1 ? "完成" : "删除");
	}

	@OnItemClick(R.id.lv)
	void itemClick(AdapterView<?> parent, View view, int position, long id) {
		// In delete mode, taps on a row open nothing.
		if (adapter.getDeleteTag() == 1) return;
		// The account goes along as an extra, which compiles only because BankItem is Serializable
		// or Parcelable.
		startActivity(new Intent(context, WithdrawActivity.class).putExtra("bankItem", adapter.getItem(position)));
	}

	private void show() {
		// Pushes the current bankItems into the adapter and resets the button text to 删除.
		adapter.setListData(bankItems);
		btnRight.setText("删除");
	}

	private void getBankList() {
		CollectionHelper.getInstance().getManagerDao().findUserBankList(userId, sessionId, new CallBackHandler(context) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Only what == 1 is handled; on any other result the previous list stays on
				// screen.
				if (msg.what != 1) return;
				bankItems = ((BankListResponse) msg.obj).result;
				for (BankItem item : bankItems) {
					// Looks up the account's bank in the local table, keyed by the bank value and
					// the user id as a string. If no row is found, that item keeps no logo or
					// type.
					SystemBank bank = BankDbManager.getInstance(context).getBankLogo(item.bank, userId + "");
					if (bank != null) {
						item.bankLogo = bank.bankLogo;
						item.bankType = bank.bankType;
					}
				}
				show();
			}
		});
	}

	/**
	 * Deletes on the server first. The item leaves the local list and the screen only after a
	 * success (what == 1), so a failed delete leaves the row shown.
	 */
	public void deleteBank(final BankItem item) {
		CollectionHelper.getInstance().getManagerDao().deleteCustomerBank(userId, sessionId, item.id, new CallBackHandler(context) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					SCToastUtil.showToast(context, "删除成功");
					// Removes the very object passed in, which came from bankItems, so the list
					// shrinks by that one row.
					bankItems.remove(item);
					show();
				}
			}
		});
	}
}
