/*
 * Reports an SMS code request as a toast: "发送成功" when the code is 1, otherwise the server's
 * message. Unlike the inline callback in RegisterActivity, it neither disables the send button nor
 * starts a countdown.
 */
package com.pelvano.yingtuan.activity;

import android.widget.Toast;

import com.pelvano.yingtuan.module.BaseResultEntity;
import com.pelvano.yingtuan.network.callBack.ACallBack;

/**
 * 短信验证码发送
 */
class RegisterActivityCaptchaCallback extends ACallBack<BaseResultEntity> {
    final RegisterActivity activity;

    RegisterActivityCaptchaCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(BaseResultEntity regCaptcha) {
        String mssage = regCaptcha.getMsg();
        if (regCaptcha.getCode() == 1) {
            mssage = "发送成功";
        }
        Toast.makeText(activity, mssage, Toast.LENGTH_SHORT).show();
    }
}
