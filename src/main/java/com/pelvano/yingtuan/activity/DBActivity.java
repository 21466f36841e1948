/*
 * Base for screens that read and write the local Realm database: each instance opens the default
 * Realm in onCreate and closes it in onDestroy.
 */
package com.pelvano.yingtuan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import io.realm.Realm;

/**
 * 带本地数据库（Realm）的界面基类
 */
public class DBActivity extends BaseActivity {

    protected Realm realm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses can use realm from their own onCreate once super.onCreate has returned, until
        // onDestroy.
        realm = Realm.getDefaultInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
