package com.lanrotor.lansatra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.lansatra.push.LansaTraPushManager;
import com.lanrotor.lansatra.LansaTraApp;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.SharedPreferencesUtil;
import com.lanrotor.lansatra.view.login.LoginActivity;
import com.lanrotor.lansatra.view.newscenter.DatabaseManager;
import com.lanrotor.lansatra.view.newscenter.PushDataManager;
import com.lanrotor.lansatra.view.splash.SplashActivity;
import com.lanrotor.stubs.StandIns;
import com.orhanobut.hawk.Hawk;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the stand-ins and the app from its launcher, pointed at them; logs in through the login page. */
@RunWith(RobolectricTestRunner.class)
public abstract class WebJobsBase {
    protected StandIns standIns;

    @Before
    public void startApp() throws Exception {
        standIns = StandIns.start(0);
        // Singletons outlive a test: a new app starts with none.
        java.lang.reflect.Field db = DatabaseManager.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        PushDataManager.destroy();
        LansaTraPushManager.getInstance().removeAllPushMessageListener();
    }

    @After
    public void stopStandIns() {
        standIns.stop();
    }

    /** Launcher with the stand-ins' addresses, consent given, guide seen: it opens the login page. */
    protected Activity launch() {
        SharedPreferencesUtil.putBoolean(ApplicationProvider.getApplicationContext(), LansaTraApp.KEY_AGREE_POLICY, true);
        Hawk.put("ISFIRSTGUID", false);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class);
        standIns.extras().forEach(intent::putExtra);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        return next(splash, LoginActivity.class);
    }

    /** Logs in Li (phone) on the login page and returns Home. */
    protected Activity logIn() {
        Activity login = launch();
        ((android.widget.TextView) login.findViewById(R.id.tv_country_code)).setText("+86");
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_phone_pwd)).setText("pass1234");
        login.findViewById(R.id.bt_phone_login).performClick();
        return next(login, com.lanrotor.lansatra.view.home.HomeActivity.class);
    }

    /** From Home through the My account tab to Settings. */
    protected Activity settings(Activity home) {
        home.findViewById(R.id.llPersonalCenter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.layout_settings).performClick();
        return next(home, com.lanrotor.lansatra.view.settings.SettingsActivity.class);
    }

    /** Waits until the activity starts the given screen, and starts it. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8_000;
        while (!condition.getAsBoolean()) {
            assertNotNull("timed out", System.currentTimeMillis() < end ? "" : null);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
