/*
 * Phone number check used for input validation.
 */
package com.pelvano.yingtuan.wlh.java;

import java.util.regex.Pattern;

/**
 * 常用校验
 */
public class Util {

    /**
     * Eleven digits: a 1, then 3 to 9, then nine more. 13800000000 passes and 12800000000 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为大陆手机号（11位，1开头）
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
