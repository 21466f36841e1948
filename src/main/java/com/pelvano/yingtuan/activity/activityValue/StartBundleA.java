/*
 * Builds explicit intents for the app's screens, packs each screen's inputs as extras under string
 * keys and starts them without waiting for a result. Each key here must match the key the target
 * activity reads, so renaming one side alone leaves the receiver with a missing extra. Most
 * helpers are instance methods, while shopCardRecA and baseBuySuccessActivity2 are static and can
 * be called without an instance.
 */
package com.pelvano.yingtuan.activity.activityValue;

import android.app.Activity;
import android.content.Intent;

import com.pelvano.yingtuan.activity.GoodsCardRecActivity;
import com.pelvano.yingtuan.activity.GoodsDetailActivity;
import com.pelvano.yingtuan.activity.MyWallet;
import com.pelvano.yingtuan.activity.OrderDetailActivity;
import com.pelvano.yingtuan.activity.RefundActivity;
import com.pelvano.yingtuan.activity.RefundCommitActivity;
import com.pelvano.yingtuan.activity.RefundingDetailActivity;
import com.pelvano.yingtuan.activity.RefuseDetailActivity;
import com.pelvano.yingtuan.activity.ShopGoodsListActivity;
import com.pelvano.yingtuan.activity.WebActivity;
import com.pelvano.yingtuan.activity.eventBus.BuyActivity;
import com.pelvano.yingtuan.fragment.goods.Goods;
import com.pelvano.yingtuan.module.TeamOrder;

/**
 * 携带bundle启动A
 */
public class StartBundleA {


    /**
     * 普通商品详
     *
     * @param activity   a
     * @param goodsBeanId id
     */

    public void goodsDetailActivity(Activity activity, long goodsBeanId) {
        Intent toGoodsDetail = new Intent(activity, GoodsDetailActivity.class);
        // The id goes under the key teamGoodsBeanId, not the parameter name, so
        // GoodsDetailActivity must read that key.
        toGoodsDetail.putExtra("teamGoodsBeanId", goodsBeanId);
        activity.startActivity(toGoodsDetail);
    }


    /**
     * 商户
     *
     * @param activity    a
     * @param shopId id
     */
    public void shopIndexA(Activity activity, long shopId) {
        Intent shopGoodsListActivity = new Intent(activity, ShopGoodsListActivity.class);
        // Passed as a long, so the receiver has to read it as a long extra; reading it as an int
        // returns the default instead.
        shopGoodsListActivity.putExtra("shopId",shopId);
        activity.startActivity(shopGoodsListActivity);
    }


    //卡券


    public static void shopCardRecA(Activity activity, String type){
        Intent shopCardRec = new Intent(activity, GoodsCardRecActivity.class);
        shopCardRec.putExtra("type", type);
        activity.startActivity(shopCardRec);
    }


    /**
     * 售后详
     *
     * @param activity    a
     * @param orderId order
     */
    public void refuseDetailA(Activity activity, long orderId) {
        Intent refuseDetail = new Intent(activity, RefuseDetailActivity.class);
        // Uses the key order_id, unlike the orderId key used by the refund screens below.
        refuseDetail.putExtra("order_id", orderId);
        activity.startActivity(refuseDetail);
    }

    /**
     * 订单详
     */
    public void baseBuySuccessActivity(Activity activity, TeamOrder mTeamOrder) {
        Intent toOrderInfor = new Intent(activity, OrderDetailActivity.class);
        // The whole TeamOrder is put as one extra, so TeamOrder has to be Serializable or
        // Parcelable for this putExtra call to compile.
        toOrderInfor.putExtra("mTeamOrder", mTeamOrder);
        activity.startActivity(toOrderInfor);
    }


    /**
     * Same intent as baseBuySuccessActivity, but static so it can be called without a StartBundleA
     * instance.
     */
    public static void  baseBuySuccessActivity2(Activity activity, TeamOrder mTeamOrder) {
        Intent toOrderInfor = new Intent(activity, OrderDetailActivity.class);
        toOrderInfor.putExtra("mTeamOrder", mTeamOrder);
        activity.startActivity(toOrderInfor);
    }


    public void refundActivity(Activity activity, TeamOrder mTeamOrder) {
        // Copies only name, image and price from the order into a new Goods for the refund screen,
        // with the price turned into text by string concatenation; the order id and status travel
        // as separate extras.
        Goods goods = new Goods();
        goods.setName(mTeamOrder.getGoodsName());
        goods.setImage(mTeamOrder.getGoodsImage());
        goods.setPayMoney(mTeamOrder.getPrice() + "");
        Intent itemGoods = new Intent(activity, RefundActivity.class);
        itemGoods.putExtra("goods", goods);
        itemGoods.putExtra("orderId", mTeamOrder.getId());
        itemGoods.putExtra("status", mTeamOrder.getStatus());
        activity.startActivity(itemGoods);
    }


    public void refundCommitActivity(Activity activity, Goods goods, long orderId, int type) {
        Intent refundCommitActivity = new Intent(activity, RefundCommitActivity.class);
        refundCommitActivity.putExtra("goods", goods);
        // Same orderId key as refundActivity and refundGoodsDetailActivity use.
        refundCommitActivity.putExtra("orderId", orderId);
        refundCommitActivity.putExtra("type", type);
        activity.startActivity(refundCommitActivity);
    }


    public void refundGoodsDetailActivity(Activity activity, long orderId) {
        Intent i = new Intent(activity, RefundingDetailActivity.class);
        i.putExtra("orderId", orderId);
        activity.startActivity(i);

    }

    /*
     * 购买界面
     */
    public void buyFightActivity(Activity activity,int goodsBuyNum, long goodsID, String buyType, String goodsSpec, TeamOrder mTeamOrder){
        // Carries quantity, goods id, buy type, spec and the order as separate extras under keys
        // equal to the parameter names.
        Intent buy = new Intent(activity, BuyActivity.class);
        buy.putExtra("goodsBuyNum",goodsBuyNum);
        buy.putExtra("goodsID",goodsID);
        buy.putExtra("buyType",buyType);
        buy.putExtra("goodsSpec",goodsSpec);
        buy.putExtra("mTeamOrder",mTeamOrder);
        activity.startActivity(buy);
    }
    /**
     * 钱包
     *
     * @param activity 　a
     * @param money    钱
     */
    public void myWallet(Activity activity, double money) {
        Intent myWallet = new Intent(activity, MyWallet.class);
        // money is a double extra, so the receiver must read it with getDoubleExtra to get the
        // value back.
        myWallet.putExtra("money", money);
        activity.startActivity(myWallet);
    }


    /**
     * web
     *
     * @param url web
     */
   public void webActivity(Activity activity, String url){
       Intent web = new Intent(activity, WebActivity.class);
       // The key comes from WebActivity.EXTRA_URL, so sender and receiver share one constant
       // instead of a repeated literal.
       web.putExtra(WebActivity.EXTRA_URL, url);
       activity.startActivity(web);
   }

}
