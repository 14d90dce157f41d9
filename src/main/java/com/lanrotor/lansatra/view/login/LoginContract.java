/*
 * Declares the login screen's contract. The view supplies raw form input and carries out
 * navigation, dialogs and button states, while the presenter holds the login logic and reacts to
 * the view's events.
 */
package com.lanrotor.lansatra.view.login;

import android.content.Intent;
import android.os.Bundle;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.LoginBean;

public class LoginContract {

    public interface View extends BaseLoadingView<Presenter> {
        String getCountryCode();

        String getPhone();

        String getPhonePwd();

        String getEmail();

        String getEmailPwd();

        void toHomePage();

        void showNoActiveDialog();

        void showCountryCode(String countryCode);

        void requestCountryCode(int requestCode, Bundle bundle);

        void initCountryCode(String countryCode);

        void initLoginData(LoginBean loginBean);

        void btPhoneClickable(boolean clickable);

        void btEmailClickable(boolean clickable);
    }

    /**
     * A presenter is built with its view, which it hands to BaseDataPresenter. The view calls
     * these methods from its clicks, text watchers and activity results.
     */
    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void loginPhone();

        public abstract void loginEmail();

        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

        public abstract void requestCountryCode();

        public abstract void resend();

        /**
         * Called after every edit of the phone tab's fields, and changeEmailLoginType likewise for
         * the e-mail tab.
         */
        public abstract void changePhoneLoginType();

        public abstract void changeEmailLoginType();
    }
}
