/*
 * Declares a Retrofit service in which each method maps to one HTTP endpoint and returns an RxJava
 * Observable wrapping a BaseResultEntity, so a request runs when the caller subscribes. Every call
 * except myAddress is a form-encoded POST whose parameters become named form fields. myAddress is
 * a GET and sends no fields.
 */
package com.pelvano.yingtuan.network.api;

import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.UserMoneyList;
import com.pelvano.yingtuan.module.WXPay;
import com.pelvano.yingtuan.module.oldApi.LoginBean;
import com.pelvano.yingtuan.module.oldApi.RegistBean;
import com.pelvano.yingtuan.module.oldApi.UserAddr;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface OldLoginApi {

    @FormUrlEncoded
    @POST("buyercommonapi/Login_regist")
    Observable<BaseResultEntity<RegistBean>> regist(@Field("userName") String userName, @Field("passWord") String passWord, @Field("captcha") String captcha);

    /**
     * The field names differ from regist: the password goes out as pass and the captcha as code.
     */
    @FormUrlEncoded
    @POST("weidiangg/getUser")
    Observable<BaseResultEntity<RegistBean>> getUser(@Field("userName") String userName, @Field("pass") String pass, @Field("code") String captcha);


    @FormUrlEncoded
    @POST("weidian/tencentLogin")
    Observable<BaseResultEntity<LoginBean>> quickLogin(@Field("unionid") String unionid, @Field("nickname") String nickname);

    /**
     * isDefault is sent as a plain integer form value, and the reply carries no typed payload.
     */
    @FormUrlEncoded
    @POST("weidian/addAddress")
    Observable<BaseResultEntity> addAddress(@Field("name") String name, @Field("address") String address, @Field("phone") String phone, @Field("zipCode") String zipCode, @Field("isDefault") int isDefault);

    /**
     * name
     * address
     * phone
     * zipCode
     * addressId
     */
    @FormUrlEncoded
    @POST("weidian/updateAddress")
    Observable<BaseResultEntity> updateAddress(@Field("id") long addressId, @Field("name") String name, @Field("address") String address, @Field("phone") String phone, @Field("zipCode") String zipCode);


    /**
     * deleteAddress and setDefaultAddress send the id under addressId, whereas updateAddress sends
     * it under id.
     */
    @FormUrlEncoded
    @POST("weidian/deleteAddress")
    Observable<BaseResultEntity> deleteAddress(@Field("addressId") long addressId);


    @GET("weidian/myAddress")
    Observable<BaseResultEntity<List<UserAddr>>> myAddress();

    @FormUrlEncoded
    @POST("weidian/setDefaultAddress")
    Observable<BaseResultEntity> setDefaultAddress(@Field("addressId") long addressId);

    @FormUrlEncoded
    @POST("service2/userMoneyList")
    Observable<BaseResultEntity<List<UserMoneyList>>> userMoneyList(@Field("pageNo") Integer pageNo);


    /**
     * The amount is written into total_fee as the double's decimal text, and the reply carries a
     * WXPay payload.
     */
    @FormUrlEncoded
    @POST("weixin/wxUserRecharge")
    Observable<BaseResultEntity<WXPay>> teamWxAppRecharge( @Field("total_fee") double money);

}
