/*
 * Drives every LansaTraClient.DEVICE call against a PocketWifiDevice started fresh for each test
 * and reached through DeviceManager's host and port properties. ok, done and failed all go through
 * answer. It pumps the main looper until onCompleted arrives and checks that completion came on
 * the main thread. Tests change device state, such as Wi-Fi, blacklist or SIM choice, and then
 * read it back.
 */
package com.ixvonia.glocalmesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.mina.DeviceManager;
import com.ixvonia.glocalmesdk.common.mina.msg.DeviceInfoBean;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceWifiInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardStateRsp;
import com.lanrotor.stubs.device.PocketWifiDevice;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each DEVICE call goes over the MINA channel to the device stand-in and answers on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class DeviceChannelTest {
    /**
     * One of the device's two clients connected at start, moved in and out of the blacklist.
     */
    private static final String CLIENT = "AA:BB:CC:00:00:01";
    private PocketWifiDevice device;

    @Before
    public void setUp() throws Exception {
        // Started with 0; the port actually used is read back through getPort.
        device = PocketWifiDevice.start(0);
        System.setProperty(DeviceManager.PROPERTY_HOST, "127.0.0.1");
        System.setProperty(DeviceManager.PROPERTY_PORT, String.valueOf(device.getPort()));
        Application app = ApplicationProvider.getApplicationContext();
        LansaTraClient.getInstance().initConfig(new LansaTraConfig().setApplication(app).setBaseUrl("http://127.0.0.1/"));
    }

    @After
    public void tearDown() {
        device.stop();
        System.clearProperty(DeviceManager.PROPERTY_PORT);
    }

    @Test
    public void statusFeaturesAndNetwork() throws Exception {
        G2DeviceInfoRsp info = ok(LansaTraClient.DEVICE::deviceInfo);
        assertEquals("860000000000017", info.getDeviceIMEI());
        assertEquals(2, info.getDataState());
        assertEquals(80, info.getBatteryLevel());
        assertEquals(3, info.getSignalLevel());
        // The feature list is compared as the exact bracketed text the device reports.
        assertEquals("[66,68,72,82,83,51]", ok(LansaTraClient.DEVICE::getSupportFertures).getSupportFertures());
        done(LansaTraClient.DEVICE::queryDeviceNetWorkSingle);
    }

    @Test
    public void wifiChangeSticksAndShortPasswordIsRefused() throws Exception {
        done(cb -> LansaTraClient.DEVICE.deviceResetWifi("Trip", "abcdefgh", cb));
        // A 5-character password is refused with code 2, and the earlier SSID and password stay as
        // read below.
        assertEquals("2", failed(cb -> LansaTraClient.DEVICE.deviceResetWifi("Other", "short", cb)));
        G2DeviceWifiInfoRsp wifi = ok(LansaTraClient.DEVICE::deviceWifiInfo);
        assertEquals("Trip", wifi.getSsid());
        assertEquals("abcdefgh", wifi.getPassword());
    }

    @Test
    public void blacklistAddAndRemoveMoveTheClient() throws Exception {
        done(cb -> LansaTraClient.DEVICE.addBlackList(CLIENT, cb));
        // Blacklisting takes the client off the connected list, leaving one of the two.
        assertEquals(1, ok(LansaTraClient.DEVICE::connectedDeviceInfo).getDeviceMac().size());
        assertTrue(macs(ok(LansaTraClient.DEVICE::blackDeviceInfo).getBlacklistList()).contains(CLIENT));
        done(cb -> LansaTraClient.DEVICE.removeBlackList(CLIENT, cb));
        assertTrue(macs(ok(LansaTraClient.DEVICE::connectedDeviceInfo).getDeviceMac()).contains(CLIENT));
        // Removing a client that is no longer blacklisted fails with code 3.
        assertEquals("3", failed(cb -> LansaTraClient.DEVICE.removeBlackList(CLIENT, cb)));
    }

    @Test
    public void trafficProtectSticks() throws Exception {
        // Protection starts at 0, and the value set is read back.
        assertEquals(0, ok(LansaTraClient.DEVICE::trafficProtectState).getState());
        done(cb -> LansaTraClient.DEVICE.trafficProtectSet(1, cb));
        assertEquals(1, ok(LansaTraClient.DEVICE::trafficProtectState).getState());
    }

    @Test
    public void simChoiceOnlyForExistingCards() throws Exception {
        done(cb -> LansaTraClient.DEVICE.simcardSet(0, 2, 2, cb));
        // With 2 as first argument the call fails with code 4, and the earlier setting stays: data
        // channel 0 and sim1 config 2.
        assertEquals("4", failed(cb -> LansaTraClient.DEVICE.simcardSet(2, 2, 0, cb)));
        G2SimCardStateRsp sim = ok(LansaTraClient.DEVICE::simcardState);
        assertEquals(0, sim.getDataChannel());
        assertEquals(2, sim.getSim1Cfg());
    }

    @Test
    public void factoryResetRestoresSeed() throws Exception {
        done(cb -> LansaTraClient.DEVICE.deviceResetWifi("Trip", "abcdefgh", cb));
        done(cb -> LansaTraClient.DEVICE.addBlackList(CLIENT, cb));
        done(LansaTraClient.DEVICE::resetFactor);
        // Reset brings back the seeded SSID and both clients, so the blacklist entry is gone too.
        assertEquals("LansaTra-0017", ok(LansaTraClient.DEVICE::deviceWifiInfo).getSsid());
        assertEquals(2, ok(LansaTraClient.DEVICE::connectedDeviceInfo).getDeviceMac().size());
    }

    @Test
    public void authLoginLogoutAndRestart() throws Exception {
        done(cb -> LansaTraClient.DEVICE.deviceAuth("10001", cb));
        // An unknown auth code is refused with code 4, as is a wrong login password.
        assertEquals("4", failed(cb -> LansaTraClient.DEVICE.deviceAuth("99999", cb)));
        assertEquals("4", failed(cb -> LansaTraClient.DEVICE.deviceLogin("admin", "wrong", "app", cb)));
        done(cb -> LansaTraClient.DEVICE.deviceLogin("admin", "admin", "app", "extra", cb));
        done(cb -> LansaTraClient.DEVICE.deviceLogout("admin", cb));
        done(cb -> LansaTraClient.DEVICE.deviceLogin("admin", "admin", "app", cb));
        done(LansaTraClient.DEVICE::restartDevice);
        // After the restart the login no longer holds, so logout fails with code 4.
        assertEquals("4", failed(cb -> LansaTraClient.DEVICE.deviceLogout("admin", cb)));
    }

    @Test
    public void shutdownLeavesNoDevice() throws Exception {
        done(LansaTraClient.DEVICE::shutdownDevice);
        // A device that has shut down gives onError with CODE_NO_ANSWER, which still ends in
        // onCompleted, so the test does not wait out the timeout.
        assertEquals(DeviceManager.CODE_NO_ANSWER, failed(LansaTraClient.DEVICE::deviceInfo));
    }

    @Test
    public void noDeviceReachableReachesOnError() throws Exception {
        device.stop();
        assertEquals(DeviceManager.CODE_NO_ANSWER, failed(LansaTraClient.DEVICE::deviceInfo));
    }

    /**
     * Collects client MAC strings so membership can be checked with contains.
     */
    private static List<String> macs(List<DeviceInfoBean> clients) {
        return clients.stream().map(DeviceInfoBean::getMac).collect(Collectors.toList());
    }

    /**
     * Returns the success value; assertNull checks the throwable and uses the error code as the
     * failure message.
     */
    private static <T> T ok(Consumer<UCCallback<T>> call) throws Exception {
        Answer<T> answer = answer(call);
        assertNull(answer.code, answer.error);
        return answer.value;
    }

    /** For calls whose answer is only checked for success. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void done(Consumer<UCCallback> call) throws Exception {
        // call::accept adapts the raw-callback call to the generic answer helper.
        Answer answer = answer(call::accept);
        assertNull(answer.code, answer.error);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String failed(Consumer<UCCallback> call) throws Exception {
        Answer answer = answer(call::accept);
        // A failure must carry a throwable; the code is returned for the caller to compare.
        assertNotNull(answer.error);
        return answer.code;
    }

    /** Runs the main looper until the callback completes; asserts it was called on the main thread. */
    private static <T> Answer<T> answer(Consumer<UCCallback<T>> call) throws Exception {
        Answer<T> answer = new Answer<>();
        call.accept(answer);
        // Under Robolectric, work posted to the main looper runs only when it is idled, so the
        // loop idles it every 5 ms for up to 15 seconds.
        for (long end = System.currentTimeMillis() + 15000; !answer.completed && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no answer", answer.completed);
        // onMain is set only in onCompleted, so the check covers the completion callback.
        assertTrue("answer off the main thread", answer.onMain);
        return answer;
    }

    /**
     * Records whichever of onSuccess or onError arrives; only onCompleted ends the wait in answer,
     * so a call that never completes fails with "no answer".
     */
    private static class Answer<T> implements UCCallback<T> {
        T value;
        String code;
        Throwable error;
        boolean completed;
        boolean onMain;

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onError(String errorCode, Throwable throwable) {
            code = errorCode;
            error = throwable;
        }

        @Override
        public void onCompleted() {
            completed = true;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }
    }
}
