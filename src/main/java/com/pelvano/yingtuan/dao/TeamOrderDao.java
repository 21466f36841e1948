package com.pelvano.yingtuan.dao;

import com.pelvano.http.callback.CallBackHandler;

/**
 * Order and payment calls. Results arrive only through mHandler.
 */
public interface TeamOrderDao {
    public void myTeamOrderList(long userId, String sessionId, int pageNo, int isExpired, int orderState, CallBackHandler mHandler);

    /**
     * Takes orderId first and userId third, unlike the userId-first methods here. Both are long,
     * so swapping them compiles silently.
     */
    public void getTeamOrder(long orderId, String sessionId, long userId, CallBackHandler mHandler);

    public void myTeamGroupList(long userId, String sessionId, int pageNo, int isExpired, CallBackHandler mHandler);

    public void cancelTeamOrder(long orderId, String sessionId, long userId, CallBackHandler mHandler);

    public void finishTeamOrder(long orderId, String sessionId, long userId, CallBackHandler mHandler);

    public void findUserIsJoinGroup(long userId, String sessionId, long groupId, CallBackHandler mHandler);

    public void getGroupTeamOrder(long userId, String sessionId, long groupId, CallBackHandler mHandler);

    public void subGroupTeamOrder(long userId, String sessionId, int buyCount, long goodsId, String priceTypeId, long groupId, CallBackHandler mHandler);

    /**
     * Only this submit variant carries payWayId. priceTypeId is a String in all three submit
     * methods.
     */
    public void subTeamOrder(long userId, String sessionId, int buyCount, long goodsId, int payWayId, String priceTypeId, long groupId, CallBackHandler mHandler);

    public void subPersonTeamOrder(long userId, String sessionId, int buyCount, long goodsId, String priceTypeId, long groupId, CallBackHandler mHandler);

    public void wxPay(long orderId, String sessionId, long userId, CallBackHandler mHandler);

    public void aliPay(long orderId, String sessionId, long userId, CallBackHandler mHandler);

    public void walletPay(long orderId, String sessionId, long userId, CallBackHandler mHandler);

    /**
     * Takes no user id and no session.
     */
    public void findCurrentOrder(CallBackHandler mHandler);

    public void myTeamOrderCount(long userId, String sessionId, CallBackHandler mHandler);
}
