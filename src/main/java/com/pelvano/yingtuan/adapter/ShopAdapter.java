/*
 * Binds ShopCollect items into a shop-collection row layout for a BaseQuickAdapter list. convert
 * loads the shop image with Glide, fills the name and sales count, and wires the row's button so
 * that a tap passes that row's item to the registered BackW listener. A constructor flag decides
 * once, for every row, whether the sales-number view is hidden. The listener can be set or
 * replaced at any time, and a tap with no listener set does nothing.
 */
package com.pelvano.yingtuan.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.module.ShopCollect;

public class ShopAdapter extends BaseQuickAdapter<ShopCollect, BaseViewHolder> {
    public ShopAdapter() {
        super(R.layout.include_shop_collection, null);
    }
    /**
     * Fixed at construction; when true, every row hides the sales-number view instead of filling
     * it.
     */
    private boolean noShowSalesNum = false;
    public ShopAdapter(boolean noShowSalesNum) {
        super(R.layout.include_shop_collection, null);
        this.noShowSalesNum = noShowSalesNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopCollect item) {
        Glide.with(mContext).load(item.getShopImage()).into((ImageView) helper.getView(R.id.iv_shopImage_detail_shop));
        helper.setText(R.id.tv_shopName_detail_shop, item.getShopName());
        View tv_salesNum_detail_shop = helper.getView(R.id.tv_salesNum_detail_shop);
        // The view is only ever hidden here. Because the flag never changes after construction,
        // recycled rows always end up in the same state.
        if (noShowSalesNum) {
            tv_salesNum_detail_shop.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_salesNum_detail_shop, "商品数量： " + item.getSalesNum() + "   ");
        }
        helper.setText(R.id.tv_data_detail_shop, "已拼" + item.getSalesNum() + "件");
        final TextView tv_shop_collection=(TextView) helper.getView(R.id.tv_shop_collection);

        // Style, color and label are set again on every bind, so a recycled row always shows the
        // same gray look whatever it showed before.
        tv_shop_collection.setBackgroundResource(R.drawable.background_border_gray);
        tv_shop_collection.setTextColor(Color.parseColor("#bebbbb"));
        helper.setText(R.id.tv_shop_collection,"取消收藏");
        // The final item is captured per bind, so a tap reports the item bound at that moment
        // rather than a list position.
        tv_shop_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no BackW registered, the tap is ignored.
                if(backW!=null){
                    backW.back(item);
                }
            }
        });

    }

    public interface BackW{
        void back(ShopCollect item);
    }
    private BackW backW;

    public BackW getBackW() {
        return backW;
    }

    public void setBackW(BackW backW) {
        this.backW = backW;
    }

}
