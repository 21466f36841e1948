// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPI): payment requests.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    int getWXAppSupportAPI();

    boolean sendReq(PayReq req);
}
