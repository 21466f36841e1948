/*
 * Binds the user's orders to list rows. Each order's type and status become a status label, a
 * white button, a red button and a row tap, most of which pass the order to a WBack set by the
 * screen. setItemView first loads the shared view fields from the row being bound, and every
 * helper below writes to those fields, so the helpers are meaningful only inside that bind call.
 * Type 0 and rebate orders go through selfBuyAdapter. Type 1 goes through fightBuy, which also
 * picks the row tap per status. The unpaid red button starts the payment screen directly.
 */
package com.pelvano.yingtuan.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.activityValue.StartBundleA;
import com.pelvano.yingtuan.module.TeamOrder;

/**
 * 订单状态status：
 * 0（未付款）：待付款
 * 1（付款成功）：待成团
 * 2（拼团成功）：待发货
 * 3（已发货）：待收货
 * 4（确认收货）：订单完成
 * 10(退款中):申请退款中
 * 100(退款成功):已退款
 */

public class MyOrderAdapter extends BaseQuickAdapter<TeamOrder, BaseViewHolder> {
    /**
     * Receives row actions. It is set with setBack after construction, and most handlers check it
     * for null before calling it.
     */
    private WBack back;
    /**
     * Views of the row currently being bound. setItemView reassigns these four fields on every
     * bind before any helper uses them.
     */
    private TextView tv_status;
    private TextView tv_rebate;
    private TextView tv_white_new;
    private TextView tv_red_new;

    /**
     * Starts with no data and uses the order item layout.
     */
    public MyOrderAdapter() {
        super(R.layout.adapter_my_order_item, null);
    }

    public void setBack(WBack back) {
        this.back = back;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamOrder teamOrder) {
        Log.d(TAG, "convert---->" + teamOrder.toString());
        setItemView(helper, teamOrder);
    }

    @NonNull
    private void setItemView(BaseViewHolder helper, TeamOrder item) {
        Glide.with(mContext).load(item.getShopImage()).into((ImageView) helper.getView(R.id.iv_shop_iv));     //店铺图片
        helper.setText(R.id.tv_shop_name, item.getShopName());
        Glide.with(mContext).load(item.getGoodsImage()).into((ImageView) helper.getView(R.id.iv_good_iamge));//商品图片
        helper.setText(R.id.tv_good_name, item.getGoodsName());
        helper.setText(R.id.tv_goods_money, "" + item.getSinglePrice());//单价


        // The paid line shows the amount paid, and the shipping text is fixed at 0.00.
        helper.setText(R.id.tv_real_pay, "实付:￥" + item.getPayPrice() + "(含运费￥0.00)");

        tv_status = helper.getView(R.id.tv_status);
        tv_rebate = helper.getView(R.id.tv_rebate);
        tv_white_new = helper.getView(R.id.tv_white_new);
        tv_red_new = helper.getView(R.id.tv_red_new);
        // The red button is made visible for every row because cancelOrder2 and refunding10 hide
        // it, and a recycled row would otherwise stay hidden.
        tv_red_new.setVisibility(View.VISIBLE);
        View itemView = helper.getView(R.id.ll_item);

        // Type 0 gets its row tap before the status switch. Type 1 gets its row tap inside
        // fightBuy, per status. Every other type takes the rebate branch.
        if (item.getType() == 0) { //自购
            noRebateStateView();
            selfBuyDetail(item, itemView);
            selfBuyAdapter(helper, item);

        } else if (item.getType() == 1) {
            noRebateStateView();

            fightBuy(helper, item, itemView);

        } else {   // 返利订单
            // Rebate rows open the rebate detail whatever their status. This handler has no null
            // check, so setBack must be called before such a row is tapped.
            itemView.setOnClickListener(view -> back.buyRebateSuccessA(item));
            tv_rebate.setVisibility(View.VISIBLE);
            // Rebate rows use green status text. The other types get red text from
            // noRebateStateView.
            tv_status.setTextColor(Color.parseColor("#42B149"));
            selfBuyAdapter(helper, item);
        }

    }

    private void noRebateStateView() {
        tv_status.setTextColor(Color.parseColor("#e02e24"));
        tv_rebate.setVisibility(View.GONE);
    }

    private void fightBuy(BaseViewHolder helper, TeamOrder item, View itemView) {
        // Statuses follow the table in the class comment. Each case sets the label, the buttons
        // and the row tap.
        switch (item.getStatus()) {          //拼团：
            case 0:                   //待付款
                waitPay0(helper, item);
                buyDetail(item, itemView);
                break;

            case 1:                   //待拼团   待成团

                // The label carries the remaining member count. For example, remainder 2 puts 2
                // into the text. invite sets the red button to the group invite because the status
                // is 1.
                helper.setText(R.id.tv_status, "待分享，差" + item.getRemainder() + "人");
                invite(item);
                whiteCancelOrder(item);


                itemView.setOnClickListener(view -> {
                    if (back != null) {
                        back.includeFighting1Item(item);
                    }
                });
                break;

            case 2:                    //处理中    待发货
                // cancelOrder2 hides the red button, so only the white cancel button shows.
                cancelOrder2(helper, item);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (back != null) {
                            back.waitSendGoods2(item);
                        }
                    }
                });
                break;


            case 3:                   //待收货
                waitGoods3(helper, item);
                fightItemClick(item, itemView);
                break;

            case 4:                   //已收货
                confirmGoods4(helper, item);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (back != null) {
                            back.itemView4(item);
                        }
                    }
                });
                break;
            case 10:               //申请退款 退款中
                // Refunding and refunded group orders use the same row tap as self purchases.
                refunding10(helper, item);
                selfBuyDetail(item, itemView);
                break;
            case 100:               //退款成功  已退款/退货
                refund100(helper, item);
                selfBuyDetail(item, itemView);
                break;
        }

    }

    /**
     * Used for rebate orders in status 2. The label matches cancelOrder2, but the red button stays
     * visible for the rebate invite, and the white button cancels.
     */
    private void cancelInviteOrder22(BaseViewHolder helper, TeamOrder item) {
        helper.setText(R.id.tv_status, "待发货");
        invite(item);//邀请好友拼单or返利
        whiteCancelOrder(item);
    }

    /**
     * Sets the red button text from type and status. Rebate orders in status 2 or 3 get the rebate
     * invite text, and any order in status 1 gets the group invite text. Other cases keep the
     * current text. The click always goes to fighting1ClickInvite.
     */
    private void invite(TeamOrder item) {
        if (item.getType() == 2) {
            switch (item.getStatus()) {
                case 2:
                    tv_red_new.setText("邀请好友返利");
                    break;
                case 3:
                    tv_red_new.setText("邀请好友返利");
                    break;
            }
        }
        if (item.getStatus() == 1) {
            tv_red_new.setText("邀请好友拼单");
        }

        tv_red_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (back != null) {
                    back.fighting1ClickInvite(item);
                }
            }
        });
    }

    /**
     * Status switch shared by self and rebate orders. Unlike fightBuy, it sets no row tap, and
     * status 1 has no case here.
     */
    private void selfBuyAdapter(BaseViewHolder helper, TeamOrder item) {
        switch (item.getStatus()) {
            case 0:

                waitPay0(helper, item);
                break;
            case 2:
                // The break inside the if stops rebate orders from also running cancelOrder2,
                // which would hide their invite button.
                if (item.getType() == 2) {
                    cancelInviteOrder22(helper, item);
                    break;
                }
                cancelOrder2(helper, item);
                break;
            case 3:
                waitGoods3(helper, item);
                break;
            case 4:
                confirmGoods4(helper, item);
                break;
            case 10:
                refunding10(helper, item);
                break;
            case 100:
                refund100(helper, item);
                break;

        }
    }

    //待发货，可取消订单
    private void cancelOrder2(BaseViewHolder helper, TeamOrder item) {
        helper.setText(R.id.tv_status, "待发货");
        tv_red_new.setVisibility(View.GONE);

        whiteCancelOrder(item);
    }


    /**
     * The white button deletes the order, and the red button opens the payment of this order.
     */
    private void waitPay0(BaseViewHolder helper, TeamOrder item) {
        helper.setText(R.id.tv_status, "未支付");
        deleteOrder(item);
        goPay(item);
    }

    private void goPay(TeamOrder item) {
        tv_red_new.setText("去支付");
        // For example, type 1 gives buy_fight, and any type other than 0 or 1 gives buy_rebate.
        String type = item.getType() == 0 ? "buy_self" : item.getType() == 1 ? "buy_fight" : "buy_rebate";
        // mContext is cast to Activity, so the adapter must be bound with an activity context. The
        // payment screen receives the quantity, goods id, type string, spec and the order itself.
        tv_red_new.setOnClickListener(view -> new StartBundleA().buyFightActivity((Activity) mContext,
                item.getQuantity(), item.getGoodsId(), type, item.getSpec(), item));
    }

    /**
     * 待收货
     */
    private void waitGoods3(BaseViewHolder helper, TeamOrder item) {
        helper.setText(R.id.tv_status, "待收货");
        whiteCancelOrder(item);
        tv_red_new.setText("确认收货");
        tv_red_new.setOnClickListener(view -> {
            if (back != null) {
                back.tv_confirm_goods3(item);
            }
        });
    }


    /**
     * Hides the red button, leaving only the white detail button, which goes to white10.
     */
    private void refunding10(BaseViewHolder helper, TeamOrder item) {
        helper.setText(R.id.tv_status, "申请退款中");
        tv_red_new.setVisibility(View.GONE);
        tv_white_new.setText("查看详情");
        tv_white_new.setOnClickListener(view -> {
            if (back != null) {
                back.white10(item);
            }
        });

    }

    /**
     * The row tap used for self orders and for refunding or refunded group orders.
     */
    private void selfBuyDetail(TeamOrder item, View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (back != null) {
                    back.waitSendGoods02(item);
                }
            }
        });
    }

    /**
     * Picks the row tap by type. Type 1 opens the group success screen, type 0 the self-purchase
     * detail, and any other type sets no tap.
     */
    private void buyDetail(TeamOrder item, View itemView) {
        if (item.getType() == 1) {
            fightItemClick(item, itemView);
        } else if (item.getType() == 0) {
            selfBuyDetail(item, itemView);
        }
    }

    private void fightItemClick(TeamOrder item, View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (back != null) {
                    back.buyFightSuccessA(item);
                }
            }
        });
    }

    private void confirmGoods4(BaseViewHolder helper, TeamOrder item) {
        helper.setText(R.id.tv_status, "已确认收货");
        deleteOrder(item);
        tv_red_new.setText("再次购买");
        tv_red_new.setOnClickListener((view) -> {
            if (back != null) {
                back.againBuy4(item);
            }
        });

    }

    private void refund100(BaseViewHolder helper, TeamOrder item) {
        helper.setText(R.id.tv_status, "退款/退货完成");
        deleteOrder(item);
        tv_red_new.setText("查看详情");
        tv_red_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (back != null) {
                    back.refundingFinish100Detail(item);
                }
            }
        });

    }

    /**
     * The white delete button, sent to refundingFinish100Delete. Unpaid, received and refunded
     * orders use it.
     */
    private void deleteOrder(TeamOrder item) {
        tv_white_new.setText("删除订单");
        tv_white_new.setOnClickListener((view) -> {
            if (back != null) {
                back.refundingFinish100Delete(item);
            }
        });
    }

    /**
     * Cancel sent to white02. Rows waiting to share, to ship or to be received use it.
     */
    private void whiteCancelOrder(TeamOrder item) {//取消订单
        tv_white_new.setText("取消订单");
        tv_white_new.setOnClickListener((view) -> {
            if (back != null) {
                back.white02(item);
            }
        });
    }

    /**
     * Row and button actions the order list passes to its screen. Each one receives the bound
     * order.
     */
    public interface WBack {
        //自购 type =0
        void waitSendGoods02(TeamOrder teamOrder);
        void buyRebateSuccessA(TeamOrder teamOrder);

        //拼团1
        void includeFighting1Item(TeamOrder teamOrder);

        void white02(TeamOrder teamOrder);

        void fighting1ClickInvite(TeamOrder teamOrder);

        //拼团2
        void buyFightSuccessA(TeamOrder teamOrder);

        void waitSendGoods2(TeamOrder teamOrder);

        //拼团3
        void tv_confirm_goods3(TeamOrder teamOrder);

        //拼团4
        void itemView4(TeamOrder teamOrder);

        void againBuy4(TeamOrder teamOrder);

        //拼团10
        void white10(TeamOrder teamOrder);

        //拼团100
        void refundingFinish100Detail(TeamOrder teamOrder);

        void refundingFinish100Delete(TeamOrder teamOrder);
    }

}
