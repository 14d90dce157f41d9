/*
 * Defines what the forgot-password presenter reads from its screen and calls on it: the typed
 * country code, phone and e-mail, showing a picked code and opening the SMS page. It also defines
 * what the screen calls on the presenter: the two next buttons and the activity results it passes
 * on.
 */
package com.lanrotor.lansatra.view.forget;

import android.content.Intent;
import android.os.Bundle;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class ForgetPwdContract {

    public interface View extends BaseLoadingView<Presenter> {
        String getCountryCode();

        String getPhone();

        String getEmail();

        void showCountryCode(String countryCode);

        void toSmsPage(Bundle bundle);
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void nextByPhone();

        public abstract void nextByEmail();

        /**
         * The screen passes every result here unfiltered; the presenter decides which ones it
         * handles.
         */
        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
