/*
 * Drives the login screen. On start it fills the form from the saved login, fetches the
 * covered-country list to choose a default calling code, and sets whether each login button is
 * enabled. Phone and email login check input locally and call the LansaTra client. On success they
 * save the login details and the LoggedInfo through UserDataManager before sending the view to the
 * home page. The country picker is opened with request code 12, and its JSON result comes back
 * through onActivityResult.
 */
package com.lanrotor.lansatra.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.model.beans.CountryRateItem;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.util.CountryUtil;
import com.lanrotor.lansatra.model.util.LocalLanguageManager;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.MD5Util;
import com.lanrotor.lansatra.util.RegexUtil;
import com.lanrotor.lansatra.util.TelephonyManagerUtil;

import java.util.List;
import java.util.Locale;

public class LoginPresenter extends LoginContract.Presenter {
    private static final String TAG = LoginPresenter.class.getSimpleName();
    /**
     * Held as the concrete login contract view so the presenter can call screen methods such as
     * getPhone and toHomePage.
     */
    private LoginContract.View view;
    /**
     * Kept apart from addSubscription so onDestroy can cancel the pending country-list request
     * itself.
     */
    private UCSubscription mCountryListSubscription;

    public LoginPresenter(LoginContract.View view) {
        super(view);
        this.view = view;
    }


    @Override
    public void start() {
        // Returns early when isActive rejects the activity, skipping all form setup.
        if (!isActive(getActivity())) return;
        // Runs before the two button checks, so any values initLoginData puts into the fields
        // count when the buttons are enabled.
        initLoginData();
        initCountryCode();
        changePhoneLoginType();
        changeEmailLoginType();
    }

    @Override
    public void loginPhone() {
        if (!isActive(getActivity())) return;
        // Strips every plus sign, so a shown +86 is sent and saved as 86; on the next start that
        // value is compared with getCodeRates values, which are prefixed with a plus only when
        // shown.
        final String countryCode = view.getCountryCode().replaceAll("\\+", "");
        final String phone = view.getPhone();
        final String phonePwd = view.getPhonePwd();
        LogUtils.d(TAG, "loginPhone");
        // Only the length is checked locally: a 12-digit number such as 138001380001 is rejected
        // with a toast before any request, while shorter or empty numbers go to the server.
        if (phone.length() > 11) {
            ToastUtil.showFailureTips(getActivity(), getActivity().getResources().getString(R.string.mobile_no_more_than_11));
            return;
        }
        view.showLoading();
        addSubscription(LansaTraClient.APP.loginMobile(phone, phonePwd, countryCode, new UCCallback<LoggedInfo>() {
            @Override
            public void onSuccess(LoggedInfo loggedInfo) {
                LoginBean loginBean = new LoginBean();
                // Type 1 marks a phone login; email login stores type 2.
                loginBean.setLoginType(1);
                loginBean.setCountryCode(countryCode);
                loginBean.setPhone(phone);
                loginBean.setPwdPhone(phonePwd);
                loginBean.setPwdPhoneMd5(MD5Util.GetMD5Code(phonePwd));
                loginBean.setSavePhone(true);
                loginBean.setUsername(loggedInfo.getUsername());
                loginBean.setPassword(phonePwd);
                // The form details and the server's LoggedInfo are both persisted before
                // navigating away.
                UserDataManager.getInstance().saveLoginData(loginBean);
                UserDataManager.getInstance().saveLoggedIdVo(loggedInfo);
                // For this call the indicator is hidden here and in onError; onCompleted does
                // nothing.
                view.hideLoading();
                view.toHomePage();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                throwable.printStackTrace();
                LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + throwable.getMessage());
                view.hideLoading();
                // The throwable itself is handed to showCommonTips for the user-facing message.
                ToastUtil.showCommonTips(getActivity(), throwable);
            }
        }));
    }

    @Override
    public void loginEmail() {
        if (!isActive(getActivity())) return;
        final String email = view.getEmail();
        final String emailPwd = view.getEmailPwd();
        // The email format is checked with RegexUtil before any request is made.
        if (!RegexUtil.isEmail(email)) {
            ToastUtil.showFailureTips(getActivity(), getActivity().getResources().getString(R.string.please_input_correct_email));
            return;
        }
        view.showLoading();
        addSubscription(LansaTraClient.APP.loginEmail(email, emailPwd, new UCCallback<LoggedInfo>() {
            @Override
            public void onSuccess(LoggedInfo loggedInfo) {
                LoginBean loginBean = new LoginBean();
                // The new bean sets only email fields, so the phone and country-code fields stay
                // unset.
                loginBean.setLoginType(2);
                loginBean.setEmail(email);
                loginBean.setPwdEmail(emailPwd);
                loginBean.setPwdPhoneMd5(MD5Util.GetMD5Code(emailPwd));
                loginBean.setSaveEmail(true);
                loginBean.setUsername(loggedInfo.getUsername());
                loginBean.setPassword(emailPwd);
                UserDataManager.getInstance().saveLoginData(loginBean);
                UserDataManager.getInstance().saveLoggedIdVo(loggedInfo);
                // Unlike phone login, the loading indicator is hidden by onCompleted rather than
                // here.
                view.toHomePage();
            }

            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                throwable.printStackTrace();
                LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + throwable.getMessage());
                view.hideLoading();
                // This one server error code opens showNoActiveDialog instead of the generic
                // toast; every other code gets the toast.
                if (TextUtils.equals(errorCode, "01020208")) {
                    view.showNoActiveDialog();
                } else {
                    ToastUtil.showCommonTips(getActivity(), throwable);
                }
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isActive(getActivity())) return;
        // Results are ignored unless the picker returned RESULT_OK with non-null data.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // 12 is the request code requestCountryCode passes to the view, so this branch
                // handles the country picker's reply.
                case 12:
                    // The reply is a JSON CountryModel stored under the same string that
                    // requestCountryCode sent as COUNTRY_LIST_EXTRA_FROM.
                    String countryJson = data.getStringExtra("EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE");
                    // An empty extra, unparseable JSON or a missing country code each leave the
                    // shown code unchanged.
                    if (TextUtils.isEmpty(countryJson)) return;
                    CountryModel pickData = JsonHelper.parseObject(countryJson, CountryModel.class);
                    if (pickData == null) return;
                    String checkedCountryCode = pickData.getCountryCode();
                    if (TextUtils.isEmpty(checkedCountryCode)) return;
                    view.showCountryCode(checkedCountryCode);
                    break;
            }
        }
    }

    @Override
    public void requestCountryCode() {
        if (!isActive(getActivity())) return;
        Bundle bundle = new Bundle();
        bundle.putString("COUNTRY_LIST_EXTRA_FROM", "EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE");
        view.requestCountryCode(12, bundle);
    }

    private void initCountryCode() {
        LogUtils.d(TAG, "initCountryCode");
        // 获取当前网络所在国家
        String phoneIso2 = TelephonyManagerUtil.getNetworkCountryIsotoUpperCase(getActivity());
        LogUtils.d(TAG, "phoneIso2:" + phoneIso2);
        // The network country is only a fallback, used when no saved login has a country code.
        initCountryCodeFromCountryList(phoneIso2);
    }

    /**
     * Takes the calling code from the covered countries: the saved login's, else the network's or
     * the locale's country, else +86.
     */
    private void initCountryCodeFromCountryList(final String phoneIso2) {
        // Errors are ignored, so the view's country code is set only when the list arrives
        // successfully.
        mCountryListSubscription = CountryUtil.getCoverCountryRateItemList(new LansaTraCallback<List<CountryRateItem>>(new HttpCallback<List<CountryRateItem>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String mErrorCode, Throwable throwable) {
            }

            @Override
            public void onSuccess(List<CountryRateItem> countryModels) {
                // The saved login is read inside the callback, after the list arrives, not when
                // the request starts.
                LoginBean loginBean = UserDataManager.getInstance().getLoginData();
                String countryCode = null;
                if (loginBean != null) {
                    countryCode = loginBean.getCountryCode();
                    LogUtils.d(TAG, "countryCode=" + countryCode);
                }
                // Default used when nothing below matches, including when the list is empty.
                String result = "+86";
                if (!TextUtils.isEmpty(countryCode)) {
                    // There is no break, so the last matching entry wins. A saved 852 gives +852
                    // only if 852 is in the covered list; otherwise the result stays +86.
                    for (int i = 0; i < countryModels.size(); i++) {
                        if (countryCode.equals(countryModels.get(i).getCodeRates())) {
                            result = "+" + countryModels.get(i).getCodeRates();
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(phoneIso2)) {
                        // With neither a saved code nor a network country, the app's chosen locale
                        // is used, then the device default.
                        Locale userLocale = LocalLanguageManager.getUserLocale(getActivity());
                        if (userLocale == null) {
                            userLocale = Locale.getDefault();
                        }
                        String country2 = userLocale.getCountry().toUpperCase();
                        // TW is mapped to HK before the lookup, so a zh-TW locale picks the HK
                        // entry.
                        if ("TW".equals(country2)) {
                            country2 = "HK";
                        }
                        // Stops at the first ISO match; for example, locale country US picks the
                        // first entry whose iso2 is US.
                        for (int i = 0; i < countryModels.size(); i++) {
                            if (country2.equals(countryModels.get(i).getIso2())) {
                                result = "+" + countryModels.get(i).getCodeRates();
                                break;
                            }
                        }
                    } else {
                        LogUtils.d(TAG, " phoneIso2=" + phoneIso2);
                        for (int i = 0; i < countryModels.size(); i++) {
                            // The network ISO code is upper-cased before comparing; unlike the
                            // locale loop this has no break, so the last match wins.
                            if (phoneIso2.toUpperCase().equals(countryModels.get(i).getIso2())) {
                                result = "+" + countryModels.get(i).getCodeRates();
                            }
                        }
                    }
                }
                // Called once per successful fetch, always with a value that starts with a plus.
                view.initCountryCode(result);
            }
        }));
    }

    private void initLoginData() {
        LoginBean loginBean = UserDataManager.getInstance().getLoginData();
        // The saved login is passed through as is, null included.
        view.initLoginData(loginBean);
    }

    /**
     * 重新获取激活邮件
     */
    @Override
    public void resend() {
        // Resends the activation mail to the entered email after the same format check as email
        // login; hideLoading runs in both onCompleted and onError.
        if (!isActive(getActivity())) return;
        final String email = view.getEmail();
        if (!RegexUtil.isEmail(email)) {
            ToastUtil.showFailureTips(getActivity(), getActivity().getResources().getString(R.string.please_input_correct_email));
            return;
        }
        addSubscription(LansaTraClient.APP.sendActivationMail(email, new UCCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtil.showTipsDefault(getActivity(), R.string.resend_success_tips);
            }

            @Override
            public void onCompleted() {
                view.hideLoading();
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                throwable.printStackTrace();
                LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + throwable.getMessage());
                view.hideLoading();
                ToastUtil.showCommonTips(getActivity(), throwable);
            }
        }));
    }

    @Override
    public void changePhoneLoginType() {
        // The phone login button is enabled only when both the phone and its password are
        // non-empty.
        if (!TextUtils.isEmpty(view.getPhone()) && !TextUtils.isEmpty(view.getPhonePwd())) {
            view.btPhoneClickable(true);
        } else {
            view.btPhoneClickable(false);
        }
    }

    @Override
    public void changeEmailLoginType() {
        // The same rule applies to email: both the address and the password must be non-empty.
        if (!TextUtils.isEmpty(view.getEmail()) && !TextUtils.isEmpty(view.getEmailPwd())) {
            view.btEmailClickable(true);
        } else {
            view.btEmailClickable(false);
        }
    }

    @Override
    public void onDestroy() {
        // Null when start returned early before initCountryCode ran.
        if (mCountryListSubscription != null) {
            mCountryListSubscription.cancel();
        }
        super.onDestroy();
    }
}
