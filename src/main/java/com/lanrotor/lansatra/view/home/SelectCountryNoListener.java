package com.lanrotor.lansatra.view.home;

import android.app.Activity;

import com.ixvonia.utils.utilcode.ActivityUtils;
import com.lanrotor.lansatra.base_view.util.DialogUtil;

/**
 * "Quit" of Home's select-country dialog: without a country the app can't go on, so it closes.
 */
public class SelectCountryNoListener implements DialogUtil.OnClickNoListener {

    @Override
    public void onClickNo() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            activity.finishAffinity();
        }
    }
}
