package com.lanrotor.lansatra.view.settings;

import android.content.Context;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.lansatra_setting_item.SettingItem;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.view.provider.networkprovider.INetworkSettingsProvider;

import java.util.Collections;
import java.util.List;

/**
 * The account's network switch: "pay as you go", going online on the balance when no package is
 * in use. The state is the backend's (UserInfo.basePayFlag); a change is sent there.
 */
public class DefaultNetworkSettingProvider implements INetworkSettingsProvider {

    @Override
    public List<SettingItem> getNetworkSettings() {
        SettingItem payAsYouGo = new SettingItem(R.string.pay_as_you_go, SettingItem.SETTING_ITEM_DEFAULT_RES_VALUE,
                R.string.pay_as_you_go_desc, null);
        UserInfo userInfo = UserDataManager.getInstance().getUserInfo();
        payAsYouGo.setState(userInfo != null && userInfo.isBasePayFlag() ? 1 : 0);
        return Collections.singletonList(payAsYouGo);
    }

    @Override
    public void onSettingItemSwitch(final Context context, final SettingItem item) {
        final boolean on = item.getState() <= 0;
        // The row shows the new state at once; a refused change turns it back.
        item.setState(on ? 1 : 0);
        LansaTraClient.APP.updateBasePayFlag(on, new UCCallback() {
            @Override
            public void onSuccess(Object o) {
                UserInfo userInfo = UserDataManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    userInfo.setBasePayFlag(on);
                }
                RxBus.getInstance().post(new EventMsg<>("EVENT_PAY_AS_YOU_GO_CHANGE"));
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                item.setState(on ? 0 : 1);
                ToastUtil.showCommonTips(context, throwable);
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
