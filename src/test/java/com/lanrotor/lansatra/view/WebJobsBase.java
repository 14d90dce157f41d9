package com.lanrotor.lansatra.view;

import com.lanrotor.lansatra.AppTestBase;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.login.LoginActivity;
import com.lanrotor.lansatra.view.settings.SettingsActivity;

/** Web and push screen tests: Li logs in on the login page. */
public abstract class WebJobsBase extends AppTestBase {

    /** Li logs in by phone; Home opens. */
    protected HomeActivity logIn() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.tv_country_code, "+86");
        type(login, R.id.et_phone, LI_PHONE);
        type(login, R.id.et_phone_pwd, LI_PWD);
        click(login, R.id.bt_phone_login);
        return next(login, HomeActivity.class);
    }

    /** From Home through the My account tab to Settings. */
    protected SettingsActivity settings(HomeActivity home) {
        click(home, R.id.llPersonalCenter);
        click(home, R.id.layout_settings);
        return next(home, SettingsActivity.class);
    }
}
