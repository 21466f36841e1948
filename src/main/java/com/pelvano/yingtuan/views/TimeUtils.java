/*
 * Measures the time from now until an end time written as yyyy-MM-dd HH:mm:ss, returned either as
 * an hours:minutes:seconds string or in milliseconds.
 */
package com.pelvano.yingtuan.views;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 有关时间的工具类
 * 
 */
@SuppressLint("SimpleDateFormat")
public class TimeUtils {
	/**
	 * Static, and replaced by a new formatter on each call.
	 */
	private static SimpleDateFormat formatBuilder;

	/**
	 * 获取剩余时间 - 返回 HH:MM:SS
	 * 
	 * @param endTime
	 * @return
	 */
	public static String getRemainderTime(String endTime) {
		formatBuilder = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String result = "";
		try {
			Date begin = new Date();
			Date end = formatBuilder.parse(endTime);
			long between = end.getTime() - begin.getTime();
			// 得到小时
			long hour = between / (1000 * 60 * 60);
			// 得到分钟
			long min = ((between / (1000 * 60)) - 60 * hour);
			// 得到秒
			long sec = (between / 1000 - 60 * min - 60 * hour * 60);
			// There is no zero padding, and hours may pass 24: 3,723,000 ms gives "1:2:3". A past
			// end gives negative parts, and a parse failure leaves the empty string.
			result = hour + ":" + min + ":" + sec;
		} catch (ParseException e) {
		}
		return result;
	}
	
	/**
	 * 获取两个时间之间的毫秒数: 结束减去当前
	 * @param endTime
	 * @return
	 */
	public static long getBetweenTime(String endTime) {
		formatBuilder = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long between = 0;
		try {
			Date begin = new Date();
			Date end = formatBuilder.parse(endTime);
			between = end.getTime() - begin.getTime(); 
		} catch (ParseException e) {
		}
		// A parse failure returns 0, the same as an end time equal to now.
		return between;
	}
}
