/*
 * start reads the registration data from the intent into one of two fields. pick receives the
 * chosen country and registers that account with the country's ISO2 code. An e-mail registration
 * ends on the login page with an activation hint. A phone registration logs in with the same
 * number and password, stores the login, and opens home.
 */
package com.lanrotor.lansatra.view.select_country;

import android.os.Bundle;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RegisteredInfo;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.beans.RegEmailData;
import com.lanrotor.lansatra.model.beans.RegPhoneData;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.view.country.CountryListPresenter;
import com.lanrotor.lansatra.view.pwdset.SetPwdContract;

/**
 * Registers the account with the country picked: a phone account then logs in, an e-mail account
 * waits for its activation mail.
 */
public class SelectCountryPagePresenter extends CountryListPresenter {

    private SelectCountryPageContract.View view;
    /**
     * start sets at most one of phoneData and emailData; with no extras both stay null and pick
     * does nothing.
     */
    private RegPhoneData phoneData;
    private RegEmailData emailData;

    public SelectCountryPagePresenter(SelectCountryPageContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // super.start runs before the early return, so the base page starts even without extras.
        super.start();
        if (!isActive(getActivity()) || getActivity().getIntent().getExtras() == null) return;
        Bundle bundle = getActivity().getIntent().getExtras();
        // Only the marker EXTRA_FROM_REGISTER_EMAIL selects e-mail; any other or missing marker is
        // treated as a phone registration.
        if (SetPwdContract.EXTRA_FROM_REGISTER_EMAIL.equals(bundle.getString("SELECT_COUNTRY_EXTRA_FROM"))) {
            emailData = JsonHelper.parseObject(bundle.getString(SetPwdContract.EXTRA_FROM_REGISTER_EMAIL), RegEmailData.class);
        } else {
            phoneData = JsonHelper.parseObject(bundle.getString(SetPwdContract.EXTRA_FROM_REGISTER_PHONE), RegPhoneData.class);
        }
    }

    @Override
    public void pick(CoverCountryVo country) {
        if (!isActive(getActivity())) return;
        if (emailData != null) {
            view.showLoading();
            addSubscription(LansaTraClient.APP.registerUserEmail(country.getIso2(), emailData.getEmail(), emailData.getPassword(), new Answer<RegisteredInfo>() {
                @Override
                public void onSuccess(RegisteredInfo info) {
                    // Only the e-mail address is passed on, for the dialog text.
                    view.toLoginPage(emailData.getEmail());
                }
            }));
        } else if (phoneData != null) {
            view.showLoading();
            addSubscription(LansaTraClient.APP.registerUserMobile(phoneData.getCountryCode(), country.getIso2(), phoneData.getPhoneNumber(),
                    phoneData.getSmsCode(), phoneData.getPassword(), new Answer<RegisteredInfo>() {
                        @Override
                        public void onSuccess(RegisteredInfo info) {
                            // Registration alone does not log in; login() follows with the same
                            // credentials.
                            login();
                        }
                    }));
        }
    }

    private void login() {
        // Uses the number, password and country code the user registered with.
        addSubscription(LansaTraClient.APP.loginMobile(phoneData.getPhoneNumber(), phoneData.getPassword(), phoneData.getCountryCode(), new Answer<LoggedInfo>() {
            @Override
            public void onSuccess(LoggedInfo loggedInfo) {
                LoginBean loginBean = new LoginBean();
                loginBean.setLoginType(1);
                loginBean.setCountryCode(phoneData.getCountryCode());
                loginBean.setPhone(phoneData.getPhoneNumber());
                loginBean.setPwdPhone(phoneData.getPassword());
                loginBean.setSavePhone(true);
                // Both the login data and the logged-in info are saved before toHomePage, so they
                // are stored by the time home opens.
                UserDataManager.getInstance().saveLoginData(loginBean);
                UserDataManager.getInstance().saveLoggedIdVo(loggedInfo);
                view.toHomePage();
            }
        }));
    }
}
