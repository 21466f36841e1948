/*
 * Binds goods to the home list rows. Each row shows a struck-through market price, the name, a
 * price and the image. Two optional hooks are chosen by constructor. A CallBack, when given, runs
 * first for every row so the caller can bind extra views. An Activity, set by constructor or by
 * setActivity, makes a tap on the row open the goods detail for the item's id.
 */
package com.pelvano.yingtuan.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.activityValue.StartBundleA;
import com.pelvano.yingtuan.module.TeamGoodsBean;
import com.pelvano.yingtuan.viewTool.TextTool;

import java.util.List;

/**
 * 主界面商品adapter
 */
public class GoodsAdapter extends BaseQuickAdapter<TeamGoodsBean.DataBean, BaseViewHolder> {

    private CallBack mCallBack;
    private Activity mActivity;

    public GoodsAdapter(int layoutResId, @Nullable List<TeamGoodsBean.DataBean> data, CallBack callBack) {
        super(layoutResId, data);
        mCallBack = callBack;
    }

    /**
     * Starts with no data and no Activity, so rows get no tap handler unless setActivity is
     * called.
     */
    public GoodsAdapter(int layoutResId, CallBack callBack) {
        super(layoutResId, null);
        mCallBack = callBack;
    }

    /**
     * Sets neither hook, so the rows only display data until setActivity is called.
     */
    public GoodsAdapter(List<TeamGoodsBean.DataBean> data) {
        super(R.layout.item_index_shop_view, data);
    }

    public GoodsAdapter(Activity activity) {
        super(R.layout.item_index_shop_view, null);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamGoodsBean.DataBean item) {
        if (mCallBack != null) {
            mCallBack.success(helper, item);
        }
        if (mActivity != null) {
            View ll_all = helper.getView(R.id.ll_all);
            ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new StartBundleA().goodsDetailActivity(mActivity, item.getId());
                }
            });
        }
        TextView viewMarketPrice = helper.getView(R.id.strike_through);
        TextTool.setTextStrike("￥" + item.getMarketPrice(), viewMarketPrice);
        helper.setText(R.id.tx_name, item.getName());
        View tx_teamPriceMark = helper.getView(R.id.tx_teamPriceMark);
        // A positive team price is shown as is. A team price of 0 falls back to the person price,
        // unless the layout has no tx_teamPriceMark view, in which case the team price is shown
        // even when it is 0.
        if (item.getTeamPrice() > 0 || tx_teamPriceMark == null) {
            helper.setText(R.id.tx_teamPrice, "" + item.getTeamPrice());
        } else {
            helper.setText(R.id.tx_teamPrice, "" + item.getPersonPrice());
        }
        Log.i(TAG, "convert: " + item.getImage());
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.ig_image));
    }

    /**
     * Affects only rows bound after this call.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public interface CallBack {
        void success(BaseViewHolder helper, TeamGoodsBean.DataBean item);
    }
}
