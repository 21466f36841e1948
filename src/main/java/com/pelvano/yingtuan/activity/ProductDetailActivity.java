/*
 * Shows one group-buy product's detail screen. It reads the product and shop ids from the
 * launching intent and fires separate asynchronous lookups for the product, the shop and the
 * rebate tiers, filling the views as each callback arrives with what == 1. The product result
 * drives the rest: updateView builds the price options, the image carousel and the image list, and
 * only then requests the group lists, because their adapters are created there. While the screen
 * is resumed, a self-rescheduling 30-second task polls the current order into a popup; onPause
 * cancels it and onDestroy dismisses the popup and stops the carousel.
 */
package com.pelvano.yingtuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.umeng.analytics.MobclickAgent;
import com.pelvano.activity.BaseActivity;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.popwindow.SharePW;
import com.pelvano.utils.DisplayUtils;
import com.pelvano.views.MyGridView;
import com.pelvano.views.MyListView;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.adapter.PriceAdapter;
import com.pelvano.yingtuan.adapter.ProductImageAdapter;
import com.pelvano.yingtuan.adapter.ProductTuanAdapter;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.model.Product;
import com.pelvano.yingtuan.model.ProductTuan;
import com.pelvano.yingtuan.model.RebateBean;
import com.pelvano.yingtuan.model.ShopInfo;
import com.pelvano.yingtuan.response.NewestResponse;
import com.pelvano.yingtuan.response.ProductResponse;
import com.pelvano.yingtuan.response.ProductTuanListResponse;
import com.pelvano.yingtuan.response.RebateBeanListResponse;
import com.pelvano.yingtuan.response.ShopInfoResponse;
import com.pelvano.yingtuan.views.AutoAd;
import com.pelvano.yingtuan.views.CurrentStepView;
import com.pelvano.yingtuan.views.NetWorkImageView;
import com.pelvano.yingtuan.windows.NewOrderPW;

import java.util.ArrayList;
import java.util.List;

/**
 * The xUtils ContentView annotation supplies the layout, and each ViewInject field is filled only
 * when ViewUtils.inject runs in onCreate.
 */
@ContentView(R.layout.ac_product_detail)
public class ProductDetailActivity extends BaseActivity {

    @ViewInject(R.id.btn_right)
    ImageView btnRight;
    @ViewInject(R.id.tv_product_title)
    TextView productTitle;
    @ViewInject(R.id.tv_market_price)
    TextView marketPrice;
    @ViewInject(R.id.tv_product_desc)
    TextView productDesc;
    @ViewInject(R.id.tv_product_sell)
    TextView productSell;
    @ViewInject(R.id.tv_tuan_price)
    TextView tuanPrice;
    @ViewInject(R.id.iv_shop_logo)
    NetWorkImageView shopLogo;
    @ViewInject(R.id.tv_shop_name)
    TextView shopName;
    @ViewInject(R.id.tv_shop_sell_count)
    TextView shopSellCount;

    @ViewInject(R.id.lv_rebate_tuan_list)
    MyListView rebateTuanListView;
    @ViewInject(R.id.lv_product_tuan_list)
    MyListView productTuanListView;
    @ViewInject(R.id.lv_images)
    MyListView imagesListView;
    @ViewInject(R.id.gv_prices)
    MyGridView pricesGridView;

    @ViewInject(R.id.home_viewpager)
    ViewPager viewpager;
    @ViewInject(R.id.btn_go_shop)
    TextView btnGoShop;
    @ViewInject(R.id.main)
    View main;
    @ViewInject(R.id.home_ads_add_pic)
    LinearLayout layout;
    @ViewInject(R.id.stepview)
    CurrentStepView stepView;
    /**
     * Both group adapters are created in updateView, so they stay null until the product callback
     * has run.
     */
    private ProductTuanAdapter productTuanAdapter;
    private ProductTuanAdapter rebateTuanAdapter;
    private ProductImageAdapter imageAdapter;
    private AutoAd autoAd;
    private PriceAdapter priceAdapter;
    /**
     * Every updateView call appends to images and prices without clearing them; the order of
     * prices is the order of the cells in the price grid.
     */
    private List<String> images = new ArrayList<>();
    private List<ProductTuan> tuans = new ArrayList<>();
    private List<ProductPrice> prices = new ArrayList<>();
    private List<RebateBean> rebateBeans = new ArrayList<>();
    private Product product;
    private ShopInfo shopInfo;
    /**
     * Both ids default to 0 when the intent lacks the extra.
     */
    private long shopId;
    private long productId;
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_SHOP_ID = "shopId";

    /**
     * Stays null until a poll returns what == 1; each later result replaces the reference, so
     * onDestroy only sees the latest popup.
     */
    private NewOrderPW newOrderPW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any injected field is touched; btnRight and the other views are null
        // until then.
        ViewUtils.inject(this);
        btnRight.setVisibility(View.VISIBLE);
        productId = getIntent().getLongExtra(EXTRA_PRODUCT_ID, 0);
        shopId = getIntent().getLongExtra(EXTRA_SHOP_ID, 0);

        imageAdapter = new ProductImageAdapter(context);
        priceAdapter = new PriceAdapter(context);

        // Gives the carousel a 2:1 shape at full screen width, for example 1080 px wide and 540 px
        // high.
        ViewGroup.LayoutParams para = viewpager.getLayoutParams();
        para.width = DisplayUtils.getScreenWidth();
        para.height = para.width / 2;
        viewpager.setLayoutParams(para);

        autoAd = new AutoAd(context, viewpager);

        ViewGroup.LayoutParams params = shopLogo.getLayoutParams();
        // Sizes the logo to 50 dp, converted to pixels by density; at density 3 that is a 150 px
        // square.
        params.width = (int) (DisplayUtils.getDensity() * 50);
        params.height = params.width;
        shopLogo.setLayoutParams(params);

        stepView.setSelected(1);
        // The three requests do not depend on each other and may complete in any order;
        // priceAdapter is created above so the rebate callback can use it.
        getProductDetail();
        getShopInfo();
        getRebateBeans();
        // This local Handler is separate from the polling handler field, and its one-shot task is
        // never removed in onPause.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imagesListView.measure(imagesListView.getWidth() + View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
            }
        }, 2000);
    }

    /**
     * Asks the order DAO for the current order and, on what == 1, builds a NewOrderPW anchored to
     * the main view with the result.
     */
    private void getNewOrder() {
        CollectionHelper.getInstance().getTeamOrderDao().findCurrentOrder(new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        NewestResponse response = (NewestResponse) msg.obj;
                        newOrderPW = new NewOrderPW(ProductDetailActivity.this, main, response.result);
                        break;
                }

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The first poll runs 30 s after each resume rather than at once, then every 30 s through
        // the runnable's own reposting.
        handler.postDelayed(runnable, 30 * 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Because each run reposts itself, removing the pending callback ends the whole chain;
        // without this, every resume would start another chain beside the old one.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the order popup if it is still showing when the activity is destroyed, and
        // stops the carousel.
        if (newOrderPW != null && newOrderPW.isShowing()) {
            newOrderPW.dismiss();
        }
        // autoAd is always created in onCreate, so it is non-null here.
        autoAd.stop();
    }

    /**
     * Built with the instance, before onCreate, so the polling runnable can post to it from the
     * first onResume.
     */
    final Handler handler = new Handler();

    /**
     * Polls once, then schedules its next run 30 s later, looping until onPause removes it.
     */
    Runnable runnable = new Runnable() { // 定义一个Runnable
        public void run() {
            getNewOrder();
            handler.postDelayed(runnable, 30 * 1000);
        }
    };

    /**
     * Stores the rebate tiers and hands them to the price adapter, replacing any earlier list.
     */
    private void getRebateBeans() {
        CollectionHelper.getInstance().getTeamGoodsDao().getRebateInfo(productId, new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        RebateBeanListResponse response = (RebateBeanListResponse) msg.obj;
                        rebateBeans = response.result;
                        priceAdapter.setRebateBeans(rebateBeans);
                        break;
                }
            }
        });
    }

    /**
     * Loads the product by productId; only a what == 1 result stores it and triggers updateView.
     */
    private void getProductDetail() {
        CollectionHelper.getInstance().getTeamGoodsDao().getTeamGoods(productId, new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        ProductResponse response = (ProductResponse) msg.obj;
                        product = response.result;
                        updateView();
                        break;
                }
            }
        });
    }

    /**
     * Does nothing while product is null; otherwise it fills the text fields, builds the price
     * options, and sets up images and group lists.
     */
    private void updateView() {
        if (product != null) {
            productTitle.setText(product.name);
            // Formats to two decimals and strikes through the whole string, so 59.9 becomes a
            // struck-through "¥59.90元".
            String origin = "¥" + String.format("%.2f", product.marketPrice) + "元";
            Spannable originSpan = new SpannableString(origin);
            originSpan.setSpan(new StrikethroughSpan(), 0, origin.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            marketPrice.setText(originSpan);
            productDesc.setText(product.description);
            productSell.setText(getResources().getString(R.string.sell_count, product.salesNum));
            // Fixed-team products get a team-price cell labelled from teamSum (3 gives "3人团"),
            // then a single-purchase cell, then a rebate cell only when rebateTeam is 1; the
            // headline price is the team price.
            if (product.fixedTeam == 1) { //判断是否固定团，1为固定团
                prices.add(new ProductPrice(ProductPrice.FIX_PRICE, product.teamPrice, product.teamSum + "人团"));
                tuanPrice.setText("¥" + String.format("%.2f", product.teamPrice) + "元");
                prices.add(new ProductPrice(ProductPrice.PERSON_PRICE, product.personPrice, "单独购买"));
                if (product.rebateTeam == 1) { //判断是否返利团，1为返利团
                    prices.add(new ProductPrice(ProductPrice.REBATE_PRICE, product.personPrice, "返利团"));
                }
            } else {
                // Products that are not fixed-team list the rebate cell first, then the
                // single-purchase cell; the headline price waits for the rebate lookup below.
                prices.add(new ProductPrice(ProductPrice.REBATE_PRICE, product.personPrice, "返利团"));
                prices.add(new ProductPrice(ProductPrice.PERSON_PRICE, product.personPrice, "单独购买"));
                // Fetches the rebate tiers again and subtracts the last tier's backMoney from
                // personPrice, so personPrice 100 with a last backMoney of 20 shows "¥80.00元"; an
                // empty or null list, or any result other than 1, shows the plain personPrice.
                CollectionHelper.getInstance().getTeamGoodsDao().getRebateInfo(productId, new CallBackHandler(context) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 1:
                                RebateBeanListResponse response = (RebateBeanListResponse) msg.obj;
                                List<RebateBean> beans = response.result;
                                if (beans != null && !beans.isEmpty()) {
                                    tuanPrice.setText("¥" + String.format("%.2f", (product.personPrice - beans.get(beans.size() - 1).backMoney)) + "元");
                                } else {
                                    tuanPrice.setText("¥" + String.format("%.2f", product.personPrice) + "元");
                                }
                                break;
                            default:
                                tuanPrice.setText("¥" + String.format("%.2f", product.personPrice) + "元");
                        }
                    }
                });
            }


            // The cells were added synchronously above, so the grid shows them before the rebate
            // lookup returns.
            priceAdapter.setListData(prices);
            pricesGridView.setAdapter(priceAdapter);

            // images and imageStrsAll both begin with the main image, followed by each
            // comma-separated entry of pics; pics "a,b" gives the main image, then "a", then "b",
            // and an empty pics leaves only the main image.
            images.add(product.image);
            String[] imageStrsAll = null;
            if (product.pics.length() > 0) {
                String[] imageStrs = product.pics.split(",");
                imageStrsAll = new String[imageStrs.length + 1];
                for (int i = 0; i < imageStrs.length; i++) {
                    images.add(imageStrs[i]);
                    // Writes the same main image to slot 0 on every pass; the loop only shifts
                    // each pics entry one slot right.
                    imageStrsAll[0] = product.image;
                    imageStrsAll[i + 1] = imageStrs[i];
                }
            } else {
                imageStrsAll = new String[1];
                imageStrsAll[0] = product.image;
            }
            // The carousel takes the array and draws its indicator circles into the layout
            // container.
            autoAd.adForStrs(imageStrsAll);
            autoAd.showCircle(layout);
            imageAdapter.setListData(images);
            imagesListView.setAdapter(imageAdapter);
            // Both adapters get the same product and 0, and are attached before the group lists
            // are fetched so those callbacks can push data straight into them.
            productTuanAdapter = new ProductTuanAdapter(context, product, 0);
            rebateTuanAdapter = new ProductTuanAdapter(context, product, 0);
            rebateTuanListView.setAdapter(rebateTuanAdapter);
            productTuanListView.setAdapter(productTuanAdapter);
            // Each group list is requested only when its flag is 1; otherwise its adapter receives
            // no data here.
            if (product.fixedTeam == 1) {
                getTuanList();
            }
            if (product.rebateTeam == 1) {
                getRebateTuanList();
            }
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imagesListView.measure(imagesListView.getWidth() + View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
                }
            }, 2000);
        }
    }

    private void getTuanList() {
        // Passes 1 as the second argument where getRebateTuanList passes 2, with 1 and 2 after it
        // in both calls.
        CollectionHelper.getInstance().getTeamGoodsDao().findGoosdGoingGroupList(productId, 1, 1, 2, new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        ProductTuanListResponse response = (ProductTuanListResponse) msg.obj;
                        // tuans is also written by getRebateTuanList, so it holds whichever list
                        // arrived last, while each adapter keeps the list it was given.
                        tuans = response.result;
                        productTuanAdapter.setListData(tuans);
                        break;

                }
            }
        });
    }

    private void getRebateTuanList() {
        CollectionHelper.getInstance().getTeamGoodsDao().findGoosdGoingGroupList(productId, 2, 1, 2, new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        ProductTuanListResponse response = (ProductTuanListResponse) msg.obj;
                        tuans = response.result;
                        rebateTuanAdapter.setListData(tuans);
                        break;

                }
            }
        });
    }

    private void getShopInfo() {
        // Loads the shop by shopId and fills its name, a sales label (120 gives "销量：120件") and a
        // rounded-corner logo; goShop relies on shopInfo being set here.
        CollectionHelper.getInstance().getTeamGoodsDao().getTeamShop(shopId, new CallBackHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        ShopInfoResponse response = (ShopInfoResponse) msg.obj;
                        shopInfo = response.result;
                        shopName.setText(shopInfo.shopName);
                        shopSellCount.setText("销量：" + shopInfo.salesNum + "件");
                        shopLogo.setUrlWithRoundCorner(shopInfo.shopImage, "240X240", 2);
                        break;

                }
            }
        });
    }

    /**
     * Opens the group detail screen with the tapped row's groupId under "EXTRA_TUAN_ID".
     */
    @OnItemClick(R.id.lv_product_tuan_list)
    void clickTuanItem(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, TuanDetailActivity.class);
        intent.putExtra("EXTRA_TUAN_ID", productTuanAdapter.getItem(position).groupId);
        startActivity(intent);
    }

    /**
     * Same as clickTuanItem, but reads the row from the rebate group adapter.
     */
    @OnItemClick(R.id.lv_rebate_tuan_list)
    void clickRebateTuanItem(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, TuanDetailActivity.class);
        intent.putExtra("EXTRA_TUAN_ID", rebateTuanAdapter.getItem(position).groupId);
        startActivity(intent);

    }

    @OnItemClick(R.id.gv_prices)
    void clickPriceItem(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra("EXTRA_PRODUCT", product);
        ProductPrice productPrice = priceAdapter.getItem(position);
        switch (productPrice.priceType) {
            case ProductPrice.FIX_PRICE:
                intent.putExtra("EXTRA_BUY_TYPE", SubmitOrderActivity.TEAMER_BUY);
                intent.putExtra("EXTRA_TUAN_TYPE", SubmitOrderActivity.FIXED_TUAN);
                startActivity(intent);
                break;
            case ProductPrice.REBATE_PRICE:
                Intent intent2 = new Intent(context, RebateTuanActivity.class);
                intent2.putExtra("EXTRA_PRODUCT", product);
                startActivity(intent2);
                break;
            case ProductPrice.PERSON_PRICE:
                intent.putExtra("EXTRA_BUY_TYPE", SubmitOrderActivity.PERSONAL_BUY);
                startActivity(intent);
                break;
        }
    }

    @OnClick(R.id.btn_go_shop)
    void goShop(View v) {
        if (shopInfo != null) {
            Intent intent = new Intent(context, ShopDetailActivity.class);
            intent.putExtra("EXTRA_SHOPINFO", shopInfo);
            startActivity(intent);
        }
    }

    /**
     * One cell of the price grid: priceType is one of the three constants that clickPriceItem
     * switches on, price is the amount and desc is the cell label.
     */
    public static class ProductPrice {
        public static final int FIX_PRICE = 0;
        public static final int REBATE_PRICE = 1;
        public static final int PERSON_PRICE = 2;
        public int priceType;
        public double price;
        public String desc;

        public ProductPrice(int priceType, double price, String desc) {
            this.priceType = priceType;
            this.price = price;
            this.desc = desc;
        }
    }

    @OnClick(R.id.btn_right)
    void btnRightClick(View v) {
        if (product == null) {
            return;
        }
        new SharePW(this, v, product.image, "\"" + product.name + "\"" + "-正在火热拼团",
                "就差你啦！拼团商城，优质商品低价直供，从没见过样实惠，大家一起来拼团吧。", "http://www.tuanmall.example/team/" + productId
                + ".html");
    }
}
