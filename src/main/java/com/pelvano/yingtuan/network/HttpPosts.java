/*
 * Wraps each backend call in one method. The method takes an endpoint call from a service
 * interface that Network caches, pairs it with the lifecycle owner stored at construction, and
 * hands both, plus the caller's callback, to a new NetworkSearch. Each of the three constructors
 * fills one of three owner fields: activity, dialog fragment or fragment. An instance therefore
 * suits only the methods that read the field its constructor filled. In this file the callback
 * type picks the NetworkSearch entry point: search for ACallBack and NeedLoginBack, searchDF for
 * DFCallBack, search1 for NeedLoginBack1, and uniformDealSearch for BaseResultCall. Apart from
 * that owner field, no state is kept between calls.
 */
package com.pelvano.yingtuan.network;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.pelvano.yingtuan.module.AlipayInfoResponse;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.ComplexAdList;
import com.pelvano.yingtuan.module.GroupUserBean;
import com.pelvano.yingtuan.module.NearReject;
import com.pelvano.yingtuan.module.RebateBean;
import com.pelvano.yingtuan.module.ShopCollect;
import com.pelvano.yingtuan.module.ShopInfo;
import com.pelvano.yingtuan.module.TeamGoodDetail;
import com.pelvano.yingtuan.module.TeamGoodsBean;
import com.pelvano.yingtuan.module.TeamOrder;
import com.pelvano.yingtuan.module.TeamReject;
import com.pelvano.yingtuan.module.UserMoneyList;
import com.pelvano.yingtuan.module.WXPay;
import com.pelvano.yingtuan.module.oldApi.LoginBean;
import com.pelvano.yingtuan.module.oldApi.UserAddr;
import com.pelvano.yingtuan.module.oldApi.UserInfo;
import com.pelvano.yingtuan.network.callBack.ACallBack;
import com.pelvano.yingtuan.network.callBack.BaseResultCall;
import com.pelvano.yingtuan.network.callBack.DFCallBack;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack;
import com.pelvano.yingtuan.network.callBack.NeedLoginBack1;

import java.util.List;

/**
 * Api请求
 */

public class HttpPosts {
    private static final String TAG = "HttpPosts";

    /**
     * Set only by the activity constructor. Most methods in this class pass this field, so they
     * need an instance built from an RxAppCompatActivity.
     */
    private RxAppCompatActivity mContext;
    /**
     * Read only by the DFCallBack overloads of getTeamGoodDetail and getRebateInfo, which route
     * through searchDF instead of search.
     */
    private RxDialogFragment mContextDF;// 两个没有继承关系的Rx所以要重载这一次
    /**
     * Read by getTeamShopf, getComplexAdList, goodsList and myTeamOrderList. Those four need an
     * instance built from an RxFragment.
     */
    private RxFragment mContextF;

    /**
     * Each constructor fills one owner field, and the other two keep Java's default of null.
     * Choose the constructor that matches the methods the caller will use.
     */
    public HttpPosts(RxFragment context) {
        this.mContextF = context;
    }

    public HttpPosts(RxAppCompatActivity context) {
        this.mContext = context;
    }

    public HttpPosts(RxDialogFragment context) {
        this.mContextDF = context;
    }

    /**
     * Activity-bound form of the detail request. The DFCallBack overload further down sends the
     * same getTeamGoodDetail(id) call through the dialog fragment and searchDF.
     */
    public void getTeamGoodDetail(long id, ACallBack<TeamGoodDetail> back) {
        new NetworkSearch<TeamGoodDetail>().search(mContext, Network.getFightGroupApi().getTeamGoodDetail(id), back);
    }


    /**
     * The page size is fixed at 10 for both searchGoods overloads, so callers choose only the
     * page. This overload adds shopId to limit the search to one shop.
     */
    public void searchGoods(String name, long shopId, String order, int pager, ACallBack<TeamGoodsBean> back) {
        new NetworkSearch<TeamGoodsBean>().search(mContext, Network.getFightGroupApi().searchGoods(name, shopId, order, pager, 10), back);
    }

    public void searchGoods(String name, String order, int pager, ACallBack<TeamGoodsBean> back) {
        new NetworkSearch<TeamGoodsBean>().search(mContext, Network.getFightGroupApi().searchGoods(name, order, pager, 10), back);
    }

    /**
     * Uses a raw NetworkSearch, so no response type is declared. favoriteType is forwarded
     * unchanged, while the collect helpers at the end of the class fix it to 20 or 21.
     */
    public void saveCollect(int favoriteType, long id, NeedLoginBack back) {
        new NetworkSearch<>().search(mContext, Network.getFightGroupApi().saveCollect(favoriteType, id), back);
    }

    public void alipayPay(long orderNo, NeedLoginBack<AlipayInfoResponse> back) {
        new NetworkSearch<AlipayInfoResponse>().search(mContext, Network.getFightGroupApi().alipayPay(orderNo), back);
    }

    public void wxPay(long orderNo, NeedLoginBack<WXPay> back) {
        new NetworkSearch<WXPay>().search(mContext, Network.getFightGroupApi().wxPay(orderNo), back);
    }

    /**
     * The callback type keeps the BaseResultEntity wrapper around the member list, so the caller
     * unwraps it.
     */
    public void getGroupUser(long teamId, ACallBack<BaseResultEntity<List<GroupUserBean>>> back) {
        new NetworkSearch<BaseResultEntity<List<GroupUserBean>>>().search(mContext, Network.getFightGroupApi().getGroupUser(teamId), back);
    }

    public void getTeamGoodDetail(long id, DFCallBack<TeamGoodDetail> back) {
        new NetworkSearch<TeamGoodDetail>().searchDF(mContextDF, Network.getFightGroupApi().getTeamGoodDetail(id), back);
    }

    /**
     * Untyped ACallBack with a raw NetworkSearch. The caller decides how to read the team goods
     * sum.
     */
    public void getTeamGoodsSum(long teamId, ACallBack back) {
        new NetworkSearch<>().search(mContext, Network.getFightGroupApi().getTeamGoodsSum(teamId), back);
    }

    /**
     * 去拼团--获取商家信息
     *
     * @param storeId 商户Id
     * @param back
     */
    public void getTeamShop(long storeId, ACallBack<ShopInfo> back) {
        new NetworkSearch<ShopInfo>().search(mContext, Network.getFightGroupApi().getTeamShop(storeId), back);
    }

    /**
     * Sends the same getTeamShop(storeId) request as the method above, but bound to the fragment
     * field, for callers that built this object from an RxFragment.
     */
    public void getTeamShopf(long storeId, ACallBack<ShopInfo> back) {
        new NetworkSearch<ShopInfo>().search(mContextF, Network.getFightGroupApi().getTeamShop(storeId), back);
    }

    /**
     * 首页广告
     *
     * @param back
     */
    public void getComplexAdList(ACallBack<ComplexAdList> back) {
        // Both arguments to getComplexAdList are fixed, so every call sends the same two values
        // and the same ad list request.
        int SpaceCode = 2;
        new NetworkSearch<ComplexAdList>().search(mContextF, Network.getCommonApi().getComplexAdList(SpaceCode, 5), back);
    }


    /**
     * 首页-拼团列表-精选拼团
     *
     * @param pagerNo
     * @param categroyId 为空或0时不按分类查询
     */
    public void goodsList(long pagerNo, Long categroyId, ACallBack<TeamGoodsBean> back) {
        // The order value and the page size of 10 are fixed. Only the page number and the category
        // vary between calls.
        String order = "recommend_sale";
        long pagerSize = 10;
        // The null test must come first: comparing a null Long with 0 unboxes it and throws
        // NullPointerException, and || stops before that. For example, categroyId 3 sends pagerNo,
        // 0, the order, 10 and 3, while null or 0 uses the four-argument overload with no
        // category.
        if (categroyId == null || categroyId == 0) {
            new NetworkSearch<TeamGoodsBean>().search(mContextF, Network.getFightGroupApi().goodsList(pagerNo, 0, order, pagerSize), back);
        } else {
            new NetworkSearch<TeamGoodsBean>().search(mContextF, Network.getFightGroupApi().goodsList(pagerNo, 0, order, pagerSize, categroyId), back);
        }
    }

    /**
     * 获取返利信息
     *
     * @param goodsId
     * @param back
     */
    public void getRebateInfo(long goodsId, ACallBack<RebateBean> back) {
        new NetworkSearch<RebateBean>().search(mContext, Network.getFightGroupApi().getRebateInfo(goodsId), back);
    }

    /**
     * 获取返利信息
     */

    public void getRebateInfo(long goodsId, DFCallBack<RebateBean> back) {
        // Dialog fragment variant of getRebateInfo above. It needs an instance built from an
        // RxDialogFragment.
        new NetworkSearch<>().searchDF(mContextDF, Network.getFightGroupApi().getRebateInfo(goodsId), back);
    }

    /**
     * 获取拼团分类列表
     *
     * @param back
     */
    public void getCategory(ACallBack back) {
        // Category list request with an untyped callback. The endpoint is searchCategoryList and
        // takes no arguments.
        new NetworkSearch<>().search(mContext, Network.getFightGroupApi().searchCategoryList(), back);
    }


    public void getCaptchaImage(ACallBack back) {
        new NetworkSearch<>().search(mContext, Network.getCommonApi().getImageCaptcha(), back);
    }


    /**
     * 点击获取验证码
     *
     * @param mobile
     * @param token
     * @param code
     * @param back
     */
    public void getRegCaptcha(String mobile, String token, String code, ACallBack<BaseResultEntity> back) {
        // mobile, token and code are forwarded as given, with no checks here. getBackCode below
        // sends the same three values to its own endpoint.
        new NetworkSearch<BaseResultEntity>().search(mContext, Network.getCommonApi().getRegCaptcha(mobile, token, code), back);
    }

    /**
     * 注册
     *
     * @param mobile
     * @param pass
     * @param code
     * @param back
     */
    public void getRegist(String mobile, String pass, String code, ACallBack back) {
        // Registration goes through the old login service, while login itself uses the common
        // service.
        new NetworkSearch<>().search(mContext, Network.getOldLoginApi().regist(mobile, pass, code), back);
    }


    /**
     * 统一登录
     *
     * @param mobile       电话
     * @param passOrCookie 密码或者cookie
     * @param back         回调
     */
    public void getLogin(String mobile, String passOrCookie, ACallBack<BaseResultEntity<LoginBean>> back) {
        // The same parameter carries either a password or a cookie. Nothing in this method tells
        // the two apart; both go to login unchanged.
        new NetworkSearch<BaseResultEntity<LoginBean>>().search(mContext, Network.getCommonApi().login(mobile, passOrCookie), back);
    }


    /**
     * 快速登录
     * unionid   第三方登录者Id
     * nickname  第三方登录者名
     * back
     */
    public void getQuickLogin(String unionid, String nickname, ACallBack back) {
        // Third-party quick login goes through the old login service with only the id and name.
        new NetworkSearch<>().search(mContext, Network.getOldLoginApi().quickLogin(unionid, nickname), back);
    }

    /**
     * 获取找回密码的验证码
     *
     * @param mobile
     * @param token
     * @param code
     * @param back
     */
    public void getBackCode(String mobile, String token, String code, ACallBack<BaseResultEntity> back) {
        new NetworkSearch<BaseResultEntity>().search(mContext, Network.getCommonApi().getBackCode(mobile, token, code), back);
    }

    /**
     * 用户增加地址
     *
     * @param name      姓名
     * @param address   地址
     * @param telephone 电话
     * @param zipCode   邮政编码
     * @param is_Def    是否默认地址/  是：1 否：0
     * @param back      回调
     */
    public void getAddAddress(String name, String address, String telephone, String zipCode, int is_Def, ACallBack<BaseResultEntity> back) {
        // is_Def is sent as the int the caller gives; per the Javadoc, 1 marks a default address
        // and 0 does not.
        new NetworkSearch<BaseResultEntity>().search(mContext, Network.getOldLoginApi().addAddress(name, address, telephone, zipCode, is_Def), back);
    }

    /**
     * 获取地址列表
     *
     * @param user_Id
     * @param session_id
     */
    public void getMyAddress(long user_Id, String session_id, ACallBack<BaseResultEntity<List<UserAddr>>> back) {
        new NetworkSearch<BaseResultEntity<List<UserAddr>>>().search(mContext, Network.getOldLoginApi().myAddress(), back);
    }

    /**
     * 也是获取地址，需要添加一个判断是否处于登陆状态
     *
     * @param back
     */
    public void myAddress(ACallBack<BaseResultEntity<List<UserAddr>>> back) {
        // Sends the same myAddress request as getMyAddress above, with the same
        // BaseResultEntity-wrapped callback type.
        new NetworkSearch<BaseResultEntity<List<UserAddr>>>().search(mContext, Network.getOldLoginApi().myAddress(), back);
    }

    /**
     * 申请退款
     *
     * @param orderId
     * @param applyType
     * @param applyMoneyDouble
     * @param applyReason
     * @param applyMarks
     * @param applyPic
     * @param back
     */
    public void applayReject(long orderId, int applyType, double applyMoneyDouble, String applyReason, String applyMarks, String applyPic, NeedLoginBack back) {
        // All six refund fields are forwarded in order. The amount stays a double and the pictures
        // go as one string.
        new NetworkSearch<>().search(mContext, Network.getFightGroupApi().applayReject(orderId, applyType, applyMoneyDouble, applyReason, applyMarks, applyPic), back);
    }

    /**
     * 获取地址列表
     */
    public void getMyAddress(NeedLoginBack<List<UserAddr>> back) {
        // Sends the same myAddress request again, typed as the bare list for a NeedLoginBack,
        // while the two methods above take a BaseResultEntity wrapper.
        new NetworkSearch<List<UserAddr>>().search(mContext, Network.getOldLoginApi().myAddress(), back);
    }


    /**
     * 确认收货/完成任务
     *
     * @param orderId 订单号
     * @param back
     */
    public void finishTeamOrder(long orderId, NeedLoginBack back) {
        // Confirms receipt through a NeedLoginBack with no declared result type. HttpPosts1F has
        // the same call bound to a fragment.
        new NetworkSearch<>().search(mContext, Network.getFightGroupApi().finishTeamOrder(orderId), back);
    }

    /**
     * 获取用户余额
     */
    public void userMoneyList(Integer pagerNo, ACallBack<BaseResultEntity<List<UserMoneyList>>> back) {
        // pagerNo is a boxed Integer passed straight to userMoneyList, so a null value reaches
        // that call as null.
        new NetworkSearch<BaseResultEntity<List<UserMoneyList>>>().search(mContext, Network.getOldLoginApi().userMoneyList(pagerNo), back);
    }


    public void getTeamOrder(long orderId, NeedLoginBack<TeamOrder> back) {
        // Expects a TeamOrder, while the fragment version in HttpPosts1F reads the same endpoint
        // as an OrderInfo.
        new NetworkSearch<TeamOrder>().search(mContext, Network.getFightGroupApi().getTeamOrder(orderId), back);
    }

    /**
     * 获取退款快递方式
     *
     * @param refundOrderId
     * @param back
     */
    public void getNearReject(long refundOrderId, NeedLoginBack<NearReject> back) {
        new NetworkSearch<NearReject>().search(mContext, Network.getFightGroupApi().getNearReject(refundOrderId), back);
    }

    /**
     * 发送退款快递方式
     *
     * @param refundId      退款单Id
     * @param logisticsNo   物流单号
     * @param logisticsName 物流名称
     * @param logisticsPics 物流图片
     * @param reason        原因
     */
    public void sendReject(long refundId, String logisticsNo, String logisticsName, String logisticsPics, String reason, NeedLoginBack1 back1) {
        // Goes through search1, the entry point this class uses for every NeedLoginBack1 callback.
        new NetworkSearch<>().search1(mContext, Network.getFightGroupApi().sendReject(refundId, logisticsNo, logisticsName, logisticsPics, reason), back1);
    }


    /**
     * 更新推送TAG
     */
    public void updateDevice(String sessionId, Long userId,String channelId, ACallBack<BaseResultEntity> back) {
        // The platform string and the 1 after it are fixed. The request goes through
        // getCommonApiTs, whose client lacks CommonInterceptor.
        new NetworkSearch<BaseResultEntity>().search(mContext, Network.getCommonApiTs().updateDevice(sessionId, userId, "Android", 1, channelId), back);
    }


    /**
     * 设置默认收货地址
     * Addr_Id   收货地址
     * sessionId 用户登录存在Token
     * back 回调*
     */
    public void setDefaultAddress(long Addr_Id, String sessionId, ACallBack<BaseResultEntity> back) {
        new NetworkSearch<BaseResultEntity>().search(mContext, Network.getOldLoginApi().setDefaultAddress(Addr_Id), back);
    }

    /**
     * 更新收货地址
     */
    public void getUpdateAddress(long addr_Id, String session_id, String name, String address, String teleph, String zipCode, ACallBack<BaseResultEntity> back) {
        new NetworkSearch<BaseResultEntity>().search(mContext, Network.getOldLoginApi().updateAddress(addr_Id, name, address, teleph, zipCode), back);
    }


    /**
     * 删除用户地址
     *
     * @param addr_id    用户地址Id
     * @param session_id 用户登录存在Token；
     * @param back       回调*
     */
    public void deleteAddress(long addr_id, String session_id, ACallBack<BaseResultEntity> back) {
        new NetworkSearch<BaseResultEntity>().search(mContext, Network.getOldLoginApi().deleteAddress(addr_id), back);
    }

    /**
     * 获取用户信息
     *
     * @param userId
     * @param session_id
     * @param back
     */
    public void getUser(long userId, String session_id, NeedLoginBack<UserInfo> back) {
        new NetworkSearch<UserInfo>().search(mContext, Network.getCommonApi().getUser(), back);
    }

    /**
     * 修改用户头像或者昵称
     *
     * @param userId 用户Id
     * @param avatar 头像地址
     * @param nick   用户名
     * @param back   回调
     */
    public void updateUserImage(long userId, String session_id, String avatar, String nick, NeedLoginBack back) {
        // The two updateUserImage overloads differ only in callback type: NeedLoginBack here, and
        // ACallBack with BaseResultEntity below. Both send avatar and nick.
        new NetworkSearch<>().search(mContext, Network.getCommonApi().modifyUserImage(avatar, nick), back);
    }

    public void updateUserImage(long userId, String session_id, String avatar, String nick, ACallBack<BaseResultEntity> back) {
        new NetworkSearch<BaseResultEntity>().search(mContext, Network.getCommonApi().modifyUserImage(avatar, nick), back);
    }

    /**
     * 开团
     *
     * @param userId     用户Id
     * @param session_id 用户登录存在Token；
     * @param back       回调*
     */
    public void subTeamOrder(long userId, String session_id, int quantity, long goodsId, int payType, String remark, long addrId,
                             String spec, long cashCardId, BaseResultCall<TeamOrder> back) {
        // Order submission and wallet payment use uniformDealSearch, the entry point paired with
        // BaseResultCall. quantity through cashCardId are forwarded in declaration order.
        new NetworkSearch<TeamOrder>().uniformDealSearch(mContext, Network.getFightGroupApi().subTeamOrder(quantity,
                goodsId, payType, remark, addrId, spec, cashCardId), back);
    }


    /**
     * 单独购买
     *
     * @param userId     用户Id
     * @param session_id 用户登录存在Token；
     * @param back       回调*
     */
    public void subPersonTeamOrder(long userId, String session_id, int quantity, long goodsId, String remark, long addrId,
                                   String spec, long cashCardId, BaseResultCall<TeamOrder> back) {
        // Same shape as subTeamOrder but without payType, and it calls the separate
        // subPersonTeamOrder endpoint.
        new NetworkSearch<TeamOrder>().uniformDealSearch(mContext, Network.getFightGroupApi().subPersonTeamOrder(quantity,
                goodsId, remark, addrId, spec, cashCardId), back);
    }

    /**
     * 钱包支付
     *
     * @param userId     用户Id
     * @param session_id 用户登录存在Token；
     * @param back       回调*
     */
    public void walletPay(long userId, String session_id, long orderId, BaseResultCall<TeamOrder> back) {
        // Only orderId reaches the walletPay endpoint. The result comes back as a TeamOrder
        // through uniformDealSearch.
        new NetworkSearch<TeamOrder>().uniformDealSearch(mContext, Network.getFightGroupApi().walletPay(orderId), back);
    }

    /*
     * 我的拼团订单
     * status    订单状态
     * pageNo	  当前页
     * pageSize  显示条数 */
    public void myTeamOrderList(long userId, String sessionId, int status, int pageNo, int pageSize, ACallBack<BaseResultEntity<List<TeamOrder>>> back) {
        // Bound to the fragment field. The page size comes from the caller rather than the fixed
        // 10 used elsewhere.
        new NetworkSearch<BaseResultEntity<List<TeamOrder>>>().search(mContextF, Network.getFightGroupApi().myTeamOrderList(status, pageNo, pageSize), back);
    }

    /**
     * 店内获取
     *
     * @param shopId  商铺Id
     * @param pagerNo 当前页
     * @param back    回调
     */
    public void goodsListAll0(long shopId, int pagerNo, ACallBack<TeamGoodsBean> back) {
        // Calls the goodsListAll endpoint with shopId first and a fixed page size of 10L. The Java
        // overloads of that endpoint are told apart only by argument types.
        new NetworkSearch<TeamGoodsBean>().search(mContext, Network.getFightGroupApi().goodsListAll(shopId, pagerNo, 10L), back);
    }

    public void refundDirectly(long orderId, double applayMoney, ACallBack<BaseResultEntity> back) {
        new NetworkSearch<BaseResultEntity>().search(mContext, Network.getFightGroupApi().refundDirectly(orderId, applayMoney), back);
    }

    /**
     * 价格区间 0~9.9 的拼团获取
     *
     * @param pagerNo   当前页
     * @param pagerSize 显示条数
     * @param back      回调
     */
    public void goodsListAll(long pagerNo, long pagerSize, ACallBack<TeamGoodsBean> back) {
        // The price bounds are fixed at 0 and 9.9, so callers choose only paging.
        double minPrice = 0;
        double maxPrice = 9.9;
        new NetworkSearch<TeamGoodsBean>().search(mContext, Network.getFightGroupApi().goodsListAll(pagerNo, pagerSize, minPrice, maxPrice), back);
    }

    /**
     * 全部获取，按最新排序
     *
     * @param pagerNo    当前页
     * @param back       回调
     */
    public void goodsListAll(long pagerNo, ACallBack<TeamGoodsBean> back) {
        // The sort value and the page size of 10 are fixed, so only the page varies.
        new NetworkSearch<TeamGoodsBean>().search(mContext, Network.getFightGroupApi().goodsListAll(pagerNo, 10L, "new_asc"), back);
    }

    /**
     * 店内全部获取
     *
     * @param pagerNo    当前页
     * @param back       回调
     */
    public void goodsListAll4(long pagerNo, ACallBack<TeamGoodsBean> back) {
        int categoryId = 1;
        // Both categoryId and the trailing argument are fixed at 1, so every call differs only by
        // page.
        new NetworkSearch<TeamGoodsBean>().search(mContext, Network.getFightGroupApi().goodsListAll4(categoryId, pagerNo, 10L, 1), back);
    }


    /**
     * 获取退款信息
     */
    public void getOrderReject(long orderId, NeedLoginBack<TeamReject> back) {
        new NetworkSearch<TeamReject>().search(mContext, Network.getFightGroupApi().getOrderReject(orderId), back);
    }

    /**
     * 余额微信充值
     *
     * @param price 充值金额
     * @param back  回调
     */
    public void teamWxAppRecharge(double price, NeedLoginBack<WXPay> back) {
        // Recharge uses the old login service rather than the fight group service that alipayPay
        // and wxPay use.
        new NetworkSearch<WXPay>().search(mContext, Network.getOldLoginApi().teamWxAppRecharge(price), back);
    }


    /**
     * 同意申请
     */
    public void agreeReject(long id, NeedLoginBack1 back) {
        // Sends only the refund record id through search1.
        new NetworkSearch<>().search1(mContext, Network.getFightGroupApi().agreeReject(id), back);
    }

    /**
     * 重新申请退款
     */
    public void reApplayReject(long id, double price, String pics, String reason, NeedLoginBack1 back) {
        // Resubmits the amount, pictures and reason for an existing refund id.
        new NetworkSearch<>().search1(mContext, Network.getFightGroupApi().reApplayReject(id, price, pics, reason), back);
    }

    /**
     * 收藏的商品列表
     */
    public void goodsCollectList(NeedLoginBack<List<TeamGoodsBean.DataBean>> back) {
        // 21 is the favorite type used for goods throughout this class, matching
        // cancelCollectGoods.
        int favoriteType = 21;
        new NetworkSearch<List<TeamGoodsBean.DataBean>>().search(mContext, Network.getFightGroupApi().goodsCollectList(favoriteType), back);
    }


    /**
     * 收藏的商店列表
     */
    public void shopCollectList(NeedLoginBack<List<ShopCollect>> back) {
        // 20 is the favorite type used for shops, matching cancelCollectShop.
        int favoriteType = 20;
        new NetworkSearch<List<ShopCollect>>().search(mContext, Network.getFightGroupApi().shopCollectList(favoriteType), back);
    }

    /**
     * 取消收藏商品
     */
    public void cancelCollectGoods(long goodsId, NeedLoginBack1 back) {
        // Must stay equal to the goods favorite type in goodsCollectList so that cancelling
        // targets the same collection.
        int favoriteType = 21;
        new NetworkSearch<>().search1(mContext, Network.getFightGroupApi().cancelCollect(favoriteType, goodsId), back);
    }


    /**
     * 取消收藏商店
     */
    public void cancelCollectShop(long storeId, NeedLoginBack1 back) {
        // Must stay equal to the shop favorite type in shopCollectList.
        int favoriteType = 20;
        new NetworkSearch<>().search1(mContext, Network.getFightGroupApi().cancelCollect(favoriteType, storeId), back);
    }


}
