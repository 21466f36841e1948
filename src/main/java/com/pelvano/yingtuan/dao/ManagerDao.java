/*
 * Declares the account-side server calls: ads, delivery addresses, login and registration, profile
 * image, wallet recharge, bank cards, real-name verification, cash withdrawal and push-device
 * registration. Every method returns void and takes a CallBackHandler last, so the outcome reaches
 * the caller through that handler rather than through a return value. Most calls identify the user
 * by userId plus a sessionId. ManagerDaoImpl is the implementation that CollectionHelper hands
 * out.
 */
package com.pelvano.yingtuan.dao;

import com.pelvano.http.callback.CallBackHandler;

import java.io.File;

public interface ManagerDao {
    public void adList(CallBackHandler mHandler);

    /**
     * Takes the address id before the session and passes no userId, as deleteAddress also does.
     */
    public void setDefaultAddress(long addressId, String sessionId, CallBackHandler mHandler);

    public void myAddress(long userId, String sessionId, CallBackHandler mHandler);

    public void deleteAddress(long addressId, String sessionId, CallBackHandler mHandler);

    /**
     * sessionId comes first here and in addAddress, which is the reverse of the other address
     * calls.
     */
    public void updateAddress(String sessionId, long id, String name, String address, String phone, String zipCode, CallBackHandler mHandler);

    public void addAddress(String sessionId, long userId, String name, String address, String phone, String zipCode, CallBackHandler mHandler);

    public void login(String userName, String pass, CallBackHandler mHandler);

    public void getBackCode(String userName, CallBackHandler mHandler);

    public void tencentLogin(String unionid, String nickname, CallBackHandler mHandler);

    /**
     * ManagerDaoImpl sends this fourth argument under the key realName.
     */
    public void updateUserImage(long userId, String sessionId, String image, String nickName, CallBackHandler mHandler);

    /**
     * isCutImage and isCompre are int flags that are sent as text. A missing file is reported to
     * the handler without any request being made.
     */
    public void uploadImage(int isCutImage, int isCompre, File file, CallBackHandler mHandler);

    public void modifyPassWord(long userId, String sessionId, String pass, String newPass, CallBackHandler mHandler);

    public void getRegCaptcha(String tel, CallBackHandler mHandler);

    public void regist(String userName, String pass, String code, CallBackHandler mHandler);

    public void payForUserRequest(long userId, String sessionId, String total_fee, CallBackHandler mHandler);

    public void alipayUserRecharge(long userId, String sessionId, String total_fee, CallBackHandler mHandler);

    public void getUser(long userId, String sessionId, CallBackHandler mHandler);

    public void userMoneyList(long userId, String sessionId, int pageNo, CallBackHandler mHandler);

    public void getBankList(CallBackHandler mHandler);

    public void findUserBankList(long userId, String sessionId, CallBackHandler mHandler);

    public void saveCustomerBank(long userId, String sessionId, String bank, String bankAdrr, String acount, String userName, CallBackHandler mHandler);

    public void deleteCustomerBank(long userId, String sessionId, long id, CallBackHandler mHandler);

    public void getUserIsRank(long userId, String sessionId, CallBackHandler mHandler);

    public void getUserRank(long userId, String sessionId, CallBackHandler mHandler);

    public void saveCustomerRank(long userId, String sessionId, String realName, String identityNum, String personalImage, String identityFrontImage, String identityBackImage, CallBackHandler mHandler);

    public void updateCustomerRank(long userId, String sessionId, String realName, String identityNum, String personalImage, String identityFrontImage, String identityBackImage, CallBackHandler mHandler);

    public void userCashMoney(long userId, String sessionId, long acountId, String money, CallBackHandler mHandler);

    /**
     * Takes the same arguments as saveCustomerBank and has no id for the card being changed.
     */
    public void updateCustomerBank(long userId, String sessionId, String bank, String bankAdrr, String acount, String userName, CallBackHandler mHandler);

    /**
     * appSign is a boxed Integer, so callers may pass null.
     */
    public void updateDevice(long userId, String sessionId, String device, Integer appSign, String channelId, CallBackHandler mHandler);
}
