/*
 * Runs the checkout screen for one goods purchase: it reads quantity, goods id, buy type, spec and
 * an optional existing order from the launching intent, then loads the user's addresses, the goods
 * data and the wallet balance. The three payment-option images act as one exclusive choice through
 * their activated state, and pay() reads that state to pick the WeChat, Alipay or wallet route. A
 * tap on buy either reuses the order already held or submits a new one, then pays it using the
 * shared order field. Completion comes back three ways: a direct callback for the wallet, a
 * MessageEvent posted by MyHandler for Alipay, or a "支付成功！wx" event, and each leads to paySuccess
 * or paySuccessWx.
 */
package com.pelvano.yingtuan.activity.eventBus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.AddressListActivity;
import com.pelvano.yingtuan.activity.LoginActivity;
import com.pelvano.yingtuan.activity.OrderDetailActivity;
import com.pelvano.yingtuan.activity.ShopGoodsActivity;
import com.pelvano.yingtuan.activity.activityValue.StartBundleA;
import com.pelvano.yingtuan.activity.startFragment.StartFragment;
import com.pelvano.yingtuan.fragment.dialog.share.GoodsShareDialog;
import com.pelvano.yingtuan.module.AlipayInfoResponse;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.PayResult;
import com.pelvano.yingtuan.module.TeamGoodDetail;
import com.pelvano.yingtuan.module.TeamOrder;
import com.pelvano.yingtuan.module.WXPay;
import com.pelvano.yingtuan.module.oldApi.UserAddr;
import com.pelvano.yingtuan.module.oldApi.UserInfo;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.network.callBack.BaseResultCall;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyActivity extends ShopGoodsActivity implements GoodsShareDialog.OnFragmentInteractionListener, ShopGoodsActivity.ViewBack {
    private static final String TAG = "BuyActivity";
    /**
     * Created in onCreate on the main thread, so Alipay results posted from the worker thread in
     * aliPay are handled on the main thread.
     */
    private Handler mHandler;

    private int buyNum;
    private long goodId;
    /**
     * Stays 0 until addressHttp or an address picked in AddressListActivity supplies an id, and it
     * is sent unchanged in every order submission.
     */
    private long addrId;
    /**
     * Holds "buy_self", "buy_fight" or another value, and chooses the title, the order request,
     * the price field and the success path. It must not be null, because it is compared with
     * equals in onCreate.
     */
    private String type;
    /**
     * Non-null from the intent means the order already exists and onViewClickedBuy pays it
     * directly. Otherwise it is filled by the order-submission callback, and pay() dereferences
     * it.
     */
    private TeamOrder order;
    private IWXAPI api;
    private String mSpec;

    /**
     * Starts as an empty instance so onFragmentInteraction has something to pass even when no
     * address was loaded.
     */
    private UserAddr userAddr = new UserAddr();
    @BindView(R.id.tv_gone1)
    TextView tvGone1;
    @BindView(R.id.tx_gone2)
    TextView txGone2;
    @BindView(R.id.tv_gone3)
    TextView tvGone3;
    @BindView(R.id.i_pw)
    View viewPw;
    @BindView(R.id.i_pz)
    View viewPz;
    @BindView(R.id.i_pq)
    View viewPq;
    @BindView(R.id.i_pw_image)
    ImageView iPwImage;
    @BindView(R.id.i_pz_image)
    ImageView iPzImage;
    @BindView(R.id.i_pq_image)
    ImageView iPqImage;
    @BindView(R.id.tv_remainder)
    TextView tvRemainder;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Bound optionally, so it is null when the layout has no tv_price view. price() and
     * remainder() both read it.
     */
    @Nullable
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * A no-argument callback that pay() runs only after a wallet payment succeeds.
     */
    public interface ApplePredicate {
        void test();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_fight);
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        ButterKnife.bind(this);
        // The registration lets Event receive payment messages, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Passes this activity as ShopGoodsActivity.ViewBack, which is the interface that declares
        // setBottomPrice.
        setBack(this);

        mHandler=new MyHandler(this);
        // Makes iPwImage the default choice, so a buy without a tap on any option goes through
        // wxPay.
        iPwImage.setActivated(true);//微信被选中
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        // Must run before the checks below, because they read mSpec and type from the intent
        // extras.
        getActivityInValue();

        //规格
        if (mSpec == null || mSpec.equals("请选择规格")) {
            // A missing spec and the "请选择规格" placeholder are both sent to the server as an empty
            // spec.
            mSpec = "";
        }
        finishButton(this);

        if (type.equals("buy_self")) {
            setTitleText("单独购买");
        } else {
            setTitleText("参团/开团");
        }

        // The three requests run independently, so their callbacks may arrive in any order.
        addressHttp();
        goods(goodId, type, buyNum, mSpec);
        remainderHttp();

    }

    private void getActivityInValue() {
        buyNum = getIntentIntExtra("goodsBuyNum");
        goodId = getIntentLongExtra("goodsID");
        type = getIntentStringExtra("buyType");
        mSpec = getIntentStringExtra("goodsSpec");

        // This is null unless the launcher passed an existing order to pay.
        order = getIntentTeamOrder();
    }

    private void remainderHttp() {
        // Fetches the user record and writes the balance as "余额: ￥" + money, which remainder()
        // later parses back. It runs in both onCreate and onResume, so the first display issues it
        // twice.
        mHttpPosts.getUser(getSpUserId(), getSpSessionId(), new NeedLoginBack<UserInfo>() {
            @Override
            public void success(UserInfo user) {
                // A null user sends the user to LoginActivity and leaves the balance text
                // unchanged.
                if (user==null) {
                    startActivity(new Intent(BuyActivity.this, LoginActivity.class));
                    return;
                }
                // For example, money 30.5 gives "余额: ￥30.5", and remainder() takes the part after
                // the last ￥, which is "30.5".
                tvRemainder.setText("余额: ￥" + user.getMoney());

            }
        });
    }


    @OnClick({R.id.i_pq, R.id.i_pw, R.id.i_pz})
    void paySelect(View view) {

        // Each branch activates exactly one of the three images, which keeps the choice exclusive
        // for pay().
        switch (view.getId()) {
            case R.id.i_pq:
                iPqImage.setActivated(true);
                iPwImage.setActivated(false);
                iPzImage.setActivated(false);
                break;
            case R.id.i_pw:
                iPqImage.setActivated(false);
                iPwImage.setActivated(true);
                iPzImage.setActivated(false);
                break;
            case R.id.i_pz:
                iPqImage.setActivated(false);
                iPwImage.setActivated(false);
                iPzImage.setActivated(true);
                break;
        }
    }

    /**
     * 获取所有地址
     */
    private void addressHttp() {
        // Picks the address to ship to: the first entry, replaced by each later entry whose
        // isDefault is 1, so the last default wins. For example, with [A(0), B(1), C(1)] it
        // chooses C. A null or empty list leaves userAddr and addrId unchanged.
        mHttpPosts.getMyAddress(getSpUserId(), getSpSessionId(), new ACallBack<BaseResultEntity<List<UserAddr>>>() {
            @Override
            public void success(BaseResultEntity<List<UserAddr>> result) {
                ArrayList<UserAddr> userAddrs = (ArrayList<UserAddr>) result.getData();
                if (userAddrs == null || userAddrs.isEmpty()) {
                    return;
                }
                userAddr = userAddrs.get(0);
                addrId = userAddr.getId();
                for (UserAddr u : userAddrs) {
                    if (u.getIsDefault() == 1) {
                        userAddr = u;
                        addrId = userAddr.getId();
                    }
                }
                if(userAddr!=null){
                    setTvNPA(userAddr);
                }
                Log.i(TAG, "success: addressHttp");
            }
        });

    }

    @OnClick(R.id.iv_add_address)
    public void onViewClicked() {
        // Request code 1 is the only code onActivityResult acts on.
        startActivityForResult(new Intent(this, AddressListActivity.class), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick replaces the address. A null address leaves addrId at its previous
        // value.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            UserAddr addr = getIntentObjectExtra(data);
            if (addr!=null) {

            addrId = addr.getId();
            }
            setTvNPA(addr);
            if(addr!=null)
            Log.i(TAG, "onActivityResult: " + addr.getAddress());
        }
    }


    @OnClick(R.id.tv_buy_now)
    public void onViewClickedBuy() {
        // Buying is refused only while the inherited tvName still shows the "未设置收货人" placeholder
        // text.
        if (tvName.getText().equals("未设置收货人")) {
            toast("请设置收货地址");
        } else {
            Log.i(TAG, "tv_buy_now: " +
                    "UserId:" + getSpUserId() +
                    " q:" + buyNum + " goodId:" + goodId + " addrId:" + addrId);

            Log.i(TAG, "onViewClickedBuy: type = " + type);
            // Hidden again in the success callbacks inside pay(), or when the wallet balance check
            // fails.
            progressBar.setVisibility(View.VISIBLE);
            // A non-null order also occurs after an earlier tap created one, so a repeat tap pays
            // that same order instead of submitting another.
            if (order != null) {
                //返回时直接支付

                pay(this::paySuccess);
            } else {
                // "buy_fight" submits subTeamOrder with 1, "buy_self" submits subPersonTeamOrder,
                // and any other type submits subTeamOrder with 2.
                switch (type) {
                    case "buy_fight":
                        Log.i(TAG, "onViewClickedBuy: BUY_FIGHT");
                        mHttpPosts.subTeamOrder(getSpUserId(), getSpSessionId(), buyNum, goodId, 1, "", addrId, mSpec, 0L, new BaseResultCall<TeamOrder>() {
                            @Override
                            public void doSuc(BaseResultEntity<TeamOrder> t) {
                                // The order is stored before pay() runs, because pay() reads
                                // order.getId().
                                order = t.getData();
                                pay(BuyActivity.this::paySuccess);
                            }
                        });
                        break;
                    case "buy_self":
                        mHttpPosts.subPersonTeamOrder(getSpUserId(), getSpSessionId(), buyNum, goodId, "", addrId, mSpec, 0L, new BaseResultCall<TeamOrder>() {
                            @Override
                            public void doSuc(BaseResultEntity<TeamOrder> t) {
                                order = t.getData();
                                pay(BuyActivity.this::paySuccess);
                            }
                        });
                        break;
                    default:
                        mHttpPosts.subTeamOrder(getSpUserId(), getSpSessionId(), buyNum, goodId, 2, "", addrId, mSpec, 0L, new BaseResultCall<TeamOrder>() {
                            @Override
                            public void doSuc(BaseResultEntity<TeamOrder> t) {
                                order = t.getData();
                                pay(BuyActivity.this::paySuccess);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Returns true, and shows a toast, when the price exceeds the balance. For example, balance
     * text "余额: ￥30.0" with price "45.0" gives 45 > 30, so it returns true. Either parse throws
     * NumberFormatException if its text is not a plain number.
     */
    private boolean remainder() {
        String[] remainders = tvRemainder.getText().toString().split("￥");
        String  remainderMoneyStr = remainders[remainders.length - 1];
        double remainderMoney = Double.parseDouble(remainderMoneyStr);
        double payPrice = Double.parseDouble(tvPrice.getText().toString());
        if (payPrice > remainderMoney) {

            toast("余额不足");
            return true;
        }
        return false;

    }

    /**
     * For any type other than "buy_self", it opens the share fragment and keeps this screen, whose
     * onFragmentInteraction continues the flow. For "buy_self", it marks the order with status 2,
     * opens the success screen and finishes.
     */
    public void paySuccess() {
        if(!type.equals("buy_self")) {
            new StartFragment().startShareFragment(this, order);
        } else {
            order.setStatus(2);
            new StartBundleA().baseBuySuccessActivity(this, order);
            finish();
        }



    }


    /**
     * Dispatches on the activated image: iPwImage goes to wxPay, iPzImage goes to alipayPay, and
     * otherwise the wallet is used. Only the wallet route calls onSuccess. The other two report
     * their outcome later through events, so they only hide the progress bar once their request is
     * sent.
     */
    private void pay(ApplePredicate onSuccess) {

        if (iPwImage.isActivated()) {
            mHttpPosts.wxPay(order.getId(), new NeedLoginBack<WXPay>() {
                @Override
                public void success(WXPay wxPay) {
                    sendPayReq(wxPay);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // Runs right after the request is queued, before its response arrives.
            Log.i(TAG, "pay: wx  orderId:" + order.getId() + " userId:" + getSpUserId());
        } else {
            if (iPzImage.isActivated()) {
                Log.i(TAG, "pay: zfb");
                mHttpPosts.alipayPay(order.getId(), new NeedLoginBack<AlipayInfoResponse>() {
                    @Override
                    public void success(AlipayInfoResponse alipayInfoResponse) {
                        aliPay(alipayInfoResponse.getPayInfo());
                        Log.i(TAG, "success: " + alipayInfoResponse.getPayInfo());
                        progressBar.setVisibility(View.GONE);
                    }
                });
            } else {
                // An insufficient balance stops here, and no wallet request is sent.
                if (remainder()) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    Log.i(TAG, "pay: qb");
                    mHttpPosts.walletPay(getSpUserId(), getSpSessionId(), order.getId(), new BaseResultCall<TeamOrder>() {
                        @Override
                        public void doSuc(BaseResultEntity<TeamOrder> t) {
                            toast(t.getMsg());
                            onSuccess.test();
                            progressBar.setVisibility(View.GONE);
                        }
                    });

                }
            }

        }
    }

    /**
     * PayTask.pay blocks until the payment finishes, so it runs on a new thread, and its result
     * string reaches mHandler as message what=1.
     */
    private void aliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyActivity.this);
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Static and holding only a weak reference, so a pending message does not keep a destroyed
     * activity alive. If the activity has already been collected, the message is ignored.
     */
    private static class MyHandler extends Handler{
        private WeakReference<BuyActivity> activityWeakReference;

        public MyHandler(BuyActivity activity){
            activityWeakReference=new WeakReference<BuyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BuyActivity activity=activityWeakReference.get();
            if (activity!=null){
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);

                    // Only "9000" posts the "支付成功！" event, which Event turns into paySuccess.
                    // "8000" and every other status only show a toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        //支付成功
                        activity.toast( "支付成功");
                        EventBus.getDefault().post(new MessageEvent("支付成功！"));

                    } else if (TextUtils.equals(resultStatus, "8000")){
                        activity.toast( "支付结果确认中");

                    }else {
                        activity.toast( "支付失败");

                    }
                    break;
                }
                default:
                    break;
            }
            }
        }
    }

    /**
     * Copies the server-supplied fields unchanged into a PayReq and hands it to the WeChat SDK.
     * The outcome does not come back here; it arrives as an event handled by Event.
     */
    private void sendPayReq(WXPay pay) {

        PayReq req = new PayReq();
        req.appId = pay.getAppid();
        req.partnerId = pay.getPartnerid();
        req.prepayId = pay.getPrepayid();
        req.nonceStr = pay.getNoncestr();
        req.timeStamp = pay.getTimestamp();
        req.packageValue = pay.getPackageX();
        req.sign = pay.getSign();
        api.sendReq(req);

    }

    /**
     * Called back by GoodsShareDialog. It sets status 1 for "buy_fight" and 2 for any other type,
     * then opens OrderDetailActivity with the order and userAddr and finishes. It requires order
     * to be non-null.
     */
    @Override
    public void onFragmentInteraction() {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        switch (type) {
            case "buy_fight":
                order.setStatus(1);
                break;
            case "buy_self":
                order.setStatus(2);
                break;
            default:
                order.setStatus(2);
                break;
        }
        intent.putExtra("mTeamOrder", order);
        intent.putExtra("userAddress", userAddr);
        Log.i(TAG, "onFragmentInteraction: ");
        startActivity(intent);
        finish();
    }


    /**
     * Uses the activity's own type and buyNum, so it must run after getActivityInValue.
     */
    @Override
    public void setBottomPrice(TeamGoodDetail.DataBean teamGoodData) {
        price(teamGoodData, type, buyNum);

    }

    /**
     * "buy_fight" uses the team price and any other type uses the person price, multiplied by
     * buyNum. For example, a unit price of 20 with buyNum 3 shows the string form of 60, which
     * remainder() parses back.
     */
    public void price(TeamGoodDetail.DataBean teamGoodData, String type, int buyNum) {

        if (type.equals("buy_fight")) {
            tvPrice.setText(teamGoodData.getTeamPrice() * buyNum + "");
        } else {
            tvPrice.setText(teamGoodData.getPersonPrice() * buyNum + "");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the balance whenever the screen returns, for example after LoginActivity.
        remainderHttp();


    }

    /**
     * Runs on the main thread. Messages other than the two known strings are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("支付成功！")) {
            paySuccess();
        } else if (messageEvent.getMessage().equals("支付成功！wx")) {
            paySuccessWx();
        }

        Log.i(TAG, "Event: " + messageEvent.getMessage());

    }

    /**
     * Same branching as paySuccess, but the "buy_self" case opens the success screen through
     * StartBundleA.baseBuySuccessActivity2.
     */
    public void paySuccessWx() {
        if (!type.equals("buy_self")) {
            new StartFragment().startShareFragment(this, order);
        } else {
            order.setStatus(2);
            StartBundleA.baseBuySuccessActivity2(this,order);
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any Alipay result still queued, so handleMessage cannot act on a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);

        // The check prevents unregister from being called on an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
