/*
 * Shows one bound device's status screen and passes the user's actions to a UserDevicePresenter
 * created in onCreate. The UserDeviceContact.View callbacks fill the screen. initDeviceInfo sets
 * the name, IMEI, type and picture. showHasConnectDevice, netErrorView and unConnectDevice switch
 * between the connected, error and not-connected layouts, and showSupportFunction reveals feature
 * rows. Device actions are allowed only while the IMEI stored by initDeviceInfo equals the one
 * given to showConnectImei. The type label written by initDeviceInfo is read back by
 * showSupportFunction, and onDestroy releases the presenter before the activity is torn down.
 */
package com.lanrotor.lansatra.view.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceWifiInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SupportFerturesRsp;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;

public class UserDeviceActivity extends BaseSupportActivity implements UserDeviceContact.View {
    public static final String EXTRA_DEVICE = "extra_device";
    /**
     * These are substrings matched against the device type in initDeviceInfo to pick the picture
     * and label. A type containing E1 is shown with the U2 picture and label.
     */
    public static final String E1 = "E1";
    public static final String U2 = "U2";
    public static final String G4 = "G4";
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tv_imei_num)
    TextView tvImeiNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_net_error)
    TextView tvNetError;
    @BindView(R.id.img_signal_info)
    ImageView imgSignalInfo;
    @BindView(R.id.img_power_info)
    ImageView imgPowerInfo;
    @BindView(R.id.tv_power_info)
    TextView tvPowerInfo;
    @BindView(R.id.layout_device_info)
    LinearLayout layoutDeviceInfo;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.layout_device_connected)
    LinearLayout layoutDeviceConnected;
    @BindView(R.id.layout_device_base_info)
    LinearLayout layoutDeviceBaseInfo;
    @BindView(R.id.img_device)
    ImageView imgDevice;
    @BindView(R.id.tv_device_manual)
    TextView tvDeviceManual;
    @BindView(R.id.tv_wifi_pwd)
    TextView tvWifiPwd;
    @BindView(R.id.img_reset_wifi)
    ImageView imgRestWifi;
    @BindView(R.id.layout_wifi)
    RelativeLayout layoutWifi;
    @BindView(R.id.layout_device_list)
    LinearLayout layoutDeviceList;
    @BindView(R.id.layout_traffic_protect)
    LinearLayout layoutTrafficProtect;
    @BindView(R.id.layout_restart_device)
    LinearLayout layoutRestartDevice;
    @BindView(R.id.layout_shutdown_device)
    LinearLayout layoutShutdownDevice;
    @BindView(R.id.tv_more_settings)
    TextView tvMoreSettings;
    @BindView(R.id.layout_factory_reset)
    LinearLayout layoutFactoryReset;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;

    /**
     * Created in onCreate with this activity as its view. Every click handler and onDestroy call
     * it, so it must exist before any of them run.
     */
    UserDeviceContact.Presenter presenter;

    /**
     * The content view must be set before ButterKnife.bind so the bound ids can be found. Binding
     * must finish before presenter.start, because start may call back into the view methods, and
     * those use the bound fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_device);
        ButterKnife.bind(this);
        delStatusBar();

        presenter = new UserDevicePresenter(this);
        presenter.start();
    }

    /**
     * Opens this screen with the caller's device string stored in the intent under EXTRA_DEVICE.
     */
    public static void startActivity(Context context, String deviceInfo) {
        Intent intent = new Intent(context, UserDeviceActivity.class);
        intent.putExtra(EXTRA_DEVICE, deviceInfo);
        context.startActivity(intent);
    }

    /**
     * From Lollipop on, lets the layout extend under a transparent status bar while keeping stable
     * insets. The light-status-bar flag asks for dark status icons, which the platform honours
     * only from Marshmallow. Below Lollipop the window is left unchanged.
     */
    protected void delStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Handles the clicks that need no connected device: unbinding, going back, the manual, the
     * device's web settings page and renaming. The back button id comes from a different R class
     * than the other ids.
     */
    @OnClick({com.lanrotor.roamingman.R.id.iv_back, R.id.tv_device_manual, R.id.btn_unbind, R.id.tv_more_settings, R.id.tv_name})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_unbind:
                presenter.unbindDevice();
                break;
            case com.lanrotor.roamingman.R.id.iv_back:
                finish();
                break;
            case R.id.tv_device_manual:
                toDeviceManual();
                break;
            case R.id.tv_more_settings:
                //打开设备的网页设置
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://192.168.43.1")));
                break;
            case R.id.tv_name:
                // Passes the name currently displayed. That is the nickname, or the type when
                // initDeviceInfo found no nickname.
                presenter.resetDeviceName(tvName.getText().toString());
                break;
            default:
                break;
        }
    }

    private void toDeviceManual() {
        DeviceManualActivity.start(UserDeviceActivity.this);
    }

    /**
     * Turns the device's feature code list into visible rows. Codes not listed below are ignored.
     * A value without any code, such as "[]", leaves every row as it was.
     */
    @Override
    public void showSupportFunction(G2SupportFerturesRsp rsp) {
        // Example: "[66,68,72,82,83,51]" loses its brackets and is split on commas, and each
        // trimmed piece is parsed, which turns on all six rows. Each piece must be an integer once
        // trimmed, because Integer.parseInt throws on anything else. The digit check only needs
        // one digit somewhere in the string. Rows are only ever made visible here, so a code
        // missing from a later list does not hide its row.
        String functionStr = rsp.getSupportFertures();
        //设备支持的功能，如 [66,68,72,82,83,51]
        if (!TextUtils.isEmpty(functionStr) && functionStr.matches(".*\\d.*")) {
            functionStr = functionStr.replaceAll("\\[", "").replaceAll("\\]", "");
            String[] functions = functionStr.split(",");
            int function;
            for (String fun : functions) {
                function = Integer.parseInt(fun.trim());
                if (function == 66) {
                    //显示wifi信息的布局
                    layoutWifi.setVisibility(View.VISIBLE);
                } else if (function == 68) {
                    //查看已连接设备列表
                    layoutDeviceList.setVisibility(View.VISIBLE);
                } else if (function == 72) {
                    //流量保护
                    layoutTrafficProtect.setVisibility(View.VISIBLE);
                } else if (function == 82) {
                    //重启设备
                    layoutRestartDevice.setVisibility(View.VISIBLE);
                } else if (function == 83) {
                    //关机
                    layoutShutdownDevice.setVisibility(View.VISIBLE);
                } else if (function == 51) {
                    //恢复出厂设置
                    layoutFactoryReset.setVisibility(View.VISIBLE);
                }
            }
        }

        //U2设备显示更多设置按钮
        if (tvDeviceType.getText().toString().startsWith("U")) {
            // The more-settings link appears only when the type label starts with U and all six
            // rows are visible. E1 devices qualify too, because initDeviceInfo relabels them U2.
            // The label is read from tvDeviceType, so initDeviceInfo must have run first or the
            // check fails. Nothing in this class hides the link again.
            if (layoutWifi.getVisibility() == View.VISIBLE
                    && layoutDeviceList.getVisibility() == View.VISIBLE
                    && layoutTrafficProtect.getVisibility() == View.VISIBLE
                    && layoutRestartDevice.getVisibility() == View.VISIBLE
                    && layoutShutdownDevice.getVisibility() == View.VISIBLE
                    && layoutFactoryReset.getVisibility() == View.VISIBLE) {
                tvMoreSettings.setVisibility(View.VISIBLE);
            }
        }

        // Each group container is shown only while at least one of its two rows is visible. The
        // Wi-Fi and factory-reset rows affect neither group. Example: codes [82] show layoutTwo
        // and hide layoutOne.
        if (layoutDeviceList.getVisibility() == View.GONE && layoutTrafficProtect.getVisibility() == View.GONE) {
            layoutOne.setVisibility(View.GONE);
        } else {
            layoutOne.setVisibility(View.VISIBLE);
        }

        if (layoutRestartDevice.getVisibility() == View.GONE && layoutShutdownDevice.getVisibility() == View.GONE) {
            layoutTwo.setVisibility(View.GONE);
        } else {
            layoutTwo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the bound IMEI for isCanOperationDevice, then shows the nickname, or the type when
     * the nickname is empty. U2/E1 is checked before G4, so a type containing both U2 and G4 gets
     * the U2 picture. A type containing E1 gets the U2 picture and its label is overwritten with
     * U2. Any type matching none of the three keeps its own label and gets the G3 picture.
     */
    @Override
    public void initDeviceInfo(TerminalGroupVO currentDevInfo) {
        bindImei = currentDevInfo.getImei();
        String nickName = TextUtils.isEmpty(currentDevInfo.getNickName()) ? currentDevInfo.getType() : currentDevInfo.getNickName();
        tvName.setText(nickName);
        tvImeiNum.setText(currentDevInfo.getImei());
        tvDeviceType.setText(currentDevInfo.getType());

        //根据设备类型显示G3,G4和U2图片
        if (currentDevInfo.getType().contains(U2) || currentDevInfo.getType().contains(E1)) {
            imgDevice.setImageResource(R.mipmap.bg_device_u2);
            tvDeviceType.setText(U2);
        } else if (currentDevInfo.getType().contains(G4)) {
            imgDevice.setImageResource(R.mipmap.bg_device_g4);
        } else {
            imgDevice.setImageResource(R.mipmap.bg_device_g3);
        }

    }

    /**
     * Switches to the connected layout: hides the connect-to-Wi-Fi hint and the error text and
     * uses the dp_8 top margin. Battery is bucketed by quarters, so 60 passes the 25 and 50 checks
     * and lands in the three-bar branch. A battery above 100 or a signal below 0 matches no
     * branch, so null is set and that image is cleared. Signal levels of 4 and up all use the
     * four-bar icon.
     */
    @Override
    public void showHasConnectDevice(G2DeviceInfoRsp rsp) {
        findViewById(R.id.tv_connect_device_wifi).setVisibility(View.GONE);
        layoutDeviceConnected.setVisibility(View.VISIBLE);
        setLayoutDeviceBaseInfoLayout(R.dimen.dp_8);
        layoutDeviceInfo.setVisibility(View.VISIBLE);
        tvNetError.setVisibility(View.GONE);
        tvPowerInfo.setText(getString(R.string.power_level, rsp.getBatteryLevel()));

        int batteryLevel = rsp.getBatteryLevel();
        int signalLevel = rsp.getSignalLevel();

        Drawable batteryDrawable = null,
                signalDrawable = null;

        if (batteryLevel <= 25) {
            batteryDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_power_one);
        } else if (batteryLevel <= 50) {
            batteryDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_power_two);
        } else if (batteryLevel <= 75) {
            batteryDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_power_three);
        } else if (batteryLevel <= 100) {
            batteryDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_power_four);
        }

        if (signalLevel == 0) {
            signalDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_sign_zero);
        } else if (signalLevel == 1) {
            signalDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_sign_one);
        } else if (signalLevel == 2) {
            signalDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_sign_two);
        } else if (signalLevel == 3) {
            signalDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_sign_three);
        } else if (signalLevel >= 4) {
            signalDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_sign_four);
        }

        imgPowerInfo.setImageDrawable(batteryDrawable);
        imgSignalInfo.setImageDrawable(signalDrawable);
    }


    /**
     * Not-connected state: shows the connect-to-Wi-Fi hint, hides the connected block and moves
     * the info block down with the dp_168 top margin. It also hides both groups and all six
     * feature rows, so a later showSupportFunction starts from an empty set. This is the only
     * place in this class that hides the rows.
     */
    @Override
    public void unConnectDevice() {
        findViewById(R.id.tv_connect_device_wifi).setVisibility(View.VISIBLE);
        layoutDeviceConnected.setVisibility(View.GONE);

        setLayoutDeviceBaseInfoLayout(R.dimen.dp_168);

        layoutOne.setVisibility(View.GONE);
        layoutTwo.setVisibility(View.GONE);

        //隐藏支持的功能
        layoutWifi.setVisibility(View.GONE);
        layoutDeviceList.setVisibility(View.GONE);
        layoutTrafficProtect.setVisibility(View.GONE);
        layoutRestartDevice.setVisibility(View.GONE);
        layoutShutdownDevice.setVisibility(View.GONE);
        layoutFactoryReset.setVisibility(View.GONE);
    }

    /**
     * Error state: keeps the connected block but replaces the battery and signal info with the
     * error text. The code picks a string resource, and the code itself is appended after "Code=".
     * Example: 1031 selects home_connect_errortip2, followed by Code=1031. An unlisted code such
     * as 500 falls through to home_connect_errortip5.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void netErrorView(int code) {
        findViewById(R.id.tv_connect_device_wifi).setVisibility(View.GONE);
        layoutDeviceConnected.setVisibility(View.VISIBLE);
        setLayoutDeviceBaseInfoLayout(R.dimen.dp_8);
        layoutDeviceInfo.setVisibility(View.GONE);
        tvNetError.setVisibility(View.VISIBLE);

        int resId;

        if (code == 106
                || code == 107
                || code == 1019
                || code == 111) {
            resId = R.string.home_connect_errortip1;
        } else if (code == 1024 || code == 1031) {
            resId = R.string.home_connect_errortip2;
        } else if (code == 12 || code == 6 || code == 66 || code == 18
                || code == 14 || code == 118 || code == 7
                || code == 13 || code == 103) {
            resId = R.string.home_connect_errortip3;
        } else if (code == 1613) {
            resId = R.string.home_connect_errortip6;
        } else {
            resId = R.string.home_connect_errortip5;
        }

        String errorTip = getString(resId) + "Code=" + code;

        tvNetError.setText(errorTip);
    }

    /**
     * A null response shows "--" in both fields and hides the reset icon. getWifiName and
     * getWifiPwd read these same views, so they then return "--".
     */
    @Override
    public void showWifiInfo(G2DeviceWifiInfoRsp rsp) {
        if (rsp != null) {
            tvWifiName.setText(rsp.getSsid());
            tvWifiPwd.setText(rsp.getPassword());
            imgRestWifi.setVisibility(View.VISIBLE);
        } else {
            tvWifiName.setText("--");
            tvWifiPwd.setText("--");
            imgRestWifi.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the IMEI of the device currently connected. isCanOperationDevice compares it with
     * bindImei.
     */
    @Override
    public void showConnectImei(String imei) {
        connectImei = imei;
    }

    /**
     * bindImei is set by initDeviceInfo and connectImei by showConnectImei. Both stay null until
     * their callbacks run, and while either is null device actions are blocked.
     */
    private String bindImei, connectImei;

    @Override
    public void updateDeviceName(String deviceName) {
        tvName.setText(deviceName);
    }

    /**
     * Returns the text on screen rather than a stored value, so it reflects the last showWifiInfo
     * call.
     */
    @Override
    public String getWifiName() {
        return tvWifiName.getText().toString();
    }

    @Override
    public String getWifiPwd() {
        return tvWifiPwd.getText().toString();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Handles the clicks that act on the device. Each one first requires the connected device to
     * be the bound one; otherwise a tip is shown and nothing else happens. Navigation cases set an
     * intent that is started after the switch. Device commands go straight to the presenter and
     * leave the intent null.
     */
    @OnClick({R.id.img_reset_wifi, R.id.tv_device_has_connected, R.id.tv_traffic_protect, R.id.tv_factory_reset, R.id.tv_restart_device, R.id.tv_shutdown_device})
    public void onViewClicked(View v) {
        if (!isCanOperationDevice()) {
            ToastUtil.showTipsDefault(this, R.string.plz_connect_device_wifi);
            return;
        }
        Intent intent = null;
        switch (v.getId()) {
            case R.id.img_reset_wifi:
                presenter.showWifiDialog();
                break;
            case R.id.tv_device_has_connected:
                intent = new Intent(this, DeviceListActivity.class);
                break;
            case R.id.tv_shutdown_device:
                presenter.shutdownDevice();
                break;
            case R.id.tv_traffic_protect:
                intent = new Intent(this, TrafficProtectActivity.class);
                break;
            case R.id.tv_restart_device:
                presenter.restartDevice();
                break;
            case R.id.tv_factory_reset:
                presenter.factoryReset();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Presenter cleanup runs before super.onDestroy, and the message receiver is unregistered
     * before the presenter's own onDestroy.
     */
    @Override
    protected void onDestroy() {
        presenter.unRegisterMessageReceiver();
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * True only when both IMEIs are non-empty and equal. Example: with bindImei set but no
     * connectImei yet the result is false, and equal strings give true. Both values are logged on
     * every check.
     */
    private boolean isCanOperationDevice() {
        LogUtils.d("isCanOperationDevice", bindImei + "\n" + connectImei);
        if (TextUtils.isEmpty(bindImei)
                || TextUtils.isEmpty(connectImei)) {
            return false;
        } else {
            return TextUtils.equals(bindImei, connectImei);
        }
    }

    /**
     * Replaces the info block's layout params with full width and wrapped height. Left and right
     * margins are common_margin, the top margin is the given resource, and the bottom margin is 0.
     * The id must be a dimension resource such as R.dimen.dp_8, which is converted to pixels here.
     */
    private void setLayoutDeviceBaseInfoLayout(int id){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.common_margin), getResources().getDimensionPixelSize(id),
                getResources().getDimensionPixelSize(R.dimen.common_margin), 0);
        layoutDeviceBaseInfo.setLayoutParams(params);
    }
}
