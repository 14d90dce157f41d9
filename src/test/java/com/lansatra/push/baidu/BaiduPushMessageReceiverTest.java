package com.lansatra.push.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.amazonaws.services.pinpoint.model.ChannelType;
import com.lansatra.push.LansaTraPushManager;
import com.lansatra.push.bean.BaseMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** What the push service rests on: a Baidu bind registers "userId:channelId", a pass-through message reaches the listeners. */
@RunWith(RobolectricTestRunner.class)
public class BaiduPushMessageReceiverTest {

    @Test
    public void bindRegistersTheTokenAndMessagesReachTheListeners() {
        Context context = ApplicationProvider.getApplicationContext();
        LansaTraPushManager manager = LansaTraPushManager.getInstance();
        manager.removeAllPushMessageListener();
        manager.switchPushChannel(ChannelType.BAIDU);
        List<BaseMessage> received = new ArrayList<>();
        manager.addMessageListener(received::add);
        BaiduPushMessageReceiver receiver = new BaiduPushMessageReceiver();

        receiver.onBind(context, 0, "app", "u1", "c1", "r1");
        JSONObject push = new JSONObject();
        push.put("pinpoint.notification.body", "{\"messageId\":\"m7\",\"messageBody\":{\"customerId\":\"42\"}}");
        receiver.onMessage(context, push.toJSONString(), null);
        receiver.onMessage(context, "not json", null);

        assertEquals("u1:c1", manager.getPinpointManager().getNotificationClient().getDeviceToken());
        assertEquals("BAIDU", manager.getPinpointManager().getNotificationClient().getChannelType());
        assertEquals(1, received.size());
        assertEquals("m7", received.get(0).getMessageId());
        assertEquals("42", received.get(0).getMessageBody().getCustomerId());
        assertTrue(manager.switchPushChannel(ChannelType.BAIDU));
        manager.removeAllPushMessageListener();
    }
}
