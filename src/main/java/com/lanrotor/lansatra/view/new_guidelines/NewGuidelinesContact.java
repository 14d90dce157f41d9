/*
 * Declares the new-guidelines contract: a loading-capable view with no extra methods, and an
 * abstract presenter built on BaseDataPresenter whose one added action is toServicePage.
 */
package com.lanrotor.lansatra.view.new_guidelines;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class NewGuidelinesContact {

    public interface View extends BaseLoadingView<Presenter> {

    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void toServicePage();
    }
}
