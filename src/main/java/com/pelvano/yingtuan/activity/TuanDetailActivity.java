/*
 * Shows one group buy, picked by the id in the launching intent, and lets the user share it, join
 * it, open its product or open its shop. onCreate starts three independent requests through
 * CollectionHelper DAOs: the group detail, the first page of members, and whether the user has
 * joined. Each callback acts only when msg.what is 1 and stores its result in a field. When the
 * detail arrives, updateView fills the product section and chains requests for shop info and, for
 * groups whose type is not 1, rebate tiers; while status is 1 it also starts a countdown. Click
 * handlers read these fields, so they depend on the responses having arrived. While the screen is
 * resumed, a Handler polls the newest order every 30 seconds.
 */
package com.pelvano.yingtuan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.pelvano.activity.BaseActivity;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.popwindow.SharePW;
import com.pelvano.utils.DisplayUtils;
import com.pelvano.utils.SCToastUtil;
import com.pelvano.utils.ViewHolder;
import com.pelvano.views.CircleImageView;
import com.pelvano.views.MyGridView;
import com.pelvano.views.MyListView;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.adapter.GroupUserAdapter;
import com.pelvano.yingtuan.adapter.RebateAdapter;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.model.GroupUser;
import com.pelvano.yingtuan.model.RebateBean;
import com.pelvano.yingtuan.model.ShopInfo;
import com.pelvano.yingtuan.model.TuanDetail;
import com.pelvano.yingtuan.response.GroupUserListResponse;
import com.pelvano.yingtuan.response.NewestResponse;
import com.pelvano.yingtuan.response.RebateBeanListResponse;
import com.pelvano.yingtuan.response.ShopInfoResponse;
import com.pelvano.yingtuan.response.ShopSellNumResponse;
import com.pelvano.yingtuan.response.TuanDetailResponse;
import com.pelvano.yingtuan.views.CurrentStepView;
import com.pelvano.yingtuan.views.NetWorkImageView;
import com.pelvano.yingtuan.views.TimeUtils;
import com.pelvano.yingtuan.windows.NeedSharePW;
import com.pelvano.yingtuan.windows.NewOrderPW;
import com.pelvano.yingtuan.windows.TextViewPW;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购详情
 */
@ContentView(R.layout.ac_tuan_detail)
@SuppressLint("InflateParams")
public class TuanDetailActivity extends BaseActivity {

    /**
     * Read in onCreate as a long defaulting to 0, so a missing extra requests group 0.
     */
    public static final String EXTRA_TUAN_ID = "EXTRA_TUAN_ID";
    /**
     * When true, updateView opens a share prompt as soon as the detail is shown.
     */
    public static final String EXTRA_NEED_SHOW = "EXTRA_NEED_SHOW";
    public static final String EXTRA_PRODUCT_INFO = "EXTRA_PRODUCT_INFO";

    @ViewInject(R.id.iv_product_logo)
    NetWorkImageView productLogo;

    /**
     * Anchor view for the newest-order popup built in getNewOrder.
     */
    @ViewInject(R.id.titlebar)
    View main;

    @ViewInject(R.id.btn_right)
    ImageView btnRight;
    @ViewInject(R.id.tv_product_name)
    TextView productName;
    @ViewInject(R.id.tv_product_price)
    TextView productPrice;

    @ViewInject(R.id.tv_shop_name)
    TextView shopName;
    @ViewInject(R.id.tv_sell_count)
    TextView shopSellCount;
    @ViewInject(R.id.iv_shop_logo)
    NetWorkImageView shopLogo;

    @ViewInject(R.id.btn_share)
    TextView btnShare;

    @ViewInject(R.id.btn_sub_group)
    TextView btnSubGroup;
    @ViewInject(R.id.btn_sub_tuan)
    TextView btnSubTuan;

    /**
     * Status line written from several places: updateView by status and type, and the rebate
     * callback. Whichever runs last sets the visible text.
     */
    @ViewInject(R.id.tv_shengyu)
    TextView shengYu;

    /**
     * The date, hour, min and sec fields hold the two-digit countdown written by onTick and reset
     * to 00 by onFinish.
     */
    @ViewInject(R.id.tv_date)
    TextView date;
    @ViewInject(R.id.tv_hour)
    TextView hour;
    @ViewInject(R.id.tv_min)
    TextView min;
    @ViewInject(R.id.tv_sec)
    TextView sec;

    @ViewInject(R.id.lv_members)
    MyListView membersListView;

    @ViewInject(R.id.stepview)
    CurrentStepView stepView;//步骤条

    @ViewInject(R.id.layout_download)
    RelativeLayout layoutDownload;

    @ViewInject(R.id.icon_tuan_type)
    ImageView iconTuanType;//团购类型
    @ViewInject(R.id.icon_success)
    ImageView iconSuccess;//成团或者退款图标

    /**
     * Gets one inflated item_member row per user on the first page only.
     */
    @ViewInject(R.id.layout_memebers)
    LinearLayout layoutMembers;//成员

    @ViewInject(R.id.gv_rebate)
    MyGridView rebateGridView;

    @ViewInject(R.id.layout_rebate)
    LinearLayout layoutRebate;

    /**
     * Null until getMembers succeeds; getMoreMembers appends later pages to this same list.
     */
    private List<GroupUser> groupUsers;

    private GroupUserAdapter groupUserAdapter;
    private RebateAdapter rebateAdapter;
    /**
     * Replaced on each successful poll, so the field holds only the latest popup, which is the one
     * onDestroy dismisses.
     */
    private NewOrderPW newOrderPW;//订单提示浮窗

    /**
     * Created only when the group status is 1; onDestroy cancels it so ticks stop writing to
     * views.
     */
    public CountDownTimer countDownTimer;
    private long tuanId;
    private boolean needShow = false;
    /**
     * Null until getRebateInfo answers. It is requested only for groups whose type is not 1, so it
     * can stay null for type-1 groups.
     */
    private ArrayList<RebateBean> rebateBeans;
    /**
     * Join flag from findUserIsJoinGroup, 0 until that answer arrives; clickBtn compares it with
     * 1.
     */
    private int isJion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        // Marks step 3 of the step bar as current.
        stepView.setSelected(3);//设置步骤条
        btnRight.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        tuanId = intent.getLongExtra(EXTRA_TUAN_ID, 0L);
        needShow = intent.getBooleanExtra(EXTRA_NEED_SHOW,false);

        // Sizes the shop logo to 50 density-scaled pixels square, e.g. density 2.0 gives 100 by
        // 100 px.
        ViewGroup.LayoutParams params = shopLogo.getLayoutParams();
        params.width = (int) (50 * DisplayUtils.getDensity());
        params.height = params.width;
        shopLogo.setLayoutParams(params);

        // Attached to membersListView only once the first page of members arrives.
        groupUserAdapter = new GroupUserAdapter(context);

        rebateAdapter = new RebateAdapter(context);
        rebateGridView.setAdapter(rebateAdapter);

        // The three requests run concurrently and may answer in any order. Only getTuanInfo leads
        // to updateView.
        getTuanInfo();
        getMembers();
        isJoin();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 友盟
        // The first poll runs 30 seconds after resuming, not immediately.
        handler.postDelayed(runnable, 30000);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 友盟
        // Removing the pending post stops the polling chain while paused. onResume starts a new
        // chain.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup so its window does not outlive the activity's window, and stops
        // the group's countdown.
        if (newOrderPW != null && newOrderPW.isShowing()) {
            newOrderPW.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Created during construction with no looper argument, so posted runnables run on the thread
     * that built the activity.
     */
    final Handler handler = new Handler();

    /**
     * Each run schedules the next one 30 seconds later, so polling repeats until onPause removes
     * the callback.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getNewOrder();
            handler.postDelayed(runnable, 30000);
        }
    };

    // 查询最新订单
    private void getNewOrder() {
        // On success, shows the returned order in a new NewOrderPW anchored to the title bar;
        // other message codes are ignored.
        CollectionHelper.getInstance().getTeamOrderDao().findCurrentOrder(new CallBackHandler(context) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        NewestResponse response = (NewestResponse) msg.obj;
                        newOrderPW = new NewOrderPW(TuanDetailActivity.this,
                                main, response.result);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.btn_right)
    void rightClick(View v) {
        // Reads tuanDetail and, for rebate groups, rebateBeans, so it does nothing until both
        // responses have arrived.
        if (tuanDetail == null || (tuanDetail.type != 1 && rebateBeans == null)) {
            return;
        }
        String imgUrl = tuanDetail.goodsImage;
        // Share link built from the group id; the same form is used in the share prompt from
        // updateView.
        String url = "http://www.tuan.example/group/" + tuanId + ".html";
        String content = "就差你啦！拼团商城，优质商品低价直供，从没见过样实惠，大家一起来拼团吧。";

        String shareContent = null;
        if (tuanDetail.type == 1) {
            // For rebate groups the text quotes teamPrice minus the backMoney of the last tier in
            // list order. For example, 99.0 minus 20.0 gives 79.0, printed by string concatenation
            // as "79.0", not as a two-decimal value.
            shareContent = "\"" + tuanDetail.goodsName + "\"正在火热拼团";
        } else {
            //返利
            double minMoney = tuanDetail.teamPrice - rebateBeans.get(rebateBeans.size()-1).backMoney;
            shareContent = "最低仅需"+minMoney+"元，"+"\"" + tuanDetail.goodsName + "\"正在火热拼团";
        }

        new SharePW(this, v, imgUrl, shareContent, content, url);
    }

    @OnClick(R.id.layout_download)
    void downLoad(View v) {
        // Passes the download page address to WebActivity under the EXTRA_URL key.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("EXTRA_URL", "http://www.download.example/s.jsp");
        startActivity(intent);
    }

    /**
     * Runs once per successful detail response and needs tuanDetail set. getShopInfo reads
     * tuanDetail.shopId, so it must run after that assignment.
     */
    private void updateView() {
        getShopInfo();

        productLogo.setUrl(tuanDetail.goodsImage, "240X240");
        productName.setText(tuanDetail.goodsName);

        // Two-decimal price in the default locale, e.g. 12.5 becomes "12.50元".
        productPrice.setText(String.format("%.2f", tuanDetail.teamPrice) + "元");

        if(needShow) {
            // The prompt is anchored to btnRight. Confirming builds a share whose text says the
            // user took part, while rightClick's text only promotes the group.
            new NeedSharePW(context, btnRight, new TextViewPW.CallBack() {
                @Override
                public void sureBack() {
                    String imgUrl = tuanDetail.goodsImage;
                    String url = "http://www.tuan.example/group/" + tuanId + ".html";
                    String content = "就差你啦！拼团商城，优质商品低价直供，从没见过样实惠，大家一起来拼团吧。";

                    String shareContent = null;
                    if (tuanDetail.type == 1) {
                        shareContent = "我参加了\"" + tuanDetail.goodsName + "\"拼团，一起来拼团吧";
                    } else {
                        //返利
                        double minMoney = tuanDetail.teamPrice - rebateBeans.get(rebateBeans.size()-1).backMoney;
                        shareContent = "最低仅需"+minMoney+"元，我参加了\"" + tuanDetail.goodsName + "\"拼团，一起来拼团吧";
                    }
                    new SharePW(TuanDetailActivity.this, btnRight, imgUrl, shareContent, content, url);
                }

                @Override
                public void cancelBack() {

                }
            });
        }

        // Type 1 gets the common icon. Any other type shows the rebate layout and requests the
        // tiers.
        if(tuanDetail.type == 1){
            iconTuanType.setImageResource(R.drawable.icon_common_tuan);
        }else{
            //返利
            layoutRebate.setVisibility(View.VISIBLE);
            iconTuanType.setImageResource(R.drawable.icon_rebate_tuan);
            getRebateBeans();
        }

        // These status checks run in sequence. For status 2 or 3 the icon is shown with whatever
        // image it already has. Any other status first gets icon_tuan_success. Status 100 then
        // replaces that image with icon_tuan_refund, and status 1 hides the icon.
        if (tuanDetail.status == 2 || tuanDetail.status == 3) {
            shengYu.setText("对于诸位大侠的相助，团长感激涕零");
            iconSuccess.setVisibility(View.VISIBLE);
            btnSubTuan.setVisibility(View.VISIBLE);
        }else{
            iconSuccess.setImageResource(R.drawable.icon_tuan_success);
        }

        if (tuanDetail.status == 100) {
            shengYu.setText("赶紧告诉小伙伴，再来一次");
            iconSuccess.setVisibility(View.VISIBLE);
            iconSuccess.setImageResource(R.drawable.icon_tuan_refund);
            btnSubTuan.setVisibility(View.VISIBLE);
        }

        if (tuanDetail.status == 1) {
            iconSuccess.setVisibility(View.GONE);
            // Milliseconds until dueTime, counted down in one-second ticks.
            long time = TimeUtils.getBetweenTime(tuanDetail.dueTime);
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds into fields. For millisUntilFinished = 93,784,000: day = 1,
                    // hours = 26 - 24 = 2, minute = 1563 % 60 = 3, second = 93784 % 60 = 4, shown
                    // as 01 02 03 04. Days of 10 or more are shown unpadded.
                    long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                    if (day < 10) {
                        date.setText("0" + day);
                    } else {
                        date.setText("" + day);
                    }
                    long hours = millisUntilFinished / (1000 * 60 * 60) - day * 24;
                    if (hours < 10) {
                        hour.setText("0" + hours);
                    } else {
                        hour.setText(hours + "");
                    }
                    long minute = millisUntilFinished / (1000 * 60) % 60;
                    if (minute < 10) {
                        min.setText("0" + minute);
                    } else {
                        min.setText(minute + "");
                    }
                    long second = millisUntilFinished / 1000 % 60;
                    if (second < 10) {
                        sec.setText("0" + second);
                    } else {
                        sec.setText(second + "");
                    }
                }

                @Override
                public void onFinish() {
                    // Sets all fields to 00 explicitly, because the last onTick can fire with up
                    // to a second still left.
                    date.setText("00");
                    hour.setText("00");
                    min.setText("00");
                    sec.setText("00");
                }
            };
            countDownTimer.start();// 开始计时

            // The join button is shown only while status is 1. Its label is the remaining count
            // for type 1 and a fixed label otherwise.
            btnSubGroup.setVisibility(View.VISIBLE);
            if(tuanDetail.type == 1){
                shengYu.setText("还差" + tuanDetail.shenyurenci + "人成团，盼您如南方人盼暖气");
                btnSubGroup.setText("还差" + tuanDetail.shenyurenci + "人组团成功");
            }else{
                btnSubGroup.setText("马上跟团");
                rebateGridView.setVisibility(View.VISIBLE);
                getRebateBeans();
            }
        }
    }

    //按钮点击事件
    @OnClick({R.id.btn_sub_group, R.id.btn_sub_tuan})
    void clickBtn(View v) {
        // 检查登录
        if(userId == 0L){
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }else{
            if (v.getId() == R.id.btn_sub_group) {
                // Only type-1 groups block a second join. Rebate groups skip the isJion check.
                if(tuanDetail.type==1&&isJion==1) {
                    SCToastUtil.showToast(context,"每人只能参加一次哦");
                }else {
                    // 跟团购买
                    Intent intent = new Intent(context, SubmitOrderActivity.class);
                    intent.putExtra("EXTRA_BUY_TYPE", SubmitOrderActivity.GROUP_BUY);
                    // Passes the detail, its type and the rebate tiers. The tiers can be null when
                    // they were never requested.
                    intent.putExtra("EXTRA_TUAN", tuanDetail);
                    intent.putExtra("EXTRA_TUAN_TYPE",tuanDetail.type);
                    intent.putExtra("rebateBeans",rebateBeans);
                    startActivity(intent);
                    // Finishing removes this screen, so leaving SubmitOrderActivity does not
                    // return here.
                    finish();
                }


            } else {
                // 开团购买
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("productId", tuanDetail.goodsId);
                intent.putExtra("shopId", tuanDetail.shopId);
                startActivity(intent);
            }
        }

    }

    private TuanDetail tuanDetail;

    // 获取团购信息
    private void getTuanInfo() {
        // Only the success code stores the detail and renders. Any other code leaves the screen
        // without group data, and the click handlers that read tuanDetail depend on it.
        CollectionHelper.getInstance().getTeamGoodsDao().getGroupDetail(tuanId, new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        TuanDetailResponse response = (TuanDetailResponse) msg.obj;
                        tuanDetail = response.result;
                        updateView();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private ShopInfo shopInfo;

    // 获取商铺信息
    private void getShopInfo() {
        CollectionHelper.getInstance().getTeamGoodsDao().getTeamShop(tuanDetail.shopId, new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        ShopInfoResponse response = (ShopInfoResponse) msg.obj;
                        // Storing shopInfo also enables goShop, which does nothing while it is
                        // null.
                        shopInfo = response.result;
                        shopName.setText(shopInfo.shopName);
                        shopSellCount.setText("销量：" + shopInfo.salesNum + "件");
                        shopLogo.setUrlWithRoundCorner(shopInfo.shopImage, "240X240", 2.0F);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    //获取返利团金额
    private void getRebateBeans(){
        CollectionHelper.getInstance().getTeamGoodsDao().getRebateInfo(tuanDetail.goodsId, new CallBackHandler(context) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        RebateBeanListResponse response = (RebateBeanListResponse) msg.obj;
                        rebateBeans = response.result;
                        // The grid adapter gets the tiers before the status text is worked out
                        // from them.
                        rebateAdapter.setListData(rebateBeans);

                        RebateBean overrebateBean = null;
                        RebateBean currentRebateBean = null;

                        boolean topReached = false;
                        // Walks the tiers in list order, so they must ascend by teamSum. The first
                        // tier whose teamSum exceeds the joined count is the next target
                        // (currentRebateBean), and the tier before it is the one already reached
                        // (overrebateBean). With tiers 5, 10, 20 and 12 joined, reached is 10 and
                        // target is 20. With 25 joined, every tier is reached and topReached is set.
                        // With 3 joined, reached stays null and target is 5.
                        for (int i = 0; i < rebateBeans.size(); i++) {
                            RebateBean rebateBean = rebateBeans.get(i);
                            if (tuanDetail.yicanyurenci < rebateBean.teamSum) {
                                currentRebateBean = rebateBean;
                                break;
                            }
                            overrebateBean = rebateBean;
                            if (i == rebateBeans.size() - 1) {
                                topReached = true;
                            }
                        }

                        // topReached is true only when the loop passed every tier without breaking, so
                        // overrebateBean is then the last tier and currentRebateBean is null.
                        if (topReached) {
                            // All tiers reached: quotes the last tier's backMoney to two decimals.
                            shengYu.setText("当前共" + tuanDetail.yicanyurenci + "人次参团,已到达最高返利每人次返利" + String.format("%.2f", overrebateBean.backMoney) + "元");
                        } else {
                            if (overrebateBean != null) {
                                // Between tiers: currentRebateBean is the tier that stopped the
                                // loop, so the text quotes the reached amount and the next target.
                                shengYu.setText("当前共" + tuanDetail.yicanyurenci + "人次参团,可返利" + String.format("%.2f", overrebateBean.backMoney) + "元，正向返" + String.format("%.2f", currentRebateBean.backMoney) + "元努力");
                            } else {
                                // No tier reached yet: only the first tier's amount is quoted as
                                // the goal.
                                shengYu.setText("当前共" + tuanDetail.yicanyurenci + "人次参团,正向返" + String.format("%.2f", currentRebateBean.backMoney) + "元努力");
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    // 商铺详情
    @OnClick(R.id.btn_share)
    void goShop(View v) {
        // Opens ShopDetailActivity with the loaded shop info; ignored until getShopInfo has
        // succeeded.
        if (shopInfo != null) {
            Intent intent = new Intent(context, ShopDetailActivity.class);
            intent.putExtra("EXTRA_SHOPINFO", shopInfo);
            startActivity(intent);
        }
    }

    @ViewInject(R.id.layout_open_success)
    RelativeLayout openSuccess;
    /**
     * 1-based page number of the last member page loaded. Pages hold 5 users.
     */
    private int membersPagerNo = 1;
    /**
     * Set once a page request answers -1; after that getMoreMembers sends no more requests.
     */
    private boolean noData = false;


    @OnClick(R.id.tv_more_member)
    void getMoreMembers(View v) {
        // Nothing is appended until getMembers has loaded the first page.
        if (noData || groupUsers == null) {
            return;
        }
        // The page number moves ahead before the request, so the -1 case must roll it back. For
        // example, with pages 1 and 2 loaded, asking for page 3 and getting -1 leaves it at 2 and
        // sets noData.
        membersPagerNo++;
        CollectionHelper.getInstance().getTeamGoodsDao().getGroupUser(tuanId, membersPagerNo, 5, new CallBackHandler(context) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        GroupUserListResponse listResponse = (GroupUserListResponse) msg.obj;
                        // Appends to the list getMembers created. New members go only to the list
                        // adapter, not to layoutMembers.
                        groupUsers.addAll(listResponse.result);
                        groupUserAdapter.setListData(groupUsers);
                        break;
                    case -1:
                        membersPagerNo--;
                        noData = true;
                        break;

                    default:
                        break;
                }
            }
        });
    }

    // 获取成员
    private void getMembers() {
        // Loads page 1, as membersPagerNo starts at 1, and fills both the list view and the avatar
        // row.
        CollectionHelper.getInstance().getTeamGoodsDao().getGroupUser(tuanId, membersPagerNo, 5, new CallBackHandler(context) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        GroupUserListResponse response = (GroupUserListResponse) msg.obj;
                        groupUsers = response.result;
                        groupUserAdapter.setListData(groupUsers);
                        membersListView.setAdapter(groupUserAdapter);

                        // One LayoutParams object, taken from the first row's image view and set
                        // to 50 density-scaled pixels square, is reused for every row.
                        ViewGroup.LayoutParams params = null;
                        for (GroupUser groupUser : groupUsers) {
                            View view = LayoutInflater.from(context).inflate(R.layout.item_member, null);
                            CircleImageView imageView = ViewHolder.get(view, R.id.iv_user_logo);
                            ImageView iconMember = ViewHolder.get(view, R.id.iv_member_type);

                            if (params == null) {
                                params = imageView.getLayoutParams();
                                params.width = (int) (50 * DisplayUtils.getDensity());
                                params.height = params.width;
                            }
                            imageView.setLayoutParams(params);
                            // 240X240
                            imageView.setUrl(groupUser.userImage.replace("YM0000", "240X240"));

                            // 设置图标
                            if (groupUser.teamerOrder == 1) {
                                iconMember.setImageResource(R.drawable.icon_leader);
                            } else {
                                iconMember.setImageResource(R.drawable.icon_member);
                            }
                            // 添加视图
                            layoutMembers.addView(view);
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void isJoin(){
        // Sends the inherited userId and sessionId even when userId is 0. On success the numeric
        // result is stored in isJion for clickBtn.
        CollectionHelper.getInstance().getTeamOrderDao().findUserIsJoinGroup(userId, sessionId, tuanId, new CallBackHandler(context) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        ShopSellNumResponse response = (ShopSellNumResponse) msg.obj;
                        isJion = response.result;
                        break;

                    default:
                        break;
                }
            }
        });
    }
}
