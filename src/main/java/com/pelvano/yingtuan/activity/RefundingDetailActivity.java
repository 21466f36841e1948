/*
 * Shows the state of the refund request for one order and offers the action that fits its status.
 * onCreate reads the order id and getOrder loads the TeamReject. On success it fills the
 * refund-message and goods fragments, wires the contact-seller and after-sales buttons, and calls
 * controlStatus. Status 2, a seller refusal, lets the user accept the seller's amount or resubmit
 * through RefundCommitActivity. Status 3, an agreed return, shows the return address and opens
 * RefundGoodsActivity. A resubmission that comes back as request code 1 with RESULT_OK rebuilds
 * the layout and loads again.
 */
package com.pelvano.yingtuan.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.databinding.ActivityRefundingBinding;
import com.pelvano.yingtuan.fragment.RefundMessageFragment;
import com.pelvano.yingtuan.fragment.goods.Goods;
import com.pelvano.yingtuan.fragment.goods.GoodsFragment;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.NearReject;
import com.pelvano.yingtuan.module.TeamReject;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack1;
import com.pelvano.yingtuan.wlh.pingDuoDuoDialog.PingDuoDuoDialog;

public class RefundingDetailActivity extends BaseActivity {
    private ActivityRefundingBinding binding;
    private static final String TAG = "RefundingDetailActivity";
    private long mOrderId;
    /**
     * Built from the loaded request and handed to the resubmission screen when it is opened.
     */
    private Goods mGoods;
    /**
     * Latest loaded request; click listeners read it when clicked, not when they were set.
     */
    private TeamReject mTeamReject;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_refunding);
        finishButton();
        setTitleText("退货详情");
        mOrderId = getIntentLongExtra("orderId");
        // onActivityResult sets the layout again and calls getOrder again. Everything in its
        // success path must cope with a second run: fragments are replaced and listeners are set
        // again.
        getOrder();

    }

    private void getOrder() {
        mHttpPosts.getOrderReject(mOrderId, new NeedLoginBack<TeamReject>() {
            @Override
            public void success(TeamReject teamReject) {
                // Must be set before controlStatus, because rejectView and the listeners read
                // mTeamReject instead of the parameter.
                mTeamReject = teamReject;

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_refund_message, RefundMessageFragment.newInstance(teamReject))
                        .commit();

                mGoods = new Goods();
                // The amount is turned into a string because Goods stores pay money as text;
                // RefundCommitActivity later parses it as the refund cap.
                mGoods.setPayMoney(teamReject.getOrderMoney() + "");
                mGoods.setImage(teamReject.getGoodsImage());
                mGoods.setName(teamReject.getGoodsName());
                replaceFragment(mGoods);
                call(teamReject.getShopPhone());
                customServiceWeb();
                controlStatus(teamReject.getStatus(), teamReject.getId(), teamReject);
            }
        });
    }

    private void visibilityView(int resId) {
        TextView textView = findViewById(resId);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * rejectId is the loaded request's id and is used for the agree, reason and resubmit calls.
     */
    private void controlStatus(int status, long rejectId, TeamReject teamReject) {
        View tv_agree = findViewById(R.id.tv_agree);
        TextView tv_resubmit = findViewById(R.id.tv_resubmit);
        // Any status other than 2 or 3 leaves the default layout with no extra actions.
        switch (status) {
            case 2:
                rejectView();
                tv_agree.setVisibility(View.VISIBLE);
                tv_resubmit.setVisibility(View.VISIBLE);

                // One dialog serves every click in this run; the isAdded check keeps a second
                // click from showing it twice.
                PingDuoDuoDialog pingDuoDuoDialog = PingDuoDuoDialog.newInstance();

                tv_agree.setOnClickListener(v -> {
                    if (!pingDuoDuoDialog.isAdded()) {
                        pingDuoDuoDialog.show(getSupportFragmentManager(), "pingDuoDuoDialog");
                    }
                    // Title and callback are set after show() and read mTeamReject at click time.
                    pingDuoDuoDialog.setmTitle("是否同意按卖家的￥" + mTeamReject.getRejectMoney() + "进行退款");
                    pingDuoDuoDialog.setBack(() -> mHttpPosts.agreeReject(rejectId, new NeedLoginBack1() {
                        @Override
                        public void success(BaseResultEntity t) {
                            if (t.getCode() == 1) {
                                toast("退款成功");
                                // After an accepted refund the order detail screen opens and this
                                // one closes, so the old state is not left behind.
                                OrderDetailActivity.start(RefundingDetailActivity.this, mOrderId);
                                finish();
                            } else {
                                toast("操作失败");
                            }
                        }
                    }));
                });


                // Fetches the seller's latest answer to show the refusal reason.
                mHttpPosts.getNearReject(rejectId, new NeedLoginBack<NearReject>() {
                    @Override
                    public void success(NearReject nearReject) {
                        TextView tv_reason = findViewById(R.id.tv_reason);
                        tv_reason.setText("商家拒绝理由：" + nearReject.getReason());
                    }
                });

                tv_resubmit.setOnClickListener(v -> {
                    // Type 3 is a resubmission. RefundCommitActivity opens with request code 1,
                    // and onActivityResult below handles that code.
                    RefundCommitActivity.start(this, 3, rejectId, mGoods);
                });
                break;
            case 3:
                TextView tv_info = findViewById(R.id.tv_info);
                tv_info.setText("卖家已同意退货，请提交退货信息");
                tv_resubmit.setVisibility(View.VISIBLE);
                tv_resubmit.setText("提交退货");
                // Shows the return-address block; shopInfo binds the request and shopReturn binds
                // the seller's latest answer once it arrives.
                binding.clShopReturn.setVisibility(View.VISIBLE);
                binding.setShopInfo(teamReject);
                mHttpPosts.getNearReject(rejectId, new NeedLoginBack<NearReject>() {
                    @Override
                    public void success(NearReject nearReject) {
                        binding.setShopReturn(nearReject);
                    }
                });

                tv_resubmit.setOnClickListener(v -> {
                    // Goods is rebuilt from mTeamReject at click time, with the same fields as
                    // mGoods.
                    Goods goods = new Goods();
                    goods.setImage(mTeamReject.getGoodsImage());
                    goods.setName(mTeamReject.getGoodsName());
                    goods.setPayMoney(mTeamReject.getOrderMoney() + "");
                    Log.i(TAG, "tv_resubmit: " + mTeamReject.getId());
                    RefundGoodsActivity.start(this, goods, mTeamReject.getId());
                });
                break;
        }
    }

    /**
     * Hides the original amount text and shows the refusal labels with the seller's offered
     * amount.
     */
    private void rejectView() {
        TextView moneyInfo = findViewById(R.id.tv_money_info);
        moneyInfo.setVisibility(View.GONE);
        TextView tvInfo = findViewById(R.id.tv_info);
        tvInfo.setText("卖家不同意退款");

        visibilityView(R.id.tv_useless1);
        visibilityView(R.id.tv_useless2);
        TextView tv_useless3 = findViewById(R.id.tv_useless3);
        tv_useless3.setVisibility(View.VISIBLE);
        TextView mTv_money_agree = findViewById(R.id.tv_money_agree);
        mTv_money_agree.setVisibility(View.VISIBLE);
        mTv_money_agree.setText(mTeamReject.getRejectMoney() + "");
    }

    private void customServiceWeb() {
        findViewById(R.id.tv_custom_service_in).setOnClickListener(v -> {
            Web1Activity.start(this, "http://www.mall.example/buyercommonapi/Complex_aboutUs", "售后服务");
        });
    }

    private void call(String phoneNumber) {
        findViewById(R.id.tv_contact_seller).setOnClickListener(v -> {
            sendTel(phoneNumber);

        });
    }

    /**
     * The dial intent only opens the dialer with the number filled in. A number that already
     * contains "tel" is used as it is, otherwise the prefix is added, so "123" becomes "tel:123".
     */
    public void sendTel(String number) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        String callNumber;
        if (number.contains("tel")) {
            callNumber = number;
        } else {
            callNumber = "tel:" + number;
        }
        try {
            intent.setData(Uri.parse(callNumber));
            startActivity(intent);
        } catch (Exception e) {
            toast("电话号码错误 !");
        }
    }

    private void replaceFragment(Goods goods) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.goods_fragment, GoodsFragment.newInstance(goods))
                .commit();
    }

    /**
     * Code 1 matches RefundCommitActivity's request code. Any other result for code 1 is ignored,
     * and other codes go to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // A fresh layout, so a refusal shown before does not stay on the screen when
                    // the resubmitted refund is pending again.
                    binding = DataBindingUtil.setContentView(this, R.layout.activity_refunding);
                    // A new content view loses the title and back button, so both are set again
                    // before reloading.
                    finishButton();
                    setTitleText("退货详情");
                    getOrder();
                    Log.i(TAG, "onActivityResult: ");
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
