/*
 * Robolectric tests that drive the account screens against the server inherited from ServerTest:
 * login, registration with captcha and SMS code, password reset, the redirect to login, and
 * profile editing. Helpers type into fields and click views. waitFor polls until asynchronous
 * replies reach the UI, and the server's maps (captchas, smsCodes, devices, files, users) show
 * what the app sent. The NamePwd preferences reveal whether a user is logged in.
 */
package com.pelvano.yingtuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.pelvano.yingtuan.activity.LoginActivity;
import com.pelvano.yingtuan.activity.ModifyInfoActivity;
import com.pelvano.yingtuan.activity.OrderDetailActivity;
import com.pelvano.yingtuan.activity.RegisterActivity;
import com.pelvano.yingtuan.activity.activityValue.StartAForResult;
import com.pelvano.yingtuan.db.UserInfoDB;
import com.pelvano.yingtuan.realmDB.CollectionW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends ServerTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * The app keeps the logged-in userId under this preferences name, so the tests read it to tell
     * whether a login or a logout happened.
     */
    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("NamePwd", Context.MODE_PRIVATE);
    }

    /**
     * Opens RegisterActivity in register or reset mode and waits until exactly one captcha exists
     * on the server and its image is shown. It then types that captcha's code, so each test starts
     * with a valid captcha.
     */
    private static RegisterActivity register(boolean register) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("register", register);
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, i).setup().get();
        waitFor(() -> server.captchas.size() == 1 && ((ImageView) a.findViewById(R.id.iv_captcha)).getDrawable() != null);
        type(a, R.id.tx_captcha_text, server.captchas.values().iterator().next());
        return a;
    }

    /** Taps the captcha image and waits for the new one; answers its code. */
    private static String refreshCaptcha(RegisterActivity a) {
        ImageView image = a.findViewById(R.id.iv_captcha);
        Drawable old = image.getDrawable();
        // The tokens are copied before the tap, so the new captcha is the one key missing from
        // this set.
        Set<String> before = new HashSet<>(server.captchas.keySet());
        image.performClick();
        // The size check shows the server issued one more captcha, and the changed drawable shows
        // the screen displays it.
        waitFor(() -> server.captchas.size() == before.size() + 1 && image.getDrawable() != null && image.getDrawable() != old);
        for (String token : server.captchas.keySet()) if (!before.contains(token)) return server.captchas.get(token);
        // Reached only if no new token turned up, which the wait above should already have ruled
        // out.
        throw new AssertionError();
    }

    /** A1: the local favourites are cleared, a wrong password shows the server's message, a right one logs in and registers the push channel. */
    @Test
    public void loginStoresSessionAndRegistersDevice() {
        Context app = RuntimeEnvironment.getApplication();
        // Push work is started before login so a channel id exists; the app has to send that id to
        // the server once login succeeds.
        PushManager.startWork(app, 0, "key");
        shadowOf(Looper.getMainLooper()).idle();
        Realm realm = Realm.getDefaultInstance();
        // A favourite row is stored before the login screen opens; the assertion below expects
        // LoginActivity to clear it.
        realm.executeTransaction(r -> r.copyToRealm(new CollectionW(7)));
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(0, realm.where(CollectionW.class).findAll().size());

        type(a, R.id.tx_phone_num, "13800000000");
        type(a, R.id.tx_password, "654321");
        click(a, R.id.tx_login);
        // A wrong password shows the server's message as a toast and keeps the screen open.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        type(a, R.id.tx_password, "123456");
        click(a, R.id.tx_login);
        waitFor(a::isFinishing);
        // After a good login, the preferences hold user id 1 and the server has the push channel
        // recorded under that id.
        assertEquals(1, prefs(app).getLong("userId", 0));
        String channel = app.getSharedPreferences("baidu_push_stub", Context.MODE_PRIVATE).getString("channel_id", null);
        assertNotNull(channel);
        assertEquals(channel, server.devices.get(1L));
    }

    /** A3: captcha (refreshed on tap, its new token sent), phone check, SMS code with the 60 s countdown, a wrong code refused, then registered and logged in. */
    @Test
    public void registerWithSmsCode() {
        RegisterActivity a = register(true);
        TextView send = a.findViewById(R.id.tx_get_message);
        // Seven digits fail the local phone check, so the toast appears at once with no wait.
        type(a, R.id.tx_phone_num, "1390000");
        click(a, R.id.tx_get_message);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(a, R.id.tx_phone_num, "13900000000");
        // With a wrong captcha the server refuses, and the send button stays clickable with no
        // countdown.
        type(a, R.id.tx_captcha_text, "x");
        click(a, R.id.tx_get_message);
        waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(send.isClickable());

        // Tapping the image fetches a new captcha, so its fresh code is typed and its new token
        // goes with the request.
        type(a, R.id.tx_captcha_text, refreshCaptcha(a));
        click(a, R.id.tx_get_message);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Right after a successful send, the button reads 60秒 and is disabled.
        assertEquals("60秒", send.getText().toString());
        assertFalse(send.isClickable());
        // Advancing the main looper by 61 seconds runs the whole countdown, after which the button
        // reads 重新发送 and is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isClickable());

        type(a, R.id.tx_password, "abc123");
        // A wrong SMS code is refused first; the real code, read from server.smsCodes, then
        // registers and logs in.
        type(a, R.id.tx_message, "000000");
        click(a, R.id.tx_register);
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.tx_message, server.smsCodes.get("13900000000"));
        click(a, R.id.tx_register);
        waitFor(a::isFinishing);
        // The stored userId must equal the server id of the new account.
        assertEquals(server.user("13900000000").l("id"), prefs(a).getLong("userId", 0));
    }

    /** A4: the reset sends a new password and logs the user out. */
    @Test
    public void resetPassword() throws Exception {
        // Logs in first, so the reset can be seen to log the user out.
        login();
        RegisterActivity a = register(false);
        // In reset mode the main button's label changes, and only the phone number is typed before
        // submitting.
        assertEquals("获取密码并登录", ((TextView) a.findViewById(R.id.tx_register)).getText().toString());
        type(a, R.id.tx_phone_num, "13800000000");
        click(a, R.id.tx_register);
        waitFor(a::isFinishing);
        assertEquals("新密码已发送到您的手机", ShadowToast.getTextOfLatestToast());
        // The server's password is no longer the old one, and the stored userId is cleared to 0.
        assertNotEquals("123456", server.user("13800000000").s("passWord"));
        assertEquals(0, prefs(a).getLong("userId", -1));
    }

    /** A5: a call answered with code 2 opens the login screen for result. */
    @Test
    public void notLoggedInOpensLogin() {
        // With no login, opening an order makes the server answer code 2, which the app turns into
        // a login request.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", 1L);
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        ShadowActivity shadow = shadowOf(a);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(StartAForResult.LOGIN_A, next.requestCode);
        // Login is started for result with request code LOGIN_A and with SINGLE_TOP, so an
        // existing login screen on top is reused.
        assertTrue((next.intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
    }

    /** A6: the user is fetched when no local row is there; empty avatar and empty nickname are refused; a picked, cropped, uploaded avatar and a nickname are saved. */
    @Test
    public void modifyInfo() throws Exception {
        long id = login();
        // An empty avatar on the server makes the first submit fail with 请上传头像.
        server.user("13800000000").put("image", "");
        UserInfoDB.getInstance(RuntimeEnvironment.getApplication()).deleteUser(id); // no wallet visit: no local row (the database outlives a test)
        ModifyInfoActivity a = Robolectric.buildActivity(ModifyInfoActivity.class).setup().get();
        // The nickname 张三 appears once the user is fetched, and the fetch also writes the local
        // row checked next.
        waitFor(() -> ((EditText) a.findViewById(R.id.modify_name)).getText().toString().equals("张三"));
        assertNotNull(UserInfoDB.getInstance(a).getUserInfo(id));
        click(a, R.id.btn_submit);
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());

        click(a, R.id.user_logo);
        // Picks the album entry in the crop popup, which starts a pick intent for result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.crop_album).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File picture = new File(a.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the picked PNG leads to a crop request, and the crop's result carries the
        // bitmap in the data extra.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        ImageView logo = a.findViewById(R.id.user_logo);
        waitFor(() -> logo.getDrawable() != null);
        // Once the logo shows, exactly one file has reached the server's upload store.
        assertEquals(1, server.files.size());

        // An empty nickname is refused on the device before any request is sent.
        type(a, R.id.modify_name, "");
        click(a, R.id.btn_submit);
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.modify_name, "新名字");
        click(a, R.id.btn_submit);
        waitFor(a::isFinishing);
        assertEquals("资料更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新名字", server.user("13800000000").s("realName"));
        // The saved avatar is the uploaded crop file, and the local row gets the new nickname as
        // well.
        assertTrue(server.user("13800000000").s("image").endsWith("crop_image.png"));
        assertEquals("新名字", UserInfoDB.getInstance(a).getUserInfo(id).realName);
    }
}
