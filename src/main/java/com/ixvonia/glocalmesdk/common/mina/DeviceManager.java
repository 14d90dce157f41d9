package com.ixvonia.glocalmesdk.common.mina;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

/**
 * The socket channel to the pocket Wi-Fi device. The phone is on the device's hotspot, so the
 * device is its Wi-Fi gateway. Each request is one line of JSON {"seq", "cmd", "data"}; the device
 * answers one line {"seq", "code", "message", "data"} with the same seq, code 0 meaning success.
 * The system properties lansatra.device.host and lansatra.device.port choose another address.
 */
public class DeviceManager {
    public static final String PROPERTY_HOST = "lansatra.device.host";
    public static final String PROPERTY_PORT = "lansatra.device.port";
    /**
     * Local error codes for calls the device did not answer.
     */
    public static final String CODE_NO_ANSWER = "-1";
    public static final String CODE_TIMEOUT = "-2";

    private static final String DEFAULT_HOST = "192.168.43.1";
    private static final int DEFAULT_PORT = 8600;
    private static final long CONNECT_TIMEOUT_MS = 5000;
    private static final long ANSWER_TIMEOUT_S = 10;
    private static final int MAX_LINE = 64 * 1024;
    /**
     * Session attribute: the requests sent on that session and still waiting, by seq.
     */
    private static final String PENDING = "pending";

    private static volatile DeviceManager instance;

    private NioSocketConnector connector;
    private final AtomicInteger seq = new AtomicInteger();
    private Application application;
    private IoSession session;

    public static DeviceManager get() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    private DeviceManager() {
    }

    /** Built on the first request: its processors open selectors and threads that a start need not pay for. */
    private static NioSocketConnector newConnector() {
        NioSocketConnector connector = new NioSocketConnector();
        connector.setConnectTimeoutMillis(CONNECT_TIMEOUT_MS);
        TextLineCodecFactory codec = new TextLineCodecFactory(StandardCharsets.UTF_8);
        codec.setDecoderMaxLineLength(MAX_LINE);
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(codec));
        connector.setHandler(new AnswerHandler());
        return connector;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Sends one command and emits the data of its answer on an I/O thread. A device error fails
     * with a DeviceException carrying the device's code; no connection or no answer in time
     * fails with CODE_NO_ANSWER or CODE_TIMEOUT.
     */
    public Single<JSONObject> request(String cmd, JSONObject data) {
        return Single.<JSONObject>create(emitter -> {
            try {
                IoSession s = session();
                int id = seq.incrementAndGet();
                Map<Integer, SingleEmitter<JSONObject>> pending = pending(s);
                pending.put(id, emitter);
                emitter.setCancellable(() -> pending.remove(id));
                if (!s.isConnected()) {
                    // Closed meanwhile: sessionClosed may have failed the pending ones before this one.
                    emitter.tryOnError(new DeviceException(CODE_NO_ANSWER, "The device closed the connection"));
                    return;
                }
                JSONObject request = new JSONObject();
                request.put("seq", id);
                request.put("cmd", cmd);
                request.put("data", data == null ? new JSONObject() : data);
                s.write(request.toJSONString());
            } catch (DeviceException e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io())
                .timeout(ANSWER_TIMEOUT_S, TimeUnit.SECONDS,
                        Single.error(new DeviceException(CODE_TIMEOUT, "The device did not answer " + cmd)));
    }

    private synchronized IoSession session() throws DeviceException {
        InetSocketAddress address = address();
        if (session != null && session.isConnected() && address.equals(session.getRemoteAddress())) {
            return session;
        }
        if (session != null) {
            session.closeNow();
        }
        if (connector == null) {
            connector = newConnector();
        }
        ConnectFuture future = connector.connect(address);
        future.awaitUninterruptibly();
        if (!future.isConnected()) {
            throw new DeviceException(CODE_NO_ANSWER, "No device at " + address, future.getException());
        }
        session = future.getSession();
        return session;
    }

    private InetSocketAddress address() {
        String host = System.getProperty(PROPERTY_HOST);
        return new InetSocketAddress(host != null ? host : gateway(), Integer.getInteger(PROPERTY_PORT, DEFAULT_PORT));
    }

    /**
     * The Wi-Fi gateway (the device while the phone is on its hotspot), else the usual hotspot
     * address.
     */
    private String gateway() {
        WifiManager wifi = application == null ? null
                : (WifiManager) application.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
        if (dhcp == null || dhcp.gateway == 0) {
            return DEFAULT_HOST;
        }
        int g = dhcp.gateway;
        return (g & 0xff) + "." + (g >> 8 & 0xff) + "." + (g >> 16 & 0xff) + "." + (g >>> 24);
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, SingleEmitter<JSONObject>> pending(IoSession s) {
        Map<Integer, SingleEmitter<JSONObject>> pending = (Map<Integer, SingleEmitter<JSONObject>>) s.getAttribute(PENDING);
        if (pending == null) {
            s.setAttributeIfAbsent(PENDING, new ConcurrentHashMap<Integer, SingleEmitter<JSONObject>>());
            pending = (Map<Integer, SingleEmitter<JSONObject>>) s.getAttribute(PENDING);
        }
        return pending;
    }

    private static class AnswerHandler extends IoHandlerAdapter {
        @Override
        public void messageReceived(IoSession s, Object message) {
            JSONObject answer = JSON.parseObject((String) message);
            SingleEmitter<JSONObject> emitter = pending(s).remove(answer.getIntValue("seq"));
            if (emitter == null) {
                return;
            }
            int code = answer.getIntValue("code");
            if (code == 0) {
                JSONObject data = answer.getJSONObject("data");
                emitter.onSuccess(data == null ? new JSONObject() : data);
            } else {
                emitter.tryOnError(new DeviceException(String.valueOf(code), answer.getString("message")));
            }
        }

        @Override
        public void sessionClosed(IoSession s) {
            for (SingleEmitter<JSONObject> emitter : pending(s).values()) {
                emitter.tryOnError(new DeviceException(CODE_NO_ANSWER, "The device closed the connection"));
            }
            pending(s).clear();
        }

        @Override
        public void exceptionCaught(IoSession s, Throwable cause) {
            s.closeNow();
        }
    }

    /**
     * A failed device call; code is the device's error code or a local one.
     */
    public static class DeviceException extends Exception {
        private final String code;

        public DeviceException(String code, String message) {
            this(code, message, null);
        }

        public DeviceException(String code, String message, Throwable cause) {
            super(message, cause);
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
