/*
 * Sends push broadcasts to the app under Robolectric and checks which notifications appear and
 * what tapping them starts. push builds the message JSON, broadcasts it to the app's own package
 * and returns every posted notification; tap unpacks a notification's intents and requires the
 * first to open MainActivity; texts gathers all shown text so a loaded order can be found. A
 * message names a target user and a screen with one id extra, and only one for the signed-in user
 * may post a notification.
 */
package com.pelvano.yingtuan;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvano.yingtuan.activity.MainActivity;
import com.pelvano.yingtuan.activity.OrderDetailActivity;
import com.pelvano.yingtuan.activity.TuanDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N1: a push message for the signed-in user shows a notification that opens the group or the order. */
public class PushTest extends ServerTest {
    /**
     * Action the app's push receiver listens for; the JSON body goes in the message_string extra.
     */
    private static final String MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";

    private List<Notification> push(long userId, String activityName, String key, long id) {
        Context context = RuntimeEnvironment.getApplication();
        // custom_content carries the target userId and an Activity object naming the screen class
        // and one id under the given key.
        String message = "{\"title\":\"拼团消息\",\"description\":\"您的订单有新动态\",\"custom_content\":{\"userId\":" + userId
                + ",\"Activity\":{\"ActivityName\":\"" + activityName + "\",\"" + key + "\":" + id + "}}}";
        // setPackage limits delivery to the app's own receivers.
        context.sendBroadcast(new Intent(MESSAGE).setPackage(context.getPackageName()).putExtra("message_string", message));
        settle(200);
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent[] tap(Notification notification) {
        ShadowPendingIntent pending = shadowOf(notification.contentIntent);
        // The pending intent holds a stack of intents: MainActivity first, then the target screen
        // at index 1, which the tests read.
        Intent[] intents = pending.getSavedIntents();
        assertEquals(MainActivity.class.getName(), intents[0].getComponent().getClassName());
        return intents;
    }

    private static String texts(View view) {
        // Depth-first walk appending each TextView's text followed by a bar, so a later contains
        // check can find a value anywhere in the window.
        StringBuilder s = new StringBuilder();
        if (view instanceof TextView) s.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(texts(((ViewGroup) view).getChildAt(i)));
        return s.toString();
    }

    @Test
    public void messageForThisUserOpensTheGroup() throws Exception {
        long userId = login();
        StubServer.Row group = server.groups.get(0);
        List<Notification> shown = push(userId, TuanDetailActivity.class.getName(), "groupId-Long", group.l("id"));
        assertEquals(1, shown.size());
        Intent open = tap(shown.get(0))[1];
        assertEquals(TuanDetailActivity.class.getName(), open.getComponent().getClassName());
        // The group id must arrive in the extra TuanDetailActivity reads; building the screen with
        // that intent checks that it starts.
        assertEquals(group.l("id"), open.getLongExtra(TuanDetailActivity.EXTRA_TUAN_ID, 0));
        Robolectric.buildActivity(TuanDetailActivity.class, open).setup();
    }

    @Test
    public void messageForThisUserOpensTheOrder() throws Exception {
        long userId = login();
        StubServer.Row order = null;
        // Keeps the last order belonging to the signed-in user.
        for (StubServer.Row row : server.orders) if (row.l("userId") == userId) order = row;
        List<Notification> shown = push(userId, OrderDetailActivity.class.getName(), "orderId-Long", order.l("id"));
        Intent open = tap(shown.get(0))[1];
        assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
        String number = order.s("number");
        // The detail screen loads the order by id, so its number appears only after that request
        // answers.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains(number));
    }

    @Test
    public void messageForAnotherUserShowsNothing() throws Exception {
        long userId = login();
        // A userId one above the signed-in one must be ignored.
        assertTrue(push(userId + 1, OrderDetailActivity.class.getName(), "orderId-Long", 1).isEmpty());
        Context context = RuntimeEnvironment.getApplication();
        // A message for the right user but with no Activity object must also post nothing.
        context.sendBroadcast(new Intent(MESSAGE).setPackage(context.getPackageName())
                .putExtra("message_string", "{\"title\":\"拼团消息\",\"custom_content\":{\"userId\":" + userId + "}}"));
        settle(200);
        assertTrue(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
