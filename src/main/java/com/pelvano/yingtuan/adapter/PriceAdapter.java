/*
 * Renders ProductPrice entries as coloured price tiles whose style depends on priceType. Type 0 is
 * red with a plain price, type 2 a different red with a plain price. Type 1 is yellow and shows a
 * "lowest" price cut by the last rebate tier. Rebate tiers arrive later through setRebateBeans,
 * which redraws the tiles so type 1 can pick up the discount.
 */
package com.pelvano.yingtuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvano.adapter.BaseListAdapter;
import com.pelvano.utils.ViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.ProductDetailActivity;
import com.pelvano.yingtuan.model.RebateBean;

import java.util.List;

public class PriceAdapter extends BaseListAdapter<ProductDetailActivity.ProductPrice> {

    private Context context;
    /**
     * Null until setRebateBeans runs. Type 1 tiles then show the undiscounted price.
     */
    private List<RebateBean> rebateBeans;

    public PriceAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_price, null);
        }

        RelativeLayout layout_price = (RelativeLayout) ViewHolder.get(convertView, R.id.layout_price);
        TextView tv_price = (TextView) ViewHolder.get(convertView, R.id.tv_price);
        TextView tv_price_desc = (TextView) ViewHolder.get(convertView, R.id.tv_price_desc);
        ImageView icon_rebate = (ImageView) ViewHolder.get(convertView, R.id.icon_rebate);

        ProductDetailActivity.ProductPrice productPrice = getItem(position);

        tv_price_desc.setText(productPrice.desc);

        switch (productPrice.priceType) {
            case 0:
                tv_price.setText("￥" + String.format("%.2f", productPrice.price) + "元");
                layout_price.setBackgroundResource(R.color.red_fc0103);
                icon_rebate.setImageResource(R.drawable.ordinary_collage_icon2);
                break;
            case 1:
                // 以最后一档返利计算最低价
                if (rebateBeans != null && !rebateBeans.isEmpty()) {
                    // The last element is taken as the deepest tier, e.g. price 99 with backMoney
                    // 10 shows "最低￥89.00元".
                    RebateBean rebateBean = rebateBeans.get(rebateBeans.size() - 1);
                    tv_price.setText("最低￥" + String.format("%.2f", productPrice.price - rebateBean.backMoney) + "元");
                } else {
                    tv_price.setText("最低￥" + String.format("%.2f", productPrice.price) + "元");
                }
                layout_price.setBackgroundResource(R.color.yellow_ffb400);
                icon_rebate.setImageResource(R.drawable.rebate_fight_icon);
                break;
            case 2:
                tv_price.setText("￥" + String.format("%.2f", productPrice.price) + "元");
                layout_price.setBackgroundResource(R.color.red_e4007f);
                icon_rebate.setImageResource(R.drawable.ordinary_collage_icon3);
                break;
            // Unknown types set nothing, so a recycled tile keeps its previous price, colour and
            // icon.
            default:
                break;
        }

        return convertView;
    }

    public void setRebateBeans(List<RebateBean> rebateBeans) {
        this.rebateBeans = rebateBeans;
        // Triggers getView again so type 1 tiles already on screen recompute their lowest price.
        this.notifyDataSetChanged();
    }
}
