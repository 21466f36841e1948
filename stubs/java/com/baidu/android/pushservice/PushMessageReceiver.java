// Stand-in for Baidu push (com.baidu.android.pushservice.PushMessageReceiver): hands the broadcasts of
// PushConstants (bind results from PushManager, messages and notifications) on to the callbacks.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import static com.baidu.android.pushservice.PushConstants.*;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(EXTRA_PUSH_MESSAGE_STRING), custom);
        } else if (ACTION_NOTIFICATION_ARRIVED.equals(action)) {
            onNotificationArrived(context, intent.getStringExtra(EXTRA_NOTIFICATION_TITLE),
                    intent.getStringExtra(EXTRA_NOTIFICATION_CONTENT), custom);
        } else if (ACTION_NOTIFICATION_CLICK.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra(EXTRA_NOTIFICATION_TITLE),
                    intent.getStringExtra(EXTRA_NOTIFICATION_CONTENT), custom);
        } else if (ACTION_RECEIVE.equals(action)) {
            String method = intent.getStringExtra(EXTRA_METHOD);
            int error = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
            String requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
            List<String> success = intent.getStringArrayListExtra(EXTRA_SUCCESS_TAGS);
            List<String> fail = intent.getStringArrayListExtra(EXTRA_FAIL_TAGS);
            if (METHOD_BIND.equals(method)) {
                onBind(context, error, intent.getStringExtra(EXTRA_APP_ID), intent.getStringExtra(EXTRA_USER_ID),
                        intent.getStringExtra(EXTRA_CHANNEL_ID), requestId);
            } else if (METHOD_UNBIND.equals(method)) {
                onUnbind(context, error, requestId);
            } else if (METHOD_SET_TAGS.equals(method)) {
                onSetTags(context, error, success, fail, requestId);
            } else if (METHOD_DEL_TAGS.equals(method)) {
                onDelTags(context, error, success, fail, requestId);
            } else if (METHOD_LIST_TAGS.equals(method)) {
                onListTags(context, error, intent.getStringArrayListExtra(EXTRA_TAGS), requestId);
            }
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
                                String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
                                   String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
                                   String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description,
                                               String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description,
                                               String customContentString);
}
