// Stand-in for Umeng common SDK (com.umeng.commonsdk.stateless.UMSLEnvelopeBuild): only the application
// context the callers read, set by UMShareAPI.get.
package com.umeng.commonsdk.stateless;

import android.content.Context;

public class UMSLEnvelopeBuild {
    public static Context mContext;
}
