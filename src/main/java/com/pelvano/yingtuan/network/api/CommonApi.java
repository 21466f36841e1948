package com.pelvano.yingtuan.network.api;

import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.module.ComplexAdList;
import com.pelvano.yingtuan.module.login.ImageCaptchaBean;
import com.pelvano.yingtuan.module.oldApi.LoginBean;
import com.pelvano.yingtuan.module.oldApi.UserInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * desc:共有请求类
 */

public interface CommonApi {
    /**
     * 更新下发推送设备
     *
     * @param sessionId
     * @param userId
     * @param device    设备列表
     * @param iosDebug
     * @return
     */
    @FormUrlEncoded
    @POST("Login_updateDevice")
    Observable<BaseResultEntity> updateDevice(@Field("sessionId") String sessionId, @Field("userId") Long userId, @Field("device") String device, @Field("appSign") int iosDebug, @Query("channelId") String channelId);


    /**
     * This posts the image and the real name together. modifyUserrealName uses the same endpoint.
     */
    @FormUrlEncoded
    @POST("MemberCenter_modifyUserImage")
    Observable<BaseResultEntity> modifyUserImage(@Field("image") String image, @Field("realName") String realName);


    /**
     * This uses the same endpoint as modifyUserImage, but the form carries only realName.
     */
    @FormUrlEncoded
    @POST("MemberCenter_modifyUserImage")
    Observable<BaseResultEntity> modifyUserrealName(@Field("realName") String realName);

    /**
     * Both the current and the new password travel as form fields in the POST body, not in the
     * URL.
     */
    @FormUrlEncoded
    @POST("MemberCenter_modifyPassWord")
    Observable<BaseResultEntity> modifyPassWord(@Field("passWord") String passWord, @Field("newPassWord") String newPassWord);


    /**
     * 找回密码第一步：提交验证码获取验证码token
     *
     * @param userName          手机号/账号名称
     * @param imageCaptchaToken 图形验证码token
     * @param imageCaptchaCode  图形验证码label
     * @return
     */
    @FormUrlEncoded
    @POST("Login_findPassWord")
    Observable<BaseResultEntity> getBackCode(@Field("userName") String userName, @Field("imageCaptchaToken") String imageCaptchaToken, @Field("imageCaptchaCode") String imageCaptchaCode);

    /**
     * 获取注册验证码图片
     *
     * @return
     */
    @GET("ImageCaptca_findImageCaptcha")
    Observable<ImageCaptchaBean> getImageCaptcha();

    /**
     * 获取注册验证码
     *
     * @param phone   手机号
     * @param token   验证码token
     * @param imgCode 验证码图片的值
     * @return
     */

    @FormUrlEncoded
    @POST("Login_getRegCaptcha")
    Observable<BaseResultEntity> getRegCaptcha(@Field("userName") String phone, @Field("imageCaptchaToken") String token, @Field("imageCaptchaCode") String imgCode);

    /**
     * 统一登录接口
     *
     * @param userName 传递注册返回TOKEN
     * @param passWord 第三方登录secret 绑定手机号失败 登陆secret传递注册返回secret
     * @return
     */
    @FormUrlEncoded
    @POST("Login_login")
    Observable<BaseResultEntity<LoginBean>> login(@Field("userName") String userName, @Field("passWord") String passWord);

    /**
     * 获取复合广告
     *
     * @param type 渠道类型 0助力分享，10，积分商城
     * @param num  取序列 0 为启动页 1 首页 .....
     * @return
     */
    @GET("Complex_adList")
    Observable<ComplexAdList> getComplexAdList(@Query("type") int type, @Query("num") int num);


    /**
     * This is a GET with no parameters. The UserInfo comes wrapped in BaseResultEntity, so callers
     * read the code before getData().
     */
    @GET("MemberCenter_getUser")
    Observable<BaseResultEntity<UserInfo>> getUser();

}
