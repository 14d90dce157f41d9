/*
 * Drives the device detail screen. start parses the device passed as JSON in the launching intent,
 * shows it, queries the connected device through the SDK and registers a connectivity receiver.
 * When the connected device's IMEI matches the bound one, it fetches supported features and then
 * polls Wi-Fi info every three seconds on a shared static Handler, until a reply arrives or
 * onDestroy stops it. Network changes re-query the device or show it as disconnected. Unbind,
 * rename, factory reset, restart and shutdown each ask through a dialog before sending their
 * request, and Wi-Fi settings come from an edit dialog.
 */
package com.lanrotor.lansatra.view.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceWifiInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2ResetFactorRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2RestartDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2ShutdownDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SupportFerturesRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2WifiSetRsp;
import com.ixvonia.glocalmesdk.common.util.WifiUtil;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.util.RxBus;

import java.util.Objects;

public class UserDevicePresenter extends UserDeviceContact.Presenter {
    private static final String TAG = UserDevicePresenter.class.getSimpleName();
    /**
     * A getDataState equal to this shows the device as connected; any other value shows its tip
     * code through netErrorView instead.
     */
    private static final int CODE_HAS_NETWORK = 2;
        private UserDeviceContact.View view;
    private TerminalGroupVO deviceItem;
    /**
     * Filled from the intent in start; compared with the connected device's IMEI and sent with the
     * unbind and rename requests.
     */
    private String bindImei;// 绑定设备的IMEI
    private MsgReceiver mMessageReceiver;// 广播接收器
    /**
     * Static, so every presenter instance shares it; stopGetWifi's
     * removeCallbacksAndMessages(null) clears every pending post on it, not only this instance's.
     */
    private static Handler mHandler = new Handler();
    /**
     * Non-null while a polling loop is scheduled; requestWifiInfo checks it so that only one loop
     * is started.
     */
    private CyclicTask mCyclicTask;// 获取wifi信息的循环任务

    public UserDevicePresenter(UserDeviceContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // If the activity is not active, nothing is loaded and no receiver is registered, so
        // deviceItem and bindImei stay null.
        if (!isActive(getActivity())) return;
        // The device arrives as JSON in the EXTRA_DEVICE extra; an intent without extras throws
        // here.
        String info = Objects.requireNonNull(getActivity().getIntent().getExtras()).getString(UserDeviceActivity.EXTRA_DEVICE);
        deviceItem = JSON.parseObject(info, TerminalGroupVO.class);
        view.initDeviceInfo(deviceItem);
        bindImei = deviceItem.getImei();
        // Queries the device before the receiver exists; CONNECTIVITY_ACTION is a sticky
        // broadcast, so registering may deliver the current state at once and trigger a second
        // getDeviceInfo.
        getDeviceInfo();
        registerMessageReceiver();
    }
    // 获取设备信息
    private void getDeviceInfo() {
        // Whatever the outcome, the connected IMEI is shown first, then the screen is set to
        // connected, to network error, or to disconnected.
        LansaTraClient.DEVICE.deviceInfo(new UCCallback<G2DeviceInfoRsp>() {
            @Override
            public void onSuccess(G2DeviceInfoRsp g2DeviceInfoRsp) {
                LogUtils.d(TAG,"g2DeviceInfoRsp onSuccess="+ JSON.toJSONString(g2DeviceInfoRsp));
                view.showConnectImei(g2DeviceInfoRsp.getDeviceIMEI());
                // Only a device whose IMEI equals bindImei counts as this device; a different
                // device is shown as disconnected with no Wi-Fi info.
                if (g2DeviceInfoRsp.getDeviceIMEI().equals(bindImei)) {
                    if (g2DeviceInfoRsp.getDataState() == CODE_HAS_NETWORK) {
                        view.showHasConnectDevice(g2DeviceInfoRsp);
                    } else {
                        view.netErrorView(g2DeviceInfoRsp.getTipCode());
                    }
                    // Features are queried for a matching device whatever its network state, and
                    // that query's success is what starts Wi-Fi polling.
                    getSupport();
                } else {
                    view.unConnectDevice();
                    view.showWifiInfo(null);
                }
            }
            @Override
            public void onError(String msg, Throwable e) {
                e.printStackTrace();
                LogUtils.d(TAG, "g2DeviceInfoRsp onError="+msg+",Throwable = "+e.getMessage());
                // A failed query is treated the same as a different device being connected.
                view.unConnectDevice();
                view.showWifiInfo(null);
            }
            @Override
            public void onCompleted() {
            }
        });
    }
    private void getSupport() {
        LansaTraClient.DEVICE.getSupportFertures(new UCCallback<G2SupportFerturesRsp>() {
            @Override
            public void onSuccess(G2SupportFerturesRsp g2SupportFerturesRsp) {
                LogUtils.d(TAG,JSON.toJSONString(g2SupportFerturesRsp));
                // Polling starts before the features are shown; if the feature query fails,
                // polling never starts.
                requestWifiInfo();
                view.showSupportFunction(g2SupportFerturesRsp);
            }
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(String msg, Throwable throwable) {
                LogUtils.d(TAG, "getSupportFertures onError" + throwable.getMessage());
            }
        });
    }
    // 获取wifi信息
    private void getWifiInfo() {
        LansaTraClient.DEVICE.deviceWifiInfo(new UCCallback<G2DeviceWifiInfoRsp>() {
            @Override
            public void onSuccess(G2DeviceWifiInfoRsp g2DeviceWifiInfoRsp) {
                // The first successful reply ends the loop, so Wi-Fi info is shown once and not
                // refreshed after that.
                stopGetWifi();
                LogUtils.d(TAG, g2DeviceWifiInfoRsp.getSsid());
                view.showWifiInfo(g2DeviceWifiInfoRsp);
            }
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(String msg, Throwable throwable) {
                // An error clears the Wi-Fi display but leaves the loop scheduled, so another
                // attempt follows three seconds later.
                view.showWifiInfo(null);
            }
        });
    }
    // 注册广播
    @Override
    public void registerMessageReceiver() {
        // A new receiver replaces the field each time, so unRegisterMessageReceiver only removes
        // the one created most recently.
        mMessageReceiver = new MsgReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(mMessageReceiver, filter);
    }
    // 销毁广播
    @Override
    public void unRegisterMessageReceiver() {
        // Must follow registerMessageReceiver; unregistering a receiver that is not registered
        // throws IllegalArgumentException. onDestroy does not call this.
        getActivity().unregisterReceiver(mMessageReceiver);
    }
    // 解绑设备
    @Override
    public void unbindDevice() {
        // The message shows the bound IMEI, and the confirm button is red; only confirming sends
        // the delete request.
        DialogUtil.createTextQADialog(getActivity(),getActivity().getString(R.string.unbind_tips),
                getActivity().getString(R.string.imei,bindImei),
                getActivity().getString(R.string.unbind), getActivity().getString(R.string.cancel),
                ContextCompat.getColor(getActivity(), R.color.holo_red_light), null, new DialogUtil.OnClickYesListener() {
                    @Override
                    public void onClickYes() {
                        deleteDeviceRequest(bindImei);
                    }
                });
    }
    // 解绑设备
    private void deleteDeviceRequest(String imei){
        // Loading stays visible on success because the activity finishes; only the error path
        // hides it.
        view.showLoading();
        addSubscription(LansaTraClient.APP.deleteGroup(imei,new LansaTraCallback<Object>(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Posts an EVENT_DEVICE_LIST_INFO event on RxBus before closing this screen.
                RxBus.getInstance().post(new EventMsg<String>("EVENT_DEVICE_LIST_INFO"));
                getActivity().finish();
            }
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(String msg, Throwable throwable) {
                view.hideLoading();
            }
        })));
    }
    // 恢复出厂设置
    @Override
    public void factoryReset() {
        DialogUtil.createTextQADialog(getActivity(),getActivity().getString(R.string.warm_tips), getActivity().getString(R.string.factory_reset_tips),getActivity().getString(R.string.confirm),
                getActivity().getString(R.string.cancel),ContextCompat.getColor(getActivity(), R.color.holo_red_light), null, new DialogUtil.OnClickYesListener() {
            @Override
            public void onClickYes() {
                factoryResetReq();
            }
        });
    }
    // 恢复出厂设置
    private void factoryResetReq(){
        // Only a toast reports the result; the screen state is not changed here.
        LansaTraClient.DEVICE.resetFactor(new UCCallback<G2ResetFactorRsp>() {
            @Override
            public void onSuccess(G2ResetFactorRsp g2ResetFactorRsp) {
                ToastUtil.showTipsDefault(getActivity(),getActivity().getString(R.string.reset_succeed));
            }
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(String msg, Throwable throwable) {
                ToastUtil.showTipsDefault(getActivity(),getActivity().getString(R.string.reset_fail));
            }
        });
    }
    // 设置wifi
    @Override
    public void resetWifi(String name,String pwd) {
        // Sends the SSID and password to the device and reports success or failure as a toast;
        // called from the Wi-Fi edit dialog.
        LansaTraClient.DEVICE.deviceResetWifi(name,pwd, new UCCallback<G2WifiSetRsp>() {
            @Override
            public void onSuccess(G2WifiSetRsp g2WifiSetRsp) {
                ToastUtil.showTipsDefault(getActivity(),getActivity().getString(R.string.set_succeed));
            }
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(String msg, Throwable throwable) {
                ToastUtil.showTipsDefault(getActivity(),getActivity().getString(R.string.set_fail));
            }
        });
    }
    // 设置设备昵称
    @Override
    public void resetDeviceName(String name) {
        // The dialog is prefilled with the current name, and the name confirmed in it is what is
        // sent.
        DialogUtil.deviceNameResetDialog(getActivity(), name, new DialogUtil.OnClickDateListener() {
            @Override
            public void onClickYes(String name) {
                resetDeviceNameRequest(name);
            }
        });
    }
    private void resetDeviceNameRequest(String name){
        view.showLoading();
        // The request is keyed by bindImei; on success the view shows the name the user entered,
        // not a value returned by the server.
        addSubscription(LansaTraClient.APP.modifyGroupName(bindImei, name,new LansaTraCallback<Object>(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                view.hideLoading();
                // Posts EVENT_DEVICE_LIST_INFO on RxBus after a successful rename.
                RxBus.getInstance().post(new EventMsg<String>("EVENT_DEVICE_LIST_INFO"));
                view.updateDeviceName(name);
            }
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(String msg, Throwable throwable) {
                view.hideLoading();
            }
        })));
    }
    // 广播接受者
    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetworkInfo.State wifiState = WifiUtil.getNetworkState(context, ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State mobileState = WifiUtil.getNetworkState(context, ConnectivityManager.TYPE_MOBILE);
                // Either network being connected counts as online; for example, Wi-Fi DISCONNECTED
                // with mobile CONNECTED takes this branch and re-queries the device.
                if (NetworkInfo.State.CONNECTED == wifiState || NetworkInfo.State.CONNECTED == mobileState) {
                    LogUtils.d(TAG, "网络已连接");
                    getDeviceInfo();
                } else if (NetworkInfo.State.DISCONNECTED == wifiState || NetworkInfo.State.UNKNOWN == wifiState
                        || NetworkInfo.State.DISCONNECTED == mobileState || NetworkInfo.State.UNKNOWN == mobileState) {
                    LogUtils.d(TAG, "网络连接断开！");
                    view.unConnectDevice();
                    view.showWifiInfo(null);
                }
            }
        }
    }
    // 获取wifi信息的循环任务
    private class CyclicTask implements Runnable {
        @Override
        public void run() {
            // Each run sends one Wi-Fi request and then schedules itself again 3000 ms later,
            // whatever the result; when a successful reply's stopGetWifi runs, it removes that
            // pending run.
            getWifiInfo();
            LogUtils.d(TAG, 3 + "秒后重试");
            mHandler.postDelayed(this, 3 * 1000);
        }
    }
    // 循环获取wifi信息
    private void requestWifiInfo() {
        // Starts the task only when none is running; stopGetWifi clears it so the next call
        // creates and posts a fresh one.
        if (mCyclicTask == null) {
            // The first run is posted right away instead of after the three-second delay.
            mCyclicTask = new CyclicTask();
            mHandler.post(mCyclicTask);
        }
    }
    // 停止获取wifi信息
    private void stopGetWifi() {
        LogUtils.v(TAG, "stopGetWifi");
        // Removes the pending repost of the task along with anything else queued on the shared
        // handler.
        mHandler.removeCallbacksAndMessages(null);
        // Cleared so that a later requestWifiInfo can start a fresh loop.
        mCyclicTask = null;
    }
    @Override
    public void onDestroy() {
        // Stops polling so that the handler does not keep running the task and calling the view
        // after the screen is gone.
        stopGetWifi();
        super.onDestroy();
    }
    @Override
    public void showWifiDialog() {
        // The dialog starts with the Wi-Fi name and password the view currently shows.
        DialogUtil.createEditTextQADialog(getActivity(),view.getWifiName(),view.getWifiPwd(), new DialogUtil.OnEtDialogListener() {
            @Override
            public void onConfirm(String name, String pwd) {
                // Sends the new settings straight to the device; success and failure each show a tip.
                resetWifi(name,pwd);
            }
        });
    }
    @Override
    public void restartDevice() {
        DialogUtil.createTextQADialog(getActivity(),getActivity().getString(R.string.restart_device), getActivity().getString(R.string.restart_device_tips),getActivity().getString(R.string.restart),
                getActivity().getString(R.string.cancel),ContextCompat.getColor(getActivity(), R.color.holo_red_light), null, new DialogUtil.OnClickYesListener() {
                    @Override
                    public void onClickYes() {
                        restartDeviceReq();
                    }
                });
    }
    // 重启设备请求
    private void restartDeviceReq(){
        // Success and failure are both ignored; the user gets no feedback after confirming a
        // restart.
        LansaTraClient.DEVICE.restartDevice(new UCCallback<G2RestartDeviceRsp>() {
            @Override
            public void onSuccess(G2RestartDeviceRsp g2RestartDeviceRsp) {
            }
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(String msg, Throwable throwable) {
            }
        });
    }
    @Override
    public void shutdownDevice() {
        DialogUtil.createTextQADialog(getActivity(),getActivity().getString(R.string.shutdown_device), getActivity().getString(R.string.shutdown_device_tips),getActivity().getString(R.string.shutdown),
                getActivity().getString(R.string.cancel),ContextCompat.getColor(getActivity(), R.color.holo_red_light), null, new DialogUtil.OnClickYesListener() {
                    @Override
                    public void onClickYes() {
                        shutdownDeviceReq();
                    }
                });
    }
    // 关闭设备请求
    private void shutdownDeviceReq(){
        // Success and failure are both ignored, as with restart.
        LansaTraClient.DEVICE.shutdownDevice(new UCCallback<G2ShutdownDeviceRsp>() {
            @Override
            public void onSuccess(G2ShutdownDeviceRsp g2ShutdownDeviceRsp) {
            }
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(String msg, Throwable throwable) {
            }
        });
    }
}
