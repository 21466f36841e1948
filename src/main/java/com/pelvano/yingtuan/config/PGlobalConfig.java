/*
 * Maps each order status code to the text shown for it.
 */
package com.pelvano.yingtuan.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局配置：订单状态对应的文字
 */
public class PGlobalConfig {
    /**
     * Lookups for codes not put in below return null. The map is a plain HashMap anyone can
     * change.
     */
    public static final Map<Integer, String> goOrderStatusMap = new HashMap<>();

    static {
        goOrderStatusMap.put(0, "待付款");
        goOrderStatusMap.put(1, "拼团中");
        goOrderStatusMap.put(2, "待发货");
        goOrderStatusMap.put(3, "待收货");
        goOrderStatusMap.put(4, "已完成");
        goOrderStatusMap.put(10, "退款中");
        goOrderStatusMap.put(100, "已退款");
    }
}
