/*
 * Runs the payment step for a team order. EXTRA_ORDER_TYPE selects NEW_ORDER, where the TeamOrder
 * arrives in the intent and is shown at once, or OLD_ORDER, where an ItemOrder arrives and the
 * TeamOrder is fetched by its id before the page fills. The balance is refreshed from the server
 * on start. submit checks the wallet balance when that channel is chosen, then payOrder starts
 * wallet, Alipay or WeChat payment. A result comes back through the wallet callback, through
 * mHandler after the Alipay thread ends, or as a PAY_SUCCESS broadcast to WXPayReceiver. Every
 * success opens the order detail when teamOrder.type is 0, otherwise the group detail, and then
 * finishes.
 */
package com.pelvano.yingtuan.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.pelvano.utils.SCToastUtil;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.db.UserInfoDB;
import com.pelvano.yingtuan.model.ItemOrder;
import com.pelvano.yingtuan.model.PayResult;
import com.pelvano.yingtuan.model.TeamOrder;
import com.pelvano.yingtuan.model.UserInfo;
import com.pelvano.yingtuan.model.WXPay;
import com.pelvano.yingtuan.response.AlipayInfoResponse;
import com.pelvano.yingtuan.response.LoginResponse;
import com.pelvano.yingtuan.response.PayOrderWXResponse;
import com.pelvano.yingtuan.response.TeamOrderResponse;
import com.pelvano.yingtuan.views.CurrentStepView;
import com.pelvano.yingtuan.views.NetWorkImageView;

@ContentView(R.layout.ac_pay)
@SuppressLint("HandlerLeak") 
public class PayActivity extends BaseActivity {

    @ViewInject(R.id.stepview)
    CurrentStepView stepView;
    @ViewInject(R.id.layout_addr_info)
    LinearLayout addrInfo;
    @ViewInject(R.id.tv_empty_addr)
    TextView emptyAddr;
    @ViewInject(R.id.tv_consignee_name)
    TextView consigneeName;
    @ViewInject(R.id.tv_consignee_tel)
    TextView consigneeTel;
    @ViewInject(R.id.tv_consignee_addr)
    TextView consigneeAddr;
    @ViewInject(R.id.iv_product_logo)
    NetWorkImageView productLogo;
    @ViewInject(R.id.tv_product_name)
    TextView productName;
    @ViewInject(R.id.tv_product_price)
    TextView productPrice;
    @ViewInject(R.id.tv_total_money)
    TextView totalMoney;
    @ViewInject(R.id.tv_mine_wallet)
    TextView mineWallet;
    @ViewInject(R.id.btn_yu_pay)
    LinearLayout btnYuPay;
    @ViewInject(R.id.btn_alipay)
    LinearLayout btnAliPay;
    @ViewInject(R.id.btn_wx_pay)
    LinearLayout btnWXPay;
    @ViewInject(R.id.et_remark)
    TextView remark;
    @ViewInject(R.id.tv_buy_num)
    TextView buyNum;
    private UserInfo userInfo;
    private TeamOrder teamOrder;
    private ItemOrder itemOrder;
    public static final String EXTRA_ORDER = "EXTRA_ORDER";
    public static final String EXTRA_ITEM_ORDER = "EXTRA_ITEM_ORDER";
    public static final String EXTRA_ORDER_TYPE = "EXTRA_ORDER_TYPE";
    /**
     * Values of EXTRA_ORDER_TYPE; a missing extra is read as NEW_ORDER.
     */
    public static final int NEW_ORDER = 0;
    public static final int OLD_ORDER = 1;
    private int orderType;
    private long orderId;
    private WXPayReceiver payReceiver;
    private IWXAPI api;

    /**
     * Tags the message that carries the Alipay result from the background thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built with no Looper argument, the Handler binds to the thread that creates the activity, so
     * the Alipay result is handled where views and startActivity may be used.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Type 0 opens the order detail by orderId; any other type opens the group
                        // detail by groupId with EXTRA_NEED_SHOW set.
                        if (teamOrder.type == 0) {
                            Intent intent = new Intent(context, OrderDetailActivity.class);
                            intent.putExtra("EXTRA_ORDER_ID", orderId);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, TuanDetailActivity.class);
                            intent.putExtra("EXTRA_TUAN_ID", teamOrder.groupId);
                            intent.putExtra("EXTRA_NEED_SHOW", true);
                            startActivity(intent);
                        }
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        SCToastUtil.showToast(context, "支付结果确认中");
                    } else {
                        SCToastUtil.showToast(context, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);

        stepView.setSelected(1);
        stepView.setSelected(2);
        // Alipay is the channel selected by default.
        btnAliPay.setSelected(true);

        Intent intent = getIntent();
        teamOrder = (TeamOrder) intent.getSerializableExtra(EXTRA_ORDER);
        itemOrder = (ItemOrder) intent.getSerializableExtra(EXTRA_ITEM_ORDER);
        orderType = intent.getIntExtra(EXTRA_ORDER_TYPE, NEW_ORDER);

        userInfo = UserInfoDB.getInstance(context).getUserInfo(userId);

        // NEW_ORDER reads the id from teamOrder and OLD_ORDER from itemOrder, so the extra
        // matching the type must be present.
        orderId = orderType == NEW_ORDER ? teamOrder.id : itemOrder.id;

        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");

        payReceiver = new WXPayReceiver();
        // Registered here and unregistered in onDestroy, so the WeChat success broadcast is
        // handled only while this page exists.
        registerReceiver(payReceiver, new IntentFilter(WXPayReceiver.Action));

        getUserMoney();

        // For an old order the page stays empty, and teamOrder stays null, until getOrderInfo
        // returns.
        if (orderType == NEW_ORDER) {
            updateView();
        } else {
            getOrderInfo();
        }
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
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(payReceiver);
	}

    private void updateView() {
        emptyAddr.setVisibility(View.GONE);
        addrInfo.setVisibility(View.VISIBLE);

        consigneeName.setText("收货人：" + teamOrder.customerName);
        consigneeTel.setText(teamOrder.customerPhone);
        consigneeAddr.setText("收货地址：" + teamOrder.customerAddr);
        productLogo.setUrl(teamOrder.goodsImage, "240X240");
        productName.setText(teamOrder.goodsName);
        // Amounts are shown with two decimals, for example 12.5 becomes "12.50元".
        productPrice.setText(String.format("%.2f", teamOrder.singlePrice) + "元");
        totalMoney.setText(String.format("%.2f",teamOrder.price) + "元");
        buyNum.setText("数量：" + teamOrder.quantity);
        // The stored user may be missing; the balance label is filled in again when getUserMoney
        // returns.
        if (userInfo != null) mineWallet.setText("(余额：" + String.format("%.2f",userInfo.money) + "元)");
        remark.setText("备注：" +teamOrder.remark);
    }

    private void getOrderInfo() {
        CollectionHelper.getInstance().getTeamOrderDao().getTeamOrder(userId, sessionId, orderId,
                new CallBackHandler(context) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 1:
                                TeamOrderResponse orderResponse = (TeamOrderResponse) msg.obj;
                                // Setting teamOrder here is what lets submit and payOrder go ahead
                                // for an old order.
                                teamOrder = orderResponse.result;
                                updateView();
                                break;
                        }
                    }
                });
    }

    private void payOrder() {
        if (teamOrder!=null) {
            // With several toggles selected the wallet wins, then Alipay, then WeChat;
            // onPayTypeSelect keeps at most one selected.
            if (btnYuPay.isSelected())
                YuPay();
            else if (btnAliPay.isSelected())
                aliPay();
            else if (btnWXPay.isSelected())
                wxAppPay();
        }
    }

    private void wxAppPay() {
        startProgress(this);
        // The server returns signed payment fields; the outcome arrives later as a broadcast to
        // WXPayReceiver, not in this callback.
        CollectionHelper.getInstance().getTeamOrderDao().wxPay(userId, sessionId, orderId, new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                cancleProgress();
                switch (msg.what) {
                    case 1:
                        PayOrderWXResponse response = (PayOrderWXResponse) msg.obj;
                        sendPayReq(response.result);
                        break;
                }
            }
        });
    }

    private void sendPayReq(WXPay pay) {
        // Copies the server's fields into the SDK request one to one; api.sendReq hands it to the
        // WeChat app.
        PayReq req = new PayReq();
        req.appId = pay.appid;
        req.partnerId = pay.partnerid;
        req.prepayId = pay.prepayid;
        req.nonceStr = pay.noncestr;
        req.timeStamp = pay.timestamp;
        req.packageValue = pay._package;
        req.sign = pay.sign;
        api.sendReq(req);
    }

    private void aliPay() {
        startProgress(this);
        CollectionHelper.getInstance().getTeamOrderDao().aliPay(userId, sessionId, orderId, new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
            	cancleProgress();
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        AlipayInfoResponse response = (AlipayInfoResponse) msg.obj;
                        aliPay(response.result);
                        break;
                }
            }
        });
    }

    /**
     * PayTask.pay blocks until the user finishes in Alipay, so it runs on its own thread and the
     * raw result string is posted to mHandler as SDK_PAY_FLAG.
     */
    private void aliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Shows no progress itself; submit shows it right after payOrder, and this callback closes it.
     */
    private void YuPay() {
        CollectionHelper.getInstance().getTeamOrderDao().walletPay(userId, sessionId, orderId, new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                cancleProgress();
                switch (msg.what) {
                    case 1:
                        if (teamOrder.type == 0) {
                            Intent intent = new Intent(context, OrderDetailActivity.class);
                            intent.putExtra("EXTRA_ORDER_ID", orderId);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, TuanDetailActivity.class);
                            intent.putExtra("EXTRA_TUAN_ID", teamOrder.groupId);
                            intent.putExtra("EXTRA_NEED_SHOW", true);
                            startActivity(intent);
                        }
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Clears all three channels and then selects the clicked one, so one channel at a time stays
     * selected.
     */
    public void onPayTypeSelect(View v) {
        btnAliPay.setSelected(false);
        btnWXPay.setSelected(false);
        btnYuPay.setSelected(false);
        switch (v.getId()) {
            case R.id.btn_alipay:
                btnAliPay.setSelected(true);
                break;
            case R.id.btn_wx_pay:
                btnWXPay.setSelected(true);
                break;
            case R.id.btn_yu_pay:
                btnYuPay.setSelected(true);
                break;
        }
    }

    @OnClick(R.id.btn_payment)
    void submit(View v) {
        // Nothing is paid, and no progress is shown, before the order has loaded.
        if (teamOrder == null) {
            return;
        }
        // A wallet payment is refused up front when the balance is too low: a new order is
        // compared with teamOrder.payPrice, an old one with itemOrder.price, so a balance of 20.00
        // against 25.00 shows the message and returns.
        if (btnYuPay.isSelected()) {
            if(orderType == NEW_ORDER){
                if (userInfo.money < teamOrder.payPrice) {
                    SCToastUtil.showToast(context, "余额不足，请选择其他支付方式");
                    return;
                }
            }
            if(orderType == OLD_ORDER){
                if (userInfo.money < itemOrder.price) {
                    SCToastUtil.showToast(context, "余额不足，请选择其他支付方式");
                    return;
                }
            }
        }
        // The network requests answer later through their callbacks, which close the progress
        // dialog shown here.
        payOrder();
        startProgress(this);
    }

    private void getUserMoney() {
        // Replaces userInfo with the server's copy but writes only the money field back to the
        // local database.
        CollectionHelper.getInstance().getManagerDao().getUser(userId, sessionId, new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                cancleProgress();
                switch (msg.what) {
                    case 1:
                        LoginResponse response = (LoginResponse) msg.obj;
                        userInfo = response.result;
                        UserInfoDB.getInstance(context).updateMoney(userId, response.result.money);
                        mineWallet.setText("(余额：" + String.format("%.2f",userInfo.money) + "元)");
                        break;
                }
            }
        });
    }

    /**
     * Any broadcast with the PAY_SUCCESS action is treated as a paid order and gets the same
     * navigation as the other channels.
     */
    public class WXPayReceiver extends BroadcastReceiver {
        public static final String Action = "PAY_SUCCESS";

        @Override
        public void onReceive(Context context, Intent data) {
            if (teamOrder.type == 0) {
                Intent intent = new Intent(PayActivity.context, OrderDetailActivity.class);
                intent.putExtra("EXTRA_ORDER_ID", orderId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(PayActivity.context, TuanDetailActivity.class);
                intent.putExtra("EXTRA_TUAN_ID", teamOrder.groupId);
                intent.putExtra("EXTRA_NEED_SHOW", true);
                startActivity(intent);
            }
            finish();
        }
    }
}
