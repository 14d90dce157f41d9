package com.lanrotor.lansatra.base_view.view;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrotor.lansatra.R;

import wendu.dsbridge.DWebView;

/**
 * A screen showing one web page in a DWebView. Subclasses give the URL, title, method and post
 * data, and hear of page events through the web* hooks. Back walks the page history first.
 */
public abstract class BaseWebViewActivity extends BaseButterKnifeActivity {
    protected DWebView webView;

    public abstract String setUrl();

    public abstract String setTitle();

    public abstract boolean isPost();

    public abstract byte[] setPostData();

    public abstract void webOnPageFinished(WebView view, String url);

    public abstract boolean webShouldOverrideUrlLoading(WebView view, String url);

    public abstract void webOnReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    @Override
    public int tellMeLayout() {
        return R.layout.activity_base_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.dwebview_base);
        String title = setTitle();
        if (title != null) {
            setCustomTitle(title);
        }
        initWebView();
        String url = setUrl();
        if (!TextUtils.isEmpty(url)) {
            if (isPost()) {
                webView.postUrl(url, setPostData());
            } else {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Settings and clients of the web view; subclasses add their JavaScript objects first.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Off by default since API 30; pages of the app read local files.
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return webShouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webOnPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The hook may proceed; otherwise the default cancels the load.
                webOnReceivedSslError(view, handler, error);
                super.onReceivedSslError(view, handler, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onBackPressedSupport() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }
}
