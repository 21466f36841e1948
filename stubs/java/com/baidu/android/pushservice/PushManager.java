// Stand-in for Baidu push (com.baidu.android.pushservice.PushManager): startWork binds this install: it makes
// a channel id once (kept in SharedPreferences) and reports it in a bind broadcast (PushConstants.ACTION_RECEIVE,
// method_bind) sent to the app's own package, which its PushMessageReceiver hands on to onBind.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.security.SecureRandom;

public class PushManager {
    private static final String PREFS = "baidu_push_stub";

    public static void startWork(Context context, int loginType, String apiKey) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String channelId = sp.getString("channel_id", null);
        String userId = sp.getString("user_id", null);
        if (channelId == null || userId == null) {
            SecureRandom random = new SecureRandom();
            channelId = Long.toString(random.nextLong() & Long.MAX_VALUE);
            userId = Long.toString(random.nextLong() & Long.MAX_VALUE);
            sp.edit().putString("channel_id", channelId).putString("user_id", userId).apply();
        }
        Intent bind = new Intent(PushConstants.ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND)
                .putExtra(PushConstants.EXTRA_ERROR_CODE, 0)
                .putExtra(PushConstants.EXTRA_APP_ID, apiKey)
                .putExtra(PushConstants.EXTRA_USER_ID, userId)
                .putExtra(PushConstants.EXTRA_CHANNEL_ID, channelId)
                .putExtra(PushConstants.EXTRA_REQUEST_ID, Long.toString(System.currentTimeMillis()));
        context.sendBroadcast(bind);
    }
}
