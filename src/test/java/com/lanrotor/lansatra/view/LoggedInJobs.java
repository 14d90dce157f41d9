package com.lanrotor.lansatra.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.lanrotor.lansatra.AppTestBase;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.stubs.device.PocketWifiDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Screens of Li (phone 86 13800000001, devices 011 and 044) logged in as the app leaves it after
 * login and home: session, user info and device list stored. The device stand-in (IMEI 017, the
 * hotspot the phone is on) listens on its socket. A tall screen shows whole lists.
 */
@Config(qualifiers = "w400dp-h1600dp")
public abstract class LoggedInJobs extends AppTestBase {
    protected static final String LI_G4 = "860000000000011", LI_E1 = "860000000000044", ANNA_U2 = "860000000000022";
    protected static final String FREE_G4 = "860000000000033", HOTSPOT = "860000000000017";
    protected PocketWifiDevice device;

    @Before
    public void logInLi() throws IOException {
        device = PocketWifiDevice.start(0);
        System.setProperty("lansatra.device.host", "127.0.0.1");
        System.setProperty("lansatra.device.port", String.valueOf(device.getPort()));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        UserDataManager.getInstance().saveLoggedIdVo(call(callback -> LansaTraClient.APP.loginMobile(LI_PHONE, LI_PWD, "86", callback)));
        UserDataManager.getInstance().putUserInfo(call(LansaTraClient.APP::getUser));
        refreshDevices();
    }

    @After
    public void stopDevice() {
        device.stop();
        // The bus outlives the test: screens of this one must not hear the next one's events.
        ReflectionHelpers.setStaticField(RxBus.class, "instance", null);
    }

    /** Loads the user's devices and stores them, as home does. */
    protected static List<TerminalGroupVO> refreshDevices() {
        List<TerminalGroupVO> devices = call(LansaTraClient.APP::queryGroupList);
        UserDataManager.getInstance().putDeviceListByUserId(devices);
        return devices;
    }

    /** The answer of a call that must succeed. */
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

    /** A tap after the debounce time of the one before. */
    protected static void tap(View view) {
        passTime(1500);
        click(view);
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

    /** The window shown last (a popup's). */
    protected static View topWindow() {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return views.get(views.size() - 1);
    }

    /** The texts a person sees under root, in order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The visible view under root showing exactly this text, tapped. */
    protected static void tapText(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text, view != null);
        tap(view);
    }

    /** The visible view showing exactly this text, or the nearest clickable parent of it. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            return clickable;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
