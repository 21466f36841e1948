/*
 * Base activity for the app's screens. In onCreate it sets a light status bar, creates the network
 * and helper objects, records the screen size in static fields, and opens the "NamePwd"
 * preferences. It then copies the stored user id and session id into the App. The preference
 * getters depend on that onCreate having run, because `mSpUserSe` is static and set only there.
 * The remaining helpers read intent extras with fixed defaults, wire a view with id `finish` to
 * close the screen, mirror EditText text into StringBuilders, toggle ImageView activated state and
 * show toasts.
 */
package com.pelvano.yingtuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.pelvano.yingtuan.App;
import com.pelvano.yingtuan.R;
import com.pelvano.yingtuan.module.TeamOrder;
import com.pelvano.yingtuan.module.oldApi.UserAddr;
import com.pelvano.yingtuan.network.Calls;
import com.pelvano.yingtuan.network.HttpPosts;
import com.pelvano.yingtuan.tool.helper.ClickHelper;
import com.pelvano.yingtuan.viewTool.ImageTool;
import com.pelvano.yingtuan.viewTool.TexWatcherTool;
import com.pelvano.yingtuan.viewTool.TextTool;
import com.pelvano.yingtuan.wlh.bar.Eyes;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends RxAppCompatActivity {
    private static final String PREPS_NAME = "NamePwd";
    public final static String SP_SESSION_ID = "sessionId";
    public final static String SP_USER_ID = "userId";

    /**
     * Static, so they hold the metrics of whichever BaseActivity ran onCreate last.
     */
    public static int W;
    public static int H;
    public App application;
    /**
     * Static and assigned in onCreate, which lets the static `getSpUserId` reach it; calling that
     * before any BaseActivity is created throws a NullPointerException.
     */
    public static SharedPreferences mSpUserSe;
    private App app;
    public Calls mCalls;
    public HttpPosts mHttpPosts;
    public ClickHelper mClickHelper;
    public TextTool mTextTool;
    public ImageTool mImageTool;

    public int getIntentIntExtra(String name) {
        // A missing extra reads as 1, a missing long as -1 and a missing boolean as true, so
        // callers must treat these values as "not supplied".
        return getIntent().getIntExtra(name, 1);
    }

    public long getIntentLongExtra(String name) {
        return getIntent().getLongExtra(name, -1);
    }

    public boolean getIntentBooleanExtra(String name) {
        return getIntent().getBooleanExtra(name, true);
    }

    public boolean getIntentRegister() {
        return getIntent().getBooleanExtra("register", true);
    }

    public String getIntentStringExtra(String name) {
        return getIntent().getStringExtra(name);
    }

    public UserAddr getIntentObjectExtra() {
        return getIntent().getParcelableExtra(AddressNewActivity.ADDRESS_O);
    }
    public UserAddr getIntentObjectExtra(Intent data) {
        return data.getParcelableExtra(AddressNewActivity.ADDRESS_O);
    }

    public TeamOrder getIntentTeamOrder() {
        return getIntent().getParcelableExtra("mTeamOrder");
    }

    public UserAddr getIntentUserAddr() {
        return getIntent().getParcelableExtra("userAddress");
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Eyes.setStatusBarLightMode(this,getResources().getColor(R.color.white));
        mCalls = new Calls();
        application = (App) getApplicationContext();
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        W = dm.widthPixels;
        H = dm.heightPixels;
        // Must be set before `getSpUserId` and `getSpSessionId` below are called.
        mSpUserSe = getSharedPreferences(PREPS_NAME,
                MODE_PRIVATE);
        init();
        app = (App) getApplication();
        app.setUserId(getSpUserId());
        app.setSessionId(getSpSessionId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so subclasses that never subscribe to EventBus are
        // left alone.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    private void init() {
        mClickHelper = new ClickHelper(this);
        mHttpPosts = new HttpPosts(this);
        mTextTool = new TextTool(this);
        mImageTool = new ImageTool();
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // Ignores the caller's argument and always passes true, so the task moves back even when
        // this activity is not its root.
        return super.moveTaskToBack(true);
    }

    public void finishButton(Activity activity) {
        // The layout must contain a view with this id; otherwise `findViewById` returns null and
        // `setOnClickListener` throws.
        final View finish = activity.findViewById(R.id.finish);
        finish.setOnClickListener(view -> activity.finish());
    }

    public void finishButton() {
        final View finish = findViewById(R.id.finish);
        finish.setOnClickListener(view -> finish());
    }

    public void finishButton(Activity activity, int resource) {
        final View finish = activity.findViewById(resource);
        finish.setOnClickListener(view -> activity.finish());
    }

    /**
     * Updates the App at once and writes to preferences with `apply`, which saves in the
     * background, so later getters see the new values.
     */
    public void setUserSe(long uid, String sessionId) {
        app.setUserId(uid);
        app.setSessionId(sessionId);
        SharedPreferences.Editor editor = mSpUserSe.edit();
        editor.putString(SP_SESSION_ID, sessionId);
        editor.putLong(SP_USER_ID, uid);
        editor.apply();
    }


    public String getSpSessionId() {
        // A missing session id comes back as the four-letter string "null", not as a Java null.
        return mSpUserSe.getString(SP_SESSION_ID, "null");
    }

    public static long getSpUserId() {
        // A missing user id comes back as 0.
        return mSpUserSe.getLong(SP_USER_ID, 0);
    }

    public void getEtValue(EditText editText, StringBuilder etValue) {
        // The builder is passed to TexWatcherTool on every text change; callers read the builder
        // instead of the EditText.
        editText.addTextChangedListener(new TexWatcherTool(etValue));
    }

    public void imageSelect(ImageView imageView) {
        imageView.setOnClickListener((view) -> imageView.setActivated(!imageView.isActivated()));
    }

    public void imageSelect(ImageView imageView, View v) {
        // The listener goes on `v`, but the state that flips is the image's.
        v.setOnClickListener((view) -> imageView.setActivated(!imageView.isActivated()));
    }

    public void toast(String text) {
        // Uses the application context, so the toast does not keep a reference to this activity.
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }

    public void setTitleText(String text) {
        TextView textView = findViewById(R.id.tx_head_title);
        textView.setText(text);
    }
}
