/*
 * Shows one group-buy order: the screen reads an order id from its intent, fetches that order from
 * the server, and then fills the header, action buttons, address, goods card and order facts
 * according to the order's type and status. Type 0 is a self purchase, 1 a team purchase and 2 a
 * rebate team, matching the buy_self, buy_fight and buy_rebate keys passed on to the goods and
 * purchase screens. The fetched order is kept in mTeamOrder, which every button handler reads. The
 * header and button views are looked up inside deal(), so helpers that write to them work only
 * after deal() has run. Buttons hand off to refund, payment, sharing or confirm-receipt flows, and
 * several of them close this screen once the next one starts.
 */
package com.pelvano.yingtuan.activity;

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
import com.pelvano.yingtuan.activity.activityValue.StartBundleA;
import com.pelvano.yingtuan.activity.similar.Similar;
import com.pelvano.yingtuan.activity.startFragment.StartFragment;
import com.pelvano.yingtuan.adapter.FlexAdapter;
import com.pelvano.yingtuan.fragment.HeadImagesFragment;
import com.pelvano.yingtuan.fragment.RebateInfoFragment;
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

/**
 * Extends ShopGoodsActivity, which, directly or through its ancestors, supplies mHttpPosts, the
 * intent readers, setTvNPA, goods, finishButton and setTitleText used below.
 */
public class OrderDetailActivity extends ShopGoodsActivity implements GoodsShareDialog.OnFragmentInteractionListener {
    private static final String TAG = "OrderDetailActivity";
    private RecyclerView mRecyclerView;
    private TextView tv_red_top;
    /**
     * Null until either the intent carries a TeamOrder or the server answer arrives; handlers read
     * it, so the goods-card click guards against null.
     */
    public TeamOrder mTeamOrder;
    private TextView tv_refuse_time;
    private View include_step_init;
    /**
     * Three alternative progress-step layouts; setInitStep and setFinishStep hide step two and
     * reveal one of the other two.
     */
    private View include_step_tow;
    private View include_step_three;
    private TextView tv_red_new;
    private TextView tv_white_new;
    private static final String DIALOG_TAG = "button_dialog_ad";
    /**
     * Intent key for the long order id that start() writes and onCreate reads back.
     */
    private static final String ORDER_ID = "order_id";
    /**
     * Avatar sources for the member grid built by initData: image strings for members after the
     * first, then "0" placeholders for empty places.
     */
    private ArrayList<String> mDataList;
    @BindView(R.id.tx_head_title)
    TextView txHeadTitle;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_o_number)
    TextView tvONumber;
    @BindView(R.id.tv_pay_service)
    TextView tvPayService;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;

    /**
     * 开启订单详情页
     *
     * @param orderId 订单id
     */
    public static void start(Activity mContext, long orderId) {
        // Only the order id travels in the intent; the order itself is fetched in onCreate.
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_main);
        ButterKnife.bind(this);
        // Step layouts are looked up before any server call so that deal() can switch them through
        // setInitStep and setFinishStep.
        include_step_three = findViewById(R.id.include_step_three);
        include_step_tow = findViewById(R.id.include_step_tow);
        include_step_init = findViewById(R.id.include_step_init);

        findViewById(R.id.cl_play).setOnClickListener((v) -> {
            Web1Activity.start(this, "http://www.shop.example/buyercommonapi/Complex_introductionToPlay", "拼团玩法");
        });

        // When the ORDER_ID extra reads as -1 and the intent carries a TeamOrder, that order
        // supplies the id and is visible to handlers at once; otherwise ORDER_ID is read, falling
        // back to the EXTRA_ORDER_ID extra.
        long orderId = -1;
        if (getIntentLongExtra(ORDER_ID) == -1 && getIntentTeamOrder() != null) {
            orderId = getIntentTeamOrder().getId();
            mTeamOrder = getIntentTeamOrder();
        } else {
            orderId = getIntent().getLongExtra(ORDER_ID, getIntentLongExtra("EXTRA_ORDER_ID"));
        }

        // Bound before loading so the goods card is clickable at once; its handler checks
        // mTeamOrder for null.
        jumpGoodsPage();

        // The order is always fetched from the server, even when the intent held one, and the
        // reply replaces mTeamOrder before deal() builds the page.
        mHttpPosts.getTeamOrder(orderId, new NeedLoginBack<TeamOrder>() {
            @Override
            public void success(TeamOrder info) {
                mTeamOrder = info;
                Log.i(TAG, "success: mHttpPosts");
                // deal() must run first: it assigns tv_red_top, tv_refuse_time and tv_white_new,
                // which setTopText and the header code below rely on, and the type-2 texts set
                // below then overwrite those that deal() wrote.
                deal();

                View cl_kd = findViewById(R.id.cl_kd_search);
                // The tracking row appears only when both a delivery code and a delivery number
                // are present; with either one missing or empty it is hidden.
                if (info.getDeliveryCode() == null || info.getDeliveryCode().equals("") || TextUtils.isEmpty(info.getDeliveryNum())) {
                    cl_kd.setVisibility(View.GONE);
                } else {
                    Log.i(TAG, "success: deliveryCode:" + info.getDeliveryCode() + " deliveryNum:" + info.getDeliveryNum());
                    cl_kd.setOnClickListener((v) -> {
                        // The carrier code and tracking number go into the query of a public
                        // tracking page, opened in the in-app web screen.
                        Web1Activity.start(OrderDetailActivity.this, "http://m.kuaidi100.com/index_all.html?type=" + info.getDeliveryCode() + "&postid=" + info.getDeliveryNum(), "快递");
                    });
                }

                // Team orders show the success image only for status 2 and the other image for
                // every other status.
                if (mTeamOrder.getType() == 1) {
                    if (mTeamOrder.getStatus() == 2) {
                        ivTop.setBackgroundResource(R.drawable.fight_success);
                    } else {
                        ivTop.setBackgroundResource(R.drawable.fight_wcg);
                    }
                    /**
                     * 头像数列
                     */
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_order_detail, HeadImagesFragment.newInstance(mTeamOrder)).commit();
                } else if (mTeamOrder.getType() == 2) {
                    // Rebate orders reuse the top banner with a green background; statuses not
                    // listed in the switch keep the texts that deal() set.
                    View cl_top_red = findViewById(R.id.cl_top_red);
                    cl_top_red.setBackgroundResource(R.drawable.green_gradient);
                    cl_top_red.setVisibility(View.VISIBLE);
                    switch (mTeamOrder.getStatus()) {
                        case 0:
                            setTopText("待付款", "订单24小时后将自动删除！");
                            break;
                        case 2:
                            setTopText("返利团", "让小伙伴们都来拼单赚取返利吧！");
                            break;
                        case 3:
                            setTopText("已发货", "发货7天后系统将自动完成订单！");
                            break;
                        case 4:
                            setTopText("已完成", "待所有团员确认收货后，返利直达钱包！");
                            break;
                        case 10:
                            setTopText("退款中", "请耐心等待");
                            break;
                        case 100:
                            setTopText("退款完成", "款项将返回到您的余额");
                            break;
                    }

                    // The rebate fragment reports a team count back; the callback stores it on the
                    // order and replaces the avatar fragment so it is rebuilt from the updated
                    // count.
                    RebateInfoFragment rebateInfoFragment = RebateInfoFragment.newInstance(mTeamOrder);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_rebate_info, rebateInfoFragment).commit();
                    rebateInfoFragment.setBack(new RebateInfoFragment.WBack() {
                        @Override
                        public void back(int teamSum) {
                            mTeamOrder.setRebateTeamNum(teamSum);
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_order_detail, HeadImagesFragment.newInstance(mTeamOrder)).commit();
                        }
                    });
                }
            }
        });
    }

    private void jumpGoodsPage() {
        // Does nothing until the order has loaded.
        findViewById(R.id.include_goods).setOnClickListener((v) -> {
            if (mTeamOrder != null) GoodsDetailActivity.start(this, mTeamOrder.getGoodsId());
        });
    }

    /**
     * Builds the page body from mTeamOrder: recipient address, header and buttons by type and
     * status, goods card, order facts, back button and title.
     */
    private void deal() {
        Log.i(TAG, "onCreate: Type = " + mTeamOrder.getType() + " Status = " + mTeamOrder.getStatus());

        UserAddr userAddr = getIntentUserAddr();
        // Without an address in the intent, the order is requested a second time and the recipient
        // name, phone and address are copied from that reply, which may arrive after the rest of
        // the page is built.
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


        // These lookups must come before every helper below and before setTopText, since all of
        // them write to these fields.
        tv_red_top = findViewById(R.id.tv_red_top);
        tv_refuse_time = findViewById(R.id.tv_refuse_time);
        tv_red_new = findViewById(R.id.tv_red_new);
        tv_white_new = findViewById(R.id.tv_white_new);

        // Type 2, the rebate team: statuses 2 and 3 offer cancel and invite, status 4 only invite;
        // statuses outside the switch leave the header untouched.
        if (mTeamOrder.getType() == 2) {
            switch (mTeamOrder.getStatus()) {
                case 0:
                    waitPay0(tv_red_top, tv_refuse_time, tv_red_new);
                    break;
                case 2:
                    cancelOrder();
                    invite();
                    break;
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
                case 100:
                    finishRefund(tv_red_top, tv_refuse_time, tv_red_new);
                    break;
            }

            //自购
        } else if (mTeamOrder.getType() == 0) {
            selfBuy(tv_red_top, tv_refuse_time, tv_red_new);
        } else {
            /**
             * 拼团
             */
            switch (mTeamOrder.getStatus()) {
                // Type 1, and any type other than 0 or 2, lands here: status 1 offers cancel and
                // invite, while status 2 switches to the final step and offers cancel.
                case 0:
                    waitPay0(tv_red_top, tv_refuse_time, tv_red_new);
                    break;
                case 1:
                    cancelOrder();
                    invite();
                    break;
                case 2:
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
                case 100:
                    finishRefund(tv_red_top, tv_refuse_time, tv_red_new);
                    break;
            }
        }

        // Maps the type to the purchase key used by goods(): 1 gives buy_fight, 2 gives
        // buy_rebate, and 0 or any other value gives buy_self. waitPay0 uses the same keys but
        // sends unknown types to buy_rebate.
        String type;
        if (mTeamOrder.getType() == 1) {
            type = "buy_fight";
        } else if (mTeamOrder.getType() == 2) {
            type = "buy_rebate";
        } else {
            type = "buy_self";
        }
        goods(mTeamOrder.getGoodsId(), type, mTeamOrder.getQuantity(), mTeamOrder.getSpec());


        orderMessage();

        finishActivity();
        setTitleText("订单详情");
    }

    public void finishActivity() {
        finishButton(this);
        Log.i(TAG, "finishActivity: father");
    }

    /**
     * Header and buttons for type 0. Status 4 shows a finished label that gets no click handler.
     */
    private void selfBuy(TextView tv_red_top, TextView tv_refuse_time, TextView tv_red_new) {

        switch (mTeamOrder.getStatus()) {
            case 0:
                waitPay0(tv_red_top, tv_refuse_time, tv_red_new);

                break;
            case 2:
                findViewById(R.id.cl_top_red).setVisibility(View.VISIBLE);
                setTopText("购买成功", "卖家准备发货中");
                cancelOrderBottom();
                break;
            case 3:
                waitGoods3(tv_red_top, tv_refuse_time, tv_red_new);
                break;
            case 4:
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
        }
    }


    /**
     * Requires deal() to have assigned tv_red_top and tv_refuse_time; before that both are still
     * null.
     */
    public void setTopText(String title, String subTitle) {
        tv_red_top.setText(title);
        tv_refuse_time.setText(subTitle);
    }

    private void waitPay0(TextView tv_red_top, TextView tv_refuse_time, TextView tv_red_new) {

        findViewById(R.id.cl_top_red).setVisibility(View.VISIBLE);

        tv_red_top.setText("待付款");
        tv_refuse_time.setText("订单24小时后自动删除");
        tv_red_new.setVisibility(View.VISIBLE);
        tv_red_new.setText("去支付");

        // Reopens the purchase screen with the unpaid order and closes this screen; clicks made
        // while no order is held do nothing.
        tv_red_new.setOnClickListener((view) -> {
            if (mTeamOrder != null) {
                String type;
                if (mTeamOrder.getType() == 0) {
                    type = "buy_self";
                } else if (mTeamOrder.getType() == 1) {
                    type = "buy_fight";
                } else {
                    type = "buy_rebate";
                }
                new StartBundleA().buyFightActivity(OrderDetailActivity.this, mTeamOrder.getQuantity(), mTeamOrder.getGoodsId(), type, mTeamOrder.getSpec(), mTeamOrder);
                finish();
            }
        });
    }

    private void waitGoods3(TextView tv_red_top, TextView tv_refuse_time, TextView tv_red_new) {

        findViewById(R.id.cl_top_red).setVisibility(View.VISIBLE);
        tv_red_top.setText("已发货");
        tv_refuse_time.setText("发货7天后系统将自动完成订单");
        tv_red_new.setVisibility(View.VISIBLE);
        tv_red_new.setText("确认收货");

        tv_red_new.setOnClickListener((view) -> {
            // Asks for confirmation first; only after the server accepts finishTeamOrder is a
            // toast shown and this screen closed. The isAdded check keeps a second tap from
            // showing the dialog twice.
            PingDuoDuoDialog dialog = PingDuoDuoDialog.newInstance();
            dialog.setmTitle("点击确认收货后，货款会自动打给卖家");
            dialog.setBack(new PingDuoDuoDialog.WBack() {
                @Override
                public void confirm() {
                    mHttpPosts.finishTeamOrder(mTeamOrder.getId(), new NeedLoginBack() {
                        @Override
                        public void success(Object o) {
                            Toast.makeText(ContextUtil.getContext(), "确认收货", Toast.LENGTH_SHORT).show();
                            OrderDetailActivity.this.finish();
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

        // The white button starts the refund screen for this order and closes this one.
        tv_white_new.setOnClickListener((view) -> {
            new StartBundleA().refundActivity(OrderDetailActivity.this, mTeamOrder);
            finish();
        });
    }

    /**
     * Status 10 label only: the button text is set, but no click handler is attached here.
     */
    private void refunding10(TextView tv_red_top, TextView tv_refuse_time, TextView tv_red_new) {
        findViewById(R.id.cl_top_red).setVisibility(View.VISIBLE);
        tv_red_top.setText("退款中");
        tv_refuse_time.setText("请耐心等待");
        tv_red_new.setVisibility(View.VISIBLE);
        tv_red_new.setText("申请退款中");
    }

    /**
     * Turns the white button into a refund request: it passes the whole order to the refund screen
     * and then closes this page.
     */
    public void cancelOrderBottom() {
        tv_white_new.setVisibility(View.VISIBLE);
        tv_white_new.setText("取消订单");

        tv_white_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClick: " + mTeamOrder.getId());
                new StartBundleA().refundActivity(OrderDetailActivity.this, mTeamOrder);

                finish();
            }
        });
    }

    private void finishRefund(TextView tv_red_top, TextView tv_refuse_time, TextView tv_red_new) {
        findViewById(R.id.cl_top_red).setVisibility(View.VISIBLE);
        tv_red_top.setText("退款成功");
        tv_refuse_time.setText("款项将返回到您的余额");
        tv_red_new.setVisibility(View.VISIBLE);
        tv_red_new.setText("退款已完成");
    }


    public void setFinishStep() {
        include_step_tow.setVisibility(View.GONE);
        include_step_three.setVisibility(View.VISIBLE);
    }

    public void setInitStep() {
        include_step_tow.setVisibility(View.GONE);
        include_step_init.setVisibility(View.VISIBLE);
    }

    private void cancelOrder() {
        tv_white_new.setVisibility(View.VISIBLE);
        tv_white_new.setText("取消订单");

        Log.i(TAG, "cancelOrder: " + mTeamOrder.getGroupId() + mTeamOrder.getRemainder() + " 2:" + mTeamOrder.getTotalNumber());
        // Only a type-1 order in status 1 cancels through Similar.cancelOrder1, and that path
        // leaves this screen open; every other caller gets the refund flow of cancelOrderBottom.
        if (mTeamOrder.getStatus() == 1 && mTeamOrder.getType() == 1) {
            tv_white_new.setOnClickListener((view) -> {
                new Similar().cancelOrder1(OrderDetailActivity.this, mTeamOrder);
            });
        } else {
            cancelOrderBottom();
        }
    }


    public interface FightSuccessBack {
        void addr();
    }

    /**
     * Prepares rv_list with a flexbox manager that lays items in rows from the start edge, so
     * avatars wrap onto new lines; remainderRv calls it before any adapter exists.
     */
    private void initView() {
        mRecyclerView = findViewById(R.id.rv_list);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        //设置主轴方向
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //设置主轴排列方式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRecyclerView.setLayoutManager(layoutManager);
       }
    /**
     * Skips the first member, whose image goes to circleImageView, then pads with "0" until the
     * counter i reaches remainder. With 3 members and remainder 5, i ends the first loop at 2 with
     * two images added, and the padding loop adds three "0" entries, five in all. An empty list
     * leaves i at -1 and yields remainder + 1 placeholders.
     */
    private void initData(int remainder, List<GroupUserBean> userBeans) {
        mDataList = new ArrayList<>();
        int i = -1;
        for (GroupUserBean bean : userBeans) {
            i++;
        if (i == 0) {
            continue;
         }
            mDataList.add(bean.getUserImage());
            }
        for (; i < remainder; i++) {
            mDataList.add("0");
             }
        }
 private void initAdapter() {
 // FlexAdapter binds each string of mDataList to an activity_o_item row, so initData must fill
 // mDataList first.
 BaseQuickAdapter<String, BaseViewHolder> homeAdapter = new FlexAdapter(R.layout.activity_o_item, mDataList);
 mRecyclerView.setAdapter(homeAdapter);
        }
    @Override
    public void onFragmentInteraction() { }
    /**
     * Repurposes the red button to open the share fragment for this order; tv_red_new must already
     * be assigned by deal().
     */
    public void invite() {
        tv_red_new.setVisibility(View.VISIBLE);
        tv_red_new.setText("邀请好友拼单");
        tv_red_new.setOnClickListener((view) -> {
            new StartFragment().startShareFragment(this, mTeamOrder);
           });
    }
    private void orderMessage() {
        tvONumber.setText(mTeamOrder.getNumber());
        String payService = new String();
        // Payment codes: 0 is balance, 1 Alipay and 2 WeChat; any other value is shown as unpaid.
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
        String time = mTeamOrder.getCreateTime();
        // When the creation time holds a dot, the last two characters are dropped, so a text
        // ending in "45.0" ends in "45"; text without a dot is shown as it is.
        if (time.contains(".")) {
            time = time.substring(0, time.length() - 2);
        }
        tvCreateTime.setText(time);
        TextView tv_pay_price = (TextView) findViewById(R.id.tv_pay_price);
        tv_pay_price.setText(mTeamOrder.getPayPrice() + "");

    }
    /**
     * Builds the member grid for the order's group: it sets up the list, fetches the group's
     * members, loads the first member's image into circleImageView and fills the list with the
     * rest, plus placeholders up to remainder.
     */
    public void remainderRv(int remainder) {
        initView();
        mHttpPosts.getGroupUser(mTeamOrder.getGroupId(), new ACallBack<BaseResultEntity<List<GroupUserBean>>>() {
    @Override
    public void success(BaseResultEntity<List<GroupUserBean>> listBaseResultEntity) {
    // The list must hold at least one member, because its first entry is read before initData
    // runs.
    List<GroupUserBean> userBeans = listBaseResultEntity.getData();
        /**
         * 团长的头像
         */
        String imgUri = userBeans.get(0).getUserImage();
        ImageView circleImageView = findViewById(R.id.circleImageView);
        Glide.with(OrderDetailActivity.this).load(imgUri).into(circleImageView);
        initData(remainder, userBeans);
        initAdapter();
        }
        });
        }
}
