/*
 * Defines the bundle keys and the view and presenter contract shared by the password screen and
 * the screens before and after it. Callers launch the screen with SET_PWD_EXTRA_FROM set to a flow
 * constant, and place that flow's JSON payload under the same constant.
 */
package com.lanrotor.lansatra.view.pwdset;

import android.os.Bundle;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class SetPwdContract {

    /**
     * Its value chooses the flow, either EXTRA_FROM_REGISTER_EMAIL or EXTRA_FROM_REGISTER_PHONE;
     * the chosen constant is then also the key of the JSON data.
     */
    public static final String SET_PWD_EXTRA_FROM = "SET_PWD_EXTRA_FROM";
    public static final String EXTRA_FROM_SET_PWD_PASSWORD = "EXTRA_FROM_SET_PWD_PASSWORD";
    public static final String EXTRA_FROM_REGISTER_COUNTRY_ISO = "EXTRA_FROM_REGISTER_EMAIL_COUNTRY_ISO";
    public static final String EXTRA_FROM_REGISTER_EMAIL = "EXTRA_FROM_REGISTER_EMAIL";
    public static final String EXTRA_FROM_REGISTER_PHONE_NUMBER = "EXTRA_FROM_REGISTER_PHONE_NUMBER";
    public static final String EXTRA_FROM_REGISTER_EMAIL_ADDRESS = "EXTRA_FROM_REGISTER_EMAIL_ADDRESS";
    public static final String EXTRA_FROM_REGISTER_PHONE = "EXTRA_FROM_REGISTER_PHONE";
    public static final String EXTRA_FROM_REGISTER_PHONE_NUMBER_COUNTRY_CODE = "EXTRA_FROM_REGISTER_PHONE_NUMBER_COUNTRY_CODE";


    public interface View extends BaseLoadingView<Presenter> {
        String getPassword();

        void toReceivedMsgPage(Bundle bundle);

        void toSelectCountryCode(Bundle bundle);

        /**
         * tips and button are string resource ids for the heading text and the Next button label.
         */
        void setPwdTextTips(int tips, int button);

        /**
         * resId is the message shown in the success dialog before home opens.
         */
        void toHomePage(int resId);
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        /**
         * Called on each Next tap; it validates the typed password and then moves the current flow
         * forward.
         */
        public abstract void next();
    }
}
