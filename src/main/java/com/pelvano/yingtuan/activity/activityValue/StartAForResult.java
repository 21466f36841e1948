/*
 * Starts the settings or login screen with startActivityForResult, each under its own request
 * code, so the calling activity's onActivityResult can tell which screen returned.
 */
package com.pelvano.yingtuan.activity.activityValue;

import android.app.Activity;
import android.content.Intent;

import com.pelvano.yingtuan.activity.LoginActivity;
import com.pelvano.yingtuan.activity.SettingActivity;

/**
 * 启动A的for result使用
 */
public class StartAForResult {


    //跳转设置页面
    public static final int SETTING_A = 1;


    //跳转登录页面
    public static final int LOGIN_A = 2;


    /**
     * 跳转设置A
     *
     * @param activity a
     */
    public void settingARes(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivityForResult(intent,SETTING_A);
    }

    /**
     * 跳转登录A
     *
     * @param activity a
     */
    public void loginARes(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // SINGLE_TOP reuses a LoginActivity already at the top of the task instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, LOGIN_A);
    }


}
