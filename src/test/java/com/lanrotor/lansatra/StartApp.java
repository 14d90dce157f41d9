package com.lanrotor.lansatra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.splash.SplashActivity;
import com.lanrotor.stubs.StandIns;
import com.lanrotor.stubs.device.PocketWifiDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the stand-ins on 127.0.0.1, launches the launcher with the
 * extras that point the app at them, agrees to the terms, reads the guide, logs in with a seed
 * account and prints each screen it reaches. Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIns standIns = StandIns.start();
        // The port the stub actually listens on is read back through getPort() rather than assumed
        // from the argument.
        PocketWifiDevice device = PocketWifiDevice.start(0);
        // Both properties are set before the launch intent exists, so they are already in place
        // when the first activity starts.
        System.setProperty("lansatra.device.host", "127.0.0.1");
        System.setProperty("lansatra.device.port", String.valueOf(device.getPort()));
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).setClassName("com.lanrotor.lansatra", SplashActivity.class.getName());
            standIns.extras().forEach(launch::putExtra);
            Activity screen = show(AppTestBase.start(launch));
            // The newest dialog after the splash starts is taken as the consent dialog; clicking
            // tv_right accepts it.
            Dialog consent = ShadowDialog.getLatestDialog();
            print("Dialog", consent.getWindow().getDecorView());
            AppTestBase.click(consent.findViewById(R.id.tv_right));
            // Time is advanced 3000 ms after accepting, before the splash's started activities are
            // read.
            AppTestBase.passTime(3000);
            // The splash's queue of started activities is read twice: first the guide, which is
            // shown, then the login intent. Both are taken from the splash, not the guide, and
            // before the guide's back button is pressed.
            Activity guide = show(AppTestBase.start(shadowOf(screen).getNextStartedActivity()));
            Intent login = shadowOf(screen).getNextStartedActivity();
            AppTestBase.click(guide, R.id.iv_back);
            screen = show(AppTestBase.start(login));
            AppTestBase.click(screen, R.id.tv_tab_email);
            AppTestBase.type(screen, R.id.et_email, "anna@example.com");
            AppTestBase.type(screen, R.id.et_email_pwd, "travel99");
            AppTestBase.click(screen, R.id.bt_email_login);
            // next waits for the login screen to open HomeActivity and returns it.
            screen = AppTestBase.next(screen, HomeActivity.class);
            // This waits 3 real seconds of wall-clock time rather than shadow time, so background
            // work on the home screen can land before it is printed.
            long settled = System.currentTimeMillis() + 3000;
            AppTestBase.waitFor(() -> System.currentTimeMillis() > settled);
            show(screen);
        } finally {
            device.stop();
            standIns.stop();
        }
    }

    /**
     * Prints and returns the same activity so a start call can be wrapped in place.
     */
    private static Activity show(Activity activity) {
        print(activity.getClass().getName(), activity.getWindow().getDecorView());
        return activity;
    }

    /** Prints the texts a person sees on the screen, in layout order. */
    private static void print(String screen, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        // Output is one "== " header with the screen name, then each collected text on its own
        // indented line.
        System.out.println("== " + screen + texts);
    }

    /**
     * Depth-first walk in child order. A view that is INVISIBLE or GONE is skipped together with
     * its whole subtree.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so empty input fields print their placeholder.
            // A null or empty result adds nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.append("\n   ").append(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
