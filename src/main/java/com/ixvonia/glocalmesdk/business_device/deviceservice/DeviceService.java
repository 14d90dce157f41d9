/*
 * Wraps each device command in a static method that builds the command's parameters with data and
 * passes them to send, which is the one place requests are issued. send asks DeviceManager for the
 * answer to the named command and converts it to the response class the caller chose. It then
 * switches to the Android main thread before calling back. Commands without parameters pass null
 * instead of an empty object. Each call returns its own subscription, and no state is kept between
 * calls.
 */
package com.ixvonia.glocalmesdk.business_device.deviceservice;

import com.alibaba.fastjson.JSONObject;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.mina.DeviceManager;
import com.ixvonia.glocalmesdk.common.mina.msg.FotaDiagNetworkRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2AddBlackListRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2AuthRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2BlackDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2ConnectedDeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceWifiInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2LoginRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2LogoutRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2RemoveBlackListRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2ResetFactorRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2RestartDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2ShutdownDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardSetRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardStateRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SupportFerturesRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2TrafficProtectSetRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2TrafficProtectStateRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2WifiSetRsp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One device command per call, sent through DeviceManager; the command name is the method name.
 * The answer reaches the callback on the main thread: onSuccess or onError, then onCompleted.
 */
public class DeviceService {

    public static UCSubscription queryDeviceNetWorkSingle(UCCallback<FotaDiagNetworkRsp> callback) {
        return send("queryDeviceNetWorkSingle", null, FotaDiagNetworkRsp.class, callback);
    }

    public static UCSubscription deviceInfo(UCCallback<G2DeviceInfoRsp> callback) {
        return send("deviceInfo", null, G2DeviceInfoRsp.class, callback);
    }

    public static UCSubscription deviceAuth(String userNumber, UCCallback<G2AuthRsp> callback) {
        return send("deviceAuth", data("userNumber", userNumber), G2AuthRsp.class, callback);
    }

    public static UCSubscription deviceLogin(String userName, String pwd, String loginInfo, String extraInfo, UCCallback<G2LoginRsp> callback) {
        return send("deviceLogin", data("userName", userName, "pwd", pwd, "loginInfo", loginInfo, "extraInfo", extraInfo), G2LoginRsp.class, callback);
    }

    public static UCSubscription deviceLogin(String userName, String pwd, String loginInfo, UCCallback<G2LoginRsp> callback) {
        // This overload sends three keys only: extraInfo is absent from the data object, not
        // present with a null value.
        return send("deviceLogin", data("userName", userName, "pwd", pwd, "loginInfo", loginInfo), G2LoginRsp.class, callback);
    }

    public static UCSubscription deviceLogout(String userName, UCCallback<G2LogoutRsp> callback) {
        return send("deviceLogout", data("userName", userName), G2LogoutRsp.class, callback);
    }

    public static UCSubscription deviceResetSsid(String ssid, String password, UCCallback<G2WifiSetRsp> callback) {
        return send("deviceResetSsid", data("ssid", ssid, "password", password), G2WifiSetRsp.class, callback);
    }

    public static UCSubscription deviceWifiInfo(UCCallback<G2DeviceWifiInfoRsp> callback) {
        return send("deviceWifiInfo", null, G2DeviceWifiInfoRsp.class, callback);
    }

    public static UCSubscription connectedDeviceInfo(UCCallback<G2ConnectedDeviceInfoRsp> callback) {
        return send("connectedDeviceInfo", null, G2ConnectedDeviceInfoRsp.class, callback);
    }

    public static UCSubscription blackDeviceInfo(UCCallback<G2BlackDeviceRsp> callback) {
        return send("blackDeviceInfo", null, G2BlackDeviceRsp.class, callback);
    }

    public static UCSubscription trafficProtectState(UCCallback<G2TrafficProtectStateRsp> callback) {
        return send("trafficProtectState", null, G2TrafficProtectStateRsp.class, callback);
    }

    /**
     * state: 1 on, 0 off.
     */
    public static UCSubscription trafficProtectSet(int state, UCCallback<G2TrafficProtectSetRsp> callback) {
        // The int is boxed into the varargs array, so data("state", 1) yields {"state":1}.
        return send("trafficProtectSet", data("state", state), G2TrafficProtectSetRsp.class, callback);
    }

    public static UCSubscription simcardState(UCCallback<G2SimCardStateRsp> callback) {
        return send("simcardState", null, G2SimCardStateRsp.class, callback);
    }

    /**
     * The data channel (0 cloud, 1 SIM1, 2 SIM2) with the config of each SIM (2 = not used).
     */
    public static UCSubscription simcardSet(int dataChannel, int sim1Cfg, int sim2Cfg, UCCallback<G2SimCardSetRsp> callback) {
        // Example: dataChannel 1, sim1Cfg 0, sim2Cfg 2 gives
        // {"dataChannel":1,"sim1Cfg":0,"sim2Cfg":2}; the values are sent as given, with no range
        // check here.
        return send("simcardSet", data("dataChannel", dataChannel, "sim1Cfg", sim1Cfg, "sim2Cfg", sim2Cfg), G2SimCardSetRsp.class, callback);
    }

    public static UCSubscription addBlackList(String mac, UCCallback<G2AddBlackListRsp> callback) {
        return send("addBlackList", data("mac", mac), G2AddBlackListRsp.class, callback);
    }

    public static UCSubscription removeBlackList(String mac, UCCallback<G2RemoveBlackListRsp> callback) {
        return send("removeBlackList", data("mac", mac), G2RemoveBlackListRsp.class, callback);
    }

    public static UCSubscription resetFactor(UCCallback<G2ResetFactorRsp> callback) {
        return send("resetFactor", null, G2ResetFactorRsp.class, callback);
    }

    public static UCSubscription getSupportFertures(UCCallback<G2SupportFerturesRsp> callback) {
        return send("getSupportFertures", null, G2SupportFerturesRsp.class, callback);
    }

    public static UCSubscription restartDevice(UCCallback<G2RestartDeviceRsp> callback) {
        return send("restartDevice", null, G2RestartDeviceRsp.class, callback);
    }

    public static UCSubscription shutdownDevice(UCCallback<G2ShutdownDeviceRsp> callback) {
        return send("shutdownDevice", null, G2ShutdownDeviceRsp.class, callback);
    }

    /**
     * Builds the parameter object from alternating keys and values, in the order given.
     */
    private static JSONObject data(Object... keysAndValues) {
        JSONObject data = new JSONObject();
        // Steps by two, so the argument count must be even. An odd count throws
        // ArrayIndexOutOfBoundsException when i + 1 is read. A key that is not a String throws
        // ClassCastException. A repeated key keeps its later value, because put replaces the
        // earlier one.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }

    private static <T> UCSubscription send(String cmd, JSONObject data, Class<T> type, UCCallback<T> callback) {
        // map runs before observeOn, so the conversion to type happens on whatever thread request
        // emits on, not on the main thread. If the conversion throws, the error branch below
        // receives that exception.
        Disposable disposable = DeviceManager.get().request(cmd, data)
                .map(answer -> answer.toJavaObject(type))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    callback.onSuccess(rsp);
                    // onCompleted follows onSuccess, so a caller that cleans up in onCompleted
                    // does so after it has seen the result.
                    callback.onCompleted();
                }, throwable -> {
                    // A DeviceException supplies its own code. Any other throwable, including a
                    // conversion failure from map, is reported as CODE_NO_ANSWER.
                    String code = throwable instanceof DeviceManager.DeviceException
                            ? ((DeviceManager.DeviceException) throwable).getCode() : DeviceManager.CODE_NO_ANSWER;
                    callback.onError(code, throwable);
                    // Runs on the error path as well, so onCompleted is reached whichever branch
                    // fires.
                    callback.onCompleted();
                });
        // The Disposable from subscribe is handed to UCSubscriptionImpl, so it travels with the
        // subscription returned to the caller.
        return new UCSubscriptionImpl(disposable);
    }
}
