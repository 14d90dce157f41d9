package com.lanrotor.lansatra.view;

import com.ixvonia.utils.utilcode.ClickUtils;
import com.lansatra.push.LansaTraPushManager;
import com.lanrotor.lansatra.AppTestBase;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.login.LoginActivity;
import com.lanrotor.lansatra.view.newscenter.DatabaseManager;
import com.lanrotor.lansatra.view.newscenter.PushDataManager;
import com.lanrotor.lansatra.view.settings.SettingsActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;

/** Web and push screen tests: Li logs in on the login page; the push singletons and the click debounce start afresh, as in a new app. */
public abstract class WebJobsBase extends AppTestBase {

    @Before
    @After
    public void forgetPushState() throws Exception {
        // ClickUtils keeps the last click's uptime, which a new test's clock starts below.
        Field click = ClickUtils.class.getDeclaredField("sLastClick");
        click.setAccessible(true);
        click.set(null, -1000L);
        Field db = DatabaseManager.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        PushDataManager.destroy();
        LansaTraPushManager.getInstance().removeAllPushMessageListener();
    }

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
