/*
 * Order-detail screen. onCreate takes an order id (or a TeamOrder) from the intent, fetches the
 * order, and on success stores it in mTeamOrder and runs deal(). deal() fills the address, then
 * sets the header texts, action buttons and step indicator from the order's type and status, then
 * loads the goods row and the order fields. Most button handlers read mTeamOrder when tapped and
 * close the screen with finish() after starting the next page. Subclasses extend onCreate and
 * override finishActivity, which deal() calls through the override.
 */
package com.pelvano.yingtuan.activity.orderDetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.umeng.socialize.utils.ContextUtil;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.GoodsDetailActivity;
import com.pelvano.yingtuan.activity.ShopGoodsA;
import com.pelvano.yingtuan.activity.Web1Activity;
import com.pelvano.yingtuan.activity.activityValue.StartBundleA;
import com.pelvano.yingtuan.activity.similar.Similar;
import com.pelvano.yingtuan.activity.startFragment.StartFragment;
import com.pelvano.yingtuan.adapter.FlexAdapter;
import com.pelvano.yingtuan.fragment.dialog.share.GoodsShareDialog;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.GroupUserBean;
import com.pelvano.yingtuan.module.TeamOrder;
import com.pelvano.yingtuan.module.oldApi.UserAddr;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack;
import com.pelvano.yingtuan.wlh.pingDuoDuoDialog.PingDuoDuoDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseBuySuccessA extends ShopGoodsA
        implements GoodsShareDialog.OnFragmentInteractionListener {
    private static final String TAG = "BaseBuySuccessA";
    /**
     * Intent extra key under which start() stores the order id; onCreate reads it back to decide
     * which order to fetch.
     */
    private static final String ORDER_ID = "order_id";
    /**
     * Null until the intent supplies a TeamOrder with no id extra, or until the fetch succeeds.
     * deal() and the button handlers dereference it, and subclasses read it right after
     * super.onCreate returns.
     */
    public TeamOrder mTeamOrder;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tx_head_title)
    TextView txHeadTitle;
    @BindView(R.id.tv_o_number)
    TextView tvONumber;
    @BindView(R.id.tv_pay_service)
    TextView tvPayService;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    /**
     * Step indicators: setFinishStep and setInitStep hide step two and show the third or the
     * initial one instead.
     */
    private View include_step_three;
    private View include_step_tow;
    private View include_step_init;
    /**
     * Header title, header subtitle, red action button and white action button, shared by every
     * status branch; each branch sets their texts, visibility and listeners.
     */
    private TextView tv_red_top, tv_red_new, tv_refuse_time, tv_white_new;
    private RecyclerView mRecyclerView;
    /**
     * Avatar URLs of the members after the first, padded with "0" entries for empty seats; built
     * by initData and handed to FlexAdapter.
     */
    private ArrayList<String> mDataList;
    private static final String DIALOG_TAG = "button_dialog_ad";

    /**
     * Opens this screen for an order id. onCreate also accepts a TeamOrder through
     * getIntentTeamOrder when the id extra reads as -1.
     */
    public static void start(Activity activity, long orderId) {
        Intent intent = new Intent(activity, BaseBuySuccessA.class);
        intent.putExtra(ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_main);
        ButterKnife.bind(this);
        include_step_three = findViewById(R.id.include_step_three);
        include_step_tow = findViewById(R.id.include_step_tow);
        include_step_init = findViewById(R.id.include_step_init);
        // Looked up here, not in deal(): the subclasses' onCreate writes to them before the order
        // has loaded.
        tv_red_top = findViewById(R.id.tv_red_top);
        tv_refuse_time = findViewById(R.id.tv_refuse_time);
        tv_red_new = findViewById(R.id.tv_red_new);
        tv_white_new = findViewById(R.id.tv_white_new);
        // Opens the group-play rules page in Web1Activity; it does not depend on the order, so it
        // is wired before loading.
        findViewById(R.id.cl_play).setOnClickListener(v -> {
            Web1Activity.start(BaseBuySuccessA.this,
                    "http://www.shop.example/buyercommonapi/Complex_introductionToPlay", "拼团玩法");
        });


        long orderId;
        // An id extra of -1 with a TeamOrder present means the caller passed the order itself. Its
        // id is used and it is stored at once, so subclasses can read mTeamOrder before the fetch
        // returns. In every other case the id extra is used as is.
        if (getIntentLongExtra(ORDER_ID) == -1 && getIntentTeamOrder() != null) {
            orderId = getIntentTeamOrder().getId();
            mTeamOrder = getIntentTeamOrder();
        } else {
            orderId = getIntentLongExtra(ORDER_ID);
        }
        // Wired before the fetch; the listener checks mTeamOrder itself on each tap.
        jumpGoodsPage();
        // The order is fetched even when one came with the intent, and a successful reply replaces
        // it. deal() is called only here, so the status-dependent header and buttons are filled
        // only after this reply.
        mHttpPosts.getTeamOrder(orderId, new NeedLoginBack<TeamOrder>() {
            @Override
            public void success(TeamOrder info) {
                mTeamOrder = info;
                Log.i(TAG, "success: mHttpPosts");
                deal();
                View view = findViewById(R.id.cl_kd_search);
                // The tracking button is hidden when the carrier code or the tracking number is
                // null or empty. Otherwise it opens the courier query page with both values.
                if (info.getDeliveryCode() == null || info.getDeliveryCode().equals("") || TextUtils.isEmpty(info.getDeliveryNum())) {
                    view.setVisibility(View.GONE);
                } else {
                    Log.i(TAG, "success: deliveryCode:" + info.getDeliveryCode() + " deliveryNum:" + info.getDeliveryNum());
                    view.setOnClickListener(v -> Web1Activity.start(BaseBuySuccessA.this,
                            "http://m.kuaidi100.com/index_all.html?type="
                                    + info.getDeliveryCode() + "&postid=" + info.getDeliveryNum(), "快递"));
                }
            }
        });
    }

    private void jumpGoodsPage() {
        // The listener reads mTeamOrder when tapped, not when set, so it uses whichever order was
        // stored last, and does nothing before one is.
        findViewById(R.id.include_goods).setOnClickListener(v -> {
            if (mTeamOrder != null) GoodsDetailActivity.start(this, mTeamOrder.getGoodsId());
        });
    }

    /**
     * Fills the whole screen from mTeamOrder, so it needs a non-null order. Steps: address,
     * status-specific header and buttons, goods row, order fields, finish button through the
     * overridable finishActivity, then the title.
     */
    private void deal() {
        Log.i(TAG, "onCreate: " + "Type = " + mTeamOrder.getType() + " Status = "
                + mTeamOrder.getStatus());

        // An address from the intent wins. Otherwise the same order is fetched again and its
        // customer name, phone and address are copied into a new UserAddr. That second request is
        // independent of the rest, so the address may appear after the rest of the page.
        UserAddr userAddr = getIntentUserAddr();
        if (userAddr == null) {
            mHttpPosts.getTeamOrder(mTeamOrder.getId(), new NeedLoginBack<TeamOrder>() {
                @Override
                public void success(TeamOrder info) {
                    UserAddr userAddr = new UserAddr();
                    userAddr.setName(info.getCustomerName());
                    userAddr.setPhone(info.getCustomerPhone());
                    userAddr.setAddress(info.getCustomerAddr());
                    setTvNPA(userAddr);
                }

            });
        } else {
            setTvNPA(userAddr);
        }

        // Type 2 and type 0 each have their own status table; every other type, including 1, uses
        // the group table below. Statuses with no case leave the header as inflated. Example: type
        // 2 with status 3 shows the cancel and invite buttons, while type 1 with status 3 shows
        // the shipped header.
        if (mTeamOrder.getType() == 2) {
            switch (mTeamOrder.getStatus()) {
                case 2:
                case 3:
                    cancelOrder();
                    invite();
                    break;
                case 4:
                    invite();
                    break;
                case 10:
                    setInitStep();
                    refunding10(tv_red_top, tv_refuse_time, tv_red_new);
                    break;
                case 0:
                    waitPay0(tv_red_top, tv_refuse_time, tv_red_new);
                    break;
                case 100:
                    finishRefund(tv_red_top, tv_refuse_time, tv_red_new);
                    break;
                default:
                    break;
            }
        } else if (mTeamOrder.getType() == 0) {
            selfBuy(tv_red_top, tv_refuse_time, tv_red_new);
        } else {
            //type = 1 拼团
            switch (mTeamOrder.getStatus()) {

                case 1://等待组团
                    cancelOrder();
                    invite();
                    break;
                case 2://拼团成功
                    setFinishStep();
                    cancelOrder();
                    break;
                case 3:
                    waitGoods3(tv_red_top, tv_refuse_time, tv_red_new);
                    break;
                case 10:
                    setInitStep();
                    refunding10(tv_red_top, tv_refuse_time, tv_red_new);
                    break;
                case 0://待付款
                    waitPay0(tv_red_top, tv_refuse_time, tv_red_new);
                    break;
                case 100:
                    finishRefund(tv_red_top, tv_refuse_time, tv_red_new);
                    break;
                default:
                    break;
            }
        }

        // Type 1 maps to buy_fight, 2 to buy_rebate and any other value to buy_self. The string
        // goes to goods() with the goods id, quantity and spec.
        String type;
        if (mTeamOrder.getType() == 1) {
            type = "buy_fight";
        } else if (mTeamOrder.getType() == 2) {
            type = "buy_rebate";
        } else {
            type = "buy_self";
        }
        goods(mTeamOrder.getGoodsId(), type,
                mTeamOrder.getQuantity(), mTeamOrder.getSpec());
        orderMessage();
        // Dispatched through the override, so a subclass decides how the finish button is set up.
        finishActivity();
        setTitleText("订单详情");
    }

    /**
     * Default finish-button setup. BuyFightSuccessA and BuyRebateSuccessA override it, and deal()
     * reaches it through that override.
     */
    public void finishActivity() {
        finishButton(this);
        Log.i(TAG, "finishActivity: father");
    }

    /**
     * Type 0 statuses: 0 awaits payment; 2 is bought, with a cancel button leading to the refund
     * page; 3 is shipped; 4 is done, with a label only; 10 is refunding; 100 is refunded. Other
     * statuses change nothing.
     */
    private void selfBuy(TextView tv_red_top, TextView tv_refuse_time, TextView tv_red_new) {
        switch (mTeamOrder.getStatus()) {
            case 0://等待支付
                waitPay0(tv_red_top, tv_refuse_time, tv_red_new);
                break;
            case 2://购买成功
                findViewById(R.id.cl_top_red).setVisibility(View.VISIBLE);
                setTopText("购买成功", "卖家准备发货中");
                cancelOrderBottom();
                break;
            case 3://已发货
                waitGoods3(tv_red_top, tv_refuse_time, tv_red_new);
                break;
            case 4://交易成功
                findViewById(R.id.cl_top_red).setVisibility(View.VISIBLE);
                tv_red_top.setText("订单已完成");
                tv_refuse_time.setText("您的订单已经完成，欢迎再次选购");
                tv_red_new.setVisibility(View.VISIBLE);
                tv_red_new.setText("已完成");
                break;
            case 10:
                setInitStep();
                refunding10(tv_red_top, tv_refuse_time, tv_red_new);
                break;
            case 100:
                finishRefund(tv_red_top, tv_refuse_time, tv_red_new);
                break;
            default:
                break;

        }
    }

    /**
     * Writes the header texts (tv_red_top and tv_refuse_time, looked up in onCreate).
     */
    public void setTopText(String top, String bottom) {
        tv_red_top.setText(top);
        tv_refuse_time.setText(bottom);
    }

    /**
     * Pay-pending header. Its button restarts checkout with the order's quantity, goods id and
     * spec and a type string (0 buy_self, 1 buy_fight, anything else buy_rebate), then closes this
     * page. Taps before an order is stored do nothing.
     */
    private void waitPay0(TextView tv_red_top, TextView tv_refuse_time, TextView tv_red_new) {
        findViewById(R.id.cl_top_red).setVisibility(View.VISIBLE);
        tv_red_top.setText("待付款");
        tv_refuse_time.setText("订单24小时后自动删除");
        tv_red_new.setVisibility(View.VISIBLE);
        tv_red_new.setText("去支付");
        tv_red_new.setOnClickListener(v -> {
            if (mTeamOrder != null) {
                String type;
                if (mTeamOrder.getType() == 0) {
                    type = "buy_self";
                } else if (mTeamOrder.getType() == 1) {
                    type = "buy_fight";
                } else {
                    type = "buy_rebate";
                }
                new StartBundleA().buyFightActivity(this,
                        mTeamOrder.getQuantity(),
                        mTeamOrder.getGoodsId(),
                        type,
                        mTeamOrder.getSpec(), mTeamOrder);
                finish();
            }
        });
    }


    /**
     * Shipped header with two buttons. The red one asks for confirmation in a dialog; on confirm
     * it finishes the order on the server, shows a toast and closes the page. The white one opens
     * the refund page and closes this one. finish() on the red path is called only from the
     * request's success callback.
     */
    private void waitGoods3(TextView tv_red_top, TextView tv_refuse_time, TextView tv_red_new) {
        findViewById(R.id.cl_top_red).setVisibility(View.VISIBLE);
        tv_red_top.setText("已发货");
        tv_refuse_time.setText("发货15天后系统将自动完成订单");
        tv_red_new.setVisibility(View.VISIBLE);
        tv_red_new.setText("确认收货");
        tv_red_new.setOnClickListener(v -> {
            PingDuoDuoDialog dialog = PingDuoDuoDialog.newInstance();
            dialog.setmTitle("点击确认收货后，货款会自动打给卖家");
            dialog.setBack(new PingDuoDuoDialog.WBack() {
                @Override
                public void confirm() {
                    mHttpPosts.finishTeamOrder(mTeamOrder.getId(), new NeedLoginBack() {
                        @Override
                        public void success(Object o) {
                            Toast.makeText(ContextUtil.getContext(), "确认收货", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            });
            if (!dialog.isAdded()) {
                dialog.show(getSupportFragmentManager(), "pingDuoDuoDialog");
            }
        });
        tv_white_new.setVisibility(View.VISIBLE);
        tv_white_new.setText("取消订单");
        tv_white_new.setOnClickListener(v -> {
            new StartBundleA().refundActivity(this, mTeamOrder);
            finish();
        });
    }

    /**
     * Refunding header. Unlike the pay and shipped branches, it sets no listener on the red
     * button.
     */
    private void refunding10(TextView tv_red_top, TextView tv_refuse_time, TextView tv_red_new) {
        findViewById(R.id.cl_top_red).setVisibility(View.VISIBLE);
        tv_red_top.setText("退款中");
        tv_refuse_time.setText("请耐心等待");
        tv_red_new.setVisibility(View.VISIBLE);
        tv_red_new.setText("申请退款中");
    }

    //底部取消订单按钮，跳转退款页面
    public void cancelOrderBottom() {
        tv_white_new.setVisibility(View.VISIBLE);
        tv_white_new.setText("取消订单");
        tv_white_new.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: " + mTeamOrder.getId());
                        new StartBundleA().refundActivity(BaseBuySuccessA.this, mTeamOrder);
                        // Closing after starting the refund page removes this detail page from the
                        // back stack.
                        finish();
                    }
                }
        );
    }

    /**
     * Refunded header; like refunding10, it only sets texts and visibility.
     */
    private void finishRefund(TextView tv_red_top, TextView tv_refuse_time, TextView tv_red_new) {
        findViewById(R.id.cl_top_red).setVisibility(View.VISIBLE);
        tv_red_top.setText("退款成功");
        tv_refuse_time.setText("款项将返回到您的余额");
        tv_red_new.setVisibility(View.VISIBLE);
        tv_red_new.setText("退款已完成");
    }

    /**
     * Also called by FightSuccessActivity and DeliverGoodsActivity from onCreate, before deal()
     * has run.
     */
    public void setFinishStep() {
        include_step_tow.setVisibility(View.GONE);
        include_step_three.setVisibility(View.VISIBLE);
    }

    public void setInitStep() {
        include_step_tow.setVisibility(View.GONE);
        include_step_init.setVisibility(View.VISIBLE);
    }

    /**
     * The white button cancels through Similar.cancelOrder1 only for a type 1 order still at
     * status 1. Every other caller (type 1 status 2, type 2 status 2 or 3) gets the refund-page
     * button from cancelOrderBottom.
     */
    private void cancelOrder() {
        tv_white_new.setVisibility(View.VISIBLE);
        tv_white_new.setText("取消订单");
        Log.i(TAG, "cancelOrder: " + mTeamOrder.getGroupId() + mTeamOrder.getRemainder()
                + " 2:" + mTeamOrder.getTotalNumber());
        if (mTeamOrder.getStatus() == 1 && mTeamOrder.getType() == 1) {
            tv_white_new.setOnClickListener(v -> new Similar().cancelOrder1(this, mTeamOrder));
        } else {
            cancelOrderBottom();
        }
    }

    /**
     * A flexbox layout with row direction and start alignment wraps the avatars left to right. It
     * must run before initAdapter, which only sets the adapter.
     */
    private void initView() {
        mRecyclerView = findViewById(R.id.rv_list);
        //设置布局管理器
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        //设置为横向排列
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //设置主轴对齐方式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * sum is the number of seats after the first member. Example: four members and sum 5. The loop
     * skips the first, adds three URLs and leaves index at 3; the while then adds "0" for 3 and 4,
     * giving five entries. If list.size() - 1 is at least sum, no placeholder is added.
     */
    private void initData(int sum, List<GroupUserBean> list) {
        mDataList = new ArrayList<>();

        int index = -1;
        //真实成员，跳过第一个（团长）
        for (GroupUserBean bean : list) {
            index++;
            if (index == 0) {
                continue;
            }
            mDataList.add(bean.getUserImage());
        }
        //空位用 "0" 占位
        while (index < sum) {
            mDataList.add("0");
            index++;
        }
    }

    /**
     * Uses mDataList as built by initData, so it must come after it; a new adapter replaces any
     * previous one.
     */
    private void initAdapter() {
        final BaseQuickAdapter<String, BaseViewHolder> homeAdapter = new FlexAdapter(
                R.layout.activity_o_item,
                mDataList);
        mRecyclerView.setAdapter(homeAdapter);
    }

    /**
     * Writes the order number, payment method, creation time and paid price. Pay codes 0, 1 and 2
     * get their method labels; any other code gets the unpaid label.
     */
    private void orderMessage() {
        tvONumber.setText(mTeamOrder.getNumber());
        String payService = new String();
        switch (mTeamOrder.getPayService()) {
            case 0:
                payService = "余额支付";
                break;
            case 1:
                payService = "支付宝";
                break;
            case 2:
                payService = "微信";
                break;
            default:
                payService = "未支付";
                break;
        }
        tvPayService.setText(payService);
        Log.i(TAG, "orderMessage: " + mTeamOrder.getPayService());
        String createTime = mTeamOrder.getCreateTime();
        //去掉末尾的小数部分
        if (createTime.contains(".")) {
            createTime = createTime.substring(0, createTime.length() - 2);
        }
        tvCreateTime.setText(createTime);
        TextView tv_pay_price = findViewById(R.id.tv_pay_price);
        // Concatenation with an empty string converts the price to text for setText.
        tv_pay_price.setText(mTeamOrder.getPayPrice() + "");
    }

    /**
     * Fetches the group's members. The first one's image goes into circleImageView, and the rest,
     * padded to remainder seats, fill the avatar grid. initView runs first so the list has its
     * layout manager when the adapter is set. Needs mTeamOrder for the group id.
     */
    public void remainderRv(final int remainder) {
        initView();
        mHttpPosts.getGroupUser(mTeamOrder.getGroupId(), new ACallBack<BaseResultEntity<List<GroupUserBean>>>() {
            @Override
            public void success(BaseResultEntity<List<GroupUserBean>> listBaseResultEntity) {
                List<GroupUserBean> list = listBaseResultEntity.getData();
                // The first member is shown separately here; initData skips it.
                String imgUri = list.get(0).getUserImage();
                Glide.with(BaseBuySuccessA.this)
                        .load(imgUri).into((ImageView) findViewById(R.id.circleImageView));
                initData(remainder, list);
                initAdapter();
            }
        });

    }

    @Override
    public void onFragmentInteraction() {

    }

    /**
     * Turns the red button into the invite action; a tap opens the share dialog that fragmentValue
     * builds from the current mTeamOrder. For type 2 status 2 or 3, and for type 1 status 1, this
     * runs after cancelOrder, so both buttons appear.
     */
    public void invite() {
        tv_red_new.setVisibility(View.VISIBLE);
        tv_red_new.setText("邀请好友拼单");
        tv_red_new.setOnClickListener(v -> {
            fragmentValue(mTeamOrder).show(getSupportFragmentManager(), "share_dialog");
        });
    }

    public interface FightSuccessBack {
        void addr();
    }

}
