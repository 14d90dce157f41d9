/*
 * A switch screen for the device's traffic protection setting. On start it reads the current state
 * through LansaTraClient.DEVICE and checks the switch when the state is 1. Each click sends the
 * switch's new checked state as 1 or 0; on failure it shows a toast and flips the switch back to
 * its state before the click.
 */
package com.lanrotor.lansatra.view.device;

import android.os.Bundle;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.mina.msg.G2TrafficProtectSetRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2TrafficProtectStateRsp;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;

public class TrafficProtectActivity extends BaseButterKnifeActivity {
    @BindView(R.id.traffic_switch)
    Switch trafficSwitch;

    @Override
    public int tellMeLayout() {
        return R.layout.page_switch_device_traffic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.traffic_protect);
        getTrafficProtectState();
    }

    private void getTrafficProtectState() {
        LansaTraClient.DEVICE.trafficProtectState(new UCCallback<G2TrafficProtectStateRsp>() {
            @Override
            public void onSuccess(G2TrafficProtectStateRsp g2TrafficProtectStateRsp) {
                // Any state other than 1 shows the switch as off.
                trafficSwitch.setChecked(g2TrafficProtectStateRsp.getState() == 1 ? true : false);
            }

            @Override
            public void onError(String message, Throwable t) {
                ToastUtil.showTipsDefault(mActivity, getString(R.string.failed_to_get_state));
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void setTrafficProtectState(boolean isOpen) {
        // Sends 1 for on and 0 for off.
        LansaTraClient.DEVICE.trafficProtectSet(isOpen ? 1 : 0, new UCCallback<G2TrafficProtectSetRsp>() {
            @Override
            public void onSuccess(G2TrafficProtectSetRsp g2TrafficProtectSetRsp) {
                ToastUtil.showTipsDefault(mActivity, getString(R.string.set_succeed));
            }

            @Override
            public void onError(String message, Throwable t) {
                ToastUtil.showTipsDefault(mActivity, getString(R.string.set_fail));
                // The click has already toggled the switch, so inverting it restores the state
                // before the failed request.
                trafficSwitch.setChecked(!trafficSwitch.isChecked());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @OnClick(R.id.traffic_switch)
    public void onViewClicked() {
        // The click listener fires after the switch toggles, so isChecked is the newly requested
        // state.
        setTrafficProtectState(trafficSwitch.isChecked());
    }
}
