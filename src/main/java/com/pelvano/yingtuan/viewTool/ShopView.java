/*
 * Loads one team shop and its goods count by id and writes them into the activity's shop detail
 * views through ViewHelper. Each getShopView issues two requests on HttpPosts. The shop info
 * response goes to initShopView, which fills the name and sales text, binds a click on
 * ll_detail_shop and reports the item to the CallView. The goods-count response fills
 * tv_salesNum_detail_shop. The three-argument form also makes an extra view v trigger the same
 * CallView click.
 */
package com.pelvano.yingtuan.viewTool;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.module.GoodsSum;
import com.pelvano.yingtuan.module.ShopInfo;
import com.pelvano.yingtuan.network.HttpPosts;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.tool.CallView;
import com.pelvano.yingtuan.tool.helper.ClickHelper;
import com.pelvano.yingtuan.tool.helper.ViewClickCallBack;
import com.pelvano.yingtuan.tool.helper.ViewHelper;

public class ShopView {

    private String TAG = "ShopView";
    private ViewHelper mViewHelper;
    private CallView mCallView;
    private Activity mActivity;


    /**
     * initShopView finds ll_detail_shop through mActivity but finds the text views through the
     * helper.
     */
    public ShopView(Activity activity, ViewHelper helper, CallView callView) {
        this.mViewHelper = helper;
        this.mCallView = callView;
        this.mActivity = activity;
    }

    /**
     * 此处包含点击效果
     */
    public void getShopView(HttpPosts mHttpPosts, long id, View v) {
        mHttpPosts.getTeamShop(id, new ACallBack<ShopInfo>() {
            @Override
            public void success(ShopInfo shopInfo) {
                ShopInfo.DataBean item = shopInfo.getData();
                initShopView(item);
                // The listener is bound only inside the success callback, so v gets no listener
                // from this method until the shop info arrives.
                v.setOnClickListener((View view) -> {
                    mCallView.click(item);
                });
            }
        });


        mHttpPosts.getTeamGoodsSum(id, new ACallBack<GoodsSum>() {
            @Override
            public void success(GoodsSum sum) {

                // For example, a count of 12 shows 商品数量：12 followed by three spaces.
                mViewHelper.setTextView(R.id.tv_salesNum_detail_shop,
                        "商品数量：" + sum.getData() + "   ");
            }
        });
    }


    /**
     * 此处为不包含点击效果
     */
    public void getShopView(HttpPosts mHttpPosts, long id) {
        mHttpPosts.getTeamShop(id, new ACallBack<ShopInfo>() {
            @Override
            public void success(ShopInfo shopInfo) {
                ShopInfo.DataBean item = shopInfo.getData();
                initShopView(item);
            }
        });

        mHttpPosts.getTeamGoodsSum(id, new ACallBack<GoodsSum>() {
            @Override
            public void success(GoodsSum sum) {
                mViewHelper.setTextView(R.id.tv_salesNum_detail_shop,
                        "商品数量：" + sum.getData() + "   ");
            }
        });
    }

    private void initShopView(ShopInfo.DataBean item) {

        // The ClickHelper is built on the activity; if ll_detail_shop is not found there, no
        // listener is set.
        ClickHelper clickHelper = new ClickHelper(mActivity);

        clickHelper.click(R.id.ll_detail_shop, new ViewClickCallBack() {
            @Override
            public void click() {
                Log.i(TAG, "click: " + item);
                mCallView.click(item);
            }
        });

        // The item is reported to the callback before the name and sales text views are filled.
        mCallView.success(item);

        mViewHelper.setTextView(R.id.tv_shopName_detail_shop,
                "" + item.getShopName());

        // For example, a salesNum of 5 shows 已拼5件.
        mViewHelper.setTextView(R.id.tv_data_detail_shop,
                "已拼" + item.getSalesNum() + "件");


    }

}
