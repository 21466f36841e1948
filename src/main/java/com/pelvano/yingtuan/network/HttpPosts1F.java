/*
 * Fragment-only set of request wrappers: each method passes the single RxFragment field, an
 * endpoint call from Network and the caller's callback to a new NetworkSearch. cancelTeamOrder
 * picks one of two cancel endpoints from the order's status. Several result types differ from
 * HttpPosts for the same endpoint, for example getTeamOrder expects an OrderInfo and searchGoods a
 * BaseResultEntity list.
 */
package com.pelvano.yingtuan.network;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.GroupUserBean;
import com.pelvano.yingtuan.module.OrderInfo;
import com.pelvano.yingtuan.module.RebateBean;
import com.pelvano.yingtuan.module.ShopCollect;
import com.pelvano.yingtuan.module.TeamGoodDetail;
import com.pelvano.yingtuan.module.TeamGoodsBean;
import com.pelvano.yingtuan.module.TeamOrder;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack1;

import java.util.List;

public class HttpPosts1F {
    private RxFragment mContextF;

    public HttpPosts1F(RxFragment context) {
        this.mContextF = context;
    }



  // 直接退款
  public void refundDirectly(long orderId, double applayMoney, ACallBack<BaseResultEntity> back) {
        // Returns the amount as the caller gives it; the fragment counterpart of
        // HttpPosts.refundDirectly.
        new NetworkSearch<BaseResultEntity>().search(mContextF, Network.getFightGroupApi().refundDirectly(orderId, applayMoney), back);

    }


  // 获取团成员
    public void getGroupUser(long teamId, ACallBack<BaseResultEntity<List<GroupUserBean>>> back) {
        new NetworkSearch<BaseResultEntity<List<GroupUserBean>>>().search(mContextF, Network.getFightGroupApi().getGroupUser(teamId), back);
    }


    // 我的订单：取消订单
    public void cancelTeamOrder(TeamOrder teamOrder, ACallBack<BaseResultEntity> back) {
        // Status 0 maps to cancelTeamOrder, and any other status, for example 1, maps to
        // cancelFinishTeamOrder. Both send only the order id. teamOrder must be non-null because
        // getStatus is read before either request.
        if (teamOrder.getStatus() == 0) {  // 取消订单
            new NetworkSearch<BaseResultEntity>().search(mContextF, Network.getFightGroupApi().cancelTeamOrder(teamOrder.getId()), back);
        } else {   // 取消订单（已开团）
            new NetworkSearch<BaseResultEntity>().search(mContextF, Network.getFightGroupApi().cancelFinishTeamOrder(teamOrder.getId()), back);
        }

    }


    public void finishTeamOrder(long orderId, NeedLoginBack back) {
        new NetworkSearch<>().search(mContextF, Network.getFightGroupApi().finishTeamOrder(orderId), back);
    }


    /**
     * 商品详情接口
     */

    public void getTeamGoodDetail(long id, ACallBack<TeamGoodDetail> back) {
        new NetworkSearch<TeamGoodDetail>().search(mContextF, Network.getFightGroupApi().getTeamGoodDetail(id), back);
    }

    /**
     * 获取返利信息
     */
    public void getRebateInfo(long goodsId, ACallBack<RebateBean> back) {
        new NetworkSearch<RebateBean>().search(mContextF, Network.getFightGroupApi().getRebateInfo(goodsId), back);
    }

    // 获取订单详情
    public void getTeamOrder(long orderId, NeedLoginBack<OrderInfo> back) {
        new NetworkSearch<OrderInfo>().search(mContextF, Network.getFightGroupApi().getTeamOrder(orderId), back);
    }


    // 搜索  根据shopId
    public void searchGoods(String value, long shopId, String order, int pageNo, ACallBack<BaseResultEntity<List<TeamGoodsBean>>> back) {
        int pageSize = 10;
        // The page size is fixed at 10 here and in the overload below, so callers choose only the
        // page.
        new NetworkSearch<BaseResultEntity<List<TeamGoodsBean>>>().search(mContextF, Network.getFightGroupApi().searchGoods(value, shopId, order, pageNo, pageSize), back);
    }

    // 搜索
    public void searchGoods(String value, String order, int pageNo, ACallBack<BaseResultEntity<List<TeamGoodsBean>>> back) {
        int pageSize = 10;
        new NetworkSearch<BaseResultEntity<List<TeamGoodsBean>>>().search(mContextF, Network.getFightGroupApi().searchGoods(value, order, pageNo, pageSize), back);
    }





    // 收藏的商品列表
    public void goodsCollectList(int favoriteType, int pagerNo, NeedLoginBack<List<TeamGoodsBean.DataBean>> back) {
        int pageSize = 10;
         // Unlike HttpPosts, the favorite type and page come from the caller; only the page size
         // is fixed.
         new NetworkSearch<List<TeamGoodsBean.DataBean>>().search(mContextF, Network.getFightGroupApi().goodsCollectList(favoriteType, pagerNo, pageSize), back);
    }


    // 收藏的商店列表
    public void shopCollectList(int favoriteType, int pageNo, NeedLoginBack<List<ShopCollect>> back) {
        int pageSize = 10;
           new NetworkSearch<List<ShopCollect>>().search(mContextF, Network.getFightGroupApi().shopCollectList(favoriteType, pageNo, pageSize), back);
    }






    // 取消收藏商店
    public void cancelCollectShop(long storeId, NeedLoginBack1 back) {
        // 20 matches the shop favorite type that HttpPosts uses for shop collections.
        int favoriteType = 20;
        new NetworkSearch<>().search1(mContextF, Network.getFightGroupApi().cancelCollect(favoriteType, storeId), back);
    }




}
