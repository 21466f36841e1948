/*
 * Binds each ItemOrder into an item_order row showing shop, status text, product image, unit
 * price, total and quantity. The status decides what the row offers. Status 0 shows a pay button
 * and a delete action, and status 3 a confirm-receipt action. Any other status gets a view-details
 * action. Delete and confirm are handed to an optional onSubmitListener registered with
 * setOnSubmitListener. Pay, details and share are handled here through the stored context.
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
import android.widget.TextView;

import com.pelvano.adapter.BaseListAdapter;
import com.pelvano.popwindow.SharePW;
import com.pelvano.utils.ViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.OrderDetailActivity;
import com.pelvano.yingtuan.activity.PayActivity;
import com.pelvano.yingtuan.config.PGlobalConfig;
import com.pelvano.yingtuan.model.ItemOrder;
import com.pelvano.yingtuan.views.NetWorkImageView;

/**
 * @category 所有订单列表适配器
 */
public class OrderAdapter extends BaseListAdapter<ItemOrder> {

    private Context context;
    /**
     * Stays null until setOnSubmitListener is called. Until then, clicks on status 0 and 3 rows do
     * nothing.
     */
    private onSubmitListener submitListener;

    public OrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * The adapter only reports which order was chosen; the implementer carries out the delete or
     * receipt confirmation.
     */
    public interface onSubmitListener {
        void onDeleteOrder(ItemOrder order);

        void onFinishOrder(ItemOrder order);
    }

    public void setOnSubmitListener(onSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_order, null);
        }

        final TextView tv_shop_name = (TextView) ViewHolder.get(convertView, R.id.tv_shop_name);
        TextView tv_order_status = (TextView) ViewHolder.get(convertView, R.id.tv_order_status);
        NetWorkImageView iv_product_logo = (NetWorkImageView) ViewHolder.get(convertView, R.id.iv_product_logo);
        TextView tv_product_name = (TextView) ViewHolder.get(convertView, R.id.tv_product_name);
        TextView tv_product_price = (TextView) ViewHolder.get(convertView, R.id.tv_product_price);
        TextView tv_total_money = (TextView) ViewHolder.get(convertView, R.id.tv_total_money);
        TextView btn_delete_order = (TextView) ViewHolder.get(convertView, R.id.btn_delete_order);

        TextView btn_pay = (TextView) ViewHolder.get(convertView, R.id.btn_pay);
        TextView btn_share = (TextView) ViewHolder.get(convertView, R.id.btn_share);
        TextView tv_num = (TextView) ViewHolder.get(convertView, R.id.tv_num);

        final ItemOrder itemOrder = getItem(position);

        tv_shop_name.setText(itemOrder.shopName);
        // The label comes from a lookup keyed by the raw status code.
        tv_order_status.setText(PGlobalConfig.goOrderStatusMap.get(itemOrder.status));

        // 商品logo
        iv_product_logo.setUrl(itemOrder.goodsImage, "240X240");
        tv_product_name.setText(itemOrder.goodsName);
        tv_product_price.setText(String.format("%.2f", itemOrder.singlePrice)
                + "元");

        tv_total_money.setText(String.format("%.2f", itemOrder.price) + "元");

        // 记录订单状态，点击时按状态处理
        btn_delete_order.setTag(itemOrder.status);
        tv_num.setText("数量：" + itemOrder.quantity);

        // It is hidden first on every bind so that only status 0, in the switch below, makes it
        // visible again on a recycled row.
        btn_pay.setVisibility(View.GONE);
        btn_share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // 跳出分享
                if (itemOrder.type.intValue() == 0) {
                    // 单独购买
                    new SharePW((Activity) context, v, itemOrder.goodsImage, "\"" + itemOrder.goodsName + "\"-正在火热拼团", "就差你啦！拼团商城，优质商品低价直供" +
                            "，从没见过样实惠，大家一起来拼团吧。", "http://www.groupshop.example/team/" + itemOrder.goodsId
                            + ".html");
                } else {
                    // Orders of type 0 share the goods' team page by goodsId, while every other
                    // type shares the specific group page by groupId. The cast requires an
                    // Activity context.
                    new SharePW((Activity) context, v, itemOrder.goodsImage, "我参加了\""
                            + itemOrder.goodsName + "\"拼团。一起来拼吧！", "就差你啦！拼团商城，优质商品低价直供，从没见过样实惠，大家一起来拼团吧。",
                            "http://www.groupshop.example/group/" + itemOrder.groupId
                                    + ".html");
                }
            }
        });

        // 跳转到支付界面
        btn_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PayActivity.class);
                // The whole ItemOrder goes as an extra, so it must be Serializable or Parcelable
                // for this putExtra overload.
                intent.putExtra("EXTRA_ITEM_ORDER", itemOrder);
                // 代表从订单发起的支付
                intent.putExtra("EXTRA_ORDER_TYPE", 1);
                // NEW_TASK lets startActivity succeed even when the stored context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // Only statuses 0 and 3 get an action label. These cases must match the click switch
        // below, which reads the same status from the tag.
        switch (itemOrder.status) {
            case 0:
                // 待付款
                btn_pay.setVisibility(View.VISIBLE);
                btn_delete_order.setText("删除订单");
                break;
            case 3:
                // 待收货
                btn_delete_order.setText("确认收货");
                break;
            default:
                // Last branch, so no break is needed.
                btn_delete_order.setText("查看详情");
        }

        btn_delete_order.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The status was autoboxed into the tag during this bind, so the cast back to
                // Integer matches the label chosen above.
                int status = (Integer) v.getTag();
                switch (status) {
                    case 0:
                        // 待付款
                        if (submitListener != null) {
                            submitListener.onDeleteOrder(itemOrder);
                        }
                        break;
                    case 3:
                        // 待收货
                        if (submitListener != null) {
                            submitListener.onFinishOrder(itemOrder);
                        }
                        break;
                    default:
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        // The detail screen is given itemOrder.id.
                        intent.putExtra("EXTRA_ORDER_ID", itemOrder.id);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                }
            }
        });
        return convertView;
    }
}
