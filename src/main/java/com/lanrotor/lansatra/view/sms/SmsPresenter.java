/*
 * start() reads the intent extras once and fills at most one of phoneData or emailData from JSON,
 * and that choice drives sendCode and next. A phone account gets a code at once and again on
 * resend, by the registration or reset request chosen by smsType, and next checks the typed code
 * with the backend. An e-mail account makes next check the address. Both paths, on success, pass
 * their data as JSON under the same extras keys to the set-password page.
 */
package com.lanrotor.lansatra.view.sms;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.SMSInfo;
import com.ixvonia.glocalmesdk.common.http.model.BaseBean;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.model.beans.RegEmailData;
import com.lanrotor.lansatra.model.beans.RegPhoneData;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.view.pwdset.SetPwdContract;

/**
 * Verifies the account before a password is set: a phone number by the SMS code sent to it (for
 * registration, smsType 0, or a reset, smsType 1), an e-mail address by checking it is still free.
 */
public class SmsPresenter extends SmsContract.Presenter {

    private SmsContract.View view;
    private RegPhoneData phoneData;
    private RegEmailData emailData;

    public SmsPresenter(SmsContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // Every entry point first checks that the activity is still active, so a late call on a
        // closing page does nothing.
        if (!isActive(getActivity())) return;
        Bundle bundle = getActivity().getIntent().getExtras();
        // With no extras neither field is set, so sendCode and next then do nothing.
        if (bundle == null) return;
        // Only the e-mail marker picks the e-mail path; any other or missing "from" value is read
        // as a phone account.
        if (SetPwdContract.EXTRA_FROM_REGISTER_EMAIL.equals(bundle.getString(SetPwdContract.SET_PWD_EXTRA_FROM))) {
            emailData = JsonHelper.parseObject(bundle.getString(SetPwdContract.EXTRA_FROM_REGISTER_EMAIL), RegEmailData.class);
            view.showAccount(emailData.getEmail(), false);
        } else {
            phoneData = JsonHelper.parseObject(bundle.getString(SetPwdContract.EXTRA_FROM_REGISTER_PHONE), RegPhoneData.class);
            view.showAccount("+" + phoneData.getCountryCode() + " " + phoneData.getPhoneNumber(), true);
            // The first code is sent without a tap; the resend button only repeats this.
            sendCode();
        }
    }

    @Override
    public void sendCode() {
        // In the e-mail flow phoneData is null, so a resend does nothing.
        if (!isActive(getActivity()) || phoneData == null) return;
        UCCallback<SMSInfo> callback = new UCCallback<SMSInfo>() {
            @Override
            public void onSuccess(SMSInfo smsInfo) {
                // The countdown starts only after a send succeeds, so after a failure the resend
                // button stays enabled.
                view.startCountDown();
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                ToastUtil.showCommonTips(getActivity(), throwable);
            }

            @Override
            public void onCompleted() {
            }
        };
        // smsType 0 asks for a registration code; any other value asks for a password-reset code.
        if (phoneData.getSmsType() == 0) {
            addSubscription(LansaTraClient.APP.getSmsCodeForReg(phoneData.getPhoneNumber(), phoneData.getCountryCode(), callback));
        } else {
            addSubscription(LansaTraClient.APP.getSmsCodeForForgetPwd(phoneData.getPhoneNumber(), phoneData.getCountryCode(), callback));
        }
    }

    @Override
    public void next() {
        if (!isActive(getActivity())) return;
        final Bundle bundle = new Bundle();
        if (emailData != null) {
            bundle.putString(SetPwdContract.SET_PWD_EXTRA_FROM, SetPwdContract.EXTRA_FROM_REGISTER_EMAIL);
            // The bundle uses the same key layout this page received, so the set-password page
            // reads both flows the same way.
            bundle.putString(SetPwdContract.EXTRA_FROM_REGISTER_EMAIL, JsonHelper.toJSONString(emailData));
            view.showLoading();
            addSubscription(LansaTraClient.APP.checkUserCode("EMAIL", emailData.getEmail(), null, answer(bundle)));
        } else if (phoneData != null) {
            final String code = view.getSmsCode();
            // An empty code stops here, before any loading dialog or request.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showFailureTips(getActivity(), getActivity().getString(R.string.input_sms_code_hint));
                return;
            }
            // The code is stored in phoneData before it is encoded, so the set-password page
            // receives it with the number.
            phoneData.setSmsCode(code);
            bundle.putString(SetPwdContract.SET_PWD_EXTRA_FROM, SetPwdContract.EXTRA_FROM_REGISTER_PHONE);
            bundle.putString(SetPwdContract.EXTRA_FROM_REGISTER_PHONE, JsonHelper.toJSONString(phoneData));
            view.showLoading();
            addSubscription(LansaTraClient.APP.checkSmsCode("PHONE", phoneData.getPhoneNumber(), phoneData.getCountryCode(), code, answer(bundle)));
        }
    }

    /**
     * Both checks share this callback. The bundle is built before the request, success only moves
     * on to the set-password page, and onCompleted alone hides the loading dialog.
     */
    private UCCallback<BaseBean> answer(final Bundle bundle) {
        return new UCCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                view.toSetPwdPage(bundle);
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                ToastUtil.showCommonTips(getActivity(), throwable);
            }

            @Override
            public void onCompleted() {
                view.hideLoading();
            }
        };
    }
}
