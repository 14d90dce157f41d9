package com.lanrotor.lansatra.view.country;

import android.app.Activity;
import android.content.Intent;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.util.JsonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the countries. A pick for the phone form goes back as CountryModel JSON (request code 12);
 * a pick for Home (an account without a country yet) is stored for the user, then Home reloads.
 */
public class CountryListPresenter extends CountryListContract.Presenter {

    private CountryListContract.View view;

    public CountryListPresenter(CountryListContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        if (!isActive(getActivity())) return;
        view.showLoading();
        addSubscription(new UCSubscriptionImpl(LansaTraClient.APP.queryAllCoverCountyInfoOb().subscribe(countries -> {
            view.hideLoading();
            view.showCountries(countries);
        }, error -> {
            view.hideLoading();
            ToastUtil.showCommonTips(getActivity(), error);
        })));
    }

    @Override
    public void pick(CoverCountryVo country) {
        if (!isActive(getActivity())) return;
        if ("EXTRA_FROM_HOME_OLD_USER".equals(getActivity().getIntent().getStringExtra("COUNTRY_LIST_EXTRA_FROM"))) {
            Map<String, String> userParam = new HashMap<>();
            userParam.put("registerCountry", country.getIso2());
            // Home asks for a country while the enterprise remark is empty.
            userParam.put("enterpriseRemark", country.getIso2());
            view.showLoading();
            addSubscription(LansaTraClient.APP.updateUserInfo(userParam, new Answer<Object>() {
                @Override
                public void onSuccess(Object o) {
                    finishWith(new Intent());
                }
            }));
        } else {
            CountryModel model = new CountryModel();
            model.setCountryCode(country.getCountryCode());
            model.setIso2(country.getIso2());
            model.setCountryRegion(country.getCountryName());
            finishWith(new Intent().putExtra("EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE", JsonHelper.toJSONString(model)));
        }
    }

    private void finishWith(Intent data) {
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    /** Shows a refusal's message; the loading box closes once the call ends. */
    protected abstract class Answer<T> implements UCCallback<T> {
        @Override
        public void onError(String errorCode, Throwable throwable) {
            ToastUtil.showCommonTips(getActivity(), throwable);
        }

        @Override
        public void onCompleted() {
            view.hideLoading();
        }
    }
}
