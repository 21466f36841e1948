// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory): no WeChat payment here; the
// API reports a client that supports paying, so the callers reach sendReq, which sends nothing and answers
// false (unpaid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    public static final int PAY_SUPPORTED_SDK_INT = 0x22000001;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                return PAY_SUPPORTED_SDK_INT;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
