/*
 * Defines the country picker's view, which receives the loaded countries, and its presenter, which
 * adds pick for the chosen country on top of BaseDataPresenter.
 */
package com.lanrotor.lansatra.view.country;

import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

import java.util.List;

public class CountryListContract {

    public interface View extends BaseLoadingView<Presenter> {
        void showCountries(List<CoverCountryVo> countries);
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        /**
         * Called with the country behind the tapped row of the filtered list.
         */
        public abstract void pick(CoverCountryVo country);
    }
}
