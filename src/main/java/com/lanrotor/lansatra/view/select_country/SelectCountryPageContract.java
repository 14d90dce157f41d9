package com.lanrotor.lansatra.view.select_country;

import com.lanrotor.lansatra.view.country.CountryListContract;

public class SelectCountryPageContract {

    public interface View extends CountryListContract.View {
        void toHomePage();

        /** E-mail accounts are activated by mail before they can log in. */
        void toLoginPage(String email);
    }
}
