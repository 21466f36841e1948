/*
 * Reads screen metrics through the application's static context, so these calls work only after
 * the application has been created.
 */
package com.pelvano.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.pelvano.yingtuan.App;

/** Screen size and density of the device. */
public class DisplayUtils {
	private static DisplayMetrics metrics() {
		return App.mContext.getResources().getDisplayMetrics();
	}

	public static int getScreenWidth() {
		return metrics().widthPixels;
	}

	public static float getDensity() {
		return metrics().density;
	}

	public static int dip2px(Context context, float dip) {
		// Adding 0.5 rounds to the nearest pixel: 10 dip at density 2.75 is 27.5 + 0.5 = 28 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
