/*
 * Implements ManagerDao by turning each call into a request. The method fills a fresh parameter
 * map, prefixes an endpoint path with a base URL, and hands both to the inherited post method. It
 * also passes a CustomRequestCallBack that wraps the caller's handler and names the response class
 * to parse into. The methods return nothing and store nothing on the object, so the reply goes
 * back only through that callback. uploadImage alone builds a multipart body and sends it straight
 * through the inherited httpClient. It also skips the request entirely when the file is missing.
 */
package com.pelvano.yingtuan.dao.impl;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pelvano.http.BaseDaoImpl;
import com.pelvano.http.callback.CallBackHandler;
import com.pelvano.http.callback.CustomRequestCallBack;
import com.pelvano.http.response.CommonResponse;
import com.pelvano.yingtuan.dao.ManagerDao;
import com.pelvano.yingtuan.response.AdListResponse;
import com.pelvano.yingtuan.response.AddressResponse;
import com.pelvano.yingtuan.response.AlipayInfoResponse;
import com.pelvano.yingtuan.response.BankListResponse;
import com.pelvano.yingtuan.response.LoginResponse;
import com.pelvano.yingtuan.response.MoneyListResponse;
import com.pelvano.yingtuan.response.PayOrderWXResponse;
import com.pelvano.yingtuan.response.ResourcesUrlResponse;
import com.pelvano.yingtuan.response.ShopSellNumResponse;
import com.pelvano.yingtuan.response.SystemBankResponse;
import com.pelvano.yingtuan.response.UserRenkResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends BaseDaoImpl for post and httpClient, which every method here relies on.
 */
public class ManagerDaoImpl extends BaseDaoImpl implements ManagerDao {
    /**
     * Each path below is appended to a base URL inside its method and is never sent alone. Every
     * path containing a slash goes to one shared base. The Class_method paths for wallet, recharge
     * and device go to a second base, and the image path goes to a third host.
     */
    private String AD_LIST = "weidian/adList";//adList 广告列表
    private String SET_DEFAULT_ADDRESS = "weidian/setDefaultAddress";//	setDefaultAddress	设置默认地址
    private String MY_ADDRESS = "weidian/myAddress";// 	myAddress	我的地址列表
    private String DELETE_ADDRESS = "weidian/deleteAddress";//	deleteAddress	删除地址
    private String UPDATE_ADDRESS = "weidian/updateAddress";//		updateAddress	修改地址
    private String ADD_ADDRESS = "weidian/addAddress";//	addAddress	增加地址
    private String LOGIN = "weidiangg/login";//   login 登录
    private String GET_BACK_CODE = "service2/getBackCode";// 获取验证码
    private String TENCENT_LOGIN = "weidian/tencentLogin";//调用第三方登陆接口
    private String UPDATE_USER_IMAGE = "weidiangg/updateUserImage";//修改头像
    /**
     * Used only by uploadImage, and sent to the image host rather than either app base.
     */
    private String YMUPLOAD_IMAGE = "YmUpload_image";// 上传图片接口 图片服务器
    private String MODIFY_PASSWORD = "weidiangg/modifyPassWord";//  	modifyPassWord 修改密码
    /**
     * These two paths begin with a capital W, while LOGIN and the other weidiangg paths are lower
     * case. They are sent exactly as written.
     */
    private String GET_REG_CAPTCHA = "Weidiangg/getRegCaptcha";// 	getRegCaptcha	获取验证码（注册）
    private String REGIST = "Weidiangg/regist";//  	regist 注册

    // 在线充值前获取微信支付签名
    private String PAY_FOR_USER_REQUEST = "TeamRecharge_teamWxAppRecharge";

    //  alipayUserRecharge 支付宝充值
    private String ALIPAY_USER_RECHARGE = "Tenpay/alipayUserRecharge";

    private String GET_USER = "weidiangg/getUser";//获取用户
    private String USER_MONEY_LIST = "weidian/userMoneyList";// userMoneyList
    private String USERWALLET_GETBANKLIST = "UserWallet_getBankList";//获取银行列表（添加银行）
    private String USERWALLET_FINDUSERBANKLIST = "UserWallet_findUserBankList";//查询用户银行列表
    private String USERWALLET_UPDATECUSTOMERBANK = "UserWallet_updateCustomerBank";//修改用户银行
    private String USERWALLET_SAVECUSTOMERBANK = "UserWallet_saveCustomerBank";//保存用户银行
    private String USERWALLET_DELETECUSTOMERBANK = "UserWallet_deleteCustomerBank";//删除用户银行
    private String USERWALLET_GETUSERISRANK = "UserWallet_getUserIsRank";//查询已提交的实名认证
    private String USERWALLET_GETUSERRANK = "UserWallet_getUserRank";//查询已认证通过的实名认证
    private String USERWALLET_SAVECUSTOMERRANK = "UserWallet_saveCustomerRank";//提交实名认证
    private String USERWALLET_UPDATECUSTOMERRANK = "UserWallet_updateCustomerRank";//修改实名认证
    private String USERWALLET_USERCASHMONEY = "UserWallet_userCashMoney";//申请提现
    private String TEAMUSERDEVICE_UPDATEDEVICE = "TeamUserDevice_updateDevice";// 修改设备，用于推送

    /**
     * 广告列表 adList，广告类型固定为 2，数量固定为 5
     *
     * @param mHandler
     */
    @Override
    public void adList(CallBackHandler mHandler) {
        // Each call builds its own map, so no parameter state is kept between requests.
        Map<Object, Object> params = new HashMap<>();
        // Both values are Strings, while the id parameters elsewhere go into the map as boxed
        // longs. How each is encoded is up to post.
        params.put("type", "2");
        params.put("num", "5");
        // CustomRequestCallBack wraps mHandler and carries AdListResponse as the class the reply
        // is parsed into. The same pattern repeats in every method below.
        post("https://www.appserver.example/" + AD_LIST, params, new CustomRequestCallBack(mHandler,
                AdListResponse.class));
    }

    /**
     * 设置默认地址
     *
     * @param addressId
     */
    @Override
    public void setDefaultAddress(long addressId, String sessionId, CallBackHandler mHandler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        params.put("sessionId", sessionId);
        // Parsed as CommonResponse, the shared type that the address, bank, password and
        // verification writes below also use.
        post("https://www.appserver.example/" + SET_DEFAULT_ADDRESS, params, new CustomRequestCallBack(mHandler,
                CommonResponse.class));
    }

    /**
     * 我的地址列表
     *
     * @param userId
     * @param sessionId
     * @param mHandler
     */
    @Override
    public void myAddress(long userId, String sessionId, CallBackHandler mHandler) {
        Map<Object, Object> params = new HashMap<>();
        // The list is requested by userId with the session, whereas the calls that change one
        // entry send an addressId instead.
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        // Parses into AddressResponse, making this the only read among the address calls; the
        // others all expect CommonResponse.
        post("https://www.appserver.example/" + MY_ADDRESS, params, new CustomRequestCallBack(mHandler,
                AddressResponse.class));
    }

    /**
     * 删除地址
     *
     * @param addressId
     * @param sessionId
     * @param mHandler
     */
    @Override
    public void deleteAddress(long addressId, String sessionId, CallBackHandler mHandler) {
        // Takes the same two parameters as setDefaultAddress and differs only in path, so the two
        // are easy to swap by mistake.
        Map<Object, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        params.put("sessionId", sessionId);
        post("https://www.appserver.example/" + DELETE_ADDRESS, params, new CustomRequestCallBack(mHandler,
                CommonResponse.class));
    }

    /**
     * 修改地址
     *
     * @param sessionId
     * @param address
     * @param name
     * @param phone
     * @param mHandler
     */
    @Override
    public void updateAddress(String sessionId, long id, String name, String address, String phone,
                              String zipCode,
                              CallBackHandler mHandler) {
        // The address is picked by id, and all five text fields are sent each time. A field left
        // null is put into the map as null rather than skipped.
        Map<Object, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("id", id);
        params.put("name", name);
        params.put("address", address);
        params.put("phone", phone);
        params.put("zipCode", zipCode);
        post("https://www.appserver.example/" + UPDATE_ADDRESS, params, new CustomRequestCallBack(mHandler,
                CommonResponse.class));
    }

    /**
     * 增加地址
     *
     * @param sessionId
     * @param userId
     * @param name
     * @param address
     * @param phone
     * @param mHandler
     */
    @Override
    public void addAddress(String sessionId, long userId, String name, String address, String phone,
                           String zipCode, CallBackHandler mHandler) {
        // Builds the same map as updateAddress, except that userId takes the place of id because a
        // new address has no id yet.
        Map<Object, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        params.put("userId", userId);
        params.put("name", name);
        params.put("address", address);
        params.put("phone", phone);
        params.put("zipCode", zipCode);
        post("https://www.appserver.example/" + ADD_ADDRESS, params, new CustomRequestCallBack(mHandler,
                CommonResponse.class));
    }

    /**
     * Sends the credentials under the keys name and pass, with the interface's userName becoming
     * name. The reply parses into LoginResponse, the same type that tencentLogin and getUser use.
     */
    @Override
    public void login(String name, String pass, CallBackHandler mHandler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("pass", pass);
        post("https://www.appserver.example/" + LOGIN, params, new CustomRequestCallBack(mHandler,
                LoginResponse.class));
    }

    /**
     * getBackCode 获取验证码
     *
     * @param name     电话
     * @param mHandler
     */
    @Override
    public void getBackCode(String name, CallBackHandler mHandler) {
        // The phone number goes under the key name, as in login, whereas getRegCaptcha sends its
        // number under userName.
        Map<Object, Object> params = new HashMap<>();
        params.put("name", name);
        post("https://www.appserver.example/" + GET_BACK_CODE, params, new CustomRequestCallBack(
                mHandler, CommonResponse.class));
    }

    /**
     * tencentLogin  第三方登陆接口
     *
     * @param unionid
     * @param nickname
     * @param mHandler
     */
    @Override
    public void tencentLogin(String unionid, String nickname, CallBackHandler mHandler) {
        // The typed CustomRequestCallBack<LoginResponse> here is the same callback as the raw ones
        // elsewhere, only with its type argument written out.
        Map<Object, Object> params = new HashMap<>();
        params.put("unionid", unionid);
        // unionid and nickname are the only fields sent; this login passes no password or session.
        params.put("nickname", nickname);
        post("https://www.appserver.example/" + TENCENT_LOGIN, params, new CustomRequestCallBack<LoginResponse>(
                mHandler, LoginResponse.class));
    }

    /**
     * updateUserImage 修改头像接口
     *
     * @param userId
     * @param sessionId
     * @param image
     * @param mHandler
     */
    @Override
    public void updateUserImage(long userId, String sessionId, String image, String realName, CallBackHandler mHandler) {
        // The fourth argument, called nickName in ManagerDao, is sent under the key realName.
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("image", image);
        params.put("realName", realName);
        post("https://www.appserver.example/" + UPDATE_USER_IMAGE, params, new CustomRequestCallBack(mHandler,
                CommonResponse.class));
    }

    /**
     * uploadImage  上传图片 图片服务器
     *
     * @param file
     * @param mHandler
     */
    @Override
    public void uploadImage(int isCutImage, int isCompre, File file, CallBackHandler mHandler) {
        // A null or missing file short-circuits the call: the handler gets empty message 6 at once
        // and no request is made. Callers must therefore handle that code as well as the normal
        // callback.
        if (file == null || !file.exists()) {
            mHandler.sendEmptyMessage(6);

        } else {

            // Uses xUtils RequestParams instead of the map and post, because a File body parameter
            // turns the request into a multipart upload.
            RequestParams params = new RequestParams();
            params.addBodyParameter("file", file);
            // The int flags are converted to text because these body parameters are Strings.
            params.addBodyParameter("isCompre", String.valueOf(isCompre));
            params.addBodyParameter("isCutImage", String.valueOf(isCutImage));
            // Sent straight through the inherited httpClient as a POST to the image host, and the
            // reply parses into ResourcesUrlResponse.
            httpClient.send(HttpRequest.HttpMethod.POST,
                    "https://img.imagehost.example/" + YMUPLOAD_IMAGE, params, new CustomRequestCallBack<ResourcesUrlResponse>(
                            mHandler, ResourcesUrlResponse.class));
        }

    }

    /**
     * modifyPassWord  修改密码
     *
     * @param userId
     * @param sessionId
     * @param pass
     * @param newPass
     * @param mHandler
     */
    @Override
    public void modifyPassWord(long userId, String sessionId, String pass, String newPass, CallBackHandler mHandler) {

        // Sends the current password as pass and the replacement as newPass. Swapping the two
        // String arguments would still compile.
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("pass", pass);
        params.put("newPass", newPass);
        post("https://www.appserver.example/" + MODIFY_PASSWORD, params, new CustomRequestCallBack(mHandler,
                CommonResponse.class));
    }

    /**
     * getRegCaptcha 获取注册验证码
     *
     * @param tel      电话号码
     * @param mHandler
     */
    @Override
    public void getRegCaptcha(String tel, CallBackHandler mHandler) {
        // The number goes under userName, the same key that regist uses for the account name.
        Map<Object, Object> params = new HashMap<>();
        params.put("userName", tel);// 电话号码
        post("https://www.appserver.example/" + GET_REG_CAPTCHA, params, new CustomRequestCallBack(mHandler,
                CommonResponse.class));

    }

    /**
     * regist  注册接口
     *
     * @param userName 电话号码
     * @param pass     密码
     * @param code     验证码
     * @param mHandler
     */
    @Override
    public void regist(String userName, String pass, String code, CallBackHandler mHandler) {
        // Sends the number, the password and the code in a single post, and none of them is
        // checked locally.
        Map<Object, Object> params = new HashMap<>();
        params.put("userName", userName);
        params.put("pass", pass);
        params.put("code", code);
        post("https://www.appserver.example/" + REGIST, params, new CustomRequestCallBack(mHandler,
                CommonResponse.class));
    }

    /**
     * payForUserRequest 微信支付 在线充值前获取微信支付签名
     *
     * @param userId
     * @param sessionId
     * @param total_fee
     * @param mHandler
     */
    @Override
    public void payForUserRequest(long userId, String sessionId, String total_fee, CallBackHandler mHandler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        // total_fee is forwarded under the key money, while alipayUserRecharge sends the same kind
        // of amount under total_fee. The amount stays a String and is not parsed or checked here.
        params.put("money", total_fee);
        // Goes to the second base and parses into PayOrderWXResponse.
        post("https://www.shopserver.example/json/" + PAY_FOR_USER_REQUEST, params, new CustomRequestCallBack<PayOrderWXResponse>(
                mHandler, PayOrderWXResponse.class));
    }

    /**
     * alipayUserRecharge  支付宝支付
     *
     * @param userId
     * @param sessionId
     * @param total_fee
     * @param mHandler
     */
    @Override
    public void alipayUserRecharge(long userId, String sessionId, String total_fee, CallBackHandler mHandler) {
        // Mirrors payForUserRequest but keeps the key total_fee, posts to the first base and
        // parses into AlipayInfoResponse.
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("total_fee", total_fee);
        post("https://www.appserver.example/" + ALIPAY_USER_RECHARGE, params, new CustomRequestCallBack<AlipayInfoResponse>(mHandler,
                AlipayInfoResponse.class));
    }


    /**
     * getUser  获取用户
     *
     * @param userId
     * @param sessionId
     * @param mHandler
     */
    @Override
    public void getUser(long userId, String sessionId, CallBackHandler mHandler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        // Reuses LoginResponse, so a user fetched here comes back in the same shape as after
        // login.
        post("https://www.appserver.example/" + GET_USER, params, new CustomRequestCallBack<LoginResponse>(mHandler, LoginResponse.class));
    }

    /**
     * userMoneyList  获取用户消费记录
     *
     * @param userId
     * @param sessionId
     * @param pageNo
     * @param mHandler
     */
    @Override
    public void userMoneyList(long userId, String sessionId, int pageNo, CallBackHandler mHandler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        // pageNo is sent as given, and no page size parameter is sent.
        params.put("pageNo", pageNo);
        post("https://www.appserver.example/" + USER_MONEY_LIST, params, new CustomRequestCallBack(mHandler,
                MoneyListResponse.class));
    }

    /**
     * 获取银行列表（添加银行）
     *
     * @param mHandler
     */
    @Override
    public void getBankList(CallBackHandler mHandler) {
        // No user or session is sent; the bank list is fetched with an empty map.
        Map<Object, Object> params = new HashMap<>();
        post("https://www.shopserver.example/json/" + USERWALLET_GETBANKLIST, params, new CustomRequestCallBack(mHandler,
                SystemBankResponse.class));
    }

    /**
     * 查询用户银行列表
     *
     * @param userId
     * @param sessionId
     * @param mHandler
     */
    @Override
    public void findUserBankList(long userId, String sessionId, CallBackHandler mHandler) {
        // Sends the same userId and session pair as getUser, but posts to the second base.
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        // Parses into BankListResponse, unlike getBankList's SystemBankResponse, so the two lists
        // come back as different types.
        post("https://www.shopserver.example/json/" + USERWALLET_FINDUSERBANKLIST, params, new CustomRequestCallBack<BankListResponse>(
                mHandler, BankListResponse.class));
    }

    /**
     * 保存用户银行
     *
     * @param userId
     * @param sessionId
     * @param bank
     * @param bankAdrr
     * @param acount
     * @param userName
     * @param mHandler
     */
    @Override
    public void saveCustomerBank(long userId, String sessionId, String bank, String bankAdrr, String acount, String userName, CallBackHandler mHandler) {
        // bank, bankAdrr, acount and userName are sent under exactly these spellings, and
        // updateCustomerBank repeats them key for key.
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("bank", bank);
        params.put("bankAdrr", bankAdrr);
        params.put("acount", acount);
        params.put("userName", userName);
        post("https://www.shopserver.example/json/" + USERWALLET_SAVECUSTOMERBANK, params, new CustomRequestCallBack(mHandler,
                CommonResponse.class));
    }

    /**
     * 删除用户银行
     *
     * @param userId
     * @param sessionId
     * @param id
     * @param mHandler
     */
    @Override
    public void deleteCustomerBank(long userId, String sessionId, long id, CallBackHandler mHandler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        // id picks the stored card to remove. It is a long like userId, so the two can be swapped
        // without a compile error.
        params.put("id", id);
        post("https://www.shopserver.example/json/" + USERWALLET_DELETECUSTOMERBANK, params, new CustomRequestCallBack(mHandler,
                CommonResponse.class));
    }

    /**
     * 查询已提交的实名认证
     *
     * @param userId
     * @param sessionId
     * @param mHandler
     */
    @Override
    public void getUserIsRank(long userId, String sessionId, CallBackHandler mHandler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        // Parses into ShopSellNumResponse, while getUserRank just below parses into
        // UserRenkResponse.
        post("https://www.shopserver.example/json/" + USERWALLET_GETUSERISRANK, params, new CustomRequestCallBack<ShopSellNumResponse>(mHandler,
                ShopSellNumResponse.class));
    }

    /**
     * 查询已认证通过的实名认证
     *
     * @param userId
     * @param sessionId
     * @param mHandler
     */
    @Override
    public void getUserRank(long userId, String sessionId, CallBackHandler mHandler) {
        // Takes the same two parameters as getUserIsRank; only the path and the response type
        // differ.
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        post("https://www.shopserver.example/json/" + USERWALLET_GETUSERRANK, params, new CustomRequestCallBack<UserRenkResponse>(mHandler,
                UserRenkResponse.class));
    }

    /**
     * 提交实名认证
     *
     * @param userId
     * @param sessionId
     * @param realName
     * @param identityNum
     * @param personalImage
     * @param identityFrontImage
     * @param identityBackImage
     * @param mHandler
     */
    @Override
    public void saveCustomerRank(long userId, String sessionId, String realName, String identityNum, String personalImage, String identityFrontImage, String identityBackImage, CallBackHandler mHandler) {
        // All five verification fields are Strings, so the three images are passed as text values,
        // not files.
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("realName", realName);
        params.put("identityNum", identityNum);
        params.put("personalImage", personalImage);
        params.put("identityFrontImage", identityFrontImage);
        params.put("identityBackImage", identityBackImage);
        post("https://www.shopserver.example/json/" + USERWALLET_SAVECUSTOMERRANK, params, new CustomRequestCallBack(mHandler,
                CommonResponse.class));
    }

    /**
     * 修改实名认证
     *
     * @param userId
     * @param sessionId
     * @param realName
     * @param identityNum
     * @param personalImage
     * @param identityFrontImage
     * @param identityBackImage
     * @param mHandler
     */
    @Override
    public void updateCustomerRank(long userId, String sessionId, String realName, String identityNum, String personalImage, String identityFrontImage, String identityBackImage, CallBackHandler mHandler) {
        // Builds the same seven keys as saveCustomerRank, and only the path differs.
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("realName", realName);
        params.put("identityNum", identityNum);
        params.put("personalImage", personalImage);
        params.put("identityFrontImage", identityFrontImage);
        params.put("identityBackImage", identityBackImage);
        post("https://www.shopserver.example/json/" + USERWALLET_UPDATECUSTOMERRANK, params, new CustomRequestCallBack(mHandler,
                CommonResponse.class));
    }

    /**
     * 申请提现
     *
     * @param userId
     * @param sessionId
     * @param acountId
     * @param money
     * @param mHandler
     */
    @Override
    public void userCashMoney(long userId, String sessionId, long acountId, String money, CallBackHandler mHandler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        // acountId is a long id and money is a String amount; neither is validated here.
        params.put("acountId", acountId);
        params.put("money", money);
        // Parses into CommonResponse, so the handler receives no data about the withdrawal beyond
        // that generic reply.
        post("https://www.shopserver.example/json/" + USERWALLET_USERCASHMONEY, params, new CustomRequestCallBack(mHandler,
                CommonResponse.class));
    }


    /**
     * 修改用户银行
     *
     * @param userId
     * @param sessionId
     * @param bank
     * @param bankAdrr
     * @param acount
     * @param userName
     * @param mHandler
     */
    @Override
    public void updateCustomerBank(long userId, String sessionId, String bank, String bankAdrr, String acount, String userName, CallBackHandler mHandler) {
        // Uses the same keys as saveCustomerBank and sends no card id, so the only difference
        // between adding and changing a card is the path.
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("bank", bank);
        params.put("bankAdrr", bankAdrr);
        params.put("acount", acount);
        params.put("userName", userName);
        post("https://www.shopserver.example/json/" + USERWALLET_UPDATECUSTOMERBANK, params, new CustomRequestCallBack(mHandler,
                CommonResponse.class));
    }

    /**
     * 修改设备，用于推送
     *
     * @param userId
     * @param sessionId
     * @param device
     * @param appSign
     * @param channelId
     * @param mHandler
     */
    @Override
    public void updateDevice(long userId, String sessionId, String device, Integer appSign, String channelId, CallBackHandler mHandler) {
        Map<Object, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sessionId", sessionId);
        params.put("device", device);
        // appSign is an Integer that may be null, and it is put into the map as is.
        params.put("appSign", appSign);
        params.put("channelId", channelId);
        // Like the wallet calls, this goes to the second base and expects a CommonResponse.
        post("https://www.shopserver.example/json/" + TEAMUSERDEVICE_UPDATEDEVICE, params, new CustomRequestCallBack(mHandler,
                CommonResponse.class));
    }

}
