package com.pelvano.yingtuan.wlh.java;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time helpers for the order list.
 */
public class Time {

    /**
     * Whole hours from createTime to dueTime (both "yyyy-MM-dd HH:mm:ss"); 0 when either is missing.
     */
    public int getHour(String dueTime, String createTime) {
        if (dueTime == null || createTime == null) return 0;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return (int) ((f.parse(dueTime).getTime() - f.parse(createTime).getTime()) / (60 * 60 * 1000));
        } catch (ParseException e) {
            return 0;
        }
    }
}
