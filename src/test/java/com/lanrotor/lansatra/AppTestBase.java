package com.lanrotor.lansatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.utils.utilcode.ClickUtils;
import com.lansatra.push.LansaTraPushManager;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.InitUtil;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.view.newscenter.DatabaseManager;
import com.lanrotor.lansatra.view.newscenter.PushDataManager;
import com.lanrotor.lansatra.view.splash.SplashActivity;
import com.lanrotor.stubs.StandIns;
import com.lanrotor.stubs.backend.BackendServer;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Screen tests against the stand-ins: starts them for each test and points the app at them, as
 * the launch extras that SplashPresenter reads do; helpers run the main looper until the HTTP
 * answers arrive and follow the screens the app opens. The app's singletons start afresh for each
 * test, as in a new app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String LI_PHONE = "13800000001", LI_PWD = "pass1234";
    protected static final String ANNA = "anna@example.com", ANNA_PWD = "travel99";
    protected static final String NEWBIE = "newbie@example.com", NEWBIE_PWD = "welcome1";

    protected StandIns standIns;
    protected BackendServer backend;
    protected Application app;

    @Before
    public void startStandIns() throws IOException {
        standIns = StandIns.start();
        backend = standIns.backend;
        app = ApplicationProvider.getApplicationContext();
        UserDataManager.destroy();
        LansaTraDataManger.getInstance().setLogin(null, null);
        Map<String, String> urls = standIns.extras();
        AppConfigConstants.MAINSERVICE = urls.get("server_ip");
        AppConfigConstants.UPDATE_URL = urls.get("update_ip");
        AppConfigConstants.SYTEDEX_APIPAY_URL = urls.get("SYTEDEX_APIPAY_URL");
        AppConfigConstants.SYTEDEX_WEIXIN_URL = urls.get("SYTEDEX_WEIXIN_URL");
        AppConfigConstants.SYTEDEX_UNION_URL = urls.get("SYTEDEX_UNION_URL");
        AppConfigConstants.SYTEDEX_CYS_URL = urls.get("PAYPAL_MAIN_URL");
        AppConfigConstants.SYTEDEX_PAYPAL_URL = urls.get("SYTEDEX_PAYPAL_URL");
        InitUtil.initLansaTraApp(app);
        forgetSingletons();
    }

    @After
    public void stopStandIns() {
        forgetSingletons();
        standIns.stop();
    }

    /** Singletons outlive the test: screens of this one must not hear or see the next one's. */
    private static void forgetSingletons() {
        // ClickUtils keeps the last click's uptime, which a new test's clock starts below.
        ReflectionHelpers.setStaticField(ClickUtils.class, "sLastClick", -1000L);
        ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
        PushDataManager.destroy();
        LansaTraPushManager.getInstance().removeAllPushMessageListener();
        ReflectionHelpers.setStaticField(RxBus.class, "instance", null);
    }

    /** Logs in through the SDK, as LoginPresenter does, and keeps the session. */
    protected void login(String user, String password) {
        UserDataManager.getInstance().saveLoggedIdVo(call(callback -> user.contains("@") ? LansaTraClient.APP.loginEmail(user, password, callback)
                : LansaTraClient.APP.loginMobile(user, password, "86", callback)));
    }

    /** The answer of an SDK call that must succeed. */
    protected static <T> T call(Function<UCCallback<T>, UCSubscription> request) {
        Object[] answer = {null, null};
        request.apply(new UCCallback<T>() {
            public void onSuccess(T data) {
                answer[0] = data;
            }

            public void onError(String code, Throwable e) {
                answer[1] = new AssertionError(code + " " + e.getMessage());
            }

            public void onCompleted() {
                if (answer[1] == null) answer[1] = "done";
            }
        });
        waitFor(() -> answer[1] != null);
        if (answer[1] instanceof AssertionError) throw (AssertionError) answer[1];
        @SuppressWarnings("unchecked") T data = (T) answer[0];
        return data;
    }

    /** The launcher's intent, with the extras SplashPresenter.getAppConfigFromConfigTool reads. */
    protected Intent launchIntent() {
        Intent intent = new Intent(app, SplashActivity.class);
        standIns.extras().forEach(intent::putExtra);
        return intent;
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(new Intent(app, type));
    }

    /** Waits for from to open its next screen, which must be of the given class; its intent. */
    protected static Intent opened(Activity from, Class<? extends Activity> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Brings up the next screen that from opens. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(opened(from, type));
    }

    /** Runs the main looper until the condition holds (HTTP answers come from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits until a toast with this text shows, then forgets the toasts shown so far. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Moves the clock on, running what falls due. */
    protected static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view, as a tap does, then runs what the tap posted. */
    protected static void click(View view) {
        assertTrue("not clickable", view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A tap after the debounce time of the one before. */
    protected static void tap(View view) {
        passTime(1500);
        click(view);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The dialog shown last, once it is up. */
    protected static Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The showing dialog that holds the view with this id. */
    protected static Dialog dialogWith(int id) {
        Dialog[] found = {null};
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) found[0] = dialog;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Confirms the question dialog shown last. */
    protected static void confirm() {
        tap(dialogWith(R.id.dialog_qa_btn_ok).findViewById(R.id.dialog_qa_btn_ok));
    }
}
