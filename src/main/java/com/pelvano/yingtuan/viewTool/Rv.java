/*
 * Shows the rebate section, requests rebate info for a goods id, lists the entries in rv_rebate
 * through RebateInfoAdapter and reports the largest team count to Func. The list, adapter and
 * count are built inside the ACallBack success method, so func.done runs only once a successful
 * response arrives.
 */
package com.pelvano.yingtuan.viewTool;

import android.app.Activity;
import android.view.View;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.adapter.RebateInfoAdapter;
import com.pelvano.yingtuan.module.RebateBean;
import com.pelvano.yingtuan.network.HttpPosts;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.tool.RecyclerViewAcFr;

import java.util.ArrayList;

public class Rv {
    private final String TAG = "Rv";

    public void rebateRv(HttpPosts httpPosts, long rebateGroupByGoodsId, Activity activity, Func func) {
        // The section is made visible before the request returns, so it shows while the data is
        // still loading.
        activity.findViewById(R.id.include1).setVisibility(View.VISIBLE);
        httpPosts.getRebateInfo(rebateGroupByGoodsId, new ACallBack<RebateBean>() {
            @Override
            public void success(RebateBean rebateBean) {
                ArrayList<RebateBean.DataBean> dataBeans = (ArrayList<RebateBean.DataBean>) rebateBean.getData();


                RecyclerViewAcFr mRvAcFr = new RecyclerViewAcFr(activity, 1, R.id.rv_rebate);
                RebateInfoAdapter rebateInfoAdapter = new RebateInfoAdapter(dataBeans);
                mRvAcFr.setAdapter(rebateInfoAdapter);

                // The loop keeps the highest getTeamSum: for example, team counts 3, 8 and 5 give
                // 8, and an empty list leaves 0.
                int max = 0;
                for (RebateBean.DataBean dataBean : dataBeans) {
                    if (max < dataBean.getTeamSum()) {
                        max = dataBean.getTeamSum();
                    }
                }

                func.done(max);
            }
        });

    }

}
