/*
 * Walks through registering by phone and by e-mail and recovering a password, each started from
 * the login page, against a test backend whose sent SMS codes and mails the tests read back. The
 * private helpers open the SMS page or the forgot-password page the way a user would. wrongCode
 * supplies a code that can't match the one sent. Numbers are typed without the country code, but
 * the backend keys its SMS codes by the full number: "13900000002" under China is looked up as
 * "8613900000002". Besides the successful paths, the tests cover taken and unknown accounts,
 * expired codes and the resend countdown.
 */
package com.lanrotor.lansatra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.view.forget.ForgetPwdActivity;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.login.LoginActivity;
import com.lanrotor.lansatra.view.pwdset.SetPwdActivity;
import com.lanrotor.lansatra.view.select_country.SelectCountryPageActivity;
import com.lanrotor.lansatra.view.sms.SmsActivity;

import org.junit.Test;

/** Registering by phone or e-mail and recovering a password, each from the login page, and the rules they rest on. */
public class RegisterAndRecoverTest extends AccountScreens {

    /** The SMS page opened from the login page's phone tab (register) for a Chinese number. */
    private SmsActivity registerPhone(String phone) {
        // The country is picked first so the backend receives the number with the "86" prefix.
        LoginActivity login = start(LoginActivity.class);
        pickCountry(login, R.id.tv_country_code, "China");
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_register);
        return next(login, SmsActivity.class);
    }

    /** The forgot-password page opened from the login page (e-mail tab or phone tab). */
    private ForgetPwdActivity forget(boolean byEmail) {
        // The same tv_forget_pwd link is used either way. The tab selected before it decides
        // whether ForgetPwdActivity shows its phone form or its e-mail form.
        LoginActivity login = byEmail ? emailLogin() : start(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        return next(login, ForgetPwdActivity.class);
    }

    private static String wrongCode(String code) {
        // Returns a six-digit code that differs from the one sent. It is "000000" unless that was
        // the sent code, in which case it is "111111"; for "482913" it returns "000000".
        return "000000".equals(code) ? "111111" : "000000";
    }

    @Test
    public void registerByPhone() {
        SmsActivity sms = registerPhone("13900000002");
        // The code is sent asynchronously, so the test waits until the backend has recorded one
        // for the full number.
        waitFor(() -> backend.lastSmsCode("8613900000002") != null);
        String code = backend.lastSmsCode("8613900000002");
        type(sms, R.id.et_sms_code, wrongCode(code));
        click(sms, R.id.bt_next);
        waitForToast("The verification code is wrong");
        type(sms, R.id.et_sms_code, code);
        click(sms, R.id.bt_next);
        SetPwdActivity setPwd = next(sms, SetPwdActivity.class);
        // "abc" is refused with the set_pwd_hint toast before "hello123" is accepted.
        type(setPwd, R.id.et_pwd, "abc");
        click(setPwd, R.id.bt_next);
        waitForToast(setPwd.getString(R.string.set_pwd_hint));
        type(setPwd, R.id.et_pwd, "hello123");
        click(setPwd, R.id.bt_next);
        SelectCountryPageActivity country = next(setPwd, SelectCountryPageActivity.class);
        pick(country, "China");
        // Picking a country completes phone registration and logs the new account in, so home
        // opens directly.
        HomeActivity home = start(opened(country, HomeActivity.class));
        assertEquals("13900000002", UserDataManager.getInstance().getLoginData().getPhone());
        // The new account's own Me tab, not a seed user's.
        tap(home.findViewById(R.id.llPersonalCenter));
        // The second fragment is the Me tab. The new account starts with a zero balance and shows
        // its number masked.
        View me = home.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> text(me, R.id.tv_balance).equals("0.00 ¥"));
        assertEquals("861****0002", text(me, R.id.tv_user_name));
    }

    @Test
    public void registerByEmail() {
        LoginActivity login = emailLogin();
        type(login, R.id.et_email, "tom@example.com");
        click(login, R.id.tv_register);
        SmsActivity sms = next(login, SmsActivity.class);
        // For e-mail registration the SMS page hides the code field, so Next proceeds without any
        // code.
        assertEquals(View.GONE, sms.findViewById(R.id.layout_sms_code).getVisibility());
        click(sms, R.id.bt_next);
        SetPwdActivity setPwd = next(sms, SetPwdActivity.class);
        type(setPwd, R.id.et_pwd, "hello123");
        click(setPwd, R.id.bt_next);
        SelectCountryPageActivity country = next(setPwd, SelectCountryPageActivity.class);
        pick(country, "United Kingdom");
        // Unlike phone registration, the e-mail account isn't logged in. After confirming, the app
        // returns to login, the backend has sent exactly one activation mail, and no session is
        // stored.
        confirm();
        opened(country, LoginActivity.class);
        assertEquals(java.util.List.of("ACTIVATION tom@example.com"), backend.mails());
        assertNull(UserDataManager.getLoginIdVo());
    }

    @Test
    public void forgotPasswordByPhone() {
        ForgetPwdActivity forget = forget(false);
        pickCountry(forget, R.id.layout_country_code, "China");
        type(forget, R.id.edit_phone, LI_PHONE);
        click(forget, R.id.bt_phone_next);
        SmsActivity sms = next(forget, SmsActivity.class);
        waitFor(() -> backend.lastSmsCode("86" + LI_PHONE) != null);
        type(sms, R.id.et_sms_code, backend.lastSmsCode("86" + LI_PHONE));
        click(sms, R.id.bt_next);
        SetPwdActivity setPwd = next(sms, SetPwdActivity.class);
        // Reached from the recovery flow, the set-password page shows the reset title instead of
        // the registration one.
        assertEquals(setPwd.getString(R.string.reset_pwd_title), text(setPwd, R.id.tv_set_pwd));
        type(setPwd, R.id.et_pwd, "newpass9");
        click(setPwd, R.id.bt_next);
        TextView notice = dialogWith(R.id.tv_register_success).findViewById(R.id.tv_register_success);
        assertEquals(setPwd.getString(R.string.complete_reset_password), notice.getText().toString());
        // The success notice stays for two seconds. Home then opens as a fresh task, cleared and
        // new, with Li logged in and the new password stored.
        passTime(2000);
        Intent home = opened(setPwd, HomeActivity.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("U1001", UserDataManager.getLoginIdVo().getUserId());
        assertEquals("newpass9", UserDataManager.getInstance().getLoginData().getPwdPhone());
    }

    @Test
    public void forgotPasswordByEmail() {
        ForgetPwdActivity forget = forget(true);
        // The e-mail tab hides the phone form. A known address sends the reset mail, shows a toast
        // naming it and finishes the page without an SMS step.
        assertEquals(View.GONE, forget.findViewById(R.id.layout_phone).getVisibility());
        type(forget, R.id.edit_email, ANNA);
        click(forget, R.id.bt_email_next);
        waitForToast(forget.getString(R.string.reset_mail_sent, ANNA));
        assertTrue(forget.isFinishing());
        assertEquals(java.util.List.of("RESET_PASSWORD " + ANNA), backend.mails());
    }

    @Test
    public void takenAccountsCannotRegister() {
        // A registered number is refused before any SMS code is sent.
        registerPhone(LI_PHONE);
        waitForToast("This account is already registered");
        assertNull(backend.lastSmsCode("86" + LI_PHONE));

        LoginActivity login = emailLogin();
        type(login, R.id.et_email, ANNA);
        click(login, R.id.tv_register);
        // For e-mail, the check happens only when Next is pressed on the SMS page. The page stays
        // where it is and starts nothing.
        SmsActivity sms = next(login, SmsActivity.class);
        click(sms, R.id.bt_next);
        waitForToast("This account is already registered");
        assertNull(shadowOf(sms).getNextStartedActivity());
    }

    @Test
    public void unknownAccountsCannotRecover() {
        ForgetPwdActivity forget = forget(false);
        pickCountry(forget, R.id.layout_country_code, "China");
        type(forget, R.id.edit_phone, "13999999999");
        click(forget, R.id.bt_phone_next);
        // An unknown number still reaches the SMS page, where the toast names the full number
        // including its country code.
        next(forget, SmsActivity.class);
        waitForToast("No account is registered for 8613999999999");

        forget = forget(true);
        type(forget, R.id.edit_email, "nobody@example.com");
        click(forget, R.id.bt_email_next);
        waitForToast("No account is registered for nobody@example.com");
        // An unknown e-mail keeps the page open and sends no mail.
        assertFalse(forget.isFinishing());
        assertTrue(backend.mails().isEmpty());
    }

    @Test
    public void anExpiredCodeIsRefused() {
        SmsActivity sms = registerPhone("13900000004");
        waitFor(() -> backend.lastSmsCode("8613900000004") != null);
        // The codes are expired after sending, so the correct code now fails with its own toast
        // and the page stays open.
        backend.expireSmsCodes();
        type(sms, R.id.et_sms_code, backend.lastSmsCode("8613900000004"));
        click(sms, R.id.bt_next);
        waitForToast("The verification code has expired");
        assertFalse(sms.isFinishing());
    }

    @Test
    public void resendWaitsForTheCountdown() {
        SmsActivity sms = registerPhone("13900000003");
        View resend = sms.findViewById(R.id.bt_resend);
        waitFor(() -> backend.lastSmsCode("8613900000003") != null && !resend.isEnabled());
        // The resend button stays disabled through the first 59 seconds and works once a full
        // minute has passed. Pressing it restarts the countdown and sends a new code, and that
        // latest code is the one typed.
        passTime(59_000);
        assertFalse(resend.isEnabled());
        passTime(1_000);
        click(resend);
        waitFor(() -> !resend.isEnabled());
        type(sms, R.id.et_sms_code, backend.lastSmsCode("8613900000003"));
        click(sms, R.id.bt_next);
        next(sms, SetPwdActivity.class);
    }
}
