/*
 * Lets the user withdraw wallet money to one of their saved accounts. The starting account comes
 * from the intent extra bankItem, and the balance comes from the local user record. getBankList
 * fills bankItems in the background, pairing each entry with its logo and type from the local bank
 * table, and once that list has arrived selectBank lets the user swap the account shown. submit
 * checks the typed amount and, after the server accepts the request, lowers the locally stored
 * balance by that amount and closes.
 */
package com.pelvano.yingtuan.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.pelvano.activity.BaseActivity;
import com.pelvano.application.YiMiApplication;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.utils.SCToastUtil;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.db.BankDbManager;
import com.pelvano.yingtuan.db.UserInfoDB;
import com.pelvano.yingtuan.model.BankItem;
import com.pelvano.yingtuan.model.SystemBank;
import com.pelvano.yingtuan.model.UserInfo;
import com.pelvano.yingtuan.response.BankListResponse;
import com.pelvano.yingtuan.windows.MyBankListPW;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.ac_withdraw)
public class WithdrawActivity extends BaseActivity {

	@ViewInject(R.id.bank_logo)
	ImageView bankLogo;
	@ViewInject(R.id.bank_acount)
	TextView bankAcount;
	@ViewInject(R.id.bank_name)
	TextView bankName;
	@ViewInject(R.id.total_price)
	TextView totalPrice;
	@ViewInject(R.id.total_withdraw_price)
	TextView totalWithdrawPrice;
	@ViewInject(R.id.withdraw_price)
	TextView withdrawPrice;
	private UserInfo userInfo;
	private List<BankItem> bankItems = new ArrayList<BankItem>();
	/**
	 * The account that is shown and whose id submit sends; it is replaced when the user picks
	 * another one from the popup.
	 */
	private BankItem bankItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		PushAgent.getInstance(context).onAppStart();
		bankItem = (BankItem) getIntent().getSerializableExtra("bankItem");
		userInfo = UserInfoDB.getInstance(context).getUserInfo(userId);
		ViewGroup.LayoutParams para = bankLogo.getLayoutParams();
		// Width and height use the same factor of W, so the logo stays square.
		para.height = (int) (W * 0.12962963f);
		para.width = (int) (W * 0.12962963f);
		bankLogo.setLayoutParams(para);
		showBank();
		totalPrice.setText(String.format("%.2f", userInfo.money));
		// Matches the minimum of 10 in submit: a balance of 8.5 shows 0.00 as withdrawable, and
		// one of 25.3 shows 25.30.
		if (userInfo.money >= 10d)
			totalWithdrawPrice.setText(String.format("%.2f", userInfo.money));
		else
			totalWithdrawPrice.setText("0.00");
		getBankList();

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
	public void onDestroy() {
		super.onDestroy();
		// Clears the disk cache of the shared bitmap utility that showBank uses for the logos.
		YiMiApplication.bitmapUtils.clearDiskCache();
	}

	private void getBankList() {
		CollectionHelper.getInstance().getManagerDao()
				.findUserBankList(userId, sessionId, new CallBackHandler(context) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 1:
							BankListResponse bankListResponse = (BankListResponse) msg.obj;
							// Appends rather than replaces, and this is the only place that fills
							// the list.
							bankItems.addAll(bankListResponse.result);
							for (BankItem item : bankItems) {
								// Entries from the server carry only the bank name, so the logo
								// and type are looked up in the local bank table by that name.
								SystemBank systemBank = BankDbManager.getInstance(context)
										.getBankLogo(item.bank, userId + "");
								item.bankLogo = systemBank.bankLogo;
								item.bankType = systemBank.bankType;
							}
							break;

						default:
							break;
						}
					}
				});
	}

	@OnClick(R.id.selected)
	void selectBank(View v) {
		// Before the list arrives, or when the user has no accounts, a tap does nothing.
		if (bankItems.size() != 0) {
			new MyBankListPW(context, v, bankItems, new MyBankListPW.CallBack() {

				@Override
				public void back(BankItem item) {
					bankItem = item;
					showBank();
				}
			});
		}

	}

	private void showBank() {
		YiMiApplication.bitmapUtils.display(bankLogo, bankItem.bankLogo);
		bankName.setText(bankItem.bank);
		// Type 1 gets the bank-card label, and every other type gets the second account label.
		if (bankItem.bankType == 1) {
			bankAcount.setText("银行卡号：" + bankItem.acount);
		} else {
			bankAcount.setText("支付宝账号：" + bankItem.acount);
		}
	}

	@OnClick(R.id.submit)
	void submit(View v) {
		// The checks run in this order and stop at the first failure: empty, bad format, below 10,
		// above the balance.
		if (withdrawPrice.getText().toString().length() == 0) {
			SCToastUtil.showToast(context, "请输入提现金额");
		} else if (!withdrawPrice.getText().toString().matches("^[0-9]+([.]{1}[0-9]{1,2})?$")) {
			SCToastUtil.showToast(context, "提现金额精确到小数点后2位");
		} else if (Double.valueOf(withdrawPrice.getText().toString()) < 10) {
			SCToastUtil.showToast(context, "提现金额不能小于10元");
		} else if (Double.valueOf(withdrawPrice.getText().toString()) > userInfo.money) {
			SCToastUtil.showToast(context, "您的钱包余额不足");
		} else {
			startProgress(this);
			CollectionHelper.getInstance().getManagerDao()
					.userCashMoney(userId, sessionId, bankItem.id,
							withdrawPrice.getText().toString(), new CallBackHandler(context) {
								@Override
								public void handleMessage(Message msg) {
									super.handleMessage(msg);
									cancleProgress();
									switch (msg.what) {
									case 1:
										SCToastUtil.showToast(context, "申请成功，正在处理，请耐心等待 !");
										// Keeps the local balance in step without fetching it
										// again, and reads the field again when the reply arrives:
										// a balance of 50 and a withdrawal of 20.5 store 29.5.
										UserInfoDB.getInstance(context).updateMoney(userId,
												userInfo.money - Double.valueOf(withdrawPrice
														.getText().toString()));
										finish();
										break;

									default:
										break;
									}
								}
							});
		}
	}
}
