// Stand-in for Umeng share (com.umeng.socialize.ShareAction): hands the link's title, text and address on
// to Android's share chooser (ACTION_SEND) and reports onStart, then onResult (or onError) to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * onResult is posted as soon as the chooser opens, whatever the user does next, and onCancel
     * is never called, whereas Umeng reports the platform's actual outcome; the thumbnail is not
     * sent.
     */
    public void share() {
        if (listener != null) listener.onStart(platform);
        StringBuilder text = new StringBuilder();
        if (web.getTitle() != null) text.append(web.getTitle()).append('\n');
        if (web.getDescription() != null) text.append(web.getDescription()).append('\n');
        text.append(web.toUrl());
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        Throwable error = null;
        try {
            activity.startActivity(Intent.createChooser(send, "分享到" + platform.toSnsPlatformName()));
        } catch (ActivityNotFoundException e) {
            error = e;
        }
        if (listener == null) return;
        final Throwable failed = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failed == null) listener.onResult(platform);
            else listener.onError(platform, failed);
        });
    }
}
