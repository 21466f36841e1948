/*
 * Starts a WebActivity with a given title as well as the url to open.
 */
package com.pelvano.yingtuan.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 带标题的网页
 */
public class Web1Activity extends WebActivity {
    /**
     * Puts both extras, so the title is set from the start and the page's own title is never used.
     */
    public static void start(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, Web1Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(TITLE, title);
        activity.startActivity(intent);
    }
}
