/*
 * Declares the group-buy order calls: listing and counting a user's orders and groups, three
 * order-submit variants, cancelling or finishing an order, group lookups and three pay methods.
 * Every method except findCurrentOrder starts with userId and sessionId, and results arrive
 * through the trailing CallBackHandler.
 */
package com.pelvano.yingtuan.dao;

import com.pelvano.http.callback.CallBackHandler;

public interface TeamOrderDao {
    public void myTeamOrderList(long userId, String sessionId, int status, int pagerNo, int pageSize, CallBackHandler mHandler);

    /**
     * Takes userId first and orderId third. Both are long, so swapping them compiles silently.
     */
    public void getTeamOrder(long userId, String sessionId, long orderId, CallBackHandler mHandler);

    public void myTeamGroupList(long userId, String sessionId, int pagerNo, int pageSize, CallBackHandler mHandler);

    public void cancelTeamOrder(long userId, String sessionId, long orderId, CallBackHandler mHandler);

    public void finishTeamOrder(long userId, String sessionId, long orderId, CallBackHandler mHandler);

    public void findUserIsJoinGroup(long userId, String sessionId, long groupId, CallBackHandler mHandler);

    public void getGroupTeamOrder(long userId, String sessionId, long groupId, CallBackHandler mHandler);

    /**
     * Takes a groupId where the other two submit methods take a goodsId, in the same position
     * right after quantity.
     */
    public void subGroupTeamOrder(long userId, String sessionId, int quantity, long groupId, String remark, long addrId, CallBackHandler mHandler);

    /**
     * Only this submit variant carries type. remark is a String in all three submit methods.
     */
    public void subTeamOrder(long userId, String sessionId, int quantity, long goodsId, int type, String remark, long addrId, CallBackHandler mHandler);

    public void subPersonTeamOrder(long userId, String sessionId, int quantity, long goodsId, String remark, long addrId, CallBackHandler mHandler);

    /**
     * wxPay, aliPay and walletPay share one signature, so only the method chosen decides the
     * payment route.
     */
    public void wxPay(long userId, String sessionId, long orderId, CallBackHandler mHandler);

    public void aliPay(long userId, String sessionId, long orderId, CallBackHandler mHandler);

    public void walletPay(long userId, String sessionId, long orderId, CallBackHandler mHandler);

    public void findCurrentOrder(CallBackHandler mHandler);

    public void myTeamOrderCount(long userId, String sessionId, CallBackHandler mHandler);
}
