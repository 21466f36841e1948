/*
 * Shows the wallet balance, tops it up through WeChat Pay or Alipay, and lets only real-name
 * verified users withdraw. onCreate starts three requests: the user record for the balance, the
 * bank list saved locally, and the verification record kept in userRenk. A WeChat top-up sets
 * isRecharge so the next onResume reloads the balance. An Alipay top-up runs the payment on a
 * background thread and posts the result string to mHandler, which reloads the balance on success.
 * Until the verification answer arrives, userRenk is null and a withdraw tap is treated as
 * unverified.
 */
package com.pelvano.yingtuan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.pelvano.activity.BaseActivity;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.utils.PreferenceUtil;
import com.pelvano.utils.SCToastUtil;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.db.BankDbManager;
import com.pelvano.yingtuan.db.UserInfoDB;
import com.pelvano.yingtuan.model.PayResult;
import com.pelvano.yingtuan.model.SystemBank;
import com.pelvano.yingtuan.model.UserInfo;
import com.pelvano.yingtuan.model.UserRenk;
import com.pelvano.yingtuan.model.WXPay;
import com.pelvano.yingtuan.response.AlipayInfoResponse;
import com.pelvano.yingtuan.response.LoginResponse;
import com.pelvano.yingtuan.response.PayOrderWXResponse;
import com.pelvano.yingtuan.response.SystemBankResponse;
import com.pelvano.yingtuan.response.UserRenkResponse;
import com.pelvano.yingtuan.windows.RechargePW;
import com.pelvano.yingtuan.windows.TextViewPW;

@ContentView(R.layout.ac_mine_wallet)
@SuppressLint("HandlerLeak")
public class MineWalletActivity extends BaseActivity{
	@ViewInject(R.id.btn_right)
	TextView btnRight;
	@ViewInject(R.id.tv_mine_wallet)
	TextView walletTextView;//钱包余额
	
	/**
	 * Used only by sendPayReq to hand the signed order to the WeChat app.
	 */
	private IWXAPI api;//微信支付api
	private UserInfo userInfo;
	/**
	 * Null until getUserRank gets an answer with what 1, and stays null if that request fails.
	 */
	private UserRenk userRenk;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
		btnRight.setText("明细");
		btnRight.setVisibility(View.VISIBLE);
		getUser_2();
		getSystemBank();
		getUserRank();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); 
		// A recharge return reloads the balance from the server and clears the flag, so only the
		// first resume after a WeChat top-up does so.
		if(isRecharge){//如果是充值以后的操作
			isRecharge=false;
			getUser_2();
		}else{
			// onResume also runs right after onCreate, so the cached balance (none before the first
			// getUser_2 answer) shows until getUser_2 answers.
			userInfo = UserInfoDB.getInstance(context).getUserInfo(userId);
			if (userInfo != null)
				walletTextView.setText("￥" + String.format("%.2f", userInfo.money));
		}
		
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	//右边点击事件
	@OnClick(R.id.btn_right)
	void rightCilck(View v){
		Intent it = new Intent(this, WalletDetailActivity.class);
		startActivity(it);
	}
	//充值点击事件
	@OnClick(R.id.btn_recharge)
	void rechageClick(View v){
		new RechargePW(this, v, new RechargePW.CallBack() {
			
			@Override
			public void wxpay(String money) { //微信充值, 返回后重新获取钱包余额
				// The flag is set before the request because the WeChat result arrives outside
				// this activity; the refetch happens when the user comes back and onResume runs.
				isRecharge=true;
				rechargeWX(money);
			}
			
			@Override
			public void alipay(String money) {
				// The Alipay path does not set isRecharge; mHandler reloads the balance itself
				// once the result is back.
				rechargeZFB(money);
			}
		});
	}
	
	/**
	 * 提现
	 * @param v
	 */
	@OnClick(R.id.btn_change_cash)
	void changeCash(View v){
		// A null record covers both "never submitted" and "answer not yet received", so both open
		// the same prompt.
		if(userRenk==null){
			new TextViewPW(context, v, "实名认证", "您还未实名认证，暂时无法提现！是否需要跳转到实名认证页面？审核需要1个工作日！", new TextViewPW.CallBack() {
				
				@Override
				public void sureBack() {
					startActivity(new Intent(context,RealNameAuthActivity.class));
				}
				
				@Override
				public void cancelBack() {
					
				}
			});
		}else{
			// isChecked 0 shows an in-review toast and 2 offers the failure dialog; any other
			// value lets the withdrawal go ahead.
			if(userRenk.isChecked==0){
				SCToastUtil.showToast(context, "您的认证信息正在审核中，请耐心等待！");
			}else if(userRenk.isChecked==2){
				new TextViewPW(context, v, "实名认证", "您的认证信息审核失败，是否查看失败原因？" , new TextViewPW.CallBack() {
					
					@Override
					public void sureBack() {
						startActivity(new Intent(context,RealNameAuthActivity.class));
					}
					
					@Override
					public void cancelBack() {
						
					}
				});
			}else{
				
				// Stored in preferences before the withdraw screen starts so that screen can read
				// the verified name.
				PreferenceUtil.saveStringValue(context, "realName", userRenk.realName);
				Intent it = new Intent(context,ChangeWithdrawWayActivity.class);
				startActivity(it);	
			}
		}
	}
	
	private void getSystemBank(){
		CollectionHelper.getInstance().getManagerDao().getBankList(new CallBackHandler(context) {
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					SystemBankResponse response=(SystemBankResponse) msg.obj;
					// Deleting the user's stored banks first makes the saved set match this answer
					// exactly; an empty result leaves none stored.
					BankDbManager.getInstance(context).deleteBank(userId+"");
					for (SystemBank item : response.result) {
						BankDbManager.getInstance(context).saveBank(item,userId+"");
					}
					break;

				default:
					break;
				}
			}
		});
	}
	/**
	 * 获得用户认证信息
	 */
	private void getUserRank(){
		CollectionHelper.getInstance().getManagerDao().getUserRank(userId, sessionId, new CallBackHandler(context) {
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					UserRenkResponse response=(UserRenkResponse) msg.obj;
					userRenk=response.result;
					break;

				default:
					break;
				}
			}
		});
	}
	
	private void rechargeWX(String money){
		CollectionHelper.getInstance().getManagerDao().payForUserRequest(userId, sessionId, money, new CallBackHandler(context) {
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					PayOrderWXResponse response=(PayOrderWXResponse) msg.obj;
					// The server returns the already signed order fields; they are only copied
					// here, never computed.
					sendPayReq(response.result);
					break;

				default:
					break;
				}
			}
		});
	}
	
	private void sendPayReq(WXPay info) {
		// Each PayReq field is copied one-to-one from the server's WXPay, including the sign, so
		// any change on either side must keep them matched.
		PayReq req = new PayReq();
		req.appId = info.appid;
		req.partnerId = info.partnerid;
		req.prepayId = info.prepayid;
		req.nonceStr = info.noncestr;
		req.timeStamp = info.timestamp;
		req.packageValue = info._package;
		req.sign =  info.sign;
		api.sendReq(req);
	}
	
	//支付宝充值
	private void rechargeZFB(String money){
		CollectionHelper.getInstance().getManagerDao().alipayUserRecharge(userId, sessionId, money, new CallBackHandler(context) {
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					AlipayInfoResponse response=(AlipayInfoResponse) msg.obj;
					aliPay(response.result);
					break;

				default:
					break;
				}
			}
		});
	}
	
	private void aliPay(final String payInfo){
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// PayTask.pay waits for the Alipay flow to finish, so it runs on a new thread
				// rather than the main thread.
				PayTask alipay = new PayTask(MineWalletActivity.this);
				String result = alipay.pay(payInfo);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				// The result string goes through mHandler so the toast and the balance reload run
				// on the main thread.
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	
	
	/**
	 * Created during activity construction on the main thread, so its messages are handled there;
	 * only what 1 from aliPay is handled.
	 */
	private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        SCToastUtil.showToast(context, "充值成功");
                        // Only a successful Alipay result reloads the balance; a pending or failed
                        // one shows a toast and leaves the old value.
                        getUser_2();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            SCToastUtil.showToast(context, "充值结果确认中");

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        	SCToastUtil.showToast(context, "充值失败");

                        }
                    }
                    break;
                }
            }
        };
    };
    
    /**是否是充值进来的, */
    private boolean isRecharge=false;
	
    /**
     * Called from onCreate, from onResume after a WeChat top-up, and after a successful Alipay
     * result.
     */
    private void getUser_2(){
		CollectionHelper.getInstance().getManagerDao().getUser(userId, sessionId, new CallBackHandler(this) {
			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				// The progress indicator is closed on every answer, before the result code is
				// checked.
				cancleProgress();
				switch (msg.what) {
				case 1:
					LoginResponse response=(LoginResponse) msg.obj;
					// The user's record is stored locally (inserted the first time) so a later onResume
					// without recharge, and the withdraw screen, show it.
					UserInfoDB.getInstance(context).saveUserInfo(response.result);
					// The balance is formatted to two decimals, so a money value of 12.5 shows as
					// ￥12.50.
					walletTextView.setText("￥" + String.format("%.2f", response.result.money));
					break;

				default:
					break;
				}
			}
		});
	}
}
