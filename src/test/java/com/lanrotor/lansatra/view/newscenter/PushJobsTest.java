/*
 * Drives the push pipeline end to end: Home starts GmPushService after login, and messages arrive
 * through the Baidu or Firebase channel. From there they are stored per customer, shown as
 * notifications and counted on Home and in the news center. startPushFromHome must run first in
 * each test, because it fills the shared `home` field and waits until the service has initialised
 * and the notification client holds a device token. body() builds the JSON payload that both
 * channels carry. push() hands that payload to the Baidu entry point and drains the main looper so
 * the test can assert straight after.
 */
package com.lanrotor.lansatra.view.newscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.amazonaws.services.pinpoint.model.ChannelType;
import com.baidu.android.pushservice.PushManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lansatra.push.gcm.GoogleFirebaseInstanceIDService;
import com.lansatra.push.gcm.GoogleFirebaseMessagingService;
import com.sun.net.httpserver.HttpServer;
import com.lansatra.push.LansaTraPushManager;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.view.WebJobsBase;
import com.lanrotor.lansatra.view.webview.BannerUrlViewActivity;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/** Push messages: the service Home starts, the notifications, the news center and Home's unread count. */
public class PushJobsTest extends WebJobsBase {
    /** Home starts GmPushService and returns it running. */
    private ServiceController<GmPushService> startPushFromHome() {
        // Kept in the field because later assertions read Home's unread-count view while other
        // pages are on top.
        home = logIn();
        // Home starts it once the user's info is in.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GmPushService.class.getName(), started.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is built from
        // the recorded intent and taken through onCreate and onStartCommand by hand.
        ServiceController<GmPushService> service = Robolectric.buildService(GmPushService.class, started).create().startCommand(0, 1);
        // Both conditions are needed because the init flag and the device token can be set at
        // different times, and the tests read the token straight away.
        waitFor(() -> PushDataManager.getInstance().isHasInitPushService() && client().getDeviceToken() != null);
        return service;
    }

    private Activity home;

    /**
     * The tests read the current channel type and device token from this client.
     */
    private static LansaTraPushManager.NotificationClient client() {
        return LansaTraPushManager.getInstance().getPinpointManager().getNotificationClient();
    }

    /** A message's body as the push channels carry it. */
    private static String body(String id, String customerId, int type, String title) {
        // The payload nests three levels: an outer object with messageId and messageBody, a body
        // with customerId and messagetype 1, and the message itself. For body("m1", "U1001", 1,
        // "Welcome") the message holds title "Welcome", content "Welcome text", type 1 and a URL
        // ending in id=m1.
        JSONObject message = new JSONObject();
        message.put("title", title);
        message.put("content", title + " text");
        message.put("url", "https://h5.lansatra.example/act?id=" + id);
        message.put("type", type);
        JSONObject body = new JSONObject();
        body.put("customerId", customerId);
        body.put("messagetype", 1);
        body.put("message", message);
        JSONObject base = new JSONObject();
        base.put("messageId", id);
        base.put("messageBody", body);
        return base.toJSONString();
    }

    /** A message as the Baidu channel hands it over. */
    private void push(String id, String customerId, int type, String title) {
        // The Baidu pass-through message carries the payload as a string under the same
        // "pinpoint.notification.body" key that the Firebase intent uses.
        JSONObject pass = new JSONObject();
        pass.put("pinpoint.notification.body", body(id, customerId, type, title));
        PushManager.deliverMessage(app, pass.toJSONString(), null);
        // Storage, notification and count updates that are posted to the main thread run here,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long logged(String event) {
        // Counts only the LansaTraPush log lines for this event and customer U1001, so tests can
        // compare counts before and after a step.
        return ShadowLog.getLogsForTag("LansaTraPush").stream().filter(l -> l.msg.startsWith("push event " + event) && l.msg.contains("customerId=U1001")).count();
    }

    @Test
    public void pushServiceFromHomeRegistersReportsAndStoresMessages() {
        ServiceController<GmPushService> service = startPushFromHome();
        // No Play services: the Baidu channel, its "userId:channelId" token registered.
        assertEquals("BAIDU", client().getChannelType());
        assertEquals(LansaTraPushManager.getInstance().getBaiduToken(), client().getDeviceToken());
        assertTrue(logged("LOGIN") > 0);
        // The current count is taken first, so the check below sees only the ONLINE report added
        // during the 300 seconds of looper time.
        long online = logged("ONLINE");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertEquals(online + 1, logged("ONLINE"));

        // Sending the same id twice and a message for another customer checks two things: the
        // duplicate is stored and notified once, and U1002's message reaches neither U1001's list
        // nor the notification tray.
        push("m1", "U1001", 1, "Welcome");
        push("m1", "U1001", 1, "Welcome");
        push("m2", "U1002", 1, "Not yours");
        List<NewsMessage> stored = DatabaseManager.getInstance().queryList("U1001");
        assertEquals(1, stored.size());
        assertFalse(stored.get(0).isRead());
        assertEquals("m1", PushDataManager.getInstance().getCurrentPushAccount().getLastMessageId());
        assertEquals("1", text(home, R.id.tvMyNotifyCount));
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Welcome", shadowOf(shown.get(0)).getContentTitle());
        // Destroying the service clears the init flag, so a later start goes through
        // initialisation again.
        service.destroy();
        assertFalse(PushDataManager.getInstance().isHasInitPushService());
    }

    @Test
    public void notificationsOpenTheBannerPageOrTheNewsCenterWhereReadingLowersHomesCount() {
        ServiceController<GmPushService> service = startPushFromHome();
        // Type 5 is the message type whose notification opens the banner page, and type 1 opens
        // the news center, as the intents below show.
        push("m1", "U1001", 5, "Spring sale");
        // The minute between the pushes separates their times; the news list then shows the newer
        // "Tips" above "Spring sale".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        push("m2", "U1001", 1, "Tips");
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, shown.size());
        Intent banner = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(BannerUrlViewActivity.class.getName(), banner.getComponent().getClassName());
        // The notification appends the logged-in customer id and the current access token to the
        // message URL.
        assertEquals("https://h5.lansatra.example/act?id=m1&loginCustomerId=U1001&access_token="
                + UserDataManager.getLoginIdVo().getAccessToken(), banner.getStringExtra("KEY_URL"));
        Intent news = shadowOf(shown.get(1).contentIntent).getSavedIntent();
        assertEquals(NewsCenterActivity.class.getName(), news.getComponent().getClassName());
        // `count` stays bound to Home's view, so the later assertion sees the decrease made while
        // the news center is on top.
        TextView count = home.findViewById(R.id.tvMyNotifyCount);
        assertEquals("2", count.getText().toString());

        // Starting from the notification's saved intent opens the news center just as tapping the
        // notification would.
        NewsCenterActivity center = start(news);
        RecyclerView list = center.findViewById(R.id.rv_news);
        assertEquals("Tips", text(list.getChildAt(0), R.id.tv_news_title));
        assertEquals("Spring sale", text(list.getChildAt(1), R.id.tv_news_title));
        assertTrue(list.getChildAt(1).findViewById(R.id.view_news_unread).isShown());
        // Clicking the older row clears only its own unread dot, opens the same banner URL and
        // lowers Home's count from 2 to 1.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.getChildAt(1).findViewById(R.id.view_news_unread).isShown());
        assertTrue(list.getChildAt(0).findViewById(R.id.view_news_unread).isShown());
        BannerUrlViewActivity page = next(center, BannerUrlViewActivity.class);
        assertEquals("Spring sale", text(page, R.id.tv_title));
        assertEquals(banner.getStringExtra("KEY_URL"), shadowOf((WebView) page.findViewById(R.id.dwebview_base)).getLastLoadedUrl());
        assertEquals("1", count.getText().toString());
        service.destroy();
    }

    @Test
    public void aMessageOnTheGcmChannelGivesTheSameNotificationAndStoredMessage() {
        ServiceController<GmPushService> service = startPushFromHome();
        // The intent carries the same payload as a Firebase messaging event. resolveService checks
        // that the manifest routes this action to GoogleFirebaseMessagingService before the
        // service is built directly.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("pinpoint.notification.body", body("m3", "U1001", 1, "On GCM"));
        String receiver = app.getPackageManager().resolveService(message, 0).serviceInfo.name;
        assertEquals(GoogleFirebaseMessagingService.class.getName(), receiver);
        Robolectric.buildService(GoogleFirebaseMessagingService.class, message).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // This is the first stored message, and it has the same id that was sent, so the Firebase
        // path stores it just as the Baidu path does.
        assertEquals("m3", DatabaseManager.getInstance().queryList("U1001").get(0).getMessageId());
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals("On GCM", shadowOf(shown.get(0)).getContentTitle());
        assertEquals("1", text(home, R.id.tvMyNotifyCount));
        service.destroy();
    }

    @Test
    public void channelIsGcmOnlyWithPlayServicesAndGoogleReachable() throws Exception {
        // Installing a package named com.google.android.gms makes Play services appear present.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        // Port 0 lets the system pick a free port. The handler answers 200 with no body (length
        // -1), and the probe system property is pointed at this server.
        HttpServer google = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        google.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        google.start();
        System.setProperty("lansatra.push.probe", "http://127.0.0.1:" + google.getAddress().getPort() + "/");
        try {
            // The service starts on Baidu, so the wait below only passes once the manager has
            // moved to GCM.
            LansaTraPushManager.getInstance().switchPushChannel(ChannelType.BAIDU);
            ServiceController<GmPushService> service = Robolectric.buildService(GmPushService.class).create().startCommand(0, 1);
            Robolectric.buildService(GoogleFirebaseInstanceIDService.class).create().startCommand(0, 1);
            waitFor(() -> LansaTraPushManager.getInstance().getConfig().getChannelType() == ChannelType.GCM);
            assertEquals(FirebaseInstanceId.getInstance().getToken(), client().getDeviceToken());

            // Stopping the server and broadcasting a connectivity change makes the probe fail,
            // which sends the channel back to Baidu and the token back to the Baidu token.
            google.stop(0);
            app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            waitFor(() -> LansaTraPushManager.getInstance().getConfig().getChannelType() == ChannelType.BAIDU);
            assertEquals(LansaTraPushManager.getInstance().getBaiduToken(), client().getDeviceToken());
            service.destroy();
        } finally {
            // This runs in finally, so the probe no longer points at this test's server even when
            // an assertion above fails.
            System.setProperty("lansatra.push.probe", "http://127.0.0.1:9/");
        }
    }
}
