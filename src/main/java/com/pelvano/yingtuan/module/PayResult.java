/*
 * Has the same constructor as the model PayResult; all parsing happens in super.
 */
package com.pelvano.yingtuan.module;

/**
 * 支付宝支付结果，与旧版的解析相同
 */
public class PayResult extends com.pelvano.yingtuan.model.PayResult {
    public PayResult(String rawResult) {
        super(rawResult);
    }
}
