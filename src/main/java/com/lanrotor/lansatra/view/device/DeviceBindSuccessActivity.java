/*
 * Confirmation screen for a bound device. On open it reloads the user's device groups, stores them
 * through UserDataManager and posts an event for other screens. The OK button closes the screen.
 */
package com.lanrotor.lansatra.view.device;

import android.os.Bundle;

import butterknife.OnClick;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.RxBus;

import java.util.List;

public class DeviceBindSuccessActivity extends BaseButterKnifeActivity {
    @Override
    public int tellMeLayout() {
        return R.layout.page_device_bind_success;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The request starts as soon as the page is created, and the page stays usable while it
        // runs.
        LansaTraClient.APP.queryGroupList(new LansaTraCallback<>(new HttpCallback<List<TerminalGroupVO>>() {
            @Override
            public void onSuccess(List<TerminalGroupVO> data) {
                UserDataManager.getInstance().putDeviceListByUserId(data);
                // The event is posted after the list is stored, so subscribers that read the
                // stored data see the new groups.
                RxBus.getInstance().post(new EventMsg<>("EVENT_DEVICE_LIST_INFO"));
            }

            @Override
            public void onError(String message, Throwable e) {
                LogUtils.d(message);
                // On failure nothing is stored or posted; the user only sees a tip built from the
                // exception.
                ToastUtil.showCommonTips(DeviceBindSuccessActivity.this, e);
            }

            @Override
            public void onCompleted() {
                // RESULT_OK is set only here, when the callback reports completion. Closing the
                // screen earlier leaves the activity's default result.
                setResult(RESULT_OK);
            }
        }));
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        finish();
    }

}
