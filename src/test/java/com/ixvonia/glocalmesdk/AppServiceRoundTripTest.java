package com.ixvonia.glocalmesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A login and a following call go through OkHttp to a socket: the token comes back, a failure reaches onError. */
@RunWith(RobolectricTestRunner.class)
public class AppServiceRoundTripTest {

    @Test
    public void loginThenAuthenticatedCall() throws Exception {
        String[] answers = {
                "{\"code\":\"00000000\",\"message\":\"ok\",\"userId\":\"u1\",\"accessToken\":\"t1\",\"currencyType\":\"CNY\"}",
                "{\"code\":\"01010001\",\"message\":\"no balance\"}"};
        List<String> requests = new ArrayList<>();
        ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
        Thread serverThread = new Thread(() -> {
            for (String answer : answers) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    StringBuilder head = new StringBuilder();
                    int length = 0;
                    for (String line; !(line = in.readLine()).isEmpty(); ) {
                        head.append(line).append('\n');
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    char[] body = new char[length];
                    for (int read = 0; read < length; ) {
                        read += in.read(body, read, length - read);
                    }
                    requests.add(head + new String(body));
                    byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nConnection: close\r\nContent-Length: "
                            + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(bytes);
                    out.flush();
                } catch (Exception e) {
                    return;
                }
            }
        });
        serverThread.start();

        Application app = ApplicationProvider.getApplicationContext();
        LansaTraClient.getInstance().initConfig(new LansaTraConfig().setApplication(app)
                .setBaseUrl("http://127.0.0.1:" + server.getLocalPort()).setLangType("en-US").setPartnerCode("P1"));

        List<String> events = new ArrayList<>();
        LansaTraClient.APP.loginEmail("a@b.example", "secret", new Recorder<LoggedInfo>(events) {
            @Override
            public void onSuccess(LoggedInfo info) {
                events.add("login " + info.getUserId());
            }
        });
        await(events, 2);
        LansaTraClient.APP.queryBalance(new Recorder<BalanceInfo>(events));
        await(events, 4);
        server.close();

        assertEquals("[login u1, completed, error 01010001 no balance, completed]", events.toString());
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /bss/app/noauth/QuickUserLogin "));
        // The password travels as its MD5; the partner code comes from the config.
        assertTrue(requests.get(0), requests.get(0).contains("\"password\":\"5ebe2294ecd0e0f08eab7690d2a6ee69\""));
        assertTrue(requests.get(0), requests.get(0).contains("\"partnerCode\":\"P1\""));
        assertTrue(requests.get(1), requests.get(1).contains("access_token: t1"));
        assertTrue(requests.get(1), requests.get(1).contains("\"loginCustomerId\":\"u1\""));
    }

    private static void await(List<String> events, int count) throws InterruptedException {
        for (int i = 0; i < 1000 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static class Recorder<T> implements UCCallback<T> {
        final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override
        public void onSuccess(T t) {
            events.add("success");
        }

        @Override
        public void onError(String errorCode, Throwable throwable) {
            events.add("error " + errorCode + " " + throwable.getMessage());
        }

        @Override
        public void onCompleted() {
            events.add("completed");
        }
    }
}
