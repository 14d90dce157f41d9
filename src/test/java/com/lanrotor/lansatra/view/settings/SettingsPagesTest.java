/*
 * Walks the pages that Settings and Home open as the logged-in user Li. It checks the FAQ,
 * contact, agreement, account and ID-card content, then the rules for changing a password. open()
 * taps a row and returns the page it launched. change() fills the three password fields and
 * submits them. logsIn() calls the client's mobile login on its own and blocks until a callback
 * answers, so the effect of a password change is checked against the server and not only the UI.
 */
package com.lanrotor.lansatra.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.view.WebJobsBase;
import com.lanrotor.lansatra.view.account.IdCardInfoPage;
import com.lanrotor.lansatra.view.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The pages Settings and My account open: lists, agreement, account, password change, ID card. */
public class SettingsPagesTest extends WebJobsBase {

    /** Taps the row and brings up the page it opens. */
    static <T extends Activity> T open(Activity from, int row, Class<T> page) {
        // tap and next come from the base class. next returns the activity of the given class that
        // `from` started.
        tap(from.findViewById(row));
        return next(from, page);
    }

    @Test
    public void listsAgreementAccountAndIdCardPagesShowTheirContent() {
        HomeActivity home = logIn();
        SettingsActivity settings = settings(home);
        FaqActivity faq = open(settings, R.id.tv_common_problem, FaqActivity.class);
        RecyclerView questions = faq.findViewById(R.id.rv_list);
        // The FAQ list has one row per entry of faq_titles, and tapping row i shows titles[i] with
        // faq_contents[i]. Checking index 1 confirms that the two arrays are paired by position.
        String[] titles = app.getResources().getStringArray(R.array.faq_titles);
        assertEquals(titles.length, questions.getAdapter().getItemCount());
        click(questions.getChildAt(1));
        Dialog answer = ShadowDialog.getLatestDialog();
        assertEquals(titles[1], text(answer.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        assertEquals(app.getResources().getStringArray(R.array.faq_contents)[1],
                text(answer.getWindow().getDecorView(), android.R.id.message));

        RecyclerView ways = open(settings, R.id.tv_contact_us, ContactUsActivity.class).findViewById(R.id.rv_list);
        // The contact page lists three ways, and the first is the email string.
        assertEquals(3, ways.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.contact_us_email), text(ways.getChildAt(0), R.id.tv_contact_way));

        AgreementActivity agreement = open(settings, R.id.tv_user_agreement, AgreementActivity.class);
        // The agreement page loads a copy of us_AGREEMENT.html from the app cache directory, not a
        // remote URL.
        assertEquals("file://" + app.getCacheDir() + "/us_AGREEMENT.html",
                shadowOf((WebView) agreement.findViewById(R.id.dwebview_base)).getLastLoadedUrl());

        AccountManageActivity account = open(settings, R.id.tv_account_manage, AccountManageActivity.class);
        assertEquals("Li Lei", text(account, R.id.tv_account_name));
        // The phone is shown with the "+86 " country prefix before the number.
        assertEquals("+86 " + LI_PHONE, text(account, R.id.tv_account_phone));

        // The ID card page is opened from Home's row, not from Settings, and for Li it shows no
        // number and a not-verified state.
        IdCardInfoPage idCard = open(home, R.id.layout_id_card_info, IdCardInfoPage.class);
        assertEquals(app.getString(R.string.id_card_none), text(idCard, R.id.tv_id_card_number));
        assertEquals(app.getString(R.string.has_auth_no), text(idCard, R.id.tv_verify));
    }

    @Test
    public void passwordChangeNeedsTheOldPasswordAndTheSameNewOneTwice() {
        ResetPasswordPage page = open(settings(logIn()), R.id.tv_password, ResetPasswordPage.class);
        // A wrong old password is rejected first. A mismatched confirmation then shows
        // pwd_not_same and keeps the page open. Only the third attempt finishes the page.
        change(page, "wrong123", "newpass1", "newpass1");
        waitForToast("The old password is wrong");
        change(page, LI_PWD, "newpass1", "newpass2");
        waitForToast(app.getString(R.string.pwd_not_same));
        assertFalse(page.isFinishing());
        change(page, LI_PWD, "newpass1", "newpass1");
        waitForToast(app.getString(R.string.pwd_changed));
        assertTrue(page.isFinishing());
        // After the change, the stored login password is the new one. The server accepts
        // "newpass1" for U1001 and answers the old password with the code "01020201".
        assertEquals("newpass1", UserDataManager.getInstance().getLoginData().getPwdPhone());
        assertEquals("U1001", logsIn("newpass1"));
        assertEquals("01020201", logsIn(LI_PWD));
    }

    /**
     * All three fields are typed before submit is tapped, so each check sees a complete form.
     */
    static void change(Activity page, String old, String fresh, String again) {
        type(page, R.id.et_old_pwd, old);
        type(page, R.id.et_new_pwd, fresh);
        type(page, R.id.et_confirm_pwd, again);
        tap(page.findViewById(R.id.btn_submit));
    }

    /** Li's user id when the password logs in, else the error code. */
    static String logsIn(String password) {
        // The anonymous callback cannot assign a local variable, so the result goes into a
        // one-element array. onSuccess stores the user id, onError stores the code, and waitFor
        // polls until either one has been written.
        String[] answer = new String[1];
        LansaTraClient.APP.loginMobile(LI_PHONE, password, "86", new UCCallback<LoggedInfo>() {
            public void onSuccess(LoggedInfo info) {
                answer[0] = info.getUserId();
            }

            public void onError(String code, Throwable e) {
                answer[0] = code;
            }

            public void onCompleted() {
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }
}
