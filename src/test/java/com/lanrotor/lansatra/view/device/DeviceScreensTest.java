/*
 * Drives the device screens under Robolectric and checks each one against what LansaTraClient
 * reports afterwards. Most tests start from the device list or from hotspotPage, which binds the
 * device whose Wi-Fi the phone is on and opens its page. From there they tap rows and dialog
 * buttons and confirm, then read the outcome both from the views and from a fresh SDK call such as
 * refreshDevices or deviceWifiInfo. The rows helper picks the RecyclerView id by screen type, so
 * the same text helpers serve the device list, the client list and the blacklist. The blacklist,
 * which is opened for a result, is started by hand from the recorded intent, and its result is
 * handed back with receiveResult.
 */
package com.lanrotor.lansatra.view.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SupportFerturesRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2TrafficProtectSetRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2WifiSetRsp;
import com.lanrotor.lansatra.AppTestBase;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.view.LoggedInJobs;
import com.lanrotor.lansatra.view.device.manual_bind.ManualBindingActivity;
import com.lanrotor.lansatra.view.scan.ZbarScanPage;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Devices: list, bind, the device page, clients, traffic protect and SIM, with the device stand-in. */
public class DeviceScreensTest extends LoggedInJobs {

    /**
     * Opens the device list and returns only once its rows have text, so callers never assert
     * against a list that has not loaded yet.
     */
    private DeviceGroupActivity devices() {
        DeviceGroupActivity page = start(DeviceGroupActivity.class);
        waitFor(() -> !texts(rows(page)).isEmpty());
        return page;
    }

    /**
     * DeviceGroupActivity keeps its rows under recyclerView_device. Every other screen passed in
     * here, the client list and the blacklist, uses deviceRecyclerView, so a new screen with
     * another id would need its own branch.
     */
    private static RecyclerView rows(Activity page) {
        return page.findViewById(page instanceof DeviceGroupActivity ? R.id.recyclerView_device : R.id.deviceRecyclerView);
    }

    /**
     * Reads the IMEIs bound to the account from a fresh refreshDevices call rather than from the
     * screen, so the tests can check that a bind or unbind reached the SDK side.
     */
    private static List<String> imeis() {
        return refreshDevices().stream().map(TerminalGroupVO::getImei).collect(Collectors.toList());
    }

    /** The page of the device whose hotspot the phone is on, bound first. */
    private UserDeviceActivity hotspotPage() {
        // Binds HOTSPOT with device password 20240017 before the list opens. The refresh that
        // follows makes the new row appear in the list.
        call(callback -> LansaTraClient.APP.addGroup(HOTSPOT, "20240017", "", false, callback));
        refreshDevices();
        DeviceGroupActivity list = devices();
        tapText(rows(list), "G4 0017");
        UserDeviceActivity page = next(list, UserDeviceActivity.class);
        // The page fills in the Wi-Fi name only after it reaches the device, so waiting for the
        // SSID also waits for the rest of the device info.
        waitFor(() -> "LansaTra-0017".equals(text(page, R.id.tv_wifi_name)));
        return page;
    }

    /**
     * Only VISIBLE counts as shown; both INVISIBLE and GONE return false.
     */
    private static boolean shown(Activity page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theListShowsTheDevicesSearchesUnbindsAndOpensThem() {
        // Two devices are bound at the start: Li's G4, online, and Spare E1, offline. Each row
        // yields its name, its IMEI and its status.
        DeviceGroupActivity page = devices();
        // The swipe menu adds an Unbind text to each row, so it is filtered out to compare only
        // the row content.
        assertEquals(List.of("Li's G4", LI_G4, "Online", "Spare E1", LI_E1, "Offline"),
                texts(rows(page)).stream().filter(t -> !t.equals("Unbind")).collect(Collectors.toList()));
        // A search for Spare leaves only the E1 row. Clearing the search must bring the full list
        // back before the swipe, because the swipe uses row position 1.
        type(page, R.id.edit_search, "Spare");
        waitFor(() -> !texts(rows(page)).contains("Li's G4") && texts(rows(page)).contains("Spare E1"));
        type(page, R.id.edit_search, "");
        waitFor(() -> texts(rows(page)).contains("Li's G4"));
        // Swipe the second row open and tap its unbind item.
        ((com.yanzhenjie.recyclerview.SwipeRecyclerView) rows(page)).smoothOpenRightMenu(1);
        // Gives the swipe animation time to finish, so the menu item of row 1 is laid out before
        // it is tapped.
        passTime(1000);
        tapText(rows(page).getLayoutManager().findViewByPosition(1), "Unbind");
        // The unbind dialog names the device by its IMEI, here the E1's.
        assertEquals("IMEI: " + LI_E1, text(dialog().getWindow().getDecorView(), R.id.dialog_qa_tv_msg));
        confirm();
        waitFor(() -> !texts(rows(page)).contains("Spare E1"));
        assertEquals(List.of(LI_G4), imeis());
        // After the unbind, the same search finds nothing, which shows the E1 left the list data
        // and not just the view.
        type(page, R.id.edit_search, "Spare");
        waitFor(() -> texts(rows(page)).isEmpty());
        type(page, R.id.edit_search, "");
        waitFor(() -> texts(rows(page)).contains("Li's G4"));
        tapText(rows(page), "Li's G4");
        // The opened device page receives the tapped device in EXTRA_DEVICE, and the test only
        // checks that the G4's IMEI is part of it.
        assertTrue(opened(page, UserDeviceActivity.class).getStringExtra(UserDeviceActivity.EXTRA_DEVICE).contains(LI_G4));
        tap(page.findViewById(R.id.layout_add_device));
        opened(page, ZbarScanPage.class);
    }

    /** A camera preview frame (NV21, luminance first) showing a QR code of the text. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // QRCodeWriter scales the code to fill the requested size, so each matrix cell maps to
        // exactly one pixel of the frame.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // NV21 holds width*height luminance bytes followed by half as many chroma bytes. A 640x480
        // preview, for example, gives 460800 bytes, of which the first 307200 are luminance.
        byte[] yuv = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            // Dark modules become luminance 0 and light ones 255 (stored as byte -1). The chroma
            // bytes stay 0, which the scanner does not need to read a black-and-white code.
            for (int x = 0; x < width; x++) yuv[y * width + x] = (byte) (code.get(x, y) ? 0 : 255);
        }
        return yuv;
    }

    @Test
    public void aScannedDeviceCodeBindsTheDeviceAndTheListReloads() throws Exception {
        DeviceGroupActivity list = devices();
        tap(list.findViewById(R.id.layout_add_device));
        ZbarScanPage scan = next(list, ZbarScanPage.class);
        // The scanned frame must match the preview size the camera reports, so the test opens the
        // camera and asks for that size.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code holds IMEI and device password separated by a comma. Delivering the frame
        // straight to onPreviewFrame skips the real camera.
        scan.onPreviewFrame(frame(HOTSPOT + ",20240017", size.width, size.height), camera);
        ManualBindingActivity binding = next(scan, ManualBindingActivity.class);
        assertEquals(HOTSPOT, text(binding, R.id.edit_imei));
        // No bind button is tapped: the binding screen opened from a scan goes on to the success
        // screen by itself.
        DeviceBindSuccessActivity done = next(binding, DeviceBindSuccessActivity.class);
        // The device list opened at the start reloads by itself after the bind and shows the new
        // IMEI.
        waitFor(() -> texts(rows(list)).contains(HOTSPOT));
        assertTrue(imeis().contains(HOTSPOT));
        tap(done.findViewById(R.id.btn_ok));
        assertTrue(done.isFinishing());
    }

    @Test
    public void bindingByHandFailsOnAWrongPasswordAndForceBindsAnotherUsersDevice() {
        ManualBindingActivity binding = start(ManualBindingActivity.class);
        type(binding, R.id.edit_imei, FREE_G4);
        type(binding, R.id.edit_device_pwd, "wrong");
        tap(binding.findViewById(R.id.btn_bind_now));
        waitForToast("The device password is wrong");
        // A failed bind starts no screen and only shows the toast.
        assertNull(shadowOf(binding).peekNextStartedActivity());
        type(binding, R.id.edit_imei, ANNA_U2);
        type(binding, R.id.edit_device_pwd, "87654321");
        tap(binding.findViewById(R.id.btn_bind_now));
        // Binding a device that belongs to another account asks first. Confirming binds it anyway
        // and moves it to this account.
        assertEquals("This device is bound to another account", text(dialogWith(R.id.dialog_qa_tv_msg).getWindow().getDecorView(), R.id.dialog_qa_tv_msg));
        confirm();
        opened(binding, DeviceBindSuccessActivity.class);
        assertTrue(imeis().contains(ANNA_U2));
    }

    @Test
    public void theDevicePageShowsTheDeviceAndChangesItsWifiNameAndManual() {
        // The system's sticky network broadcast reaches the page as it opens: the device info comes
        // twice, the Wi-Fi info is still asked for once.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        UserDeviceActivity page = hotspotPage();
        // Counts the log lines of UserDevicePresenter that end with that suffix. Exactly one is
        // expected, matching the single Wi-Fi info request described in the comment above.
        assertEquals(1, ShadowLog.getLogsForTag("UserDevicePresenter").stream().filter(l -> l.msg.endsWith("秒后重试")).count());
        assertEquals("Battery 80%", text(page, R.id.tv_power_info));
        // The signal image is compared by the resource it was created from, the third-level icon.
        assertEquals(R.mipmap.icon_sign_three, shadowOf(((android.widget.ImageView) page.findViewById(R.id.img_signal_info)).getDrawable()).getCreatedFromResId());
        // The connect-to-device-Wi-Fi prompt is hidden because the phone is on this device's
        // hotspot.
        assertFalse(shown(page, R.id.tv_connect_device_wifi));
        for (int row : new int[]{R.id.layout_wifi, R.id.layout_device_list, R.id.layout_traffic_protect, R.id.layout_restart_device,
                R.id.layout_shutdown_device, R.id.layout_factory_reset}) {
            assertTrue(shown(page, row));
        }
        assertEquals("12345678", text(page, R.id.tv_wifi_pwd));
        tap(page.findViewById(R.id.img_reset_wifi));
        Dialog wifi = dialog();
        ((TextView) wifi.findViewById(R.id.edit_device_name)).setText("Trip-Hotspot");
        ((TextView) wifi.findViewById(R.id.edit_device_pwd)).setText("newpass99");
        // Confirming the dialog sends the new SSID and password. They are then read back through
        // deviceWifiInfo to check they reached the device.
        confirm();
        waitForToast(page.getString(R.string.set_succeed));
        assertEquals("Trip-Hotspot", call(LansaTraClient.DEVICE::deviceWifiInfo).getSsid());
        assertEquals("newpass99", call(LansaTraClient.DEVICE::deviceWifiInfo).getPassword());
        tap(page.findViewById(R.id.tv_name));
        ((TextView) dialog().findViewById(R.id.edit_device_name)).setText("Travel box");
        confirm();
        waitFor(() -> "Travel box".equals(text(page, R.id.tv_name)));
        // The new nickname is checked both on the page and in the account's device list.
        assertTrue(refreshDevices().stream().anyMatch(d -> "Travel box".equals(d.getNickName())));
        tap(page.findViewById(R.id.tv_device_manual));
        DeviceManualActivity manual = next(page, DeviceManualActivity.class);
        // The device manual has 14 entries. The right-hand header button opens a second manual
        // with 9.
        assertEquals(14, ((RecyclerView) manual.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        tap(manual.findViewById(R.id.layout_right));
        DeviceManualActivity u2s = next(manual, DeviceManualActivity.class);
        assertEquals(9, ((RecyclerView) u2s.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theDeviceActionsAskFirst() {
        UserDeviceActivity page = hotspotPage();
        // Renames the Wi-Fi first, so the factory reset below can be seen by the SSID returning to
        // LansaTra-0017.
        AppTestBase.<G2WifiSetRsp>call(callback -> LansaTraClient.DEVICE.deviceResetWifi("Renamed", "12345678", callback));
        tap(page.findViewById(R.id.tv_factory_reset));
        assertEquals(page.getString(R.string.factory_reset_tips), text(dialog().getWindow().getDecorView(), R.id.dialog_qa_tv_msg));
        confirm();
        waitForToast(page.getString(R.string.reset_succeed));
        assertEquals("LansaTra-0017", call(LansaTraClient.DEVICE::deviceWifiInfo).getSsid());
        tap(page.findViewById(R.id.tv_restart_device));
        assertEquals(page.getString(R.string.restart_device_tips), text(dialog().getWindow().getDecorView(), R.id.dialog_qa_tv_msg));
        confirm();
        // Restart and shutdown are only checked for their confirm dialog text; nothing afterwards
        // is asserted about them.
        tap(page.findViewById(R.id.tv_shutdown_device));
        assertEquals(page.getString(R.string.shutdown_device_tips), text(dialog().getWindow().getDecorView(), R.id.dialog_qa_tv_msg));
        confirm();
        tap(page.findViewById(R.id.btn_unbind));
        assertEquals("IMEI: " + HOTSPOT, text(dialog().getWindow().getDecorView(), R.id.dialog_qa_tv_msg));
        confirm();
        // Unbinding from the device page closes the page and removes HOTSPOT from the account.
        waitFor(page::isFinishing);
        assertFalse(imeis().contains(HOTSPOT));
    }

    @Test
    public void offTheDevicesHotspotThePageSaysSoAndOffersNoActions() {
        DeviceGroupActivity list = devices();
        // Li's G4 is bound but is not the hotspot the phone is on, so its page cannot reach it.
        tapText(rows(list), "Li's G4");
        UserDeviceActivity page = next(list, UserDeviceActivity.class);
        waitFor(() -> shown(page, R.id.tv_connect_device_wifi));
        assertEquals(page.getString(R.string.plz_connect_device_wifi), text(page, R.id.tv_connect_device_wifi));
        for (int row : new int[]{R.id.layout_device_connected, R.id.layout_wifi, R.id.layout_one, R.id.layout_two, R.id.layout_factory_reset}) {
            assertFalse(shown(page, row));
        }
        // Without a connection, the Wi-Fi name shows the placeholder "--".
        assertEquals("--", text(page, R.id.tv_wifi_name));
    }

    /**
     * Feeds the page a feature list as a bracketed code string. unConnectDevice is called first,
     * then showSupportFunction, and the test reads the rows after each pair.
     */
    private static void features(UserDeviceActivity page, String codes) {
        G2SupportFerturesRsp rsp = new G2SupportFerturesRsp();
        rsp.setSupportFertures(codes);
        page.unConnectDevice();
        page.showSupportFunction(rsp);
    }

    @Test
    public void theFeatureCodesPickTheRows() {
        UserDeviceActivity page = hotspotPage();
        // 66 alone turns on the Wi-Fi row only.
        features(page, "[66]");
        assertTrue(shown(page, R.id.layout_wifi));
        assertFalse(shown(page, R.id.layout_one) || shown(page, R.id.layout_two) || shown(page, R.id.layout_factory_reset));
        // 68 and 83 turn on the client list and both row groups, but not Wi-Fi, traffic protect or
        // restart. This also shows that the rows from the previous code list do not stay on.
        features(page, "[68, 83]");
        assertTrue(shown(page, R.id.layout_device_list) && shown(page, R.id.layout_one) && shown(page, R.id.layout_two));
        assertFalse(shown(page, R.id.layout_wifi) || shown(page, R.id.layout_traffic_protect) || shown(page, R.id.layout_restart_device));
        // An empty list leaves none of the checked rows visible.
        features(page, "[]");
        assertFalse(shown(page, R.id.layout_wifi) || shown(page, R.id.layout_one) || shown(page, R.id.layout_two));
    }

    @Test
    public void aClientIsBlacklistedAndLetBackIn() {
        UserDeviceActivity page = hotspotPage();
        tap(page.findViewById(R.id.tv_device_has_connected));
        DeviceListActivity clients = next(page, DeviceListActivity.class);
        waitFor(() -> texts(rows(clients)).containsAll(List.of("Pixel-7", "MacBook-Air")));
        // Tapping a client and confirming blacklists it, and it disappears from the connected
        // list.
        tapText(rows(clients), "Pixel-7");
        confirm();
        waitFor(() -> !texts(rows(clients)).contains("Pixel-7"));
        tap(clients.findViewById(R.id.layout_right));
        // The blacklist is started for a result. The test takes the recorded intent and starts the
        // screen itself, since Robolectric does not start it.
        Intent request = shadowOf(clients).getNextStartedActivityForResult().intent;
        BlacklistActivity blacklist = start(request);
        waitFor(() -> texts(rows(blacklist)).containsAll(List.of("Unknown", "Pixel-7")));
        tapText(rows(blacklist), "Pixel-7");
        waitFor(() -> !texts(rows(blacklist)).contains("Pixel-7"));
        // Leaving the blacklist sets the result that is handed back below. That result makes the
        // client list reload with Pixel-7 in it again.
        blacklist.onBackPressed();
        shadowOf(clients).receiveResult(request, shadowOf(blacklist).getResultCode(), shadowOf(blacklist).getResultIntent());
        waitFor(() -> texts(rows(clients)).contains("Pixel-7"));
    }

    @Test
    public void trafficProtectIsReadAndSwitched() {
        UserDeviceActivity page = hotspotPage();
        // Sets protection on (1) directly on the device first, so the switch has to show the
        // device's state when the screen opens.
        AppTestBase.<G2TrafficProtectSetRsp>call(callback -> LansaTraClient.DEVICE.trafficProtectSet(1, callback));
        tap(page.findViewById(R.id.tv_traffic_protect));
        TrafficProtectActivity protect = next(page, TrafficProtectActivity.class);
        CompoundButton toggle = protect.findViewById(R.id.traffic_switch);
        waitFor(toggle::isChecked);
        tap(toggle);
        waitForToast(protect.getString(R.string.set_succeed));
        // One tap turns protection off, and the device reports state 0.
        assertEquals(0, call(LansaTraClient.DEVICE::trafficProtectState).getState());
    }

    @Test
    public void theSimChoiceOffersWhatTheDeviceHas() {
        SelectSimCardActivity sim = start(SelectSimCardActivity.class);
        CompoundButton cloud = sim.findViewById(R.id.card_cloud), one = sim.findViewById(R.id.card_one), two = sim.findViewById(R.id.card_two);
        // The SIM state loads after the screen opens, so the test waits for SIM 1 to be checked
        // before reading the other choices.
        waitFor(one::isChecked);
        // SIM 1 is in and in use; there is no SIM 2.
        assertTrue(one.isClickable());
        assertFalse(two.isClickable());
        // The missing SIM 2 is shown greyed out in the hint colour as well as not clickable.
        assertEquals(sim.getColor(R.color.hint_text), two.getCurrentTextColor());
        tap(cloud);
        tap(sim.findViewById(R.id.btn_submit));
        waitForToast(sim.getString(R.string.set_succeed));
        assertTrue(sim.isFinishing());
        // Choosing the cloud card and submitting sets the device's data channel to 0 and closes
        // the screen.
        assertEquals(0, call(LansaTraClient.DEVICE::simcardState).getDataChannel());
    }
}
