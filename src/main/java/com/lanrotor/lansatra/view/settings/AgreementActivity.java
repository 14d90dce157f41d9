package com.lanrotor.lansatra.view.settings;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.LanguageUtil;
import com.lanrotor.lansatra.view.webview.WebViewActivity;

/**
 * The user agreement, from the file of the app's language that the launch saved in the cache.
 */
public class AgreementActivity extends WebViewActivity {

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
}
