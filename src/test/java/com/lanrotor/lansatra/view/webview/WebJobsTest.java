/*
 * Drives the app's web screens end to end under Robolectric and checks which address each one
 * loads, which title it shows and how its pages talk back to the app. WebJobsBase supplies the
 * helpers that start activities, log in, click and wait. This class adds reads of a WebView's last
 * loaded URL and of the title, hand-built WebView inputs (file chooser parameters and resource
 * requests), and a helper that answers the last permission request. The one test that changes the
 * locale sets it back to en-US before it goes on.
 */
package com.lanrotor.lansatra.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrotor.lansatra.AppConfigConstants;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.model.util.LocalLanguageManager;
import com.lanrotor.lansatra.util.ImControl;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.view.WebJobsBase;
import com.lanrotor.lansatra.view.good_not_found.GoodsNotFoundActivity;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.new_guidelines.GuidelinesWebActivity;
import com.lanrotor.lansatra.view.new_guidelines.NewGuidelinesActivity;
import com.lanrotor.lansatra.view.splash.SplashActivity;
import com.lanrotor.lansatra.view.tariff_explanation.TrafficExplanationActivity;
import com.stx.xhb.xbanner.XBanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Web pages, help pages and customer service. */
public class WebJobsTest extends WebJobsBase {

    /**
     * Robolectric's WebView shadow fetches nothing and only records the last URL passed to
     * loadUrl, so this returns the address the screen asked for.
     */
    static String loaded(Activity page, int webView) {
        return shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl();
    }

    static String title(Activity page) {
        return text(page, R.id.tv_title);
    }

    @Test
    public void consentLinksOpenTheSavedPagesOfTheLanguageAndTariffOpensItsPage() {
        // The splash screen is expected to write the agreement page into the cache and show the
        // consent dialog, so the test waits for both before reading the dialog.
        SplashActivity splash = start(launchIntent());
        File agreement = new File(app.getCacheDir(), "us_AGREEMENT.html");
        waitFor(() -> agreement.exists() && ShadowDialog.getLatestDialog() != null);
        TextView links = ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_link_tip);
        assertTrue(links.getText().toString().contains(" read the “User Agreement” and the “Privacy Policy”. "));
        // The links sit in the dialog text as ClickableSpans in text order: the first opens the
        // User Agreement and the second the Privacy Policy, as the checks below show.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[0].onClick(links);
        WebViewActivity page = start(opened(splash, WebViewActivity.class));
        assertEquals("file://" + agreement, loaded(page, R.id.dwebview_base));
        assertEquals(app.getString(R.string.policy_change_with_link2), title(page));
        // With the zh-TW locale the same link must pick the tw_ copy of a page rather than the us_
        // one, as tw_POLICY.html shows; only the intent's KEY_URL is checked, and the page is not
        // started.
        LocalLanguageManager.setUserLocale("zh", "TW");
        spans[1].onClick(links);
        File policy = new File(app.getCacheDir(), "tw_POLICY.html");
        assertTrue(policy.length() > 0);
        assertEquals("file://" + policy, opened(splash, WebViewActivity.class).getStringExtra("KEY_URL"));
        LocalLanguageManager.setUserLocale("en", "US");

        HomeActivity home = logIn();
        click(home, R.id.llTariffDescription);
        page = start(opened(home, WebViewActivity.class));
        assertEquals(AppConfigConstants.TARIFF_EXPLANATION_URL, loaded(page, R.id.dwebview_base));
        assertEquals(app.getString(R.string.tariff_explanation), title(page));
    }

    @Test
    public void bannerPageLoadsItsLinkAndItsBridgesActOnTheApp() throws Exception {
        HomeActivity home = logIn();
        XBanner banner = home.findViewById(R.id.vp_banner);
        // Waits for two banner items, then dismisses the latest dialog, expected to be showing
        // over home, before clicking the first banner.
        waitFor(() -> banner.getRealCount() == 2);
        ShadowDialog.getLatestDialog().dismiss();
        click(banner.getViewPager().getChildAt(0));
        Intent intent = opened(home, BannerUrlViewActivity.class);
        BannerUrlViewActivity page = start(intent);
        assertEquals(intent.getStringExtra("KEY_URL"), loaded(page, R.id.dwebview_base));

        List<String> events = new ArrayList<>();
        // Collects the tag of each EventMsg posted on RxBus while the campaign callbacks run; it
        // is disposed before the check, so nothing posted later lands in the list.
        Disposable listening = RxBus.getInstance().toObservable(EventMsg.class, e -> events.add(e.getTag()));
        WebView web = page.findViewById(R.id.dwebview_base);
        BannerUrlViewActivity.JSHook campaign = (BannerUrlViewActivity.JSHook) shadowOf(web).getJavascriptInterface("campaign");
        campaign.getCouponCallback(false);
        campaign.getCouponCallback(true);
        campaign.getPackageCallback(true);
        listening.dispose();
        // Three calls must give exactly these two tags in this order, so at least one of the calls
        // posts nothing.
        assertEquals(List.of("EVENT_UPDATE_ACCOUNT_PROMOTION", "TRAFFIC_COUNT_REQUERY"), events);
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        // The _dsbridge object is reached through its call(String, String) method by reflection,
        // and setAccessible lets the test invoke it even if the class is not public.
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // The reply wraps the result as {"code":0,"data":...}, and invoiceCallback appends its own
        // name to the data it got, so "INV-7" comes back as "INV-7invoiceCallback".
        assertEquals("{\"code\":0,\"data\":\"INV-7invoiceCallback\"}", call.invoke(bridge, "invoiceCallback", "{\"data\":\"INV-7\"}"));
        assertFalse(page.isFinishing());
        call.invoke(bridge, "closeDialog", "{\"data\":null}");
        assertTrue(page.isFinishing());
        // The first page is already finishing, so a new one is started from the same intent to
        // show that the campaign bridge's own closeDialog also finishes it.
        page = start(intent);
        ((BannerUrlViewActivity.JSHook) shadowOf((WebView) page.findViewById(R.id.dwebview_base)).getJavascriptInterface("campaign")).closeDialog();
        assertTrue(page.isFinishing());
    }

    @Test
    public void helpPagesOpenGoBackAndCallCustomerService() {
        for (Class<? extends Activity> type : List.of(NewGuidelinesActivity.class, GoodsNotFoundActivity.class)) {
            Activity help = start(type);
            click(help, R.id.layout_right);
            Intent chat = opened(help, OnlineCustomActivity.class);
            assertEquals(AppConfigConstants.ONLINE_SERVICE_URL, chat.getStringExtra("KEY_URL"));
            click(help, R.id.iv_back);
            assertTrue(help.isFinishing());
        }
        TrafficExplanationActivity tariff = start(TrafficExplanationActivity.class);
        assertEquals(app.getString(R.string.tariff_explanation), title(tariff));
        click(tariff, R.id.iv_back);
        assertTrue(tariff.isFinishing());

        GuidelinesWebActivity guide = start(GuidelinesWebActivity.class);
        WebView web = guide.findViewById(R.id.mWebView);
        String guideUrl = shadowOf(web).getLastLoadedUrl();
        assertTrue(guideUrl.endsWith("/guide"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        WebResourceError failed = new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        // request() marks every request as main-frame, yet the failed image leaves the error view
        // hidden while the failed page shows it, so the screen decides by the failing URL, not by
        // the frame flag.
        client.onReceivedError(web, request(guideUrl + "/logo.png"), failed);
        assertEquals(View.GONE, guide.findViewById(R.id.error_view).getVisibility());
        client.onReceivedError(web, request(guideUrl), failed);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.error_view).getVisibility());
        // There are two history entries, the guide and then step2. The first back press moves the
        // WebView back to the guide and keeps the screen open; the second, with no page behind,
        // finishes the screen.
        shadowOf(web).pushEntryToHistory(guideUrl);
        shadowOf(web).pushEntryToHistory(guideUrl + "/step2");
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(guide.isFinishing());
        assertEquals(guideUrl, web.getUrl());
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void chatOpensOnTheServiceAddressAndItsFileChooserAsksForPermissions() {
        NewGuidelinesActivity help = start(NewGuidelinesActivity.class);
        ImControl.getInstance().gotoChatActivity(help);
        OnlineCustomActivity chat = start(opened(help, OnlineCustomActivity.class));
        WebView web = chat.findViewById(R.id.dwebview_base);
        assertEquals(AppConfigConstants.ONLINE_SERVICE_URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(app.getString(R.string.contact_service), title(chat));
        List<Object> answers = new ArrayList<>();
        ValueCallback<Uri[]> callback = answers::add;
        WebChromeClient chooser = shadowOf(web).getWebChromeClient();

        // A photo: the camera is asked for; refused, the page hears of no file.
        assertTrue(chooser.onShowFileChooser(web, callback, params("image/*", true)));
        assertEquals(List.of(Manifest.permission.CAMERA), answer(chat, false));
        assertEquals(1, answers.size());
        assertEquals(null, answers.get(0));
        // A file: storage is asked for; granted, the picker opens and its pick reaches the page.
        chooser.onShowFileChooser(web, callback, params("*/*", false));
        // A request for any file with capture off asks only for storage, and granting it starts a
        // system chooser for a result instead of answering at once.
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE), answer(chat, true));
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        Uri picked = Uri.parse("content://media/external/file/7");
        // receiveResult hands RESULT_OK and the picked content URI to the chat's onActivityResult,
        // which passes the URI on as the first element of the array the page receives.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(2, answers.size());
        assertEquals(picked, ((Uri[]) answers.get(1))[0]);
    }

    /**
     * Builds the chooser input a page would send: open one file, one accept type and a capture
     * flag. createIntent gives null, so the chooser started above is built by the chat screen
     * itself.
     */
    static WebChromeClient.FileChooserParams params(String type, boolean capture) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return new String[]{type};
            }

            public boolean isCaptureEnabled() {
                return capture;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }

            public Intent createIntent() {
                return null;
            }
        };
    }

    /** The permissions the page asked for, answered as the user does. */
    static List<String> answer(Activity page, boolean grant) {
        // Answers every permission in the latest request the same way, then idles the main looper
        // so that work the screen posts in response is done before the caller checks. The returned
        // list lets the caller assert what was asked.
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        return List.of(asked.requestedPermissions);
    }

    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }
}
