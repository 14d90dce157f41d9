package com.lanrotor.lansatra.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lanrotor.lansatra.AppTestBase;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.view.login.LoginActivity;

/** Steps shared by the start and account screen tests. */
abstract class AccountScreens extends AppTestBase {

    /** Opens the country list from a form's picker, picks the country and hands the result back. */
    static void pickCountry(Activity form, int picker, String name) {
        click(form, picker);
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).getNextStartedActivity();
        Activity list = start(request);
        pick(list, name);
        assertTrue(list.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** Searches a country list for the name and taps the one country found. */
    static void pick(Activity list, String name) {
        type(list, R.id.et_search, name);
        ListView countries = list.findViewById(R.id.lv_country);
        waitFor(() -> countries.getAdapter() != null && countries.getAdapter().getCount() == 1);
        countries.performItemClick(countries.getAdapter().getView(0, null, countries), 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The login page with the e-mail tab open. */
    LoginActivity emailLogin() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_tab_email);
        return login;
    }
}
