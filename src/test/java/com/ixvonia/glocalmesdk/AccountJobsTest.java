/*
 * Runs the SDK's account calls through APP and checks their results, the error codes of refused
 * calls and the state left in LansaTraDataManger. The backend object lets a test read sent SMS
 * codes and mails and activate accounts. Several tests change a password or profile first and then
 * log in again to show the change took.
 */
package com.ixvonia.glocalmesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ixvonia.glocalmesdk.LansaTraClient.APP;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RegisteredInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.SMSInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserBalance;
import com.ixvonia.glocalmesdk.common.http.model.BaseBean;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Log-in, registration, passwords and the user's own data. */
public class AccountJobsTest extends SdkJobs {

    @Test
    public void logInByPhone() {
        // A successful login must leave the returned access token in the data manager.
        LoggedInfo info = ok(callback -> APP.loginMobile(LI_PHONE, LI_PWD, LI_CC, callback));
        assertEquals("U1001", info.getUserId());
        assertEquals("CNY", info.getCurrencyType());
        assertEquals(info.getAccessToken(), LansaTraDataManger.getInstance().getAccessToken());
    }

    @Test
    public void wrongPasswordIsRefused() {
        // A refused login answers 01020201 and leaves no access token stored.
        assertEquals("01020201", fails(callback -> APP.loginMobile(LI_PHONE, "pass12345", LI_CC, callback)));
        assertNull(LansaTraDataManger.getInstance().getAccessToken());
    }

    @Test
    public void emailAccountLogsInOnceActivated() {
        RegisteredInfo registered = ok(callback -> APP.registerUserEmail("GB", "tom@example.com", "hello123", callback));
        assertNotNull(registered);
        // Registration alone does not allow email login: until the address is activated, login
        // answers 01020208.
        assertEquals("01020208", fails(callback -> APP.loginEmail("tom@example.com", "hello123", callback)));
        ok(callback -> APP.sendActivationMail("tom@example.com", callback));
        // Two activation mails are listed after one explicit request, so registering sent the
        // first.
        assertEquals(List.of("ACTIVATION tom@example.com", "ACTIVATION tom@example.com"), backend.mails());
        backend.activate("tom@example.com");
        LoggedInfo info = ok(callback -> APP.loginEmail("tom@example.com", "hello123", callback));
        // Currency follows the registration country: GB gives GBP here, while the phone account in
        // logInByPhone gets CNY.
        assertEquals("GBP", info.getCurrencyType());
    }

    @Test
    public void registerByPhoneWithSmsCode() {
        SMSInfo sent = ok(callback -> APP.getSmsCodeForReg("13900000002", LI_CC, callback));
        assertNotNull(sent);
        // The sent code is keyed by country code and number together, "86" plus the phone number.
        String code = backend.lastSmsCode("8613900000002");
        BaseBean checked = ok(callback -> APP.checkSmsCode("PHONE", "13900000002", LI_CC, code, callback));
        assertEquals(BaseBean.SUCCESS_CODE, checked.getCode());
        // The same code still registers after checkSmsCode accepted it, so checking does not use
        // it up.
        RegisteredInfo registered = ok(callback -> APP.registerUserMobile(LI_CC, "CN", "13900000002", code, "hello123", callback));
        login("13900000002", "hello123");
    }

    @Test
    public void registrationNeedsAFreeAccountAndTheRightCode() {
        // LI_PHONE and ANNA already have accounts, so both the SMS request and the email
        // registration answer 01020101.
        assertEquals("01020101", fails(callback -> APP.getSmsCodeForReg(LI_PHONE, LI_CC, callback)));
        assertEquals("01020101", fails(callback -> APP.registerUserEmail("DE", ANNA, "x", callback)));
        SMSInfo sent = ok(callback -> APP.getSmsCodeForReg("13900000003", LI_CC, callback));
        // Appending a digit gives a code that cannot match; checking and registering both refuse
        // it with 01030001.
        String wrong = backend.lastSmsCode("8613900000003") + "1";
        assertEquals("01030001", fails(callback -> APP.checkSmsCode("PHONE", "13900000003", LI_CC, wrong, callback)));
        assertEquals("01030001", fails(callback -> APP.registerUserMobile(LI_CC, "CN", "13900000003", wrong, "hello123", callback)));
    }

    @Test
    public void resetPasswordBySms() throws Exception {
        SMSInfo sent = ok(callback -> APP.getSmsCodeForForgetPwd(LI_PHONE, LI_CC, callback));
        String code = backend.lastSmsCode(LI_CODE);
        // The new password is passed already hashed: MD5 of its bytes as hex, where %032x pads
        // with zeros so a leading zero byte still gives 32 characters.
        String hashed = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("fresh123".getBytes())));
        ok(callback -> APP.resetPasswordBySMS(LI_CODE, code, hashed, callback));
        // The old password must now be refused and the new one accepted.
        assertEquals("01020201", fails(callback -> APP.loginMobile(LI_PHONE, LI_PWD, LI_CC, callback)));
        login(LI_PHONE, "fresh123");
    }

    @Test
    public void changingThePasswordNeedsTheOldOne() {
        login(LI_PHONE, LI_PWD);
        // A wrong old password answers 01020203 and changes nothing, since the right old password
        // works on the next line.
        assertEquals("01020203", fails(callback -> APP.updatePassword("wrong", "next5678", callback)));
        ok(callback -> APP.updatePassword(LI_PWD, "next5678", callback));
        login(LI_PHONE, "next5678");
    }

    @Test
    public void userInfoAndBalance() {
        login(LI_PHONE, LI_PWD);
        ZipUserBalance both = await(APP.queryZipUserBalance());
        assertEquals("CN", both.getUserInfo().getRegisterCountry());
        // The balance is compared as a double with zero tolerance, so it must be exactly 20000.
        assertEquals(20000, both.getBalanceInfo().getBalance(), 0);
        // The combined query must also store the user info in the data manager.
        assertEquals(LI_CODE, LansaTraDataManger.getInstance().getUserInfo().getUserCode());
    }

    @Test
    public void userSettingsThenLogout() {
        login(ANNA, ANNA_PWD);
        ok(callback -> APP.updateUserInfo(Map.of("registerCountry", "FR"), callback));
        // Profile fields such as registerCountry can be changed, but balance is refused with
        // 01020301.
        assertEquals("01020301", fails(callback -> APP.updateUserInfo(Map.of("balance", "999999"), callback)));
        ok(callback -> APP.updateBasePayFlag(true, callback));
        UserInfo user = ok(APP::getUser);
        assertEquals("FR", user.getRegisterCountry());
        ok(APP::logout);
        // After logout the token is gone, and a balance query answers 01010001.
        assertNull(LansaTraDataManger.getInstance().getAccessToken());
        assertEquals("01010001", fails(APP::queryBalance));
    }
}
