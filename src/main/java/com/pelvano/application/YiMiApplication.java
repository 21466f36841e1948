package com.pelvano.application;

import com.lidroid.xutils.BitmapUtils;
import com.pelvano.yingtuan.App;

/** The older version's name for the application's image loader; the application itself is App. */
public class YiMiApplication {
	public static BitmapUtils bitmapUtils = new BitmapUtils(App.mContext);
}
