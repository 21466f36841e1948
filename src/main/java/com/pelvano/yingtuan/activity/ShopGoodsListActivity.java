/*
 * Lists one shop's goods in a two-column paged grid under a header that shows the shop, and lets
 * the user search that shop and collect or uncollect it. onCreate reads the shop id from the
 * intent and builds the default grid. It then creates the search fragment, whose callback rebuilds
 * the grid with search results, and wires the collect button. The collect state lives in a local
 * Realm table of CollectionShop rows, which is filled from the server when it is empty. Each
 * rebuilt grid brings a new header button, so collection() runs again to wire it.
 */
package com.pelvano.yingtuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.activityValue.StartBundleA;
import com.pelvano.yingtuan.adapter.GoodsAdapter;
import com.pelvano.yingtuan.fragment.SearchFragment;
import com.pelvano.yingtuan.fragment.dialog.share.ShareBean;
import com.pelvano.yingtuan.fragment.dialog.share.ShareDialog;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.ShopCollect;
import com.pelvano.yingtuan.module.ShopInfo;
import com.pelvano.yingtuan.module.TeamGoodsBean;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack1;
import com.pelvano.yingtuan.realmDB.CollectionShop;
import com.pelvano.yingtuan.realmDB.DBUtil;
import com.pelvano.yingtuan.tool.CallView;
import com.pelvano.yingtuan.tool.helper.ViewHelper;
import com.pelvano.yingtuan.viewTool.ShopView;
import com.pelvano.yingtuan.wlh.SwipeRec;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsListActivity extends DBActivity
{

    private static final String TAG = "ShopGoodsListActivity";

    private SwipeRec mSwipeRec;

    private TextView tv_shop_collection;

    private SearchFragment searchFragment;

    private Activity mActivity;

    /**
     * Shop shown here, read from the SHOP_ID extra; the goods, search, collect and header requests
     * all use it.
     */
    private long shopId;


    /**
     * Intent extra key under which callers pass the shop id as a long.
     */
    public static final String SHOP_ID = "shopId";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_goods_list);
        finishButton(this);
        shopId = getIntentLongExtra(SHOP_ID);
        Log.i(TAG, "onCreate: " + shopId);

        mActivity = this;
        // The default grid must exist before collection() runs, because topView is what sets
        // tv_shop_collection.
        teamGoods();
        searchFragment = SearchFragment.newInstance();
        // Each search replaces the grid through teamGoods(FuncW) instead of reloading the current
        // one.
        searchFragment.setSearchBack(goodsName ->
        {
            // Each search builds a new list whose loader asks for the page it is given, sorted by
            // "sale_desc".
            teamGoods(new FuncW()
            {
                @Override
                public void func(int page)
                {
                    mHttpPosts.searchGoods(goodsName, shopId, "sale_desc", page, new ACallBack<TeamGoodsBean>()
                    {
                        @Override
                        public void success(TeamGoodsBean teamGoodsBean)
                        {
                            mSwipeRec.setData(teamGoodsBean, false, ShopGoodsListActivity.this);
                        }
                    });
                }
            });
        });
        // Places the search fragment in the fragment_search container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_search, searchFragment).commit();
        collection();
    }

    /**
     * Page loader handed to SwipeRec, which calls it with the page number to fetch.
     */
    interface FuncW
    {
        void func(int page);
    }

    /**
     * Realm helper for CollectionShop rows; each collection() call creates a new one on the
     * activity's realm.
     */
    private DBUtil<CollectionShop> dbUtil;

    /**
     * Sets the button's starting look, then its click handler. With user id 0 a click opens login;
     * otherwise the local table decides whether the click uncollects or collects.
     */
    private void collection()
    {
        dbUtil = new DBUtil<>(realm);
        heartView();
        tv_shop_collection.setOnClickListener(v ->
        {
            if (getSpUserId() == 0)
            {
                LoginActivity.start(this);
            } else
            {
                if (isCollection())
                {
                    // The button switches to the uncollected look before the request is sent; a
                    // reply whose code is not 1 switches it back.
                    collectNo();
                    mHttpPosts.cancelCollectShop(shopId, new NeedLoginBack1()
                    {
                        @Override
                        public void success(BaseResultEntity t)
                        {
                            if (t.getCode() == 1)
                            {
                                toast("取消成功");
                                // The local row is removed only after the server confirms, which
                                // keeps the table matching the server.
                                dbUtil.delete(shopId);
                                Log.i(TAG, "success 取消成功: " + shopId);
                            } else
                            {
                                Log.i(TAG, "success 取消失败: " + shopId);
                                toast("取消失败");
                                collectedShow();
                            }
                        }
                    });
                } else
                {
                    // The collected look is shown first; the row is saved locally only once the
                    // server call succeeds.
                    collectedShow();
                    mHttpPosts.saveCollect(20, shopId, new NeedLoginBack<Object>()
                    {
                        @Override
                        public void success(Object o)
                        {
                            Toast.makeText(mActivity, "收藏成功", Toast.LENGTH_SHORT).show();
                            CollectionShop collectionShop = new CollectionShop(shopId);
                            dbUtil.saveInDB(collectionShop);
                        }
                    });
                }
            }
        });
    }

    private void collectNo()
    {
        tv_shop_collection.setBackgroundResource(R.drawable.background_border);
        tv_shop_collection.setTextColor(getResources().getColor(R.color.main_red));
        tv_shop_collection.setText("收藏店铺");
    }

    /**
     * A logged-out user sees no collected state. An empty table means the server list has not been
     * loaded yet, so it is fetched; otherwise the local rows decide.
     */
    private void heartView()
    {
        if (getSpUserId() != 0)
        {
            RealmResults<CollectionShop> collectedShops = realm.where(CollectionShop.class).findAll();
            if (collectedShops.size() == 0)
            {
                getCollectionHttp();
            } else
            {
                if (isCollection())
                {
                    collectedShow();
                }
            }
        }
    }

    /**
     * The shop counts as collected when at least one row's idW equals shopId.
     */
    private boolean isCollection()
    {
        RealmResults<CollectionShop> matchingShops = realm.where(CollectionShop.class).equalTo("idW", shopId).findAll();
        return matchingShops.size() != 0;
    }


    private void getCollectionHttp()
    {
        mHttpPosts.shopCollectList(new NeedLoginBack<List<ShopCollect>>()
        {
            @Override
            public void success(List<ShopCollect> dataBeans)
            {
                logic(dataBeans);
            }
        });
    }

    /**
     * Example: the server returns shops 5 and 9 while shopId is 9, so the button takes the
     * collected look and rows 5 and 9 are written asynchronously.
     */
    private void logic(List<ShopCollect> dataBeans)
    {

        if (dataBeans != null && dataBeans.size() > 0)
        {

            List<CollectionShop> collectionWS = new ArrayList<>();


            for (ShopCollect dataBean : dataBeans)
            {
                long collectionId = dataBean.getShopId();
                if (collectionId == shopId)
                {
                    collectedShow();
                }
                collectionWS.add(new CollectionShop(collectionId));
            }
            dbUtil.asynInDb(collectionWS);
        } else
        {
            // placeholder entry so an empty collection list is not fetched again
            CollectionShop collectionShop = new CollectionShop(-1L);
            dbUtil.saveInDB(collectionShop);
        }
    }

    private void collectedShow()
    {
        tv_shop_collection.setTextColor(getResources().getColor(R.color.main_gray_text));
        tv_shop_collection.setBackgroundResource(R.drawable.background_border_gray);
        tv_shop_collection.setText("取消收藏");
    }

    /**
     * Loads imageUrl with Glide into the view with this id, found among the activity's views.
     */
    public void setImageView(int resource, String imageUrl)
    {
        ImageView shopImage = findViewById(resource);
        Glide.with(this).load(imageUrl).into(shopImage);
    }

    /**
     * Replaces the mSwipeRec field with a new grid whose loader hands the page on to funcW.
     * topView then points tv_shop_collection at the new header.
     */
    private void teamGoods(FuncW funcW)
    {
        // Replacing the field matters because the search loader in onCreate calls setData on
        // mSwipeRec, so results go to the newest grid.
        mSwipeRec = new SwipeRec<>();
        mSwipeRec.setRecyclerViewColumn(2);
        mSwipeRec.initAdapterA(new GoodsCardRecActivity.FuncS()
        {
            @Override
            public void func(int page)
            {
                funcW.func(page);
            }
        }, this, new GoodsAdapter(R.layout.shop_item_card, new GoodsAdapter.CallBack()
        {
            @Override
            public void success(BaseViewHolder helper, TeamGoodsBean.DataBean item)
            {
                // Each card shows its sales count and opens the goods detail for its item id when
                // tapped.
                helper.setText(R.id.fight_ed, "已拼" + item.getSalesNum());
                View view = helper.getView(R.id.ll_shop_item);
                view.setOnClickListener(view1 ->
                        new StartBundleA().goodsDetailActivity(ShopGoodsListActivity.this, item.getId()));
            }
        }));
        topView(mSwipeRec);
        // The new header holds a new collect button, so collection() sets its look and click
        // handler again.
        collection();
    }

    private void teamGoods()
    {
        // Uses a local grid and leaves the field as it was; the page loader below writes its
        // results into this local grid.
        SwipeRec mSwipeRec = new SwipeRec<>();
        mSwipeRec.setRecyclerViewColumn(2);
        mSwipeRec.initAdapterA(new GoodsCardRecActivity.FuncS()
        {
            @Override
            public void func(int page)
            {
                // Fetches the given page of all the shop's goods.
                mHttpPosts.goodsListAll0(shopId, page, new ACallBack<TeamGoodsBean>()
                {
                    @Override
                    public void success(TeamGoodsBean teamGoodsBean)
                    {
                        mSwipeRec.setData(teamGoodsBean, false, ShopGoodsListActivity.this);
                    }
                });
            }
        }, this, new GoodsAdapter(R.layout.shop_item_card, new GoodsAdapter.CallBack()
        {
            @Override
            public void success(BaseViewHolder helper, TeamGoodsBean.DataBean item)
            {
                // Same card binding as the search grid: sales count plus a tap that opens the
                // item's detail.
                helper.setText(R.id.fight_ed, "已拼" + item.getSalesNum());
                View view = helper.getView(R.id.ll_shop_item);
                view.setOnClickListener(view1 ->
                        new StartBundleA().goodsDetailActivity(ShopGoodsListActivity.this, item.getId()));
            }
        }));
        topView(mSwipeRec);
    }

    /**
     * Adds the shop header to the given grid and points tv_shop_collection at that header's
     * button, so the field tracks the latest header.
     */
    private void topView(SwipeRec mSwipeRec)
    {
        View top = mSwipeRec.setHeaderView(this, R.layout.shop_three_all_shop);
        tv_shop_collection = top.findViewById(R.id.tv_shop_collection);
        ViewHelper mViewHelper = new ViewHelper(top);
        // ShopView loads the shop for shopId into the header; when the shop data arrives, the shop
        // image is set and the search fragment's share action is bound to that shop.
        new ShopView(mActivity, mViewHelper, new CallView()
        {
            @Override
            public void success(ShopInfo.DataBean item)
            {
                setImageView(R.id.iv_shopImage_detail_shop, item.getShopImage());
                searchFragment.setBack(() ->
                {
                    ShareBean bean = new ShareBean();
                    bean.setShareImage(item.getShopImage());
                    // The share title is the shop name followed by a fixed slogan, and the share
                    // link is built from the shop id.
                    bean.setShareName(item.getShopName() + "-喊你来拼团！");
                    bean.setShareContent("就差你啦！拼团商城，优质商品低价直供，从没见过样实惠，大家一起来拼团吧。");
                    bean.setShareUrl("http://www.groupshop.example/tshop/" + item.getShopId() + ".html");
                    ShareDialog shareDialog = ShareDialog.newInstance(bean);
                    if (!shareDialog.isAdded())
                    {
                        // Shown through the activity's fragment manager under the tag shareDialog.
                        shareDialog.show(getSupportFragmentManager(), "shareDialog");
                    }
                });
            }
        }).getShopView(mHttpPosts, shopId);
    }
}
