/*
 * Binds each TeamGoods into a product card with a full-width 2:1 image, a struck-through market
 * price, and a discount figure to one decimal. Each card also holds a non-interactive GridView of
 * price tiles backed by a new PriceAdapter per bind. Fixed-team goods (fixedTeam 1) show the team
 * price and team size. Others show the person price as a rebate group. Whenever a rebate tile is
 * added, the rebate tiers are requested through CollectionHelper's team goods DAO, and a success
 * message (what 1) pushes them into that bind's PriceAdapter.
 */
package com.pelvano.yingtuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvano.adapter.BaseListAdapter;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.utils.DisplayUtils;
import com.pelvano.utils.ViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.ProductDetailActivity;
import com.pelvano.yingtuan.dao.CollectionHelper;
import com.pelvano.yingtuan.model.TeamGoods;
import com.pelvano.yingtuan.response.RebateBeanListResponse;
import com.pelvano.yingtuan.views.NetWorkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 商家商品详情
 */
public class ProductAdapter extends BaseListAdapter<TeamGoods> {

    private Context context;

    public ProductAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_product, null);
        }

        NetWorkImageView iv_goods = (NetWorkImageView) ViewHolder.get(convertView, R.id.iv_goods);
        TextView tv_goods_title = (TextView) ViewHolder.get(convertView, R.id.tv_goods_title);
        TextView tv_goods_desc = (TextView) ViewHolder.get(convertView, R.id.tv_goods_desc);
        TextView tv_tuan_count = (TextView) ViewHolder.get(convertView, R.id.tv_tuan_count);
        TextView tv_discount = (TextView) ViewHolder.get(convertView, R.id.tv_discount);
        TextView tv_goods_price = (TextView) ViewHolder.get(convertView, R.id.tv_goods_price);
        TextView tv_marketPrice = (TextView) ViewHolder.get(convertView, R.id.tv_marketPrice);
        GridView gv_prices = (GridView) ViewHolder.get(convertView, R.id.gv_prices);

        // The image is sized from the screen width on every bind, e.g. 1080 wide gives 1080×540.
        ViewGroup.LayoutParams params = iv_goods.getLayoutParams();
        // 确定图片大小
        params.width = DisplayUtils.getScreenWidth();
        // 图片宽高比例2：1
        params.height = DisplayUtils.getScreenWidth() / 2;

        final TeamGoods teamGoods = getItem(position);
        iv_goods.setLayoutParams(params);
        iv_goods.setUrl(teamGoods.image, "600X300");
        tv_goods_title.setText(teamGoods.name);
        tv_goods_desc.setText(teamGoods.description);

        String str = "￥" + String.format("%.2f", teamGoods.marketPrice) + "元";
        Spannable span = new SpannableString(str);
        // Only the price string carries the span; the "市场价：" prefix is set first and the struck
        // price appended, so the prefix is not crossed out.
        span.setSpan(new StrikethroughSpan(), 0,
                str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_marketPrice.setText("市场价：");
        tv_marketPrice.append(span);

        // Both the adapter and its list are new on each bind. The fetch callbacks below update
        // this instance.
        final PriceAdapter adapter = new PriceAdapter(context);
        final List<ProductDetailActivity.ProductPrice> data = new ArrayList<>();
        gv_prices.setAdapter(adapter);
        // The tiles are display-only, so clicking, enabling and pressed state are all turned off.
        gv_prices.setClickable(false);
        gv_prices.setEnabled(false);
        gv_prices.setPressed(false);

        // 团购类型 1固定成团，其他返利成团
        if (teamGoods.fixedTeam == 1) {
            // 固定成团
            tv_goods_price.setText("" + teamGoods.teamPrice);
            tv_tuan_count.setText(teamGoods.teamSum + "人团  ￥");
            // Discount in tenths, truncated to one decimal: teamPrice 59 and marketPrice 99 give
            // 5.9595…, floor(59.595)/10 = 5.9. A marketPrice of 0 makes this double division
            // produce Infinity or NaN, which is shown as text.
            double disCount = (teamGoods.teamPrice * 10) / teamGoods.marketPrice;
            tv_discount.setText((Math.floor(disCount * 10) / 10) + "");

            // 拼团价
            data.add(new ProductDetailActivity.ProductPrice(0, teamGoods.teamPrice, "立即购买"));
            // Without rebate, a type 2 tile is added; with rebateTeam 1, a type 1 tile is added
            // and the tiers are fetched so that tile can show its lowest price.
            if (teamGoods.rebateTeam != 1) {
                // 普通购买
                data.add(new ProductDetailActivity.ProductPrice(2, teamGoods.personPrice, "立即购买"));
            } else {
                // 返利拼团
                data.add(new ProductDetailActivity.ProductPrice(1, teamGoods.personPrice, "立即购买"));
                // 请求返利规格
                CollectionHelper.getInstance().getTeamGoodsDao().getRebateInfo(teamGoods.id, new CallBackHandler(context) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Only what 1 is handled here; other message codes are left to the
                        // superclass handling.
                        switch (msg.what) {
                            case 1:
                                RebateBeanListResponse response = (RebateBeanListResponse) msg.obj;
                                adapter.setRebateBeans(response.result);
                                break;
                        }
                    }
                });
            }
        } else {
            // 返利成团
            tv_goods_price.setText("" + teamGoods.personPrice);
            tv_tuan_count.setText("返利团  ￥");
            double disCount = (teamGoods.personPrice * 10) / teamGoods.marketPrice;
            tv_discount.setText((Math.floor(disCount * 10) / 10) + "");
            // Rebate groups get both a type 1 and a type 2 tile, each at personPrice.
            data.add(new ProductDetailActivity.ProductPrice(1, teamGoods.personPrice, "立即购买"));
            data.add(new ProductDetailActivity.ProductPrice(2, teamGoods.personPrice, "立即购买"));

            // 请求返利规格
            CollectionHelper.getInstance().getTeamGoodsDao().getRebateInfo(teamGoods.id, new CallBackHandler(context) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1:
                            RebateBeanListResponse response = (RebateBeanListResponse) msg.obj;
                            adapter.setRebateBeans(response.result);
                            break;
                    }
                }
            });
        }
        // The list is complete before it is handed over. Rebate tiers arrive separately through
        // the callbacks.
        adapter.setListData(data);

        return convertView;
    }
}
