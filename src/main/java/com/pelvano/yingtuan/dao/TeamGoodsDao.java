/*
 * Declares the catalogue and group-buy lookups: categories, paged goods lists, running groups,
 * group details and members, single goods, shop data and rebate info. Each is answered through the
 * trailing CallBackHandler.
 */
package com.pelvano.yingtuan.dao;

import com.pelvano.http.callback.CallBackHandler;

public interface TeamGoodsDao {
    public void cateGoryList(CallBackHandler mHandler);

    /**
     * Paging uses pagerNo and pagerSize, and orderBy is passed as free text.
     */
    public void goodsList(long shopId, long cityId, int recommend, String orderBy, int pagerNo, int pagerSize, CallBackHandler mHandler);

    /**
     * Java picks this overload only by its extra categoryId argument.
     */
    public void goodsList(long shopId, long cityId, long categoryId, int recommend, String orderBy, int pagerNo, int pagerSize, CallBackHandler mHandler);

    /**
     * Filters running groups by shop and category only, with no city, recommend or ordering
     * argument.
     */
    public void getGoingGroupList(long shopId, long categoryId, int pagerNo, int pagerSize, CallBackHandler mHandler);

    public void findGoosdGoingGroupList(long goodsId, int type, int pagerNo, int pagerSize, CallBackHandler mHandler);

    public void getGroupDetail(long groupId, CallBackHandler mHandler);

    public void getGroupUser(long groupId, int pageNo, int pageSize, CallBackHandler mHandler);

    public void getGroupGoods(long groupId, CallBackHandler mHandler);

    public void getTeamGoods(long goodsId, CallBackHandler mHandler);

    public void getTeamGoodsSum(long shopId, CallBackHandler mHandler);

    public void getTeamShop(long shopId, CallBackHandler mHandler);

    public void getRebateInfo(long goodsId, CallBackHandler mHandler);
}
