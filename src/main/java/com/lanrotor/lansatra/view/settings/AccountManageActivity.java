/*
 * Shows the signed-in account: the user name from the logged-in info, then either the phone number
 * with its country code or the e-mail address from the saved login data, chosen by the login type.
 */
package com.lanrotor.lansatra.view.settings;

import android.os.Bundle;
import android.widget.TextView;

import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.util.UserDataManager;

/**
 * The signed-in account: its name and the phone number or e-mail address it logs in with.
 */
public class AccountManageActivity extends BaseButterKnifeActivity {

    @Override
    public int tellMeLayout() {
        return R.layout.page_account_manage;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.account_manage);
        // The two sources are read separately and either one may be null, so each is checked on
        // its own and a missing one leaves its text view unchanged.
        LoggedInfo loggedInfo = UserDataManager.getLoginIdVo();
        LoginBean loginData = UserDataManager.getInstance().getLoginData();
        if (loggedInfo != null) {
            ((TextView) findViewById(R.id.tv_account_name)).setText(loggedInfo.getUsername());
        }
        // Login type 1 fills the phone row, e.g. country code 1 and phone 5550100 give "+1
        // 5550100"; any other type fills the e-mail row instead.
        if (loginData != null && loginData.getLoginType() == 1) {
            ((TextView) findViewById(R.id.tv_account_phone)).setText("+" + loginData.getCountryCode() + " " + loginData.getPhone());
        } else if (loginData != null) {
            ((TextView) findViewById(R.id.tv_account_email)).setText(loginData.getEmail());
        }
    }
}
