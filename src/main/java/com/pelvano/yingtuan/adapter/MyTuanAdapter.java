/*
 * Binds each ItemTuan into an item_tuan row for the user's own group-buy list. Each row shows the
 * product image, name and team price, plus a status badge chosen from the status code. Ordinary
 * groups (type 1) show only the member role. Other types also show a rebate total worked out from
 * the item's rebateBeans tiers. The three buttons open a share popup, the order detail screen or
 * the group detail screen, all through the context given to the constructor; the share button
 * needs that context to be an Activity.
 */
package com.pelvano.yingtuan.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvano.adapter.BaseListAdapter;
import com.pelvano.popwindow.SharePW;
import com.pelvano.utils.ViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.OrderDetailActivity;
import com.pelvano.yingtuan.activity.TuanDetailActivity;
import com.pelvano.yingtuan.model.ItemTuan;
import com.pelvano.yingtuan.model.RebateBean;
import com.pelvano.yingtuan.views.NetWorkImageView;

/**
 * @category 我的拼团列表适配器
 */
public class MyTuanAdapter extends BaseListAdapter<ItemTuan> {

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when no recycled view is offered. Everything below runs on every
        // bind, because a reused row still holds the previous item's text, visibility and
        // listeners.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_tuan, null);
        }

        TextView tvProductName = (TextView) ViewHolder.get(convertView, R.id.tv_product_name);
        TextView tvProductPrice = (TextView) ViewHolder.get(convertView, R.id.tv_product_price);
        TextView tv_status = (TextView) ViewHolder.get(convertView, R.id.tv_status);
        ImageView shopType = (ImageView) ViewHolder.get(convertView, R.id.icon_tuan_type);
        NetWorkImageView logo = (NetWorkImageView) ViewHolder.get(convertView, R.id.iv_product_logo);

        ImageView icon_member = (ImageView) ViewHolder.get(convertView, R.id.icon_member);
        TextView tv_member = (TextView) ViewHolder.get(convertView, R.id.tv_member);

        TextView btn_tuan_detail = (TextView) ViewHolder.get(convertView, R.id.btn_tuan_detail);
        TextView btn_order_detail = (TextView) ViewHolder.get(convertView, R.id.btn_order_detail);
        TextView btn_share = (TextView) ViewHolder.get(convertView, R.id.btn_share);
        TextView tv_rebate = (TextView) ViewHolder.get(convertView, R.id.tv_rebate);

        // Declared final so the click listeners created below capture the item for this position,
        // not whatever the row showed before.
        final ItemTuan itemTuan = getItem(position);

        // 商品logo
        logo.setUrl(itemTuan.goodsImage, "240X240");
        tvProductName.setText(itemTuan.goodsName);
        // Two decimals fixed, e.g. teamPrice 12.5 becomes "12.50元".
        tvProductPrice.setText(String.format("%.2f", itemTuan.teamPrice)
                + "元");

        // Replaced on every bind so a recycled row shares the current item's group. The cast means
        // the click fails unless the adapter was built with an Activity context.
        btn_share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // 跳出分享
                new SharePW((Activity) context, v, itemTuan.goodsImage, "我参加了\""
                        + itemTuan.goodsName + "\"拼团。一起来拼吧！", "就差你啦！拼团商城，优质商品低价直供，从没见过样实惠，大家一起来拼团吧。",
                        "http://www.groupshop.example/group/" + itemTuan.groupId
                                + ".html");
            }
        });

        // 显示拼团状态，1正在进行，2、3拼团成功，100退款
        switch (itemTuan.status) {
            // Statuses 2 and 3 render the same success badge. Any code not listed, including 0,
            // falls to default and shows the same text and background as status 1.
            case 1:
                tv_status.setText("正在进行");
                tv_status.setBackgroundResource(R.drawable.bg_tuan_underway);
                break;
            case 2:
                tv_status.setText("拼团成功");
                tv_status.setBackgroundResource(R.drawable.bg_tuan_success);
                break;
            case 3:
                tv_status.setText("拼团成功");
                tv_status.setBackgroundResource(R.drawable.bg_tuan_success);
                break;
            case 100:
                tv_status.setText("已经退款");
                tv_status.setBackgroundResource(R.drawable.bg_tuan_refund);
                break;
            default:
                tv_status.setText("正在进行");
                tv_status.setBackgroundResource(R.drawable.bg_tuan_underway);
                break;
        }

        // 显示拼团 1普通拼团 其他返利拼团
        if (itemTuan.type == 1) {
            // Ordinary group: the role is leader only when teamerOrder is 1, and everyone else is
            // shown as a member.
            shopType.setImageResource(R.drawable.icon_common_tuan);
            // It must be hidden explicitly, because a recycled row may come from a rebate item
            // where it was made visible.
            tv_rebate.setVisibility(View.GONE);
            if (itemTuan.teamerOrder == 1) {
                icon_member.setImageResource(R.drawable.icon_leader);
                tv_member.setText("团长");
            } else {
                icon_member.setImageResource(R.drawable.icon_member);
                tv_member.setText("团员");
            }

        } else {
            shopType.setImageResource(R.drawable.icon_rebate_tuan);
            tv_rebate.setVisibility(View.VISIBLE);
            // Picks the highest tier reached. The loop walks rebateBeans in list order and keeps
            // the last tier whose teamSum is not above yicanyurenci, stopping at the first tier
            // above it. This relies on the list being sorted by ascending teamSum and being
            // non-null. Example: tiers 5, 10, 20 with yicanyurenci 12 select the 10 tier; with 3,
            // no tier matches and both amounts stay 0.
            RebateBean rebateBeanTmp = null;
            for (int i = 0; i < itemTuan.rebateBeans.size(); i++) {
                RebateBean rebateBean = itemTuan.rebateBeans.get(i);
                if (itemTuan.yicanyurenci < rebateBean.teamSum) {
                    break;
                }
                rebateBeanTmp = rebateBean;
            }

            double rebate = 0;
            double leaderMoney = 0;
            if (rebateBeanTmp != null) {
                // The per-unit rebate scales with quantity, but the leader bonus is flat. Example:
                // backMoney 2.5 and quantity 3 give 7.5.
                rebate = rebateBeanTmp.backMoney * itemTuan.quantity;
                leaderMoney = rebateBeanTmp.teamerMoney;
            }

            if (itemTuan.teamerOrder == 1) {
                icon_member.setImageResource(R.drawable.icon_leader);
                tv_member.setText("团长");
                // The leader's total adds the flat bonus, e.g. 7.5 + 5 shows "12.50", with "5.00"
                // in the bracket.
                tv_rebate.setText("您总共获得返利" + String.format("%.2f", rebate + leaderMoney) + "元(团长额外奖励"
                        + String.format("%.2f", leaderMoney) + "元)，继续努力吧");
            } else {
                icon_member.setImageResource(R.drawable.icon_member);
                tv_member.setText("团员");
                tv_rebate.setText("您总共获得返利" + String.format("%.2f", rebate) + "元，继续努力吧");
            }
        }

        btn_order_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到订单详情界面
                Intent intent = new Intent(context, OrderDetailActivity.class);
                // Order details take orderId, while team details below take groupId.
                intent.putExtra("EXTRA_ORDER_ID", itemTuan.orderId);
                context.startActivity(intent);
            }
        });

        btn_tuan_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到拼团详情界面
                Intent intent = new Intent(context, TuanDetailActivity.class);
                intent.putExtra("EXTRA_TUAN_ID", itemTuan.groupId);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Used to inflate rows, start activities and host the share popup.
     */
    private Context context;

    public MyTuanAdapter(Context context) {
        this.context = context;
    }
}
