/*
 * Reuses the country list page with its own title and presenter. The presenter calls toHomePage or
 * toLoginPage once registration ends, and both leave through startFresh.
 */
package com.lanrotor.lansatra.view.select_country;

import android.content.Intent;
import android.os.Bundle;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.view.country.CountryListActivity;
import com.lanrotor.lansatra.view.country.CountryListContract;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.login.LoginActivity;

/**
 * Last step of registration: the user picks the country of the account, which registers it.
 */
public class SelectCountryPageActivity extends CountryListActivity implements SelectCountryPageContract.View {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomTitle(R.string.register_country_title);
    }

    @Override
    protected CountryListContract.Presenter createPresenter() {
        // Override hook through which the base page gets this screen's registering presenter.
        return new SelectCountryPagePresenter(this);
    }

    @Override
    public void toHomePage() {
        startFresh(HomeActivity.class);
    }

    @Override
    public void toLoginPage(String email) {
        // The dialog has no cancel button, so the only way on is to confirm, which opens login.
        DialogUtil.createTextQADialogNoCancel(this, getString(R.string.warm_tips), getString(R.string.register_email_success, email),
                getString(R.string.know), new DialogUtil.OnClickYesListener() {
                    @Override
                    public void onClickYes() {
                        startFresh(LoginActivity.class);
                    }
                }).show();
    }

    private void startFresh(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // Clearing the task drops the registration pages, so going back from home or login cannot
        // return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
