// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI): third-party sign-in is not available here,
// so every sign-in is refused through the listener's onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        UMSLEnvelopeBuild.mContext = context.getApplicationContext();
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE,
                new Throwable(platform.toSnsPlatformName() + "登录不可用"));
    }

    /**
     * This does nothing here, whereas the real UMShareAPI passes the result on to the platform's
     * sign-in or share handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
