package com.pelvano.yingtuan.dao;

import com.pelvano.http.callback.CallBackHandler;

/**
 * Goods, group and shop queries. Results arrive only through mHandler.
 */
public interface TeamGoodsDao {
    public void cateGoryList(CallBackHandler mHandler);

    public void goodsList(long userId, long categoryId, int sort, String keyword, int pageNo, int cateState, CallBackHandler mHandler);

    /**
     * Java picks this overload only by its extra shopId argument. Its first two longs are
     * categoryId then userId, the reverse of the other goodsList. Because both are long, a swap
     * still compiles.
     */
    public void goodsList(long categoryId, long userId, long shopId, int sort, String keyword, int pageNo, int cateState, CallBackHandler mHandler);

    public void getGoingGroupList(long userId, long goodsId, int pageNo, int pageSize, CallBackHandler mHandler);

    public void findGoosdGoingGroupList(long userId, int pageNo, int pageSize, int isExpired, CallBackHandler mHandler);

    public void getGroupDetail(long groupId, CallBackHandler mHandler);

    public void getGroupUser(long groupId, int pageNo, int pageSize, CallBackHandler mHandler);

    public void getGroupGoods(long groupId, CallBackHandler mHandler);

    public void getTeamGoods(long goodsId, CallBackHandler mHandler);

    public void getTeamGoodsSum(long groupId, CallBackHandler mHandler);

    public void getTeamShop(long userId, CallBackHandler mHandler);

    public void getRebateInfo(long goodsId, CallBackHandler mHandler);
}
