/*
 * Drives the splash screen: start applies launch-intent config overrides, queues a download of the
 * agreement texts, then either moves on or asks the view for the policy dialog, depending on a
 * stored consent flag. Moving on (initPresenter) schedules a 3-second delayed jump to the guide,
 * login or auto-login path, and re-logs any stored exception message once. Auto-login replays the
 * stored phone or email credentials through LansaTraClient, and every outcome ends at
 * autoLoginToHomePage. Network calls are registered through the base presenter's addSubscription.
 */
package com.lanrotor.lansatra.view.splash;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.AgreementInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.AppConfigConstants;
import com.lanrotor.lansatra.LansaTraApp;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.FileUtil;
import com.lanrotor.lansatra.util.InitUtil;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.SharedPreferencesUtil;

public class SplashPresenter extends SplashContract.Presenter {

    private static final String TAG = SplashPresenter.class.getSimpleName();
    private SplashContract.View view;

    public SplashPresenter(SplashContract.View view) {
        super(view);
        // Kept locally so the callbacks and the delayed Runnable can call view methods directly;
        // the same view is also handed to the base presenter.
        this.view = view;
    }

    @Override
    public void start() {
        // Every step below goes through getActivity(), so nothing runs unless the base class
        // reports the activity as active.
        if (!isActive(getActivity())) {
            return;
        }
        // Runs first because it ends with InitUtil.initLansaTraApp, so the agreement query below
        // is issued only after that initialization.
        getAppConfigFromConfigTool(getActivity().getIntent());
        getAgreementInfo();
        // init must precede getBoolean; consent defaults to false, so on a first launch only the
        // dialog is shown and navigation waits until initPresenter is called elsewhere.
        SharedPreferencesUtil.init(getActivity());
        if (SharedPreferencesUtil.getBoolean(getActivity(), LansaTraApp.KEY_AGREE_POLICY, false)) {
            initPresenter();
        } else {
            view.showPolicyDialog();
        }
    }

    @Override
    public void initPresenter() {
        // Navigation is only scheduled here, so the log replay below runs at once and is not held
        // up by the 3-second delay.
        openNextPageAfterDelay();
        printLastErrorLog();
    }

    /**
     * 如果有上次程序退出的时候的log要重新输出
     */
    private void printLastErrorLog() {
        // The flag is cleared only when a non-empty message was found; a true flag with an empty
        // message stays true and is checked again on the next launch.
        Boolean needToShowLog = Hawk.get("KEY_BOOLEAN_LOG_NEED_TO_SHOW", false);
        if (needToShowLog) {
            String lastLogErrorLog = Hawk.get("KEY_STRING_EXCEPTION_LOG", "");
            if (!TextUtils.isEmpty(lastLogErrorLog)){
                LogUtils.e(lastLogErrorLog);
                // Cleared after logging so the same stored message is printed only once.
                Hawk.put("KEY_BOOLEAN_LOG_NEED_TO_SHOW", false);
            }
        }
    }

    /**
     * The agreement paramValue is a JSON object whose "zh-CN", "zh-TW" and "en-US" entries are
     * themselves JSON strings; each becomes an Agreement whose register, privacy and cancellation
     * texts are written as cn_, tw_ and us_ HTML files. Errors are ignored, so a failed query
     * writes no file.
     */
    public void getAgreementInfo() {
        addSubscription(
                LansaTraClient.APP.queryAgreementInfo(new UCCallback<AgreementInfo>() {
                    @Override
                    public void onError(String errorCode, Throwable t) {
                    }

                    @Override
                    public void onSuccess(AgreementInfo agreementInfo) {
                        if (agreementInfo != null) {
                            JSONObject info = JsonHelper.parseObject(agreementInfo.getParamValue());
                            // An unparseable or empty paramValue ends the handler before any file
                            // is written.
                            if (info == null)
                                return;

                            // Each locale is handled on its own: a missing or unparseable entry
                            // skips only that locale's files.
                            JSONObject cnJSONOBject = JsonHelper.parseObject(info.getString("zh-CN"));
                            JSONObject twJSONOBject = JsonHelper.parseObject(info.getString("zh-TW"));
                            JSONObject enJSONOBject = JsonHelper.parseObject(info.getString("en-US"));
                            if (cnJSONOBject != null) {
                                // Re-serialized to a string so it can be bound to the Agreement
                                // class; each document is saved only if present. For example, an
                                // en-US entry with only a privacy text writes just us_POLICY.html.
                                AgreementInfo.Agreement agreement = JsonHelper.parseObject(cnJSONOBject.toJSONString(), AgreementInfo.Agreement.class);
                                if (agreement != null && agreement.getWhiteBox_registerAgreement() != null)
                                    FileUtil.saveFile(agreement.getWhiteBox_registerAgreement().getValue(), "cn_AGREEMENT.html");
                                if (agreement != null && agreement.getWhiteBox_Privacy() != null)
                                    FileUtil.saveFile(agreement.getWhiteBox_Privacy().getValue(), "cn_POLICY.html");
                                if (agreement != null && agreement.getWhiteBox_cancellation() != null)
                                    FileUtil.saveFile(agreement.getWhiteBox_cancellation().getValue(), "cn_CANCELLATION.html");

                            }

                            if (twJSONOBject != null) {
                                AgreementInfo.Agreement agreement = JsonHelper.parseObject(twJSONOBject.toJSONString(), AgreementInfo.Agreement.class);
                                if (agreement != null && agreement.getWhiteBox_registerAgreement() != null)
                                    FileUtil.saveFile(agreement.getWhiteBox_registerAgreement().getValue(), "tw_AGREEMENT.html");
                                if (agreement != null && agreement.getWhiteBox_Privacy() != null)
                                    FileUtil.saveFile(agreement.getWhiteBox_Privacy().getValue(), "tw_POLICY.html");
                                if (agreement != null && agreement.getWhiteBox_cancellation() != null)
                                    FileUtil.saveFile(agreement.getWhiteBox_cancellation().getValue(), "tw_CANCELLATION.html");

                            }

                            if (enJSONOBject != null) {
                                AgreementInfo.Agreement agreement = JsonHelper.parseObject(enJSONOBject.toJSONString(), AgreementInfo.Agreement.class);
                                if (agreement != null && agreement.getWhiteBox_registerAgreement() != null)
                                    FileUtil.saveFile(agreement.getWhiteBox_registerAgreement().getValue(), "us_AGREEMENT.html");
                                if (agreement != null && agreement.getWhiteBox_Privacy() != null)
                                    FileUtil.saveFile(agreement.getWhiteBox_Privacy().getValue(), "us_POLICY.html");
                                if (agreement != null && agreement.getWhiteBox_cancellation() != null)
                                    FileUtil.saveFile(agreement.getWhiteBox_cancellation().getValue(), "us_CANCELLATION.html");

                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    private void openNextPageAfterDelay() {
        // Posted on the decor view with a 3000 ms delay, so the choice below is made on the UI
        // thread after the splash has been visible for three seconds.
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With no stored value the default true sends the user to the guide page; this
                // class never writes the key.
                boolean isFirstGuid = Hawk.get("ISFIRSTGUID", true);
                if (isFirstGuid) {
                    view.toGuidePage();

                } else {
                    // A stored login ID selects auto-login; without one the user goes to the login
                    // page.
                    if (UserDataManager.getLoginIdVo() != null) {
                        autoLogin();
                    } else {
                        view.toLoginPage();
                    }
                }
            }
        }, 3000);

    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        LoginBean mLoginData = UserDataManager.getInstance().getLoginData();
        // Missing login data still leads to the home page, only without a login call.
        if (mLoginData == null) {
            view.autoLoginToHomePage();
            return;
        }

        // Only loginType 1 uses the phone login; any other value, such as 0 or 2, falls through to
        // the email login.
        if (mLoginData.getLoginType() == 1) {  // 手机登录

            addSubscription(
                    LansaTraClient.APP.loginMobile(mLoginData.getPhone(), mLoginData.getPwdPhone(), mLoginData.getCountryCode(), new UCCallback<LoggedInfo>() {
                                @Override
                                public void onError(String errorCode, Throwable e) {
                                    e.printStackTrace();
                                    LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + e.getMessage());
                                    // A failed login shows a toast but still continues to the home
                                    // page.
                                    ToastUtil.showCommonTips(getActivity(), e);
                                    view.autoLoginToHomePage();
                                }

                                @Override
                                public void onSuccess(LoggedInfo loggedInfo) {
                                    // Stored before navigating, so the logged info is in place
                                    // when the home page opens.
                                    UserDataManager.getInstance().saveLoggedIdVo(loggedInfo);
                                    view.autoLoginToHomePage();

                                }

                                @Override
                                public void onCompleted() {

                                }

                            }
                    ));
        } else {  // 邮箱登录
            // Same handling as the phone branch, using the stored email and email password.
            addSubscription(LansaTraClient.APP.loginEmail(mLoginData.getEmail(), mLoginData.getPwdEmail(), new UCCallback<LoggedInfo>() {

                @Override
                public void onError(String errorCode, Throwable e) {
                    e.printStackTrace();
                    LogUtils.d(TAG, "errorCode=" + errorCode + ",Throwable = " + e.getMessage());
                    ToastUtil.showCommonTips(getActivity(), e);
                    view.autoLoginToHomePage();
                }

                @Override
                public void onSuccess(LoggedInfo loggedInfo) {
                    UserDataManager.getInstance().saveLoggedIdVo(loggedInfo);
                    view.autoLoginToHomePage();
                }

                @Override
                public void onCompleted() {

                }

            }));
        }
    }


    /**
     * 获取打开厂测延伸出来的数据，更改Api地址，修改环境
     * Only a debuggable build takes them: any app can launch this screen with extras.
     */
    public void getAppConfigFromConfigTool(Intent intent) {
        // A null intent returns before InitUtil.initLansaTraApp, so no re-initialization happens
        // on this path.
        if (intent == null) {
            return;
        }
        // In a non-debuggable build the intent is swapped for an empty one; every extra then reads
        // null, nothing is overridden, but InitUtil.initLansaTraApp still runs at the end.
        if ((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            intent = new Intent();
        }
        String ip = intent.getStringExtra("server_ip");                       // 服务器IP
        String updateIp = intent.getStringExtra("update_ip");                 // 升级的IP
        String enterPriseCode = intent.getStringExtra("ENTER_PRISE_CODE");    // 企业代码
        String apiPayUrl = intent.getStringExtra("SYTEDEX_APIPAY_URL");       // APIPAY 支付地址
        String paypalUrl = intent.getStringExtra("SYTEDEX_PAYPAL_URL");       // PayPal 支付地址
        String wxUrl = intent.getStringExtra("SYTEDEX_WEIXIN_URL");           // 微信支付地址
        String unionUrl = intent.getStringExtra("SYTEDEX_UNION_URL");         // 银联支付地址
        String clientId = intent.getStringExtra("clientId");                  // client id
        String clientSecret = intent.getStringExtra("clientSecret");          // client secret
        String partnerCode = intent.getStringExtra("partnerCode");            // Partner code
        String mvno = intent.getStringExtra("mvno");                          // mvno
        String cysUrl = intent.getStringExtra("PAYPAL_MAIN_URL");             // cys

        // Each non-empty extra overwrites its static field; a missing or empty extra keeps the
        // current value. Note the key-to-field mapping is not by name: "update_ip" sets
        // UPDATE_URL, "server_ip" sets MAINSERVICE and "PAYPAL_MAIN_URL" sets SYTEDEX_CYS_URL.
        if (!TextUtils.isEmpty(apiPayUrl))
            AppConfigConstants.SYTEDEX_APIPAY_URL = apiPayUrl;

        if (!TextUtils.isEmpty(paypalUrl))
            AppConfigConstants.SYTEDEX_PAYPAL_URL = paypalUrl;

        if (!TextUtils.isEmpty(wxUrl))
            AppConfigConstants.SYTEDEX_WEIXIN_URL = wxUrl;

        if (!TextUtils.isEmpty(unionUrl))
            AppConfigConstants.SYTEDEX_UNION_URL = unionUrl;

        if (!TextUtils.isEmpty(enterPriseCode))
            AppConfigConstants.ENTER_PRISE_CODE = enterPriseCode;

        if (!TextUtils.isEmpty(partnerCode))
            AppConfigConstants.PARTNERCODE = partnerCode;

        if (!TextUtils.isEmpty(clientId))
            AppConfigConstants.CLIENTID = clientId;

        if (!TextUtils.isEmpty(clientSecret))
            AppConfigConstants.CLIENTSECRET = clientSecret;

        if (!TextUtils.isEmpty(updateIp))
            AppConfigConstants.UPDATE_URL = updateIp;

        if (!TextUtils.isEmpty(mvno))
            AppConfigConstants.MVNO_CODE = mvno;

        if (!TextUtils.isEmpty(ip))
            AppConfigConstants.MAINSERVICE = ip;

        if (!TextUtils.isEmpty(cysUrl))
            AppConfigConstants.SYTEDEX_CYS_URL = cysUrl;

        // Called after all assignments, so anything it reads from AppConfigConstants sees the
        // overridden values.
        InitUtil.initLansaTraApp(getActivity().getApplication());
    }
}
