// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): no payment can be made here, so every order
// comes back unpaid, as the user cancelling (resultStatus 6001), in Alipay's result string format.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return CANCELLED;
    }
}
