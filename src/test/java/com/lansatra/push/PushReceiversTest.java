/*
 * Checks under Robolectric that the Baidu push stub and the Firebase token service pass tokens and
 * pass-through messages into the shared LansaTraPushManager. Before each test, the listeners are
 * replaced with ones that record messages and count Google token refreshes, and Baidu push is
 * bound. One test follows which token Pinpoint registers as the channel changes, and the other
 * feeds it good and bad message bodies.
 */
package com.lansatra.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.amazonaws.services.pinpoint.model.ChannelType;
import com.baidu.android.pushservice.PushManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.lansatra.push.bean.BaseMessage;
import com.lansatra.push.gcm.GoogleFirebaseInstanceIDService;
import com.lansatra.push.gcm.GoogleMessageListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Baidu receiver and the Firebase token service hand tokens and messages to LansaTraPushManager. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {
    private final Context app = ApplicationProvider.getApplicationContext();
    private final LansaTraPushManager manager = LansaTraPushManager.getInstance();
    private final List<BaseMessage> received = new ArrayList<>();
    private int googleRefreshes;

    @Before
    public void listen() {
        // The manager is one shared instance, so listeners from an earlier test are removed before
        // fresh ones are added.
        manager.removeAllPushMessageListener();
        manager.addMessageListener(received::add);
        manager.addGcmListener(new GoogleMessageListener() {
            @Override
            public void onMessageReceived(RemoteMessage message) {
            }

            @Override
            public void onTokenRefresh() {
                googleRefreshes++;
            }
        });
        // The Baidu stub drops messages until push is enabled; startWork enables it and broadcasts
        // a bind result to the app's receiver.
        PushManager.startWork(app, 0, "key");
    }

    private void deliver(String passThrough) {
        PushManager.deliverMessage(app, passThrough, null);
        // Broadcasts are handled on the main looper, so idling it runs the receiver before the
        // test checks what arrived.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String withBody(String body) {
        JSONObject pass = new JSONObject();
        pass.put("pinpoint.notification.body", body);
        return pass.toJSONString();
    }

    @Test
    public void tokensReachTheManagerAndTheChannelInUseRegistersItsOwn() {
        manager.switchPushChannel(ChannelType.BAIDU);
        shadowOf(Looper.getMainLooper()).idle();
        String baidu = manager.getBaiduToken();
        // The Baidu token has the form digits:digits, for example "123:456", and Pinpoint must
        // hold that same string while BAIDU is the channel.
        assertTrue(baidu.matches("\\d+:\\d+"));
        assertEquals(baidu, manager.getPinpointManager().getNotificationClient().getDeviceToken());

        // Starting the Firebase token service once stores the Google token and calls
        // onTokenRefresh exactly once, but Pinpoint keeps the Baidu token until the channel is
        // switched to GCM.
        Robolectric.buildService(GoogleFirebaseInstanceIDService.class).create().startCommand(0, 1);
        String google = FirebaseInstanceId.getInstance().getToken();
        assertEquals(google, manager.getGoogleToken());
        assertEquals(1, googleRefreshes);
        assertEquals(baidu, manager.getPinpointManager().getNotificationClient().getDeviceToken());
        assertTrue(manager.switchPushChannel(ChannelType.GCM));
        assertEquals(google, manager.getPinpointManager().getNotificationClient().getDeviceToken());
        assertEquals("GCM", manager.getPinpointManager().getNotificationClient().getChannelType());
    }

    @Test
    public void onlyAWellFormedBodyReachesTheListeners() {
        // None of these may reach a listener: text that is not JSON, JSON with no body key, a
        // truncated body, an array body or an empty body.
        deliver("not json");
        deliver("{\"pinpoint.notification.title\":\"no body\"}");
        deliver(withBody("{\"messageId\":"));
        deliver(withBody("[1,2]"));
        deliver(withBody(""));
        assertTrue(received.isEmpty());
        // A body that is a JSON object with messageId and messageBody is parsed into exactly one
        // BaseMessage.
        deliver(withBody("{\"messageId\":\"m7\",\"messageBody\":{\"customerId\":\"U1001\",\"message\":{\"title\":\"Hi\",\"type\":5}}}"));
        assertEquals(1, received.size());
        assertEquals("m7", received.get(0).getMessageId());
        assertEquals("U1001", received.get(0).getMessageBody().getCustomerId());
        assertEquals("Hi", received.get(0).getMessageBody().getMessage().getTitle());
    }
}
