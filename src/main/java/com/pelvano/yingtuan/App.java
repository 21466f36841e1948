/*
 * Application object that publishes itself in the static mContext used by helpers without a
 * context. It initializes Realm before any database use and installs the leak watcher that
 * getRefWatcher returns. The user id and session set here live only in these fields, separate from
 * the copies kept in preferences.
 */
package com.pelvano.yingtuan;

import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import io.realm.Realm;

/**
 * The application: keeps the logged-in user and session for the screens and the leak watcher.
 */
public class App extends Application {
    public static Context mContext;
    private RefWatcher refWatcher;
    private long userId;
    private String sessionId;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Realm.init(this);
        refWatcher = LeakCanary.install(this);
    }

    public static RefWatcher getRefWatcher(Context context) {
        return ((App) context.getApplicationContext()).refWatcher;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId_2() {
        return userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
