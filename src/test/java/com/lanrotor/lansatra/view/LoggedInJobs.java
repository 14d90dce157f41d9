package com.lanrotor.lansatra.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.lanrotor.lansatra.AppTestBase;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.stubs.device.PocketWifiDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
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
        login(LI_PHONE, LI_PWD);
        UserDataManager.getInstance().putUserInfo(call(LansaTraClient.APP::getUser));
        refreshDevices();
    }

    @After
    public void stopDevice() {
        device.stop();
    }

    /** Loads the user's devices and stores them, as home does. */
    protected static List<TerminalGroupVO> refreshDevices() {
        List<TerminalGroupVO> devices = call(LansaTraClient.APP::queryGroupList);
        UserDataManager.getInstance().putDeviceListByUserId(devices);
        return devices;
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
