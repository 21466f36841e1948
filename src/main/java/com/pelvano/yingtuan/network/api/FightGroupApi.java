package com.pelvano.yingtuan.network.api;

import com.pelvano.yingtuan.module.AlipayInfoResponse;
import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.CategoryList;
import com.pelvano.yingtuan.module.DeliveryList;
import com.pelvano.yingtuan.module.GoodsGroupBean;
import com.pelvano.yingtuan.module.GoodsSum;
import com.pelvano.yingtuan.module.GroupDetailBean;
import com.pelvano.yingtuan.module.GroupUserBean;
import com.pelvano.yingtuan.module.Navigation;
import com.pelvano.yingtuan.module.NearReject;
import com.pelvano.yingtuan.module.OrderState;
import com.pelvano.yingtuan.module.RebateBean;
import com.pelvano.yingtuan.module.RejectItemList;
import com.pelvano.yingtuan.module.ShopCollect;
import com.pelvano.yingtuan.module.ShopInfo;
import com.pelvano.yingtuan.module.TeamGoodDetail;
import com.pelvano.yingtuan.module.TeamGoodsBean;
import com.pelvano.yingtuan.module.TeamList;
import com.pelvano.yingtuan.module.TeamOrder;
import com.pelvano.yingtuan.module.TeamReject;
import com.pelvano.yingtuan.module.UserInGroup;
import com.pelvano.yingtuan.module.WXPay;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * desc:fightGroup
 */

public interface FightGroupApi {

    /**
     * 我的参团
     *
     * @param status    订单状态： 0待付款，10待分享，15已取消，20待发货，30待退款，40待收货，50已完成，60已退款 61已退货
     * @param pagerNo   页码
     * @param pagerSize 页码尺寸
     * @return
     */
    @FormUrlEncoded
    @POST("TeamOrder_myTeamOrderList")
    Observable<BaseResultEntity<List<TeamOrder>>> myTeamOrderList(@Field("status") int status, @Field("pagerNo") int pagerNo, @Field("pagerSize") int pagerSize);

    /**
     * 拼团支付，调用支付宝
     *
     * @param orderId 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("TeamPay_alipayPay")
    Observable<BaseResultEntity<AlipayInfoResponse>> alipayPay(@Field("orderId") long orderId);

    /**
     * 确认收货
     *
     * @param orderId 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("TeamOrder_finishTeamOrder")
    Observable<BaseResultEntity> finishTeamOrder(@Field("orderId") long orderId);


    /**
     * @param orderBy  排序规则 默认 categroy ASC,sales ASC,salesPrice, 创建时间降序：create  销量降序排序：sales 价格降序排序：price
     * @param pagerNo  页号 起始为0
     * @param pageSize 页面尺寸 默认10
     * @param category 分类
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_goodsList")
    Observable<TeamGoodsBean> goodsList(@Field("pagerNo") long pagerNo,
                                        @Field("recommend") Integer category,
                                        @Field("orderBy") String orderBy,
                                        @Field("pagerSize") long pageSize);

    /**
     * @param type  排序规则 默认 categroy ASC,sales ASC,salesPrice, 创建时间降序：create  销量降序排序：sales 价格降序排序：price
     * @param no    页号 起始为0
     * @param limit 页面尺寸 默认10
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_goodsList")
    Observable<TeamGoodsBean> goodsListAll4(@Field("recommend") int category, @Field("pagerNo") long no, @Field("pagerSize") long limit, @Field("rebateTeam") int type);


    /**
     * This takes no parameters. The Navigation data comes wrapped in BaseResultEntity, so it can
     * go through the NetworkSearch paths that check the code.
     */
    @POST("TeamGoods_getTeamNavigationList")
    Observable<BaseResultEntity<Navigation>> getTeamNavigationList();
    /**
     * @param pagerNo    页号 起始为0
     * @param pagerSize  页面尺寸 默认10
     * @param shopId     所属店铺id
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_goodsList")
    Observable<TeamGoodsBean> goodsListAll(@Field("shopId") long shopId,
                                           @Field("pagerNo") long pagerNo,
                                           @Field("pagerSize") long pagerSize);


    /**
     * @param pagerNo  页号 起始为0
     * @param pageSize 页面尺寸 默认10
     * @param minPrice 最低价格
     * @param maxPrice 最高价格
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_goodsList")
    Observable<TeamGoodsBean> goodsListAll(@Field("pagerNo") long pagerNo,
                                           @Field("pagerSize") long pageSize,
                                           @Field("minPrice") double minPrice,
                                           @Field("maxPrice") double maxPrice);


    /**
     * @param orderBy  排序规则 默认 categroy ASC,sales ASC,salesPrice, 创建时间降序：create  销量降序排序：sales 价格降序排序：price
     * @param pagerNo  页号 起始为0
     * @param pageSize 页面尺寸 默认10
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_goodsList")
    Observable<TeamGoodsBean> goodsListAll(@Field("pagerNo") long pagerNo,
                                           @Field("pagerSize") long pageSize,
                                           @Field("orderBy") String orderBy);

    /**
     * @param orderBy    排序规则 默认 categroy ASC,sales ASC,salesPrice, 创建时间降序：create  销量降序排序：sales 价格降序排序：price
     * @param pagerNo    页号 起始为0
     * @param pageSize   页面尺寸 默认10
     * @param categoryId 父分类ID
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_goodsList")
    Observable<TeamGoodsBean> goodsList(@Field("pagerNo") long pagerNo,
                                        @Field("recommend") Integer category,
                                        @Field("orderBy") String orderBy,
                                        @Field("pagerSize") long pageSize,
                                        @Field("categoryId") Long categoryId);

    /**
     * 商品分类列表
     *
     * @return
     */
    @GET("TeamGoods_cateGoryList")
    Observable<CategoryList> searchCategoryList();

    /**
     * 团购商品详情
     *
     * @param goodsId 商品ID
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_getTeamGoods")
    Observable<TeamGoodDetail> getTeamGoodDetail(@Field("goodsId") long goodsId);

    /**
     * 参加的团列表
     *
     * @param pagerNo   页号
     * @param pagerSize 页面尺寸
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_getGoingGroupList")
    Observable<BaseResultEntity<List<GroupDetailBean>>> getGoingGroupList(@Field("pagerNo") int pagerNo, @Field("pagerSize") int pagerSize);

    /**
     * 参团
     *
     * @param goodsId  商品ID
     * @param quantity 参团数量
     * @param remark   订单备注
     * @param addrId   收货地址
     * @param spec     商品规格
     * @return
     */
    @FormUrlEncoded
    @POST("TeamOrder_subTeamOrder")
    Observable<BaseResultEntity<TeamOrder>> subTeamOrder(@Field("quantity") int quantity,
                                                         @Field("goodsId") long goodsId,
                                                         @Field("type") int type,
                                                         @Field("remark") String remark,
                                                         @Field("addrId") long addrId,
                                                         @Field("spec") String spec,
                                                         @Field("cashCardId") long cashcardId);

    /**
     * 开团
     *
     * @param quantity 参团数量
     * @param remark   订单备注
     * @param addrId   收货地址
     * @return
     */
    @FormUrlEncoded
    @POST("TeamOrder_subPersonTeamOrder")
    Observable<BaseResultEntity<TeamOrder>> subPersonTeamOrder(@Field("quantity") int quantity,
                                                               @Field("goodsId") long goodsId,
                                                               @Field("remark") String remark,
                                                               @Field("addrId") long addrId,
                                                               @Field("spec") String spec,
                                                               @Field("cashCardId") long cashcardId);


    /**
     * 参团
     *
     * @param groupId 团id
     * @param remark  订单备注
     * @param addrId  收货地址
     * @return
     */
    @FormUrlEncoded
    @POST("TeamOrder_subGroupTeamOrder")
    Observable<BaseResultEntity<TeamOrder>> subGroupTeamOrder(@Field("groupId") long groupId,
                                                              @Field("remark") String remark,
                                                              @Field("addrId") long addrId,
                                                              @Field("cashCardId") long cashcardId);

    /**
     * 团状态
     *
     * @param groupId 团id
     * @return
     */
    @FormUrlEncoded
    @POST("TeamOrder_getGroupTeamOrder")
    Observable<BaseResultEntity<TeamOrder>> getGroupTeamOrder(@Field("groupId") long groupId);

    /**
     * 拼团商品数量
     *
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_getTeamGoodsSum")
    Observable<GoodsSum> getTeamGoodsSum(@Field("shopId") long shopId);

    /**
     * 团队支付状态
     *
     * @param orderId 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("TeamOrder_getTeamOrder")
    Observable<BaseResultEntity<TeamOrder>> getTeamOrder(@Field("orderId") long orderId);


    /**
     * 返利信息
     *
     * @param goodsId 商品ID
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_getRebateInfo")
    Observable<RebateBean> getRebateInfo(@Field("goodsId") long goodsId);

    /**
     * 需要参加的团列表
     *
     * @param goodsId 商品id
     * @param type    排序  ASC 发起时间升序排序   其它值或空字符串都是默认   发起时间降序排序
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_findGoosdGoingGroupList")
    Observable<BaseResultEntity<List<GoodsGroupBean>>> findGoosdGoingGroupList(@Field("goodsId") long goodsId, @Field("type") int type, @Field("pagerNo") int pageNo, @Field("pagerSize") int pageSize);


    /**
     * 商品详情
     *
     * @param groupId groupId
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_getGroupGoods")
    Observable<TeamGoodsBean> getGroupGoods(@Field("groupId") long groupId);

    /**
     * 团详情
     *
     * @param groupId groupId
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_getGroupDetail")
    Observable<BaseResultEntity<List<GroupDetailBean>>> getGroupDetail(@Field("groupId") long groupId);

    /**
     * 用户是否已参团
     *
     * @param groupId 团id
     * @return
     */
    @FormUrlEncoded
    @POST("TeamOrder_findUserIsJoinGroup")
    Observable<BaseResultEntity<UserInGroup>> findUserInGroup(@Field("groupId") long groupId);

    /**
     * 团成员列表
     *
     * @param groupId 团id
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_getGroupUser")
    Observable<BaseResultEntity<List<GroupUserBean>>> getGroupUser(@Field("groupId") long groupId);


    /**
     * 搜索商品
     *
     * @param orderBy  排序规则 默认 categroy ASC,sales ASC,salesPrice 是价格升序，价格降序排序：price,
     *                 创建时间降序：create  销量降序排序：sales 价格降序排序：price
     * @param shopId   店铺id
     * @param goodsName 商品名称
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_searchGoods")
    Observable<TeamGoodsBean> searchGoods(@Field("goodsName") String goodsName, @Field("shopId") long shopId,
                                          @Field("orderBy") String orderBy, @Field("pagerNo") int pageNo,
                                          @Field("pagerSize") int PageSize);

    /**
     * 搜索商品
     *
     * @param orderBy   排序规则 默认 categroy ASC,sales ASC,salesPrice 是价格升序，价格降序排序：price,
     *                  创建时间降序：create  销量降序排序：sales 价格降序排序：price
     * @param goodsName 商品名称
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_searchGoods")
    Observable<TeamGoodsBean> searchGoods(@Field("goodsName") String goodsName, @Field("orderBy") String orderBy, @Field("pagerNo") int pageNo, @Field("pagerSize") int PageSize);


    /**
     * 店铺信息
     *
     * @param shopId 店铺id
     * @return
     */
    @FormUrlEncoded
    @POST("TeamGoods_getTeamShop")
    Observable<ShopInfo> getTeamShop(@Field("shopId") long shopId);

    /**
     * 我的发起
     *
     * @param pagerNo   页码
     * @param pagerSize 页码尺寸
     * @return
     */
    @FormUrlEncoded
    @POST("TeamOrder_myTeamGroupList")
    Observable<BaseResultEntity<List<TeamList>>> myTeamGroupList(@Field("pagerNo") int pagerNo, @Field("pagerSize") int pagerSize);

    /**
     * 我的拼团订单(商品数量)
     *
     * @return
     */
    @POST("TeamOrder_myTeamOrderCount")
    Observable<BaseResultEntity<OrderState>> myTeamOrderList();

    /**
     * 收藏店铺列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Favorite_selectShopCollectList")
    Observable<BaseResultEntity<List<ShopCollect>>> shopCollectList(@Field("favoriteType") int type);

    /**
     * 收藏店铺列表
     *
     * @param pageNo   页码
     * @param pageSize 页码尺寸
     * @return
     */
    @FormUrlEncoded
    @POST("Favorite_selectShopCollectList")
    Observable<BaseResultEntity<List<ShopCollect>>> shopCollectList(@Field("favoriteType") int type, @Field("pagerNo") int pageNo, @Field("pagerSize") int pageSize);

    /**
     * 收藏商品列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Favorite_selectGoodsCollectList")
    Observable<BaseResultEntity<List<TeamGoodsBean.DataBean>>> goodsCollectList(@Field("favoriteType") int type);

    /**
     * 收藏商品列表
     *
     * @param pageNo   页码
     * @param pageSize 页码尺寸
     * @return
     */
    @FormUrlEncoded
    @POST("Favorite_selectGoodsCollectList")
    Observable<BaseResultEntity<List<TeamGoodsBean.DataBean>>> goodsCollectList(@Field("favoriteType") int type, @Field("pagerNo") int pageNo, @Field("pagerSize") int pageSize);


    /**
     * 商品取消收藏
     *
     * @param favoriteType    0 普通商品 1：秒购商品 5：店铺 6：团购商品 7：会员精品
     * @param favoriteOutKeyId 如果是商品 传 商品ID  如果是店铺 传店铺ID
     * @return
     */
    @FormUrlEncoded
    @POST("Favorite_cancelCollect")
    Observable<BaseResultEntity> cancelCollect(@Field("favoriteType") int favoriteType, @Field("favoriteOutKeyId") long favoriteOutKeyId);

    /**
     * 商品收藏
     *
     * @param favoriteType    0 普通商品 1：秒购商品 5：店铺 6：团购商品 7：会员精品
     * @param favoriteOutKeyId 如果是商品 传 商品ID  如果是店铺 传店铺ID
     * @return
     */
    @FormUrlEncoded
    @POST("Favorite_saveCollect")
    Observable<BaseResultEntity> saveCollect(@Field("favoriteType") int favoriteType, @Field("favoriteOutKeyId") long favoriteOutKeyId);

    /**
     * 拼团订单确认退货
     *
     * @param orderId 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("TeamReject_refundDirectly")
    Observable<BaseResultEntity> refundDirectly(@Field("orderId") long orderId, @Field("applayMoney") double applayMoney);

    /**
     * 微信支付
     *
     * @param orderId 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("TeamPay_wxPay")
    Observable<BaseResultEntity<WXPay>> wxPay(@Field("orderId") long orderId);

    /**
     * 余额付款
     *
     * @param orderId 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("TeamOrder_walletPay")
    Observable<BaseResultEntity> walletPay(@Field("orderId") long orderId);

    /**
     * 团队退款
     *
     * @param orderId     订单编号
     * @param applayMarks 备注
     * @return
     */
    @FormUrlEncoded
    @POST("TeamReject_applayReject")
    Observable<BaseResultEntity> applayReject(@Field("orderId") long orderId,
                                              @Field("rejectType") int rejectType,
                                              @Field("applayMoney") double applayMoney,
                                              @Field("reason") String reason,
                                              @Field("applayMarks") String applayMarks,
                                              @Field("applayPics") String applayPics);

    /**
     * 退款订单详情,没有退款订单,返回新的拒绝类型
     *
     * @param orderId 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("TeamReject_getOrderReject")
    Observable<BaseResultEntity<TeamReject>> getOrderReject(@Field("orderId") long orderId);


    /**
     * 拒绝类型
     *
     * @param id 拒绝订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("TeamReject_getRejectItemList")
    Observable<BaseResultEntity<RejectItemList>> getRejectItemList(@Field("id") long id);


    /**
     * 退款订单详情
     *
     * @param id 拒绝订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("TeamReject_getNearReject")
    Observable<BaseResultEntity<NearReject>> getNearReject(@Field("id") long id);


    /**
     * 发送快递单号
     *
     * @param logisticsPics 快递图片
     * @param id
     * @param logisticsName 快递名称
     * @param logisticsNo   快递编号
     * @return
     */
    @FormUrlEncoded
    @POST("TeamReject_sendReject")
    Observable<BaseResultEntity> sendReject(@Field("id") long id,
                                            @Field("logisticsNo") String logisticsNo,
                                            @Field("logisticsName") String logisticsName,
                                            @Field("logisticsPics") String logisticsPics,
                                            @Field("reason") String reason);

    /**
     * 同意退款
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("TeamReject_agreeReject")
    Observable<BaseResultEntity> agreeReject(@Field("id") long id);

    /**
     * 撤销拼团
     *
     * @param orderId 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("TeamOrder_cancelTeamOrder")
    Observable<BaseResultEntity> cancelTeamOrder(@Field("orderId") long orderId);


    /**
     * 撤销拼团
     *
     * @param orderId 订单编号
     * @return
     */
    @FormUrlEncoded
    @POST("TeamOrder_cancelFinishTeamOrder")
    Observable<BaseResultEntity> cancelFinishTeamOrder(@Field("orderId") long orderId);

    /**
     * 快递公司列表
     *
     * @return
     */
    @POST("TeamOrder_deliveryCorpList")
    Observable<BaseResultEntity<List<DeliveryList>>> deliveryCorpList();

    /**
     * 重新申请退款
     *
     * @param id
     * @param price 退款金额
     * @param pics  退款凭证（多张图）
     * @param reason  退款描述
     * @return
     */
    @FormUrlEncoded
    @POST("TeamReject_reApplayReject")
    Observable<BaseResultEntity> reApplayReject(@Field("id") long id, @Field("price") double price,
                                                @Field("pics") String pics, @Field("reason") String reason);
}
