/*
 * Turns Baidu push callbacks into app state and system notifications. A successful bind stores the
 * channel id in preferences and posts it as a sticky EventBus event. onMessage parses the JSON
 * payload and drops any push whose userId differs from the stored "userId". Otherwise it shows a
 * notification that opens either a group detail or an order detail screen on top of MainActivity.
 * The tag, unbind and click callbacks do nothing, and onNotificationArrived only logs.
 */
package com.pelvano.yingtuan.receiver;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.pelvano.utils.PreferenceUtil;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.activity.MainActivity;
import com.pelvano.yingtuan.activity.OrderDetailActivity;
import com.pelvano.yingtuan.activity.TuanDetailActivity;
import com.pelvano.yingtuan.activity.eventBus.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息的广播接收者
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MyPushMessageReceiver extends PushMessageReceiver {
	public static final String TAG = MyPushMessageReceiver.class.getSimpleName();
    /**
     * Replaced with a new builder on every onMessage call, so it only ever holds the builder for
     * the latest notification.
     */
    private NotificationCompat.Builder mBuilder;

    /**
     * 接受百度服务器返回的消息信息，并做对应处理
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
            String userId, String channelId, String requestId) {
        Log.d(TAG , errorCode + "");
        // Only errorCode 0 stores the channel id. postSticky keeps the event, so a subscriber that
        // registers after the bind still receives the channel id.
        if(errorCode == 0){
        	PreferenceUtil.saveStringValue(context, "channelId", channelId);
        	EventBus.getDefault().postSticky(new MessageEvent(channelId));
        }
    }

    /**
     * This and the following empty overrides ignore tag and unbind results.
     */
    @Override
    public void onSetTags(Context context, int errorCode,
            List<String> sucessTags, List<String> failTags, String requestId) {
    }

    @Override
    public void onDelTags(Context context, int errorCode,
            List<String> sucessTags, List<String> failTags, String requestId) {
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
            String requestId) {
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
    }

    @Override
    public void onMessage(Context context, String message,
            String customContentString) {

        String messageString = "通知点击 message=\"" + message;

        Log.d(TAG, messageString);

        NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// getJSONObject throws if "custom_content" or "Activity" is missing. The catch then skips
		// the notification. The opt getters fall back to "" or 0 instead.
		try {
			JSONObject msgJSONObj = new JSONObject(message);
			JSONObject actJsonObj = msgJSONObj
					.getJSONObject("custom_content")
					.getJSONObject("Activity");
			String actName = actJsonObj
					.optString("ActivityName");
			long orderId = actJsonObj
					.optLong("orderId-Long");
			long tuanId = actJsonObj.optLong("groupId-Long");
			long pushUserId = msgJSONObj.getJSONObject("custom_content").optLong("userId");
			// A push with no "userId" reads as 0, so it shows only when the stored value is also
			// 0.
			if(pushUserId !=  PreferenceUtil.readLongValue(context, "userId")){
				return;
			}
			String content = msgJSONObj.optString("description");
			String title = msgJSONObj.optString("title");
			mBuilder = new NotificationCompat.Builder(context);
			mBuilder.setContentTitle(title).setContentText(content)
					.setTicker("您有未读消息").setWhen(System.currentTimeMillis())
					.setPriority(Notification.PRIORITY_DEFAULT)
					.setAutoCancel(true).setOngoing(false)
					.setDefaults(Notification.DEFAULT_ALL)
					.setSmallIcon(R.drawable.ic_launcher);
			// MainActivity becomes the restarted task root with the detail screen stacked above
			// it, so pressing Back from the detail lands on MainActivity.
			Intent[] pushIntents = new Intent[2];
			Intent mIntent = Intent
					.makeRestartActivityTask(new ComponentName(context,
							MainActivity.class));
			pushIntents[0] = mIntent;
			// The comparison uses the full class name. Any other ActivityName, including an empty
			// one, falls through to the order branch.
			if ("com.pelvano.yingtuan.activity.TuanDetailActivity".equals(actName)) {// 拼团
				pushIntents[1] = new Intent(context,
						TuanDetailActivity.class);
				pushIntents[1].putExtra(
						TuanDetailActivity.EXTRA_TUAN_ID, tuanId);
				// The id cast to int serves as the cancel id, the request code and the notify id.
				// A new push for tuan 42 therefore replaces notification 42, and
				// FLAG_UPDATE_CURRENT refreshes its extras.
				nm.cancel((int) tuanId);
				PendingIntent pendingIntent = PendingIntent.getActivities(
						context, (int) tuanId, pushIntents,
						PendingIntent.FLAG_UPDATE_CURRENT);
				mBuilder.setContentIntent(pendingIntent);
				nm.notify((int) tuanId, mBuilder.build());
			} else {// 订单详情
				pushIntents[1] = new Intent(context,
						OrderDetailActivity.class);
				// This uses the string key "EXTRA_ORDER_ID", while the tuan branch uses the
				// TuanDetailActivity constant.
				pushIntents[1].putExtra(
						"EXTRA_ORDER_ID", orderId);
				nm.cancel((int) orderId);
				PendingIntent pendingIntent = PendingIntent.getActivities(
						context, (int) orderId, pushIntents,
						PendingIntent.FLAG_UPDATE_CURRENT);
				mBuilder.setContentIntent(pendingIntent);
				nm.notify((int) orderId, mBuilder.build());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    /**
     * Only logs the title and custom content and shows nothing itself.
     */
    @Override
    public void onNotificationArrived(Context context, String title,
            String description, String customContentString) {
        String notifyString = "通知点击 message=\"" + title + "\" customContent="
                + customContentString;
        Log.d(TAG, notifyString);


    }

    @Override
    public void onNotificationClicked(Context context, String title,
            String description, String customContentString) {
    }

}
