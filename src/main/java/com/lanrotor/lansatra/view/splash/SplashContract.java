/*
 * Declares the launcher's view and presenter contract. The view shows the consent dialog and moves
 * on to the guide, login or home page, and the presenter adds initPresenter to carry on once
 * consent is given.
 */
package com.lanrotor.lansatra.view.splash;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class SplashContract {

    public interface View extends BaseLoadingView<Presenter> {
        void showPolicyDialog();

        void toGuidePage();

        void toLoginPage();

        void autoLoginToHomePage();
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        /**
         * SplashActivity calls this from the policy dialog's agree callback; cancelling the dialog
         * closes the page instead.
         */
        public abstract void initPresenter();
    }
}
