package com.pelvano.yingtuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pelvano.yingtuan.network.ServerSetting;
import stubs.server.StubServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screens' tests: the stand-in server runs for the class, the app is pointed at it
 * through the yingtuan.server setting, and its state is fresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    @Before
    public void resetServer() throws Exception {
        server.reset();
    }

    /** Runs the main looper until the condition holds (the background calls answer meanwhile). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Lets the pending calls answer for a while, for a screen that shows nothing new. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the action with the app's calls going to a closed port, as with no network, until they have failed. */
    protected static void offline(Runnable action) {
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:1");
        try {
            action.run();
            settle(500);
        } finally {
            System.setProperty(ServerSetting.PROPERTY, server.url());
        }
    }

    /** A form POST to the server, as the app sends them; answers the reply's JSON. */
    protected static JSONObject post(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) bytes.write(b, 0, n);
        }
        return new JSONObject(bytes.toString("UTF-8"));
    }

    /** Logs the user in on the server and stores the session where the app keeps it. */
    protected static long login(String phone, String password) throws Exception {
        JSONObject data = post("/buyercommonapi/Login_login", "userName", phone, "passWord", password)
                .getJSONObject("data");
        long userId = data.getLong("id");
        String sessionId = data.getString("sessionId");
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("NamePwd", Context.MODE_PRIVATE).edit()
                .putLong("userId", userId).putString("sessionId", sessionId).commit();
        App app = (App) context;
        app.setUserId(userId);
        app.setSessionId(sessionId);
        return userId;
    }

    /** The starting catalogue's user. */
    protected static long login() throws Exception {
        return login("13800000000", "123456");
    }

    /** Starts the screen as the app does, with the extras the caller passes. */
    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the screen started next, checked to be the expected one. */
    protected static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }
}
