/*
 * Lists the user's collected shops and lets each one be removed from the collection. A DBUtil over
 * one Realm instance holds the local collection records. Removing a shop calls the server first,
 * and only a reply code of 1 deletes the local record and refreshes the list. Tapping a row opens
 * that shop's index page. Pages come from shopCollectList and go to setDataT.
 */
package com.pelvano.yingtuan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.GoodsCardRecActivity;
import com.pelvano.yingtuan.activity.activityValue.StartBundleA;
import com.pelvano.yingtuan.adapter.ShopAdapter;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.ShopCollect;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack1;
import com.pelvano.yingtuan.realmDB.CollectionShop;
import com.pelvano.yingtuan.realmDB.DBUtil;
import com.pelvano.yingtuan.wlh.SwipeRec;

import io.realm.Realm;

import java.util.List;

public class MyCollectionShopsFragment extends BaseRxFragment{

    private SwipeRec<ShopCollect> swipeRec;
    /**
     * Stays null until the first onCreateView. The null check reuses the same instance when the
     * view is created again.
     */
    public Realm realm;

    public static MyCollectionShopsFragment newInstance() {

        Bundle args = new Bundle();

        MyCollectionShopsFragment fragment = new MyCollectionShopsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swip_recycler_view, container,false);
        // Opened with the first view and closed in onDestroy. dbUtil and the cancel callbacks use
        // this instance.
        if (realm == null) realm = Realm.getDefaultInstance();

        // Captured by the removal callback, so it works on the same realm that onDestroy closes.
        DBUtil<CollectionShop> dbUtil = new DBUtil<>(realm);

        ShopAdapter shopAdapter = new ShopAdapter(true);

        // Called with the ShopCollect item whose remove action was triggered.
        shopAdapter.setBackW( item -> {
            // 服务器取消收藏成功后再删除本地记录
            mHttpPost1F.cancelCollectShop(item.getShopId(), new NeedLoginBack1() {
                @Override
                public void success(BaseResultEntity t) {
                    // Any other code leaves both the local record and the list unchanged.
                    if (t.getCode() == 1) {
                        dbUtil.delete(item.getShopId());
                        // swipeRec is assigned further down in this method, and this line only
                        // runs after a server reply, so it is set by then.
                        swipeRec.refresh();
                    }
                }
            });
        });

        swipeRec = new SwipeRec<ShopCollect>();
        swipeRec.setItemClick(new SwipeRec.ItemClick<ShopCollect>() {
            @Override
            public void click(List<ShopCollect> t, int position) {
                // position indexes the list SwipeRec passes in, so t.get(position) is the tapped
                // shop.
                new StartBundleA().shopIndexA(getActivity(), t.get(position).getShopId());
            }
        });

        // Each requested page number goes to shopCollectList, and the shops it returns are handed
        // to setDataT.
        swipeRec.initAdapterF((GoodsCardRecActivity.FuncS) page ->
                mHttpPost1F.shopCollectList(20, page, new NeedLoginBack<List<ShopCollect>>() {
                    @Override
                    public void success(List<ShopCollect> shopCollects) {
                        swipeRec.setDataT(shopCollects,false, getActivity());
                    }
                }), getActivity(), view,shopAdapter);

        return view;
    }

    @Override
    public void onDestroy() {
        // The realm is closed after super.onDestroy, once, even when the view was created several
        // times.
        super.onDestroy();
        // close realm instance
        if (realm != null) realm.close();
    }
}
