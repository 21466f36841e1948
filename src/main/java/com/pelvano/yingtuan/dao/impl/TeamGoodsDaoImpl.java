/*
 * Wraps the group-buying goods endpoints, one method per endpoint. Each method copies its
 * arguments into a new HashMap keyed by the server's parameter names and appends an endpoint-name
 * constant to a common JSON base URL. It passes both to the inherited post, together with a
 * CustomRequestCallBack bound to the class the reply is parsed into. No state is kept between
 * calls, so the methods can run in any order, and because each one returns void, results reach the
 * caller only through its CallBackHandler.
 */
package com.pelvano.yingtuan.dao.impl;

import com.pelvano.http.BaseDaoImpl;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.http.callback.CustomRequestCallBack;
import com.pelvano.yingtuan.dao.TeamGoodsDao;
import com.pelvano.yingtuan.response.CategoryListResponse;
import com.pelvano.yingtuan.response.GroupDetailListResponse;
import com.pelvano.yingtuan.response.GroupUserListResponse;
import com.pelvano.yingtuan.response.ProductResponse;
import com.pelvano.yingtuan.response.ProductTuanListResponse;
import com.pelvano.yingtuan.response.RebateBeanListResponse;
import com.pelvano.yingtuan.response.ShopInfoResponse;
import com.pelvano.yingtuan.response.ShopSellNumResponse;
import com.pelvano.yingtuan.response.TeamGoodsListResponse;
import com.pelvano.yingtuan.response.TeamGoodsResponse;
import com.pelvano.yingtuan.response.TuanDetailResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance fields; the only members besides the methods are endpoint-name constants, and
 * TEAMGOODS_GOODSLIST is the one constant shared by two methods.
 */
public class TeamGoodsDaoImpl extends BaseDaoImpl implements TeamGoodsDao {

	/**
	 * These values are appended verbatim to the base URL, so each must match the server path
	 * character for character, including casing such as cateGoryList; changing a value changes the
	 * request path.
	 */
	private static final String TEAMGOODS_CATEGORYLIST = "TeamGoods_cateGoryList";
	private static final String TEAMGOODS_GOODSLIST = "TeamGoods_goodsList";
	private static final String TEAMGOODS_GETTEAMGOODS = "TeamGoods_getTeamGoods";
	private static final String TEAMGOODS_GETGROUPGOODS = "TeamGoods_getGroupGoods";
	private static final String TEAMGOODS_GETGROUPUSER = "TeamGoods_getGroupUser";
	private static final String TEAMGOODS_FINDGOOSDGOINGGROUPLIST = "TeamGoods_findGoosdGoingGroupList";
	private static final String TEAMGOODS_GETTEAMSHOP = "TeamGoods_getTeamShop";
	private static final String TEAMGOODS_GETGROUPDETAIL = "TeamGoods_getGroupDetail";
	private static final String TEAMGOODS_GETREBATEINFO = "TeamGoods_getRebateInfo";
	private static final String TEAMGOODS_GETTEAMGOODSSUM = "TeamGoods_getTeamGoodsSum";
	private static final String TEAMGOODS_GETGOINGGROUPLIST = "TeamGoods_getGoingGroupList";

	@Override
	public void cateGoryList(CallBackHandler callBackHandler) {
		// The category list takes no arguments, yet post still gets an empty, non-null map.
		Map<Object, Object> params = new HashMap<Object, Object>();
		post("https://www.groupbuy.example/json/" + TEAMGOODS_CATEGORYLIST, params,
				new CustomRequestCallBack<CategoryListResponse>(callBackHandler,
						CategoryListResponse.class));
	}

	@Override
	public void goodsList(long shopId, long cityId, long categoryId,
			int recommend, String orderBy, int pagerNo, int pagerSize,
			CallBackHandler callBackHandler) {
		// All seven keys are always put; no id is checked for zero and orderBy is not checked for
		// null, unlike getGoingGroupList, which drops a zero categoryId.
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("shopId", shopId);
		params.put("cityId", cityId);
		params.put("categoryId", categoryId);
		params.put("recommend", recommend);
		params.put("orderBy", orderBy);
		params.put("pagerNo", pagerNo);
		params.put("pagerSize", pagerSize);
		// Same endpoint and response type as the overload at the end of the class, which differs
		// only by leaving categoryId out of the map.
		post("https://www.groupbuy.example/json/" + TEAMGOODS_GOODSLIST, params,
				new CustomRequestCallBack<TeamGoodsListResponse>(callBackHandler,
						TeamGoodsListResponse.class));
	}

	@Override
	public void getTeamGoods(long goodsId, CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("goodsId", goodsId);
		// The reply for a goodsId is parsed as ProductResponse, while getGroupGoods parses its
		// groupId reply as TeamGoodsResponse, so the two are not interchangeable.
		post("https://www.groupbuy.example/json/" + TEAMGOODS_GETTEAMGOODS, params,
				new CustomRequestCallBack<ProductResponse>(callBackHandler,
						ProductResponse.class));
	}

	@Override
	public void getGroupGoods(long groupId, CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("groupId", groupId);
		post("https://www.groupbuy.example/json/" + TEAMGOODS_GETGROUPGOODS, params,
				new CustomRequestCallBack<TeamGoodsResponse>(callBackHandler,
						TeamGoodsResponse.class));
	}

	@Override
	public void getGroupUser(long groupId, int pagerNo, int pagerSize,
			CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("groupId", groupId);
		// Paging keys here are pagerNo and pagerSize; several order endpoints in TeamOrderDaoImpl
		// send pageSize instead, so the key names cannot be copied between the two classes.
		params.put("pagerNo", pagerNo);
		params.put("pagerSize", pagerSize);
		post("https://www.groupbuy.example/json/" + TEAMGOODS_GETGROUPUSER, params,
				new CustomRequestCallBack<GroupUserListResponse>(
						callBackHandler, GroupUserListResponse.class));
	}

	@Override
	public void findGoosdGoingGroupList(long goodsId, int type, int pagerNo,
			int pagerSize, CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("goodsId", goodsId);
		// type is forwarded unchanged; no value of it is treated as absent here.
		params.put("type", type);
		params.put("pagerNo", pagerNo);
		params.put("pagerSize", pagerSize);
		post("https://www.groupbuy.example/json/" + TEAMGOODS_FINDGOOSDGOINGGROUPLIST, params,
				new CustomRequestCallBack<ProductTuanListResponse>(
						callBackHandler, ProductTuanListResponse.class));
	}

	@Override
	public void getTeamShop(long shopId, CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("shopId", shopId);
		post("https://www.groupbuy.example/json/" + TEAMGOODS_GETTEAMSHOP, params,
				new CustomRequestCallBack<ShopInfoResponse>(callBackHandler,
						ShopInfoResponse.class));
	}

	@Override
	public void getGroupDetail(long groupId, CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("groupId", groupId);
		post("https://www.groupbuy.example/json/" + TEAMGOODS_GETGROUPDETAIL, params,
				new CustomRequestCallBack<TuanDetailResponse>(callBackHandler,
						TuanDetailResponse.class));
	}

	@Override
	public void getRebateInfo(long goodsId, CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("goodsId", goodsId);
		post("https://www.groupbuy.example/json/" + TEAMGOODS_GETREBATEINFO, params,
				new CustomRequestCallBack<RebateBeanListResponse>(
						callBackHandler, RebateBeanListResponse.class));
	}

	@Override
	public void getTeamGoodsSum(long shopId, CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("shopId", shopId);
		// The reply is parsed as ShopSellNumResponse, the same class
		// TeamOrderDaoImpl.findUserIsJoinGroup uses.
		post("https://www.groupbuy.example/json/" + TEAMGOODS_GETTEAMGOODSSUM, params,
				new CustomRequestCallBack<ShopSellNumResponse>(
						callBackHandler, ShopSellNumResponse.class));
	}

	@Override
	public void getGoingGroupList(long shopId, long categoryId, int pagerNo,
			int pagerSize, CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		// shopId is sent even when it is 0, whereas a zero categoryId is dropped below.
		params.put("shopId", shopId);
		// categoryId is only sent when there is one: the shop page passes 0 and lists the shop's
		// groups, the category page passes its category with shopId 0.
		if(categoryId!=0){
			// Example: shopId 5 with categoryId 0 sends shopId, pagerNo and pagerSize; shopId 0
			// with categoryId 12 sends those three plus categoryId=12.
			params.put("categoryId", categoryId);
		}
		params.put("pagerNo", pagerNo);
		params.put("pagerSize", pagerSize);
		post("https://www.groupbuy.example/json/" + TEAMGOODS_GETGOINGGROUPLIST, params,
				new CustomRequestCallBack<GroupDetailListResponse>(
						callBackHandler, GroupDetailListResponse.class));
	}

	/**
	 * Overload chosen by the third argument: a call with a long categoryId in that position picks
	 * the seven-key version above, and this one always sends six keys without categoryId.
	 */
	@Override
	public void goodsList(long shopId, long cityId, int recommend,
			String orderBy, int pagerNo, int pagerSize,
			CallBackHandler callBackHandler) {
		Map<Object, Object> params = new HashMap<Object, Object>();
		params.put("shopId", shopId);
		params.put("cityId", cityId);
		params.put("recommend", recommend);
		params.put("orderBy", orderBy);
		params.put("pagerNo", pagerNo);
		params.put("pagerSize", pagerSize);
		post("https://www.groupbuy.example/json/" + TEAMGOODS_GOODSLIST, params,
				new CustomRequestCallBack<TeamGoodsListResponse>(callBackHandler,
						TeamGoodsListResponse.class));
	}


}
