package com.pelvano.yingtuan.wlh.bar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar colouring: a light bar of the given colour with dark icons.
 */
public class Eyes {
    public static void setStatusBarLightMode(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        activity.getWindow().setStatusBarColor(color);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
