/*
 * Lists the user's collected goods in a two-column grid. onCreateView builds the SwipeRec with a
 * GoodsAdapter. The adapter's callback fills each card's sold-count text and opens goods detail on
 * tap. The page loader requests collected goods and hands each result to setData. onResume
 * refreshes the list every time the fragment comes back.
 */
package com.pelvano.yingtuan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.GoodsCardRecActivity;
import com.pelvano.yingtuan.activity.activityValue.StartBundleA;
import com.pelvano.yingtuan.adapter.GoodsAdapter;
import com.pelvano.yingtuan.module.TeamGoodsBean;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack;
import com.pelvano.yingtuan.wlh.SwipeRec;

import java.util.List;

public class MyCollectionGoodsFragment extends BaseRxFragment {

    private SwipeRec mSwipeRec;

    public static MyCollectionGoodsFragment newInstance() {

        Bundle args = new Bundle();

        MyCollectionGoodsFragment fragment = new MyCollectionGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swip_recycler_view, container, false);

        mSwipeRec = new SwipeRec<TeamGoodsBean.DataBean>();
        // The column count is set before initAdapterF builds the list.
        mSwipeRec.setRecyclerViewColumn(2);

        GoodsAdapter adapter = new GoodsAdapter(R.layout.shop_item_card, new GoodsAdapter.CallBack() {
            @Override
            public void success(BaseViewHolder helper, TeamGoodsBean.DataBean item) {
                // The count is appended to the prefix "已拼", so a sales number of 12 shows "已拼12".
                helper.setText(R.id.fight_ed,"已拼"+item.getSalesNum());
                View view = helper.getView(R.id.ll_shop_item);
                // The listener is set on every bind, so a recycled card's listener always points
                // at its current item.
                view.setOnClickListener( view1 -> { // 我收藏的商品点击进入商品详情
                    new StartBundleA().goodsDetailActivity(getActivity(), item.getGoodsId());
                });
            }
        });

    mSwipeRec.initAdapterF((GoodsCardRecActivity.FuncS) page -> {
        // Each requested page number goes to goodsCollectList, and the list it returns is handed
        // to setData.
        mHttpPost1F.goodsCollectList(21, page, new NeedLoginBack<List<TeamGoodsBean.DataBean>>() {
            @Override
            public void success(List<TeamGoodsBean.DataBean> teamGoods) {
                mSwipeRec.setData(teamGoods, false, getActivity());
            }

        });

    }, getActivity(),view, adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on the first resume right after onCreateView, and again when returning
        // from goods detail, so the list is reloaded each time.
        mSwipeRec.refresh();
    }
}
