/*
 * Carries the Alipay order string; the class has no setter.
 */
package com.pelvano.yingtuan.module;

/**
 * 支付宝支付的订单串
 */
public class AlipayInfoResponse {
    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }
}
