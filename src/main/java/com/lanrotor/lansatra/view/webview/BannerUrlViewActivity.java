/*
 * Shows a web page whose URL and title come from the launching intent's extras and lets the page
 * call back into the app through two JavaScript bridges. The overrides give the base activity the
 * URL, the title and a plain non-POST load. The page can close the activity, record analytics
 * events, or, on a successful claim, post RxBus events that ask other screens to refresh account
 * promotions or traffic counts.
 */
package com.lanrotor.lansatra.view.webview;

import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.base_view.view.BaseWebViewActivity;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.util.UmengUtil;

import wendu.dsbridge.DWebView;

public class BannerUrlViewActivity extends BaseWebViewActivity {
    private final static String TAG = BannerUrlViewActivity.class.getSimpleName();

    @Override
    protected void initWebView() {
        // Remote WebView debugging is switched on only when the app is built with the debuggable
        // flag.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Both bridges are registered before the base setup in super.initWebView runs; a null
        // DSBridge namespace lets the page call JSApi methods without a prefix.
        webView.addJavascriptInterface(new JSHook(), "campaign");
        webView.addJavascriptObject(new JSApi(), null);
        super.initWebView();
    }

    @Override
    public String setUrl() {
        // Without extras the result is null, and Bundle.getString also gives null when the key is
        // absent.
        if (getIntent().getExtras() != null) {
            return getIntent().getExtras().getString("KEY_URL");
        }

        return null;
    }

    @Override
    public String setTitle() {
        if (getIntent().getExtras() != null) {
            return getIntent().getExtras().getString("KEY_WEB_TITLE");
        }

        return null;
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
        // Returning false lets the WebView load every navigated URL itself.
        return false;
    }

    @Override
    public void webOnReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

    }

    /** Methods exposed to the page through the DSBridge object. */
    public class JSApi {
        @JavascriptInterface
        public String closeDialog(Object msg) {
            finish();
            // The argument is echoed back with a suffix, so "ok" returns "okcloseDialog" and a
            // null argument returns "nullcloseDialog".
            return msg + "closeDialog";
        }

        @JavascriptInterface
        public String invoiceCallback(Object msg) {
            LogUtils.i(TAG, "JSApi invoiceCallback" );
            return msg + "invoiceCallback";
        }

        @JavascriptInterface
        public String invoiceCallback(Object msg, String param, String extra) {
            LogUtils.i(TAG, "JSApi invoiceCallback" );
            return param;
        }

    }

    /** Methods exposed to the page as the "campaign" JavaScript interface. */
    public class JSHook {
        @JavascriptInterface
        public void buyPackage(GoodVo goodVo) {
            UmengUtil.event(mActivity, "promotion_page_purchase");
        }

        @JavascriptInterface
        public void closeDialog() {
            LogUtils.i(TAG, "closeDialog" );
            finish();
        }

        @JavascriptInterface
        public void getCouponCallback(boolean variable) {
            LogUtils.d("getCouponCallback ：" + variable);
            UmengUtil.event(mActivity, "promotion_page_receive");
            // The refresh event is posted only when the page reports success; the analytics event
            // is recorded either way.
            if(variable){
                RxBus.getInstance().post(new EventMsg<>("EVENT_UPDATE_ACCOUNT_PROMOTION"));
            }
        }
        
        @JavascriptInterface
        public void getPackageCallback(boolean variable) {
            LogUtils.d("getPackageCallback ：" + variable);
            UmengUtil.event(mActivity, "promotion_page_receive");
            if(variable){
                RxBus.getInstance().post(new EventMsg<>("TRAFFIC_COUNT_REQUERY"));
            }
        }
        
    }
}
