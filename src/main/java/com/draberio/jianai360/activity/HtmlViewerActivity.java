/*
 * Shows a titled page in a WebView that fills the body without a scroll view; subclasses replace
 * createWebView to supply their own view.
 */
package com.draberio.jianai360.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import unnamed.LayoutHelper;

/**
 * Titled web page. A path that is not a URL is a page in the app's assets.
 */
public class HtmlViewerActivity extends ActivityCommon {

    public static void start(Context context, String title, String url) {
        context.startActivity(new Intent(context, HtmlViewerActivity.class)
                .putExtra("title", title).putExtra("url", url));
    }

    String getUrl() {
        String url = getIntent().getStringExtra("url");
        return url.contains("://") ? url : "file:///android_asset/" + url;
    }

    protected WebView createWebView() {
        WebView webView = new WebView(this);
        webView.loadUrl(getUrl());
        return webView;
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, getIntent().getStringExtra("title"));
    }

    @Override
    protected void onSetupContent() {
        // The body is switched to non-scrolling mode first, so the WebView scrolls by itself and
        // gets the full height.
        restoreContentView();
        contentLayout.addView(createWebView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
}
