/*
 * Defines the contract between the device screen and its presenter. The View interface takes
 * device, Wi-Fi, connection and feature data to display, and hands back the Wi-Fi name and
 * password it currently holds. The abstract Presenter lists the actions the screen can trigger and
 * the receiver registration it manages. Two int constants, 0 and 1, label name and password.
 */
package com.lanrotor.lansatra.view.device;

import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceWifiInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SupportFerturesRsp;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class UserDeviceContact {
    public static final int TYPE_NAME = 0;// 名称
    public static final int TYPE_PWD = 1;// 密码
    /**
     * Extends BaseLoadingView, whose showLoading and hideLoading the presenter calls around its
     * server requests; getWifiName and getWifiPwd are read to prefill the Wi-Fi edit dialog.
     */
    public interface View extends BaseLoadingView<Presenter>{
        void updateDeviceName(String deviceName);
        void showHasConnectDevice(G2DeviceInfoRsp g2DeviceInfoRsp);
        void showWifiInfo(G2DeviceWifiInfoRsp g2DeviceWifiInfoRsp);
        void showConnectImei(String imei);
        void netErrorView(int tipCode);
        void unConnectDevice();
        void initDeviceInfo(TerminalGroupVO deviceItem);
        void showSupportFunction(G2SupportFerturesRsp g2SupportFerturesRsp);
        String getWifiName();
        String getWifiPwd();
    }
    /**
     * The view passed in goes to BaseDataPresenter; registerMessageReceiver and
     * unRegisterMessageReceiver are meant to be called as a pair.
     */
    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView baseView) {
            super(baseView);
        }
        public abstract void registerMessageReceiver();
        public abstract void unRegisterMessageReceiver();
        public abstract void unbindDevice();
        public abstract void factoryReset();
        public abstract void showWifiDialog();
        public abstract void resetDeviceName(String deviceName);
        public abstract void restartDevice();
        public abstract void shutdownDevice();
        public abstract void resetWifi(String ssid, String pwd);
    }
}
