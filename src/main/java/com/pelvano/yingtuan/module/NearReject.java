/*
 * Holds only the reason text of the latest record.
 */
package com.pelvano.yingtuan.module;

/**
 * 最近一次退款处理记录
 */
public class NearReject {
    private String reason;

    public String getReason() {
        return reason;
    }
}
