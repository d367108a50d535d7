package com.draberio.jianai360.activity;

import android.content.Intent;
import android.webkit.WebView;

import unnamed.HybridWebView;

/**
 * HtmlViewerActivity over a HybridWebView, which sends the login cookie and routes the app's
 * own links; used for the web games.
 */
public class HtmlAuthViewerActivity extends HtmlViewerActivity {

    public static void start(ActivityBase context, String title, String url, boolean gifLoading) {
        context.startActivity(new Intent(context, HtmlAuthViewerActivity.class)
                .putExtra("title", title).putExtra("url", url).putExtra("gif", gifLoading));
    }

    @Override
    protected WebView createWebView() {
        return new HybridWebView(this, getUrl(), getIntent().getBooleanExtra("gif", false));
    }
}
