/*
 * Shows a web page in a WebView with JavaScript on. The url comes from the EXTRA_URL extra. The
 * screen title comes from the "title" extra, or when there is none, from each loaded page's own
 * title.
 */
package com.pelvano.yingtuan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvano.yingtuan.R;

/**
 * 网页：显示 "EXTRA_URL" 的页面，标题取 "title"（没有时取网页标题）
 */
public class WebActivity extends BaseActivity {
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String TITLE = "title";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        finishButton();
        // title is read once and captured by the client below; a null here means the page titles
        // are used.
        String title = getIntentStringExtra(TITLE);
        if (title != null) setTitleText(title);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, so without an extra the title follows
                // navigation; a page with a null title leaves the old one.
                if (title == null && view.getTitle() != null) setTitleText(view.getTitle());
            }
        });
        // Loads after the client is set, so the first page's finish is seen too.
        webView.loadUrl(getIntentStringExtra(EXTRA_URL));
    }
}
