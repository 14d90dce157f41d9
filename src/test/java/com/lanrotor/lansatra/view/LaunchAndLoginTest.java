/*
 * Drives the launch and login screens end to end through the helpers inherited from
 * AccountScreens, and checks where each launch leads and what ends up stored. Each splash test
 * first sets up what is already stored: the policy consent flag, the "ISFIRSTGUID" Hawk entry, and
 * any saved session or login data. The outcome of a launch depends on exactly that stored state.
 * The login tests type into the phone and e-mail forms, then check the toasts, the next screen,
 * and the session and login data that UserDataManager keeps.
 */
package com.lanrotor.lansatra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.widget.Button;

import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.lanrotor.lansatra.AppConfigConstants;
import com.lanrotor.lansatra.LansaTraApp;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.SharedPreferencesUtil;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.login.LoginActivity;
import com.lanrotor.lansatra.view.new_guidelines.NewGuidelinesActivity;
import com.lanrotor.lansatra.view.splash.SplashActivity;
import com.orhanobut.hawk.Hawk;

import java.io.File;

import org.junit.Test;

/** The launch, and logging in by phone and by e-mail. */
public class LaunchAndLoginTest extends AccountScreens {

    @Test
    public void firstLaunchAsksConsentAndShowsTheGuideOnce() {
        // The consent dialog is used only after all nine policy pages are written to the cache
        // directory as "<lang>_<page>.html". That is three pages in each of the languages cn, tw
        // and us.
        SplashActivity splash = start(launchIntent());
        for (String page : new String[]{"AGREEMENT", "POLICY", "CANCELLATION"}) {
            for (String lang : new String[]{"cn", "tw", "us"}) {
                waitFor(() -> new File(app.getCacheDir(), lang + "_" + page + ".html").exists());
            }
        }
        // The left button declines: the splash finishes and no consent is stored, so the next
        // launch asks again.
        click(dialogWith(R.id.tv_left).findViewById(R.id.tv_left));
        assertTrue(splash.isFinishing());
        assertFalse(SharedPreferencesUtil.getBoolean(app, LansaTraApp.KEY_AGREE_POLICY, false));

        splash = start(launchIntent());
        // The right button agrees. Three seconds later the splash opens the guide and then login,
        // and the guide is marked as seen so it won't appear again.
        click(dialogWith(R.id.tv_right).findViewById(R.id.tv_right));
        passTime(3000);
        opened(splash, NewGuidelinesActivity.class);
        opened(splash, LoginActivity.class);
        assertTrue(SharedPreferencesUtil.getBoolean(app, LansaTraApp.KEY_AGREE_POLICY, false));
        assertFalse(Hawk.get("ISFIRSTGUID", true));
    }

    @Test
    public void laterLaunchesOpenLoginOrLogInAgain() {
        // With consent given, the guide seen and no session stored, the splash goes straight to
        // login.
        UserDataManager.getInstance().setPolicyAgree(true);
        Hawk.put("ISFIRSTGUID", false);
        SplashActivity splash = start(launchIntent());
        passTime(3000);
        opened(splash, LoginActivity.class);

        // A stored session on its own is enough for the splash to open home.
        UserDataManager.getInstance().saveLoggedIdVo(new LoggedInfo());
        splash = start(launchIntent());
        passTime(3000);
        opened(splash, HomeActivity.class);

        // Login type 2 (the e-mail login, as the e-mail test stores it) is saved with Anna's
        // credentials. The splash logs in again with them, so the session ends up with Anna's id
        // "U1002" rather than the empty one saved here.
        LoginBean stored = new LoginBean();
        stored.setLoginType(2);
        stored.setEmail(ANNA);
        stored.setPwdEmail(ANNA_PWD);
        UserDataManager.getInstance().saveLoginData(stored);
        UserDataManager.getInstance().saveLoggedIdVo(new LoggedInfo());
        splash = start(launchIntent());
        passTime(3000);
        opened(splash, HomeActivity.class);
        assertEquals("U1002", UserDataManager.getLoginIdVo().getUserId());
    }

    /** Only a debuggable build takes its servers from the launch extras. */
    @Test
    public void onlyADebuggableBuildTakesServersFromTheLaunch() {
        String server = AppConfigConstants.MAINSERVICE;
        start(launchIntent().putExtra("server_ip", "http://127.0.0.1:1/"));
        assertEquals("http://127.0.0.1:1/", AppConfigConstants.MAINSERVICE);
        // The original server is restored before the second launch, so the last assertion shows
        // the extra was ignored rather than left over from the first launch.
        AppConfigConstants.MAINSERVICE = server;
        // Clearing FLAG_DEBUGGABLE makes the next launch behave as a release build.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        start(launchIntent().putExtra("server_ip", "http://127.0.0.1:1/"));
        assertEquals(server, AppConfigConstants.MAINSERVICE);
    }

    @Test
    public void logInByPhone() {
        LoginActivity login = start(LoginActivity.class);
        Button button = login.findViewById(R.id.bt_phone_login);
        // The button stays disabled until a country, a number and a password are all filled in.
        assertFalse(button.isEnabled());
        // Picking China fills in the "+86" code shown beside the number.
        pickCountry(login, R.id.tv_country_code, "China");
        assertEquals("+86", text(login, R.id.tv_country_code));
        type(login, R.id.et_phone, LI_PHONE);
        assertFalse(button.isEnabled());
        type(login, R.id.et_phone_pwd, "wrong123");
        click(button);
        waitForToast("The account or the password is wrong");

        // Only the password is retyped on the same page. Success opens home with Li's id "U1001"
        // and keeps the phone number in the stored login data.
        type(login, R.id.et_phone_pwd, LI_PWD);
        click(button);
        opened(login, HomeActivity.class);
        assertEquals("U1001", UserDataManager.getLoginIdVo().getUserId());
        assertEquals(LI_PHONE, UserDataManager.getInstance().getLoginData().getPhone());
    }

    @Test
    public void logInByEmailOrResendTheActivationMail() {
        // NEWBIE's account isn't activated yet, so logging in shows a dialog instead of home. The
        // dialog's button with the cancel id asks for the activation mail again, and the test
        // backend then records that mail.
        LoginActivity login = emailLogin();
        type(login, R.id.et_email, NEWBIE);
        assertFalse(login.findViewById(R.id.bt_email_login).isEnabled());
        type(login, R.id.et_email_pwd, NEWBIE_PWD);
        click(login, R.id.bt_email_login);
        click(dialogWith(R.id.dialog_qa_btn_cancel).findViewById(R.id.dialog_qa_btn_cancel));
        passTime(100);
        waitFor(() -> backend.mails().contains("ACTIVATION " + NEWBIE));

        type(login, R.id.et_email, ANNA);
        type(login, R.id.et_email_pwd, ANNA_PWD);
        click(login, R.id.bt_email_login);
        opened(login, HomeActivity.class);
        assertEquals("U1002", UserDataManager.getLoginIdVo().getUserId());
        // Login type 2 marks the stored data as an e-mail login, which the relaunch test depends
        // on.
        assertEquals(2, UserDataManager.getInstance().getLoginData().getLoginType());
    }
}
