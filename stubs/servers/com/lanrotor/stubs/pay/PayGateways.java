package com.lanrotor.stubs.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the pay gateways the SDK posts to: Alipay, WeChat Pay, UnionPay and CyberSource
 * ({base}/pay, CyberSource also {base}/queryCurrency and {base}/callback) and PayPal's currency
 * query ({base}/queryCurrency). They are billing services, so every payment answers unpaid; the
 * currency queries answer the configured currency. One server, one base path per gateway.
 */
public class PayGateways {
    public static final String[] GATEWAYS = {"alipay", "weixin", "unionpay", "cybersource", "paypal"};

    /** Answers a payment or a payment callback of a gateway. */
    public interface Payer {
        JSONObject pay(String gateway, JSONObject request);
    }

    private static final Payer UNPAID = (gateway, request) -> new JSONObject().fluentPut("code", "01150001")
            .fluentPut("message", "The payment was not completed: " + gateway + " is not available");

    private final String currency;
    private volatile Payer payer = UNPAID;
    private HttpServer server;

    public PayGateways(String currency) {
        this.currency = currency;
    }

    public PayGateways start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (String gateway : GATEWAYS) {
            server.createContext("/" + gateway + "/", exchange -> serve(gateway, exchange));
        }
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** A gateway's base URL, e.g. http://127.0.0.1:41235/alipay/ */
    public String url(String gateway) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + gateway + "/";
    }

    /** Replaces the unpaid answer; for tests only. */
    public void setPayer(Payer payer) {
        this.payer = payer;
    }

    private void serve(String gateway, HttpExchange exchange) throws IOException {
        JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String call = exchange.getRequestURI().getPath().substring(gateway.length() + 2);
        JSONObject answer = "queryCurrency".equals(call)
                ? new JSONObject().fluentPut("code", "00000000").fluentPut("message", "success")
                        .fluentPut("data", new JSONObject().fluentPut("currencyType", currency))
                : payer.pay(gateway, request == null ? new JSONObject() : request);
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
