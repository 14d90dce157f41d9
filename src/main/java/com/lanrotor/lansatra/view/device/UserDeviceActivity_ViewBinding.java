/*
 * Connects UserDeviceActivity's annotated fields and click handlers to the views of a layout, and
 * undoes the link later. The constructor looks up each id in the root view and assigns the
 * activity's fields. It attaches debouncing listeners that forward taps to onClicked or
 * onViewClicked, and keeps every clickable view in a field here. unbind clears the activity's
 * fields and detaches those listeners, and it can succeed only once per instance.
 */
package com.lanrotor.lansatra.view.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class UserDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which treats a null value as the sign of a second call and rejects it.
     */
    private UserDeviceActivity target;

    /**
     * Each clickable view is kept only so unbind can remove its listener. Views with a click
     * handler but no field on the activity, such as tv_device_has_connected, are held only here.
     */
    private View tvNameView;
    private View tvDeviceManualView;
    private View imgResetWifiView;
    private View tvMoreSettingsView;
    private View tvDeviceHasConnectedView;
    private View tvTrafficProtectView;
    private View tvFactoryResetView;
    private View tvRestartDeviceView;
    private View tvShutdownDeviceView;
    private View ivBackView;
    private View btnUnbindView;

    /**
     * Binds against the activity's window decor view, so setContentView must already have run for
     * the ids to be found.
     */
    @UiThread
    public UserDeviceActivity_ViewBinding(UserDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Required lookups throw when an id is missing from source, and the quoted description names
     * the field or method in that error. findRequiredViewAsType also checks the view's class.
     */
    @UiThread
    public UserDeviceActivity_ViewBinding(final UserDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
        target.tvImeiNum = Utils.findRequiredViewAsType(source, R.id.tv_imei_num, "field 'tvImeiNum'", TextView.class);
        // Views that are both a field and a click target are found once as a plain View. castView
        // then checks the type for the field, and the view is kept for unbind before its listener
        // is set.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        tvNameView = view;
        // DebouncingOnClickListener drops repeat taps that arrive before the first one has been
        // handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.tvNetError = Utils.findRequiredViewAsType(source, R.id.tv_net_error, "field 'tvNetError'", TextView.class);
        target.imgSignalInfo = Utils.findRequiredViewAsType(source, R.id.img_signal_info, "field 'imgSignalInfo'", ImageView.class);
        target.imgPowerInfo = Utils.findRequiredViewAsType(source, R.id.img_power_info, "field 'imgPowerInfo'", ImageView.class);
        target.tvPowerInfo = Utils.findRequiredViewAsType(source, R.id.tv_power_info, "field 'tvPowerInfo'", TextView.class);
        target.layoutDeviceInfo = Utils.findRequiredViewAsType(source, R.id.layout_device_info, "field 'layoutDeviceInfo'", LinearLayout.class);
        target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
        target.layoutDeviceConnected = Utils.findRequiredViewAsType(source, R.id.layout_device_connected, "field 'layoutDeviceConnected'", LinearLayout.class);
        target.layoutDeviceBaseInfo = Utils.findRequiredViewAsType(source, R.id.layout_device_base_info, "field 'layoutDeviceBaseInfo'", LinearLayout.class);
        target.imgDevice = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'imgDevice'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_device_manual, "field 'tvDeviceManual' and method 'onClicked'");
        target.tvDeviceManual = Utils.castView(view, R.id.tv_device_manual, "field 'tvDeviceManual'", TextView.class);
        tvDeviceManualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.tvWifiPwd = Utils.findRequiredViewAsType(source, R.id.tv_wifi_pwd, "field 'tvWifiPwd'", TextView.class);
        // This view routes to onViewClicked, so a tap on it is gated by isCanOperationDevice like
        // the other device actions.
        view = Utils.findRequiredView(source, R.id.img_reset_wifi, "field 'imgRestWifi' and method 'onViewClicked'");
        target.imgRestWifi = Utils.castView(view, R.id.img_reset_wifi, "field 'imgRestWifi'", ImageView.class);
        imgResetWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Layouts that are only shown or hidden are bound as fields with no listener, so unbind
        // only nulls them.
        target.layoutWifi = Utils.findRequiredViewAsType(source, R.id.layout_wifi, "field 'layoutWifi'", RelativeLayout.class);
        target.layoutDeviceList = Utils.findRequiredViewAsType(source, R.id.layout_device_list, "field 'layoutDeviceList'", LinearLayout.class);
        target.layoutTrafficProtect = Utils.findRequiredViewAsType(source, R.id.layout_traffic_protect, "field 'layoutTrafficProtect'", LinearLayout.class);
        target.layoutRestartDevice = Utils.findRequiredViewAsType(source, R.id.layout_restart_device, "field 'layoutRestartDevice'", LinearLayout.class);
        target.layoutShutdownDevice = Utils.findRequiredViewAsType(source, R.id.layout_shutdown_device, "field 'layoutShutdownDevice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_more_settings, "field 'tvMoreSettings' and method 'onClicked'");
        target.tvMoreSettings = Utils.castView(view, R.id.tv_more_settings, "field 'tvMoreSettings'", TextView.class);
        tvMoreSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.layoutFactoryReset = Utils.findRequiredViewAsType(source, R.id.layout_factory_reset, "field 'layoutFactoryReset'", LinearLayout.class);
        target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
        target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
        // From here on the views carry only a click handler: they are stored here for unbind but
        // not on the activity. The four device-action views go to onViewClicked, and back and
        // unbind go to onClicked.
        view = Utils.findRequiredView(source, R.id.tv_device_has_connected, "method 'onViewClicked'");
        tvDeviceHasConnectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_traffic_protect, "method 'onViewClicked'");
        tvTrafficProtectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_factory_reset, "method 'onViewClicked'");
        tvFactoryResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_restart_device, "method 'onViewClicked'");
        tvRestartDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shutdown_device, "method 'onViewClicked'");
        tvShutdownDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button id is taken from the com.lanrotor.roamingman R class, the same one the
        // activity's @OnClick uses.
        view = Utils.findRequiredView(source, com.lanrotor.roamingman.R.id.iv_back, "method 'onClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'onClicked'");
        btnUnbindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    /**
     * The target field is nulled first, so a second call throws IllegalStateException. The
     * activity's fields are then set to null, and each kept view loses its listener, so later taps
     * no longer reach the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeviceType = null;
        target.tvImeiNum = null;
        target.tvName = null;
        target.tvNetError = null;
        target.imgSignalInfo = null;
        target.imgPowerInfo = null;
        target.tvPowerInfo = null;
        target.layoutDeviceInfo = null;
        target.tvWifiName = null;
        target.layoutDeviceConnected = null;
        target.layoutDeviceBaseInfo = null;
        target.imgDevice = null;
        target.tvDeviceManual = null;
        target.tvWifiPwd = null;
        target.imgRestWifi = null;
        target.layoutWifi = null;
        target.layoutDeviceList = null;
        target.layoutTrafficProtect = null;
        target.layoutRestartDevice = null;
        target.layoutShutdownDevice = null;
        target.tvMoreSettings = null;
        target.layoutFactoryReset = null;
        target.layoutOne = null;
        target.layoutTwo = null;

        // Every kept view is non-null here, because each required lookup in the constructor either
        // succeeded or threw.
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        tvDeviceManualView.setOnClickListener(null);
        tvDeviceManualView = null;
        imgResetWifiView.setOnClickListener(null);
        imgResetWifiView = null;
        tvMoreSettingsView.setOnClickListener(null);
        tvMoreSettingsView = null;
        tvDeviceHasConnectedView.setOnClickListener(null);
        tvDeviceHasConnectedView = null;
        tvTrafficProtectView.setOnClickListener(null);
        tvTrafficProtectView = null;
        tvFactoryResetView.setOnClickListener(null);
        tvFactoryResetView = null;
        tvRestartDeviceView.setOnClickListener(null);
        tvRestartDeviceView = null;
        tvShutdownDeviceView.setOnClickListener(null);
        tvShutdownDeviceView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnUnbindView.setOnClickListener(null);
        btnUnbindView = null;
    }
}
