package com.pelvano.yingtuan.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class DateUtil {

    /**
     * The current time in the given pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
