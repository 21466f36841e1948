/*
 * Shows one group-buy product, whose id comes from the intent extra that start() puts in, and
 * wires the purchase, favourite and share buttons around it. onCreate reads the id and then asks
 * the server for the detail. The detail response builds the image list header, carousel, prices,
 * shop block and description in a fixed order, because the header view and its ViewHelper must
 * exist before the later steps fill them. Favourite state is mirrored in a local Realm table of
 * CollectionW ids. The heart icon reads that table, and each toggle on the server updates it.
 */
package com.pelvano.yingtuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.activityValue.StartBundleA;
import com.pelvano.yingtuan.adapter.DetailAdapter;
import com.pelvano.yingtuan.fragment.dialog.GoodsDetailDialog;
import com.pelvano.yingtuan.fragment.dialog.share.ShareBean;
import com.pelvano.yingtuan.fragment.dialog.share.ShareDialog;
import com.pelvano.yingtuan.module.AdapterImageURL;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.RebateBean;
import com.pelvano.yingtuan.module.ShopInfo;
import com.pelvano.yingtuan.module.TeamGoodDetail;
import com.pelvano.yingtuan.module.TeamGoodsBean;
import com.pelvano.yingtuan.module.oldApi.UserAddr;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack1;
import com.pelvano.yingtuan.realmDB.CollectionW;
import com.pelvano.yingtuan.realmDB.DBUtil;
import com.pelvano.yingtuan.tool.CallView;
import com.pelvano.yingtuan.tool.CarouselActivity;
import com.pelvano.yingtuan.tool.RecyclerViewAcFr;
import com.pelvano.yingtuan.tool.helper.ViewClickCallBack;
import com.pelvano.yingtuan.tool.helper.ViewHelper;
import com.pelvano.yingtuan.viewTool.ShopView;
import com.pelvano.yingtuan.viewTool.TextTool;

import io.realm.RealmResults;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsDetailActivity extends DBActivity implements GoodsDetailDialog.WBack {

    private static final String TAG = "GoodsDetailActivity";

    private static final String DIALOG_TAG = "button_dialog";

    public static final String TEAM_GOODS_BEAN_ID = "teamGoodsBeanId";

    private ShopView shopView;

    /**
     * Product id read from the intent in init(); used by every request and by the local favourite
     * lookups.
     */
    private long mTeamGoodsId;

    private RecyclerViewAcFr mRecyclerViewAcFr;

    private GoodsDetailDialog mGoodsDetailDialog;

    private ViewHelper mViewHelper;

    private View mTopView;
    private Activity mActivity;
    //店铺
    private View fl_shop_index;

    //view
    private ImageView iv_collection;

    /**
     * Created in collection(); the click handler and logic() both write CollectionW rows through
     * it.
     */
    private DBUtil<CollectionW> dbUtil;


    /**
     * Callers must use this so the id extra is present; without it getIntentLongExtra is left with
     * nothing to read.
     */
    public static void start(Activity activity, long goodsId) {
        Intent i = new Intent(activity, GoodsDetailActivity.class);
        i.putExtra(TEAM_GOODS_BEAN_ID, goodsId);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        fl_shop_index = findViewById(R.id.fl_shop_index);
        iv_collection = (ImageView) findViewById(R.id.iv_collection);
        // Runs first because it sets mTeamGoodsId and mActivity, which the calls below rely on.
        init();

        finishButton(mActivity);

        http();

        // All three buy buttons share one login-and-address check; goodsBuy later tells them apart
        // by this view id.
        fightButton(R.id.ll_fight_buy); //单独处理
        fightButton(R.id.tx_rebate); //单独处理
        fightButton(R.id.fr_self_buy); //单独处理

        collection();
    }

    private void collection() {
        // Must exist before heartView, because a first fetch may end in logic(), which writes
        // through dbUtil.
        dbUtil = new DBUtil<>(realm);

        heartView();

        findViewById(R.id.fl_collection).setOnClickListener(view -> {

            // A stored user id of 0 means nobody is logged in, so the favourite toggle sends the
            // user to log in instead.
            if (getSpUserId() == 0) {
                LoginActivity.start(this);
            } else if (isCollection()) {
                // The icon changes before the server answers; it is set back to red only if the
                // cancel reply has a code other than 1.
                iv_collection.setBackgroundResource(R.drawable.detail_love);
                mHttpPosts.cancelCollectGoods(mTeamGoodsId, new NeedLoginBack1() {
                    @Override
                    public void success(BaseResultEntity t) {
                        if (t.getCode() == 1) {
                            toast("取消成功");
                            // The local row is removed only after the server confirms, so the
                            // Realm table keeps matching the server.
                            dbUtil.delete(CollectionW.class, mTeamGoodsId);
                        } else {
                            toast("取消失败");
                            iv_collection.setBackgroundResource(R.drawable.detail_love_red);
                        }

                    }
                });

            } else {
                // Turned red at once on tap; the local row is added only in the success callback.
                iv_collection.setBackgroundResource(R.drawable.detail_love_red);
                mHttpPosts.saveCollect(21, mTeamGoodsId, new NeedLoginBack() {
                    @Override
                    public void success(Object o) {
                        Toast.makeText(mActivity, "收藏成功", Toast.LENGTH_SHORT).show();
                        CollectionW collection = new CollectionW(mTeamGoodsId);
                        dbUtil.saveInDB(collection);
                    }
                });

            }


        });
    }

    /**
     * An empty CollectionW table is taken to mean that favourites have never been loaded, so they
     * are fetched from the server. Otherwise the local table alone decides the icon.
     */
    private void heartView() {
        if (getSpUserId() != 0) {
            RealmResults<CollectionW> collectionResults = realm.where(CollectionW.class).findAll();
            if (collectionResults.size() == 0) {
                getCollectionHttp();
            } else {
                if (isCollection()) {
                    iv_collection.setBackgroundResource(R.drawable.detail_love_red);
                }
            }
        }
    }

    private boolean isCollection() {
        RealmResults<CollectionW> collectionResults = realm.where(CollectionW.class)
                .equalTo("idW", mTeamGoodsId)
                .findAll();

        // True when a row with idW equal to this product's id exists.
        return collectionResults.size() != 0;
    }


    private void getCollectionHttp() {
        mHttpPosts.goodsCollectList(new NeedLoginBack<List<TeamGoodsBean.DataBean>>() {
            @Override
            public void success(List<TeamGoodsBean.DataBean> dataBeans) {
                logic(dataBeans);
            }
        });
    }

    /**
     * 第一次使用登录后从网络获取收藏数据
     *
     * @param dataBeans
     */
    private void logic(List<TeamGoodsBean.DataBean> dataBeans) {
        // Every server favourite is copied locally, and the heart turns red if this product is
        // among them. For example, server ids 5 and 9 with mTeamGoodsId 9 give a red heart and two
        // local rows.
        if (dataBeans != null && dataBeans.size() > 0) {
            List<CollectionW> collectionWS = new ArrayList<>();
            for (TeamGoodsBean.DataBean dataBean : dataBeans) {
                long collectionId = dataBean.getGoodsId();
                if (collectionId == mTeamGoodsId) {
                    hearRedShow();
                }
                collectionWS.add(new CollectionW(collectionId));
            }
            dbUtil.asynInDb(collectionWS);
        } else {
            //随意插入一条数据，
            CollectionW collection = new CollectionW(-1L);
            dbUtil.saveInDB(collection);
        }
    }

    private void hearRedShow() {
        iv_collection.setBackgroundResource(R.drawable.detail_love_red);
    }

    private void http() {
        mHttpPosts.getTeamGoodDetail(mTeamGoodsId, new ACallBack<TeamGoodDetail>() {
            @Override
            public void success(TeamGoodDetail teamGoodDetail) {
                TeamGoodDetail.DataBean item = teamGoodDetail.getData();
                // The main image goes first and the comma-separated pics follow. For example,
                // image "a" with pics "b,c" gives ["a","b","c"]. The array always has at least two
                // entries, since split returns at least one.
                String[] sourceStrArray = item.getPics().split(",");
                String[] carouselImages = new String[sourceStrArray.length + 1];
                carouselImages[0] = item.getImage();
                for (int i = 1; i < sourceStrArray.length + 1; i++) {
                    carouselImages[i] = sourceStrArray[i - 1];
                }

                List<String> carouselList = Arrays.asList(carouselImages);
                List<AdapterImageURL> adapterImageURLs = new ArrayList<>();
                for (String s : carouselList) {
                    adapterImageURLs.add(new AdapterImageURL(s));
                }
                bottomPriceView(item);

                // Creates mTopView, so it must run before the ViewHelper below and before carousel
                // and contentViewTop, which read from that header.
                searchRecyclerView(adapterImageURLs);

                mViewHelper = new ViewHelper(mTopView);

                carousel(carouselImages);

                contentViewTop(item);

                click_iv_share(item);

            }
        });
    }

    private void click_iv_share(TeamGoodDetail.DataBean item) {
        ShareBean bean = new ShareBean();
        bean.setShareImage(item.getImage());
        // The share link is built from the product id; the title wraps the product name in quotes.
        bean.setShareUrl("http://www.mall.example/team/" + item.getId() + ".html");
        bean.setShareName("\"" + item.getName() + "\"-正在火热拼团");
        bean.setShareContent("就差你啦！拼团商城，优质商品低价直供，从没见过样实惠，大家一起来拼团吧。");


        mClickHelper.click(R.id.iv_share, () -> {
            ShareDialog shareDialog = ShareDialog.newInstance(bean);
            // Skips showing when the dialog is already attached.
            if (!shareDialog.isAdded()) {
                shareDialog.show(getSupportFragmentManager(), "shareDialog");
            }
        });
    }

    private void bottomPriceView(TeamGoodDetail.DataBean item) {
        // The prices here go into views of the activity layout, not into the list header.
        mTextTool.setTextView(R.id.tx_self_buy, item.getPersonPrice() + "");
        //看看能不能拼团
        if (item.getTeamPrice() <= 0) {
            findViewById(R.id.ll_fight_buy).setVisibility(View.GONE);
        } else {
            mTextTool.setTextView(R.id.tx_start_fight, item.getTeamPrice() + "");
        }

        initRebateGroup(item.getRebateTeam(), item.getId(), item.getPersonPrice());
    }


    private void init() {

        mTeamGoodsId = getIntentLongExtra(TEAM_GOODS_BEAN_ID);
        mActivity = this;

        mRecyclerViewAcFr = new RecyclerViewAcFr(mActivity);

    }


    /**
     * Takes the clicked view id so that the address check can forward it to goodsBuy.
     */
    private void fightButton(final int resource) {
        mClickHelper.click(resource, new ViewClickCallBack() {
            @Override
            public void click() {
                Log.i(TAG, "click: startActivity:" + getSpUserId());

                if (getSpUserId() == 0) {
                    startActivity(new Intent(GoodsDetailActivity.this, LoginActivity.class));
                } else {
                    //获取地址进入不同的Activity
                    mHttpPosts.myAddress(new ACallBack<BaseResultEntity<List<UserAddr>>>() {
                        @Override
                        public void success(BaseResultEntity<List<UserAddr>> listBaseResultEntity) {
                            // A code of -1 from the address request sends the user to add an
                            // address first; any other code opens the purchase dialog.
                            if (listBaseResultEntity.getCode() == -1) {
                                // 新增
                                startActivity(new Intent(GoodsDetailActivity.this, AddressNewActivity.class));
                            } else {
                                // 购买
                                goodsBuy(resource);
                            }
                        }

                    });
                }


            }
        });

    }

    private void goodsBuy(int resource) {
        // The view id picks the dialog mode. Any id other than the fight and rebate buttons, such
        // as fr_self_buy, falls through to "buy_self".
        if (resource == R.id.ll_fight_buy) {
            mGoodsDetailDialog = GoodsDetailDialog.newInstance(mTeamGoodsId, "buy_fight");
        } else if (resource == R.id.tx_rebate) {
            mGoodsDetailDialog = GoodsDetailDialog.newInstance(mTeamGoodsId, "buy_rebate");
        } else {
            mGoodsDetailDialog = GoodsDetailDialog.newInstance(mTeamGoodsId, "buy_self");
        }
        if (!mGoodsDetailDialog.isAdded()) {
            mGoodsDetailDialog.show(getSupportFragmentManager(), DIALOG_TAG);
        }
    }

    /**
     * Callback from the purchase dialog; closes it and drops the reference so the next purchase
     * builds a new dialog.
     */
    @Override
    public void buy() {
        mGoodsDetailDialog.dismiss();
        mGoodsDetailDialog = null;
    }

    // -------------------- RecyclerView ---------------------

    private void searchRecyclerView(List<AdapterImageURL> adapterImageURLs) {
        mTopView = mRecyclerViewAcFr.setmTopView(R.layout.top_detail_goods);
        mTopView.findViewById(R.id.i_after_service).setOnClickListener(v -> {
            new StartBundleA().webActivity(this, "http://www.mall.example/buyercommonapi/Complex_afterService");
        });
        View mFooterView = mRecyclerViewAcFr.setmFooterView(R.layout.include_footer_fight_plane);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new StartBundleA().webActivity(GoodsDetailActivity.this,
                        "http://www.mall.example/buyercommonapi/Complex_introductionToPlay");
            }
        });


        // Each image URL becomes one list row below the header and above the footer.
        mRecyclerViewAcFr.initRecyclerViewAdapter(new DetailAdapter(R.layout.detail_recyclerview_adater, adapterImageURLs));

    }


    //返利团优惠
    private void initRebateGroup(int show, long goodsId, double personMoney) {
        View view = findViewById(R.id.linear_rebate_group);
        // The rebate banner is shown only when the flag equals 1; with any other value the view is
        // left as the layout has it and no request is made.
        if (show == 1) {
            view.setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.tv_rebate);
            //获取数据
            mHttpPosts.getRebateInfo(goodsId, new ACallBack<RebateBean>() {
                @Override
                public void success(RebateBean rebateBean) {
                    List<RebateBean.DataBean> dataBeans = rebateBean.getData();
                    //找出团长最大返利金额
                    double max = 0;
                    for (RebateBean.DataBean dataBean : dataBeans) {
                        if (max < dataBean.getTeamerMoney()) {
                            max = dataBean.getTeamerMoney();
                        }
                    }

                    double minTeamerMoney = 0;

                    // Price after the largest rebate, floored at 0. For example, 30 minus 12.5
                    // gives 17.5, and 10 minus 12 gives 0.
                    minTeamerMoney = personMoney - max;

                    if (minTeamerMoney <= 0) {
                        minTeamerMoney = 0;
                    }
                    //保留两位小数，四舍五入
                    minTeamerMoney = new BigDecimal(minTeamerMoney).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                    textView.setText("返利团优惠专享  团长最低￥" + minTeamerMoney + "元");

                }
            });
        }
    }


    // ------------------- carousel --------------------

    private void contentViewTop(TeamGoodDetail.DataBean item) {
        long shopId = item.getShopId();
        // The success callback fills the shop image in the header; the click callback opens that
        // shop's home page.
        shopView = new ShopView(mActivity, mViewHelper, new CallView() {
            @Override
            public void success(ShopInfo.DataBean item) {
                setImageView(R.id.iv_shopImage_detail_shop, item.getShopImage());
            }

            @Override
            public void click(ShopInfo.DataBean item) {
                new StartBundleA().shopIndexA(mActivity, item.getShopId());
            }
        });
        shopView.getShopView(mHttpPosts, shopId, fl_shop_index);

        // Depends on mViewHelper, which http() builds just before calling this method.
        initView(item);

        initShopDetailText(item);

    }

    private void carousel(String[] sourceStrArray) {

        // Index 1 always exists, since the carousel array holds the main image plus at least one
        // split entry.
        Log.i(TAG, "carousel: 0*" + sourceStrArray[0] + " 1*" + sourceStrArray[1]);

        CarouselActivity carouselActivity = new CarouselActivity(mActivity);

        carouselActivity.initCarousel(sourceStrArray, mTopView);

    }
    // ------------------- contentViewTop ----------------

    private void initShopDetailText(TeamGoodDetail.DataBean item) {
        TextView textView = (TextView) mTopView.findViewById(R.id.tv_description);

        // A null description is replaced with an empty string, so the view never shows "null".
        if (item.getDescription() == null) item.setDescription("");
        textView.setText(item.getDescription() + "");
    }

    /**
     * Looks up the view in the list header, not in the activity layout, so it only works after
     * searchRecyclerView has run.
     */
    public void setImageView(int resource, String imageUrl) {
        ImageView shopImage = (ImageView) mTopView.findViewById(resource);
        Glide.with(this).load(imageUrl).into(shopImage);
    }


    private void initView(TeamGoodDetail.DataBean item) {

        TextView txMarketPrice = (TextView) mTopView.findViewById(R.id.tx_market_price);

        // The market price is shown struck through as the reference price.
        TextTool.setTextStrike("￥" + item.getMarketPrice(), txMarketPrice);

        // When the team count is 0, the "people in group" part is left out of the sales line.
        if (item.getTeamSum() == 0) {
            mViewHelper.setTextView(R.id.tx_sales_num_team_sum, "已售： " + item.getSalesNum() + "件");
        } else {
            mViewHelper.setTextView(R.id.tx_sales_num_team_sum, "已售： " + item.getSalesNum() + "件 · " + item.getTeamSum() + "人拼团");
        }

        // Matches bottomPriceView: when no team price is set, the headline shows the single price
        // instead.
        if (item.getTeamPrice() <= 0) {
            mViewHelper.setTextView(R.id.tx_teamPrice, item.getPersonPrice() + "");
        } else {
            mViewHelper.setTextView(R.id.tx_teamPrice, item.getTeamPrice() + "");
        }

        mViewHelper.setTextView(R.id.tx_name, item.getName());

    }


}
