// Stand-in for Umeng share (com.umeng.socialize.utils.ContextUtil): answers the running application.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
