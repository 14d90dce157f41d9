/*
 * Checks the forgot-password form and chooses the next step. For phone, it packs a RegPhoneData
 * into a bundle for the SMS page. For e-mail, it asks the SDK to send a reset mail and closes the
 * screen on success. It also turns the country picker's result into the code shown on screen.
 * start does nothing; all work comes from the view's button and result calls.
 */
package com.lanrotor.lansatra.view.forget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.model.beans.RegPhoneData;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.RegexUtil;
import com.lanrotor.lansatra.view.pwdset.SetPwdContract;

public class ForgetPwdPresenter extends ForgetPwdContract.Presenter {

    private ForgetPwdContract.View view;

    public ForgetPwdPresenter(ForgetPwdContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
    }

    /** The SMS page sends the code; the set-password page then resets (smsType 1). */
    @Override
    public void nextByPhone() {
        // Does nothing when the activity is gone, so no toast or navigation reaches a closed
        // screen.
        if (!isActive(getActivity())) return;
        // Only emptiness is checked here; the number's format is not.
        if (TextUtils.isEmpty(view.getPhone())) {
            ToastUtil.showFailureTips(getActivity(), getActivity().getString(R.string.input_phone_hint));
            return;
        }
        RegPhoneData data = new RegPhoneData();
        data.setSmsType(1);
        // The shown code carries a "+", e.g. "+86" is sent as "86".
        data.setCountryCode(view.getCountryCode().replace("+", ""));
        data.setPhoneNumber(view.getPhone());
        Bundle bundle = new Bundle();
        // SET_PWD_EXTRA_FROM names the flow, and the same EXTRA_FROM_REGISTER_PHONE constant is
        // then the key for the JSON data.
        bundle.putString(SetPwdContract.SET_PWD_EXTRA_FROM, SetPwdContract.EXTRA_FROM_REGISTER_PHONE);
        bundle.putString(SetPwdContract.EXTRA_FROM_REGISTER_PHONE, JsonHelper.toJSONString(data));
        view.toSmsPage(bundle);
    }

    @Override
    public void nextByEmail() {
        if (!isActive(getActivity())) return;
        final String email = view.getEmail();
        // Addresses RegexUtil rejects stop here, before the loading dialog opens.
        if (!RegexUtil.isEmail(email)) {
            ToastUtil.showFailureTips(getActivity(), getActivity().getString(R.string.please_input_correct_email));
            return;
        }
        view.showLoading();
        // onCompleted closes the loading dialog after both success and failure.
        addSubscription(LansaTraClient.APP.sendResetPasswordMail(email, "EMAIL", null, new UCCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The message is formatted with the address, then the screen closes.
                ToastUtil.showTipsDefault(getActivity(), getActivity().getString(R.string.reset_mail_sent, email));
                getActivity().finish();
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                ToastUtil.showCommonTips(getActivity(), throwable);
            }

            @Override
            public void onCompleted() {
                view.hideLoading();
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, other request codes and null data leave the shown code unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 12 && data != null) {
            CountryModel country = JsonHelper.parseObject(data.getStringExtra("EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE"), CountryModel.class);
            // If the JSON cannot be parsed into a CountryModel, the old code stays.
            if (country != null) {
                view.showCountryCode(country.getCountryCode());
            }
        }
    }
}
