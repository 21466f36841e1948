/*
 * Renders group-buy product rows from GroupDetailBean. Each row shows a wide banner image, a
 * title, a discount figure, a struck-through market price and a progress bar with a caption. Items
 * of type 1 are fixed-size groups, whose progress is yicanyurenci out of zongrenci. Every other
 * type is a tiered rebate group, where the rebateBeans tiers decide the progress target, the
 * rebate text and the current price. Rows are recycled or newly inflated, and their children are
 * fetched each call with ViewHolder.get.
 */
package com.pelvano.yingtuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvano.adapter.BaseListAdapter;
import com.pelvano.utils.DisplayUtils;
import com.pelvano.utils.ViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.model.GroupDetailBean;
import com.pelvano.yingtuan.model.RebateBean;
import com.pelvano.yingtuan.views.NetWorkImageView;

public class GroupDetailAdapter extends BaseListAdapter<GroupDetailBean> {

    private Context context;

    public GroupDetailAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_schedule_product, null);
        }
        NetWorkImageView goodsImage = ViewHolder.get(convertView, R.id.iv_goods);
        TextView goodsTitle = ViewHolder.get(convertView, R.id.tv_goods_title);
        TextView tuanCount = ViewHolder.get(convertView, R.id.tv_tuan_count);
        TextView discount = ViewHolder.get(convertView, R.id.tv_discount);
        TextView discountDesc = ViewHolder.get(convertView, R.id.tv_discount_desc);
        TextView goodsPrice = ViewHolder.get(convertView, R.id.tv_goods_price);
        TextView marketPrice = ViewHolder.get(convertView, R.id.tv_marketPrice);
        TextView tv_progress = ViewHolder.get(convertView, R.id.tv_progress);
        ProgressBar pb = ViewHolder.get(convertView, R.id.progress);
        // The image spans the screen width and half that height, matching the 2:1 "600X300" size
        // string passed to setUrl.
        ViewGroup.LayoutParams layoutParams = goodsImage.getLayoutParams();
        layoutParams.width = DisplayUtils.getScreenWidth();
        layoutParams.height = DisplayUtils.getScreenWidth() / 2;
        GroupDetailBean teamGoods = getItem(position);
        goodsImage.setLayoutParams(layoutParams);
        goodsImage.setUrl(teamGoods.goodsImage, "600X300");
        goodsTitle.setText(teamGoods.goodsName);
        // The discount is the team price on a ten-point scale, truncated to one decimal. For
        // example, teamPrice 59 and marketPrice 80 give 7.375, and floor(73.75) / 10 shows 7.3.
        double disCount = teamGoods.teamPrice * 10 / teamGoods.marketPrice;
        discount.setText(Math.floor(disCount * 10) / 10 + "");
        String origin = "￥" + teamGoods.marketPrice + "元";
        Spannable originSpan = new SpannableString(origin);
        // The strikethrough covers the whole price string. It is appended after the plain label,
        // so only the price is struck.
        originSpan.setSpan(new StrikethroughSpan(), 0, origin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        marketPrice.setText("市场价：");
        marketPrice.append(originSpan);
        if (teamGoods.type != 1) {
            RebateBean lastRebateBean = null;
            RebateBean curRebateBean = null;
            // This reads the last tier as the highest rebate, so rebateBeans needs at least one
            // entry here. The loop below relies on the tiers being in ascending teamSum order.
            RebateBean maxRebateBean = teamGoods.rebateBeans.get(teamGoods.rebateBeans.size() - 1);
            boolean isMax = false;
            // The loop finds the first tier not yet reached and remembers the last one reached.
            // For tiers of 10, 20 and 30 with 15 joined: 10 is passed and becomes lastRebateBean,
            // and 20 becomes curRebateBean. With 30 or more joined, every tier is passed,
            // curRebateBean is 30 and isMax is set.
            for (int i = 0; i < teamGoods.rebateBeans.size(); i++) {
                RebateBean rebateBean = teamGoods.rebateBeans.get(i);
                if (teamGoods.yicanyurenci < rebateBean.teamSum) {
                    curRebateBean = rebateBean;
                    break;
                } else {
                    lastRebateBean = curRebateBean = rebateBean;
                    if (i == teamGoods.rebateBeans.size() - 1) {
                        isMax = true;
                    }
                }
            }
            // Once every tier is reached, the bar is filled completely against the top tier and
            // the caption shows 100%.
            if (isMax) {
                pb.setMax(curRebateBean.teamSum);
                pb.setProgress(curRebateBean.teamSum);
                tv_progress.setText(Html.fromHtml("当前最高团进度<font color=\"#e4007f\">" + "100%" + "</font>" + "(已经到达最高返利)"));
            } else {
                pb.setMax(curRebateBean.teamSum);
                pb.setProgress(teamGoods.yicanyurenci);
                // The double cast prevents integer division. For example, 15 joined toward a 20
                // target gives 75.00.
                double schedule = teamGoods.yicanyurenci / (double) curRebateBean.teamSum * 100;
                tv_progress.setText(Html.fromHtml("当前最高团进度<font color=\"#e4007f\">" + String.format("%.2f", schedule) + "%" + "</font>" + "(正在向" + curRebateBean.teamSum + "人次出发)"));
            }
            discountDesc.setText("当前共" + teamGoods.yicanyurenci + "人参团," + "满" + curRebateBean.teamSum + "人每人次返利" + String.format("%.2f", curRebateBean.backMoney) + "元，最高返利"
                    + String.format("%.2f", maxRebateBean.backMoney) + "元");

            // The current price subtracts the rebate of the highest tier already reached. For
            // example, teamPrice 99 with a reached backMoney of 5 shows 94.00. When no tier has
            // been reached yet, the full team price is shown.
            if (lastRebateBean != null) {
                goodsPrice.setText(String.format("%.2f", teamGoods.teamPrice - lastRebateBean.backMoney) + "元");
            } else {
                goodsPrice.setText(String.format("%.2f", teamGoods.teamPrice) + "元");
            }
            tuanCount.setText("当前价  ￥");


        } else {
            // Fixed groups show teamPrice unformatted and count the people still needed as
            // zongrenci minus yicanyurenci. For example, 10 total with 7 joined shows 3.
            goodsPrice.setText(teamGoods.teamPrice + "元");
            tuanCount.setText(teamGoods.teamSum + "人团  ￥");
            pb.setMax(teamGoods.zongrenci);
            pb.setProgress(teamGoods.yicanyurenci);
            discountDesc.setText("还差" + (teamGoods.zongrenci - teamGoods.yicanyurenci) + "人组团成功");
            // This uses the same percentage formula as the tiered case, but measured against
            // zongrenci.
            double schedule = teamGoods.yicanyurenci / (double) teamGoods.zongrenci * 100;
            tv_progress.setText(Html.fromHtml("当前最高进度<font color=\"#e4007f\">" + String.format("%.2f", schedule) + "%" + "</font>" + "(还差" + (teamGoods.zongrenci -
                    teamGoods.yicanyurenci) + "人)"));
        }
        return convertView;
    }
}
