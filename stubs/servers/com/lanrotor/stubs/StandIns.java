package com.lanrotor.stubs;

import com.lanrotor.stubs.backend.BackendServer;
import com.lanrotor.stubs.pay.PayGateways;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts the stand-ins of the app's servers on 127.0.0.1 (the backend with its update server, and
 * the pay gateways) and names their URLs by the launch-intent extras that
 * SplashPresenter.getAppConfigFromConfigTool reads.
 */
public class StandIns {
    public final BackendServer backend;
    public final PayGateways gateways;

    private StandIns(BackendServer backend, PayGateways gateways) {
        this.backend = backend;
        this.gateways = gateways;
    }

    /** On free ports. */
    public static StandIns start() throws IOException {
        BackendServer backend = new BackendServer().start(0);
        return new StandIns(backend, new PayGateways(backend.paypalCurrency()).start(0));
    }

    /** server_ip, update_ip and the pay URLs, as SplashPresenter reads them from the launch intent. */
    public Map<String, String> extras() {
        Map<String, String> extras = new LinkedHashMap<>();
        extras.put("server_ip", backend.baseUrl());
        extras.put("update_ip", backend.updateUrl());
        extras.put("SYTEDEX_APIPAY_URL", gateways.url("alipay"));
        extras.put("SYTEDEX_WEIXIN_URL", gateways.url("weixin"));
        extras.put("SYTEDEX_UNION_URL", gateways.url("unionpay"));
        extras.put("PAYPAL_MAIN_URL", gateways.url("cybersource"));
        extras.put("SYTEDEX_PAYPAL_URL", gateways.url("paypal"));
        return extras;
    }

    public void stop() {
        backend.stop();
        gateways.stop();
    }
}
