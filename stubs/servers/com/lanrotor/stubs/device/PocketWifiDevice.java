package com.lanrotor.stubs.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.textline.TextLineCodecFactory;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the pocket Wi-Fi device on its socket (what the SDK's common.mina.DeviceManager
 * talks to). It speaks the same protocol: one JSON line {"seq", "cmd", "data"} in, one line
 * {"seq", "code", "message", "data"} out, code 0 meaning success. Its state lives in memory,
 * seeded from device_seed.json beside this class; a factory reset restores the seed, a restart
 * logs the user out, and a shutdown closes the connections and stops accepting new ones.
 * Run: PocketWifiDevice.start(port) (0 picks a free port).
 */
public class PocketWifiDevice extends IoHandlerAdapter {
    private static final int CODE_UNKNOWN = 1;
    private static final int CODE_INVALID = 2;
    private static final int CODE_NOT_FOUND = 3;
    private static final int CODE_REFUSED = 4;

    private final NioSocketAcceptor acceptor = new NioSocketAcceptor();
    private JSONObject state = seed();
    private String loggedIn;

    public static PocketWifiDevice start(int port) throws IOException {
        PocketWifiDevice device = new PocketWifiDevice();
        TextLineCodecFactory codec = new TextLineCodecFactory(StandardCharsets.UTF_8);
        codec.setDecoderMaxLineLength(64 * 1024);
        device.acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(codec));
        device.acceptor.setHandler(device);
        device.acceptor.setReuseAddress(true);
        // Shutdown unbinds from an I/O thread, so unbinding must not wait for the sessions to close.
        device.acceptor.setCloseOnDeactivation(false);
        device.acceptor.bind(new InetSocketAddress("127.0.0.1", port));
        return device;
    }

    public int getPort() {
        return acceptor.getLocalAddress().getPort();
    }

    public void stop() {
        acceptor.dispose(true);
    }

    @Override
    public void messageReceived(IoSession session, Object message) {
        JSONObject request = JSON.parseObject((String) message);
        String cmd = request.getString("cmd");
        JSONObject data = request.getJSONObject("data");
        JSONObject answer = new JSONObject();
        answer.put("seq", request.get("seq"));
        try {
            answer.put("data", handle(cmd, data == null ? new JSONObject() : data));
            answer.put("code", 0);
            answer.put("message", "OK");
        } catch (Refused e) {
            answer.put("code", e.code);
            answer.put("message", e.getMessage());
        }
        session.write(answer.toJSONString());
        if ("shutdownDevice".equals(cmd)) {
            acceptor.unbind();
            for (IoSession s : acceptor.getManagedSessions().values()) {
                s.closeOnFlush();
            }
        }
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) {
        session.closeNow();
    }

    private synchronized JSONObject handle(String cmd, JSONObject data) throws Refused {
        JSONObject sim = state.getJSONObject("sim");
        JSONObject out = new JSONObject();
        switch (cmd) {
            case "deviceInfo":
                out.put("deviceIMEI", state.getString("imei"));
                for (String key : new String[]{"dataState", "tipCode", "batteryLevel", "signalLevel"}) {
                    out.put(key, state.getIntValue(key));
                }
                return out;
            case "getSupportFertures":
                out.put("supportFertures", state.getString("supportFertures"));
                return out;
            case "deviceWifiInfo":
                out.put("ssid", state.getString("ssid"));
                out.put("password", state.getString("password"));
                return out;
            case "deviceResetSsid":
                String ssid = data.getString("ssid");
                String password = data.getString("password");
                if (ssid == null || ssid.isEmpty() || ssid.length() > 32) {
                    throw new Refused(CODE_INVALID, "The Wi-Fi name must have 1 to 32 characters");
                }
                if (password == null || password.length() < 8 || password.length() > 63) {
                    throw new Refused(CODE_INVALID, "The Wi-Fi password must have 8 to 63 characters");
                }
                state.put("ssid", ssid);
                state.put("password", password);
                return out;
            case "connectedDeviceInfo":
                out.put("deviceMac", state.getJSONArray("clients"));
                return out;
            case "blackDeviceInfo":
                out.put("blacklistList", state.getJSONArray("blacklist"));
                return out;
            case "addBlackList":
                move(data.getString("mac"), state.getJSONArray("clients"), state.getJSONArray("blacklist"));
                return out;
            case "removeBlackList":
                move(data.getString("mac"), state.getJSONArray("blacklist"), state.getJSONArray("clients"));
                return out;
            case "trafficProtectState":
                out.put("state", state.getIntValue("trafficProtect"));
                return out;
            case "trafficProtectSet":
                int protect = data.getIntValue("state");
                if (protect != 0 && protect != 1) {
                    throw new Refused(CODE_INVALID, "Traffic protection is 0 or 1");
                }
                state.put("trafficProtect", protect);
                return out;
            case "simcardState":
                return sim;
            case "simcardSet":
                int channel = data.getIntValue("dataChannel");
                if (channel < 0 || channel > 2) {
                    throw new Refused(CODE_INVALID, "No data channel " + channel);
                }
                if (channel > 0 && sim.getIntValue("sim" + channel + "Exist") != 1) {
                    throw new Refused(CODE_REFUSED, "The device has no SIM" + channel);
                }
                sim.put("dataChannel", channel);
                sim.put("sim1Cfg", data.getIntValue("sim1Cfg"));
                sim.put("sim2Cfg", data.getIntValue("sim2Cfg"));
                return out;
            case "resetFactor":
                state = seed();
                loggedIn = null;
                return out;
            case "restartDevice":
                loggedIn = null;
                return out;
            case "shutdownDevice":
                return out;
            case "queryDeviceNetWorkSingle":
                if (state.getIntValue("dataState") != 2) {
                    throw new Refused(state.getIntValue("tipCode"), "The device has no network");
                }
                return out;
            case "deviceAuth":
                user("userNumber", data.getString("userNumber"));
                return out;
            case "deviceLogin":
                JSONObject user = user("userName", data.getString("userName"));
                if (!user.getString("password").equals(data.getString("pwd"))) {
                    throw new Refused(CODE_REFUSED, "Wrong password");
                }
                loggedIn = user.getString("userName");
                return out;
            case "deviceLogout":
                if (loggedIn == null || !loggedIn.equals(data.getString("userName"))) {
                    throw new Refused(CODE_REFUSED, "Not logged in");
                }
                loggedIn = null;
                return out;
            default:
                throw new Refused(CODE_UNKNOWN, "Unknown command " + cmd);
        }
    }

    /**
     * Moves the client with this MAC from one list to the other.
     */
    private static void move(String mac, JSONArray from, JSONArray to) throws Refused {
        for (int i = 0; i < from.size(); i++) {
            if (from.getJSONObject(i).getString("mac").equalsIgnoreCase(String.valueOf(mac))) {
                to.add(from.remove(i));
                return;
            }
        }
        throw new Refused(CODE_NOT_FOUND, "No client " + mac);
    }

    private JSONObject user(String key, String value) throws Refused {
        JSONArray users = state.getJSONArray("users");
        for (int i = 0; i < users.size(); i++) {
            if (users.getJSONObject(i).getString(key).equals(value)) {
                return users.getJSONObject(i);
            }
        }
        throw new Refused(CODE_REFUSED, "Unknown user " + value);
    }

    private static JSONObject seed() {
        try (InputStream in = PocketWifiDevice.class.getResourceAsStream("device_seed.json")) {
            return JSON.parseObject(in, StandardCharsets.UTF_8, JSONObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read device_seed.json", e);
        }
    }

    private static class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
