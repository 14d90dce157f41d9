package com.lanrotor.lansatra.view.settings;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseWebViewActivity;
import com.lanrotor.lansatra.util.LanguageUtil;

/**
 * The user agreement, from the file of the app's language that the launch saved in the cache.
 */
public class AgreementActivity extends BaseWebViewActivity {

    @Override
    public String setUrl() {
        String language = LanguageUtil.getLangType();
        String prefix = LanguageUtil.ZH_CN.equals(language) ? "cn" : LanguageUtil.ZH_TW.equals(language) ? "tw" : "us";
        return "file://" + getCacheDir() + "/" + prefix + "_AGREEMENT.html";
    }

    @Override
    public String setTitle() {
        return getString(R.string.policy_change_with_link2);
    }

    @Override
    public boolean isPost() {
        return false;
    }

    @Override
    public byte[] setPostData() {
        return null;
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
