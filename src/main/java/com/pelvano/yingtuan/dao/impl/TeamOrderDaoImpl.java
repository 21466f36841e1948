/*
 * Wraps the team-order and payment endpoints in the same pattern: a fresh HashMap of arguments, an
 * endpoint constant appended to the JSON base URL, and the inherited post with a
 * CustomRequestCallBack bound to the reply class. All methods except findCurrentOrder start the
 * map with userId and sessionId, so those calls carry the caller's session. Three submit variants
 * differ only in what they target: goodsId plus type, goodsId alone, or groupId. Orders are then
 * read, paid, finished or cancelled by orderId. No state is shared between calls, and results come
 * back only through the CallBackHandler.
 */
package com.pelvano.yingtuan.dao.impl;

import com.pelvano.http.BaseDaoImpl;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.http.callback.CustomRequestCallBack;
import com.pelvano.http.response.CommonResponse;
import com.pelvano.yingtuan.dao.TeamOrderDao;
import com.pelvano.yingtuan.response.AlipayInfoResponse;
import com.pelvano.yingtuan.response.ItemOrderListResponse;
import com.pelvano.yingtuan.response.ItemTuanListResponse;
import com.pelvano.yingtuan.response.NewestResponse;
import com.pelvano.yingtuan.response.OrderCountResponse;
import com.pelvano.yingtuan.response.PayOrderWXResponse;
import com.pelvano.yingtuan.response.ShopSellNumResponse;
import com.pelvano.yingtuan.response.TeamOrderResponse;

import java.util.HashMap;
import java.util.Map;

public class TeamOrderDaoImpl extends BaseDaoImpl implements TeamOrderDao {

	/**
	 * The last two constants carry the TeamPay prefix, so aliPay and wxPay post to a different
	 * endpoint family from the other methods in this class.
	 */
	private static final String TEAMORDER_CANCELTEAMORDER = "TeamOrder_cancelTeamOrder";
	private static final String TEAMORDER_GETTEAMORDER = "TeamOrder_getTeamOrder";
	private static final String TEAMORDER_FINISHTEAMORDER = "TeamOrder_finishTeamOrder";
	private static final String TEAMORDER_WALLETPAY = "TeamOrder_walletPay";
	private static final String TEAMORDER_MYTEAMGROUPLIST = "TeamOrder_myTeamGroupList";
	private static final String TEAMORDER_MYTEAMORDERCOUNT = "TeamOrder_myTeamOrderCount";
	private static final String TEAMORDER_MYTEAMORDERLIST = "TeamOrder_myTeamOrderList";
	private static final String TEAMORDER_SUBTEAMORDER = "TeamOrder_subTeamOrder";
	private static final String TEAMORDER_SUBPERSONTEAMORDER = "TeamOrder_subPersonTeamOrder";
	private static final String TEAMORDER_SUBGROUPTEAMORDER = "TeamOrder_subGroupTeamOrder";
	private static final String TEAMORDER_GETGROUPTEAMORDER = "TeamOrder_getGroupTeamOrder";
	private static final String TEAMORDER_FINDCURRENTORDER = "TeamOrder_findCurrentOrder";
	private static final String TEAMORDER_FINDUSERISJOINGROUP = "TeamOrder_findUserIsJoinGroup";
	private static final String TEAMPAY_ALIPAYPAY = "TeamPay_alipayPay";
	private static final String TEAMPAY_WXPAY = "TeamPay_wxPay";
	
	
	@Override
	public void subTeamOrder(long userId, String sessionId, int quantity,
			long goodsId, int type, String remark, long addrId,
			CallBackHandler callBackHandler) {
		// This is the only submit variant that sends type. remark and addrId are put as given,
		// even when they are null or 0.
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		params.put("quantity", quantity);
		params.put("goodsId", goodsId);
		params.put("type", type);
		params.put("remark", remark);
		params.put("addrId", addrId);
		// All three submit variants parse TeamOrderResponse, as getTeamOrder and getGroupTeamOrder
		// also do.
		post("https://www.groupbuy.example/json/" + TEAMORDER_SUBTEAMORDER, params,
				new CustomRequestCallBack<TeamOrderResponse>(callBackHandler, TeamOrderResponse.class));
	}

	@Override
	public void subGroupTeamOrder(long userId, String sessionId, int quantity,
			long groupId, String remark, long addrId,
			CallBackHandler callBackHandler) {
		// Targets a group by groupId instead of a goods id and sends no type.
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		params.put("quantity", quantity);
		params.put("groupId", groupId);
		params.put("remark", remark);
		params.put("addrId", addrId);
		post("https://www.groupbuy.example/json/" + TEAMORDER_SUBGROUPTEAMORDER, params,
				new CustomRequestCallBack<TeamOrderResponse>(callBackHandler, TeamOrderResponse.class));
	}

	@Override
	public void subPersonTeamOrder(long userId, String sessionId,
			int quantity, long goodsId, String remark, long addrId,
			CallBackHandler callBackHandler) {
		// Sends the same keys as subTeamOrder minus type.
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		params.put("quantity", quantity);
		params.put("goodsId", goodsId);
		params.put("remark", remark);
		params.put("addrId", addrId);
		post("https://www.groupbuy.example/json/" + TEAMORDER_SUBPERSONTEAMORDER, params,
				new CustomRequestCallBack<TeamOrderResponse>(callBackHandler, TeamOrderResponse.class));
	}

	@Override
	public void myTeamOrderList(long userId, String sessionId, int status,
			int pagerNo, int pageSize, CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		// 1001 means no status filter
		if(status != 1001){
			// Example: status 1001 sends userId, sessionId, pagerNo and pageSize; status 2 adds
			// status=2. Any other value, including 0 or a negative number, is sent unchanged.
			params.put("status", status);
		}
		params.put("pagerNo", pagerNo);
		// The page size key is pageSize here, not the pagerSize used by the goods endpoints; the
		// key string must match this endpoint.
		params.put("pageSize", pageSize);
		post("https://www.groupbuy.example/json/" + TEAMORDER_MYTEAMORDERLIST, params,
				new CustomRequestCallBack<ItemOrderListResponse>(callBackHandler, ItemOrderListResponse.class));
	}

	@Override
	public void myTeamOrderCount(long userId, String sessionId,
			CallBackHandler callBackHandler) {
		// Takes no paging or status keys; the counts come back whole in OrderCountResponse.
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		post("https://www.groupbuy.example/json/" + TEAMORDER_MYTEAMORDERCOUNT, params,
				new CustomRequestCallBack<OrderCountResponse>(callBackHandler, OrderCountResponse.class));
	}

	@Override
	public void myTeamGroupList(long userId, String sessionId, int pagerNo,
			int pageSize, CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		params.put("pagerNo", pagerNo);
		// Uses the same pagerNo and pageSize key pair as myTeamOrderList.
		params.put("pageSize", pageSize);
		post("https://www.groupbuy.example/json/" + TEAMORDER_MYTEAMGROUPLIST, params,
				new CustomRequestCallBack<ItemTuanListResponse>(callBackHandler, ItemTuanListResponse.class));
	}

	@Override
	public void getGroupTeamOrder(long userId, String sessionId, long groupId,
			CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		// Looks an order up by groupId rather than orderId but parses the same TeamOrderResponse
		// as getTeamOrder.
		params.put("groupId", groupId);
		post("https://www.groupbuy.example/json/" + TEAMORDER_GETGROUPTEAMORDER, params,
				new CustomRequestCallBack<TeamOrderResponse>(callBackHandler, TeamOrderResponse.class));
	}

	@Override
	public void walletPay(long userId, String sessionId, long orderId,
			CallBackHandler callBackHandler) {
		// walletPay, finishTeamOrder and cancelTeamOrder send identical keys and parse the generic
		// CommonResponse, so only the endpoint constant tells them apart; pairing a method with
		// the wrong constant would still compile and send a valid-looking request.
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		params.put("orderId", orderId);
		post("https://www.groupbuy.example/json/" + TEAMORDER_WALLETPAY, params,
				new CustomRequestCallBack<CommonResponse>(callBackHandler, CommonResponse.class));
	}

	@Override
	public void finishTeamOrder(long userId, String sessionId, long orderId,
			CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		params.put("orderId", orderId);
		post("https://www.groupbuy.example/json/" + TEAMORDER_FINISHTEAMORDER, params,
				new CustomRequestCallBack<CommonResponse>(callBackHandler, CommonResponse.class));
	}

	@Override
	public void cancelTeamOrder(long userId, String sessionId, long orderId,
			CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		params.put("orderId", orderId);
		post("https://www.groupbuy.example/json/" + TEAMORDER_CANCELTEAMORDER, params,
				new CustomRequestCallBack<CommonResponse>(callBackHandler, CommonResponse.class));
	}

	@Override
	public void getTeamOrder(long userId, String sessionId, long orderId,
			CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		params.put("orderId", orderId);
		post("https://www.groupbuy.example/json/" + TEAMORDER_GETTEAMORDER, params,
				new CustomRequestCallBack<TeamOrderResponse>(callBackHandler, TeamOrderResponse.class));
	}

	@Override
	public void aliPay(long userId, String sessionId, long orderId,
			CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		params.put("orderId", orderId);
		// Unlike walletPay, the Alipay and WeChat methods parse provider-specific replies,
		// AlipayInfoResponse and PayOrderWXResponse, rather than CommonResponse.
		post("https://www.groupbuy.example/json/" + TEAMPAY_ALIPAYPAY, params,
				new CustomRequestCallBack<AlipayInfoResponse>(callBackHandler, AlipayInfoResponse.class));
	}

	@Override
	public void wxPay(long userId, String sessionId, long orderId,
			CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		params.put("orderId", orderId);
		post("https://www.groupbuy.example/json/" + TEAMPAY_WXPAY, params,
				new CustomRequestCallBack<PayOrderWXResponse>(callBackHandler, PayOrderWXResponse.class));
	}

	@Override
	public void findCurrentOrder(CallBackHandler callBackHandler) {
		// The only method in this class that needs no userId or sessionId; it posts an empty,
		// non-null map.
		Map<Object, Object> params = new HashMap<Object, Object>();
		post("https://www.groupbuy.example/json/" + TEAMORDER_FINDCURRENTORDER, params,
				new CustomRequestCallBack<NewestResponse>(callBackHandler, NewestResponse.class));
	}

	@Override
	public void findUserIsJoinGroup(long userId, String sessionId,
			long groupId, CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("userId", userId);
		params.put("sessionId", sessionId);
		params.put("groupId", groupId);
		// The reply is parsed as ShopSellNumResponse, the same class the goods DAO's
		// getTeamGoodsSum uses.
		post("https://www.groupbuy.example/json/" + TEAMORDER_FINDUSERISJOINGROUP, params,
				new CustomRequestCallBack<ShopSellNumResponse>(callBackHandler, ShopSellNumResponse.class));
	}

}
