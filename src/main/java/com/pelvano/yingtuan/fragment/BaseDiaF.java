/*
 * Base dialog fragment. rebateRv lets subclasses fill the R.id.rv_rebate list in their root view
 * with rebate entries fetched for an id.
 */
package com.pelvano.yingtuan.fragment;

import android.view.View;

import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;
import com.pelvano.yingtuan.App;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.adapter.RebateInfoAdapter;
import com.pelvano.yingtuan.module.RebateBean;
import com.pelvano.yingtuan.network.HttpPosts;
import com.pelvano.yingtuan.network.callBack.DFCallBack;
import com.pelvano.yingtuan.tool.RecyclerViewAcFr;

/**
 *  dialogFragment 基类, 在 onDestroy 中交给 RefWatcher 监测泄漏
 */
public class BaseDiaF extends RxDialogFragment {

    /**
     * The list is only set up when the request succeeds. rootView must already contain
     * R.id.rv_rebate, and the response data goes to RebateInfoAdapter unchanged.
     */
    public void rebateRv(HttpPosts httpPosts, long id, View rootView) {
        httpPosts.getRebateInfo(id, new DFCallBack<RebateBean>() {
            @Override
            public void success(RebateBean rebateBean) {
                RecyclerViewAcFr mRvAcFr = new RecyclerViewAcFr(rootView, R.id.rv_rebate);
                RebateInfoAdapter rebateInfoAdapter = new RebateInfoAdapter(rebateBean.getData());
                mRvAcFr.setAdapter(rebateInfoAdapter);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RefWatcher refWatcher = App.getRefWatcher(getActivity());
        // watch is called after super.onDestroy, when nothing should still hold the fragment.
        refWatcher.watch(this);
    }
}
