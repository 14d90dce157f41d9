package com.lanrotor.lansatra.view.webview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.lanrotor.lansatra.base_view.view.BaseWebViewActivity;

/**
 * A plain page: the URL of extra KEY_URL (http(s), or a file:// page saved in the cache) loaded
 * by GET, under the title of extra KEY_WEB_TITLE.
 */
public class WebViewActivity extends BaseWebViewActivity {

    @Override
    public String setUrl() {
        return getIntent().getStringExtra("KEY_URL");
    }

    @Override
    public String setTitle() {
        return getIntent().getStringExtra("KEY_WEB_TITLE");
    }

    @Override
    public boolean isPost() {
        return false;
    }

    @Override
    public byte[] setPostData() {
        return new byte[0];
    }

    @Override
    public void webOnPageFinished(WebView view, String url) {
    }

    @Override
    public boolean webShouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void webOnReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }
}
