/*
 * A singleton entry point that configures HTTP access for an app backend, several payment channels
 * and an update check, and exposes them plus local device commands through four nested static
 * groups. initConfig stores the configuration. initService then builds one Retrofit API per
 * non-empty base URL into static fields of UPDATE, PAY and APP, and initConfig hands the
 * Application to DEVICE. The static methods of those groups forward their arguments, together with
 * the stored API object, to the matching service helper and return its subscription or Observable.
 * initConfig must run before any group method, because the API fields stay null until then;
 * updateAccessToken and updateLangType later rebuild them from the same stored config.
 */
package com.ixvonia.glocalmesdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.priridex.pay.api.PayResult;
import com.ixvonia.glocalmesdk.business_app.appapi.AppApi;
import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ActBean;
import com.ixvonia.glocalmesdk.business_app.appmodol.AgreementInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CreateOrderRes;
import com.ixvonia.glocalmesdk.business_app.appmodol.CurrencyRate;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustProductInstVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustPromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.DictionaryValueListInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.EnterpriseConfigVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.FlowRecordVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.FlowStatistical;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GroupLowPriceData;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRealtionShipInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RateVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RechargeCardVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RegisterRequest;
import com.ixvonia.glocalmesdk.business_app.appmodol.RegisteredInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.SMSInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalActivationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.TerminalOnLineInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserBalance;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserOffListBean;
import com.ixvonia.glocalmesdk.business_app.apprequest.BannerData;
import com.ixvonia.glocalmesdk.business_app.apprequest.GoodsListBean;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.glocalmesdk.business_app.appservice.AppService;
import com.ixvonia.glocalmesdk.business_device.deviceservice.DeviceService;
import com.ixvonia.glocalmesdk.business_pay.payapi.AliPayApi;
import com.ixvonia.glocalmesdk.business_pay.payapi.CysApi;
import com.ixvonia.glocalmesdk.business_pay.payapi.PayPalApi;
import com.ixvonia.glocalmesdk.business_pay.payapi.UnionApi;
import com.ixvonia.glocalmesdk.business_pay.payapi.WeixinApi;
import com.ixvonia.glocalmesdk.business_pay.paymodel.CysCurrencyVo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.PaypalCurrencyVo;
import com.ixvonia.glocalmesdk.business_pay.payservice.AliPayService;
import com.ixvonia.glocalmesdk.business_pay.payservice.CysService;
import com.ixvonia.glocalmesdk.business_pay.payservice.PayPalService;
import com.ixvonia.glocalmesdk.business_pay.payservice.UnionService;
import com.ixvonia.glocalmesdk.business_pay.payservice.WinxinService;
import com.ixvonia.glocalmesdk.business_update.updateapi.UpdateApi;
import com.ixvonia.glocalmesdk.business_update.updateservice.UpdateService;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.ftp.Progress;
import com.ixvonia.glocalmesdk.common.http.RxNetClient;
import com.ixvonia.glocalmesdk.common.http.RxNetConfig;
import com.ixvonia.glocalmesdk.common.http.model.BaseBean;
import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;
import com.ixvonia.glocalmesdk.common.http.model.HttpHeaders;
import com.ixvonia.glocalmesdk.common.http.utils.HttpLog;
import com.ixvonia.glocalmesdk.common.mina.DeviceManager;
import com.ixvonia.glocalmesdk.common.mina.msg.FotaDiagNetworkRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2AddBlackListRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2AuthRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2BlackDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2ConnectedDeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2DeviceWifiInfoRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2LoginRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2LogoutRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2RemoveBlackListRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2ResetFactorRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2RestartDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2ShutdownDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardSetRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SimCardStateRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2SupportFerturesRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2TrafficProtectSetRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2TrafficProtectStateRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2WifiSetRsp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;
import okhttp3.ResponseBody;

import retrofit2.converter.fastjson.FastJsonConverterFactory;

/**
 * Reached only through getInstance. The instance carries the configuration, while the built API
 * objects live in static fields of the nested classes and are shared by every caller in the
 * process.
 */
public class LansaTraClient {
    /**
     * Null until initConfig runs. initService, updateAccessToken and updateLangType all read it,
     * and updateLangType writes the new language back into it.
     */
    private LansaTraConfig config;
    /**
     * Volatile so that a thread seeing a non-null value in the unsynchronized first check of
     * getInstance also sees a fully constructed object.
     */
    private static volatile LansaTraClient singleton;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private LansaTraClient() {

    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static LansaTraClient getInstance() {
        if (singleton == null) {
            synchronized (LansaTraClient.class) {
                if (singleton == null) {
                    singleton = new LansaTraClient();
                }
            }
        }
        return singleton;
    }

    /**
     * Returns null when initConfig has not been called yet.
     */
    public LansaTraConfig getConfig() {
        return config;
    }

    /**
     * The config is stored first because initService reads the field, not the argument. A null
     * config is stored and then makes initService throw, so DEVICE.init is never reached. Calling
     * this again replaces the config and rebuilds the app API and every optional API whose URL is
     * non-empty.
     */
    public void initConfig(LansaTraConfig config) {
        this.config = config;
        initService();
        // Runs only after every Retrofit service above was built without an exception; a failure
        // there leaves DeviceManager without the Application.
        DEVICE.init(config.getApplication());
    }


    /**
     * Builds the APIs from the stored config. The app API is rebuilt on every call. Each payment
     * and update API is rebuilt only when its URL is non-empty; otherwise its static field keeps
     * whatever it held before, which is null if it was never built.
     */
    private void initService() {
        // Reached through updateAccessToken or updateLangType before initConfig, or through
        // initConfig with a null argument.
        if (config == null) {
            throw new RuntimeException("initAppService first");
        }
        // The same headers object, with Accept-Language set from the current language, is passed
        // to every service built in this call, so a language changed by updateLangType reaches
        // each service rebuilt here.
        HttpHeaders headers = config.getHeaders();
        headers.put("Accept-Language", config.getLangType());
        APP.appService = getRetrofitService(config.getApplication(), config.isDebug(), config.getDebugTag(), config.getBaseUrl(), headers, AppApi.class, config.getCookiesMap(), config.getDns());
        HttpLog.customLogger = config.getCustomLogger();
        // Each optional channel follows the same pattern: an empty or null URL (TextUtils.isEmpty
        // covers both) skips the build, so a channel whose URL was never configured hands a null
        // API to its service helper.
        if (!android.text.TextUtils.isEmpty(config.getPayUrlPayPal())) {
            PAY.paypalService = getRetrofitService(config.getApplication(), config.isDebug(), config.getDebugTag(), config.getPayUrlPayPal(), headers, PayPalApi.class, config.getCookiesMap(), config.getDns());
        }
        if (!android.text.TextUtils.isEmpty(config.getPayUrlAliPay())) {
            PAY.aliService = getRetrofitService(config.getApplication(), config.isDebug(), config.getDebugTag(), config.getPayUrlAliPay(), headers, AliPayApi.class, config.getCookiesMap(), config.getDns());
        }
        if (!android.text.TextUtils.isEmpty(config.getPayUrlUnion())) {
            PAY.unionService = getRetrofitService(config.getApplication(), config.isDebug(), config.getDebugTag(), config.getPayUrlUnion(), headers, UnionApi.class, config.getCookiesMap(), config.getDns());
        }
        if (!TextUtils.isEmpty(config.getPayUrlWeixin())) {
            PAY.weixinService = getRetrofitService(config.getApplication(), config.isDebug(), config.getDebugTag(), config.getPayUrlWeixin(), headers, WeixinApi.class, config.getCookiesMap(), config.getDns());
        }
        if (!TextUtils.isEmpty(config.getPayUrlCys())) {
            PAY.cysService = getRetrofitService(config.getApplication(), config.isDebug(), config.getDebugTag(), config.getPayUrlCys(), headers, CysApi.class, config.getCookiesMap(), config.getDns());
        }
        if (!TextUtils.isEmpty(config.getUpdateUrl())) {
            UPDATE.updateService = getRetrofitService(config.getApplication(), config.isDebug(), config.getDebugTag(), config.getUpdateUrl(), headers, UpdateApi.class, config.getCookiesMap(), config.getDns());
        }
    }

    /**
     * Public and static, so it can build an API for any base URL without the stored config. Each
     * call reconfigures the shared RxNetClient with a new RxNetConfig and then creates the
     * interface from the Retrofit that client holds. The two steps must stay together, because the
     * returned proxy comes from the Retrofit present right after this init.
     */
    public static <T> T getRetrofitService(Application application, boolean isDebug, String debugTag, String baseUrl, HttpHeaders headers,
                                           Class<T> service, HashMap<String, String> cookiesMap, Dns dns) {
        // The Application becomes the RxNetConfig context, so a null one stops the build with a
        // RuntimeException before any network setup.
        if (application == null) {
            throw new RuntimeException("application is null");
        }
        RxNetConfig rxNetConfig = new RxNetConfig();
        // Read, write and connect timeouts are each 1000 * 30 = 30000, and responses are converted
        // with FastJson, so every interface built here receives FastJson-mapped result types.
        rxNetConfig.setContext(application)
                .setBaseUrl(baseUrl)
                .setDebug(isDebug)
                .setTag(debugTag)
                .setReadTimeout(1000 * 30)
                .setWriteTimeout(1000 * 30)
                .setConnectTimeout(1000 * 30)
                .setCommonHeaders(headers)
                .setCookiesMap(cookiesMap)
                .setDns(dns)
                .setConverterFactory(FastJsonConverterFactory.create());
        RxNetClient.getInstance().init(rxNetConfig);
        return RxNetClient.getInstance().getRetrofit().create(service);
    }

    // Rebuilds the services; the token value itself is not stored here.
    protected void updateAccessToken(String accessToken) {
        // An empty or null token returns without touching the services. Otherwise initService
        // runs, and it throws if initConfig was never called.
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }
        initService();
    }

    /**
     * A non-empty language is stored in the config and then the services are rebuilt so their
     * Accept-Language header carries it. An empty or null value changes nothing. The config must
     * already be set, because setLangType is called on it before initService can check for null.
     */
    protected void updateLangType(String langType) {
        if (TextUtils.isEmpty(langType)) {
            return;
        }
        config.setLangType(langType);
        initService();
    }



    /**
     * Update check and download. checkVersion needs the API built from the update URL, while
     * downloadApk passes no API object to UpdateService.
     */
    public static class UPDATE {
        /**
         * Set by initService only when an update URL is configured; otherwise null.
         */
        static UpdateApi updateService;

        /**
         * Forwards updateService as it stands, which is null when no update URL was ever
         * configured.
         */
        public static UCSubscription checkVersion(UCCallback<ResponseBody> callback) {
            return UpdateService.checkUpdate(updateService, callback);
        }

        public static UCSubscription downloadApk(UCCallback<Progress> callback) {
            return UpdateService.downloadAndInstall(callback);
        }
    }


    /**
     * Payment entry points. Each channel method forwards to its service helper along with the API
     * built from that channel's URL; pay picks the channel from a method string at run time.
     */
    public static class PAY {
        /**
         * Package-private static fields written only by initService. Each stays null unless its
         * URL was non-empty during some initService call.
         */
        static PayPalApi paypalService;
        static AliPayApi aliService;
        static UnionApi unionService;
        static WeixinApi weixinService;
        static CysApi cysService;

        /**
         * Balance payment goes through the app API rather than a payment-channel API; pay with
         * "ACCOUNT_AMOUNT" reaches the same call.
         */
        public static UCSubscription balancePay(String orderId, UCCallback callback) {
            return APP.doPayByBalance(orderId, callback);
        }

        /**
         * Reads paypalService, which exists only if a PayPal URL was configured.
         */
        public static UCSubscription getPaypalCurrencyType(UCCallback<PaypalCurrencyVo> callback) {
            //获取币种
            return PayPalService.getPaypalCurrencyType(paypalService, callback);
        }

        /**
         * Alipay and UnionPay take an Activity, while wechatPay does not. The amount is passed
         * unchanged as a double, unlike the CyberSource branch of pay, which converts it to
         * integer cents.
         */
        public static UCSubscription alipayPay(Activity activity, String subject, String body, String orderId, double amount, UCCallback<PayResult> callback) {
            return AliPayService.payAlipay(aliService, activity, subject, body, orderId, amount, callback);
        }

        public static UCSubscription wechatPay(String subject, String body, String orderId, double amount, UCCallback<PayResult> callback) {
            return WinxinService.payWechat(weixinService, subject, body, orderId, amount, callback);
        }

        public static UCSubscription unionPay(Activity activity, String subject, String body, String orderId, double amount, UCCallback<PayResult> callback) {
            return UnionService.payUnion(unionService, activity, subject, body, orderId, amount, callback);
        }

        /**
         * Takes the amount already in cents as an int, so a caller holding 12.5 passes 1250.
         */
        public static UCSubscription payCys(Activity activity, String productCode, int amountCents, String currencyCode, String merchantCode, UCCallback<PayResult> callback) {
            return CysService.payCys(cysService, activity, productCode, amountCents, currencyCode, merchantCode, callback);
        }

        /**
         * Currency lookup for CyberSource uses the same cysService as payCys.
         */
        public static UCSubscription getCysCurrencyType(UCCallback<CysCurrencyVo> callback) {
            //获取币种
            return CysService.getCysCurrencyType(cysService, callback);
        }

        /**
         * Forwards only the callback and the CyberSource API; no order data goes out from here.
         */
        public static UCSubscription callbackCys(UCCallback<CysBaseData> callback) {
            return CysService.callbackCys(cysService, callback);
        }

        /**
         * The string switch throws NullPointerException when payType is null. An unknown payType
         * matches no case and leaves the subscription null, so no service is called and the
         * callback is never used. Every channel except ACCOUNT_AMOUNT receives subject, body,
         * orderId and amount; the balance branch uses orderId only.
         */
        public static UCSubscription pay(Activity activity, @LansaTraConstants.PayMethod String payType, String subject, String body, String orderId, double amount, UCCallback callback) {
            UCSubscription ucSubscription = null;
            switch (payType) {
                case "ACCOUNT_AMOUNT":
                    ucSubscription = APP.doPayByBalance(orderId, callback);
                    break;
                case "ALIPAY":
                    ucSubscription = AliPayService.payAlipay(aliService, activity, subject, body, orderId, amount, callback);
                    break;
                case "WEIXIN":
                    ucSubscription = WinxinService.payWechat(weixinService, subject, body, orderId, amount, callback);
                    break;
                case "UNIONPAY":
                    ucSubscription = UnionService.payUnion(unionService, activity, subject, body, orderId, amount, callback);
                    break;
                // PayPal payment passes no API object and does not read paypalService, unlike
                // getPaypalCurrencyType.
                case "PAYPAL":
                    ucSubscription = PayPalService.payPaypal(activity, subject, body, orderId, amount, callback);
                    break;
                case "CYBERSOURCE":
                    // The arguments map onto payCys by position: orderId becomes productCode,
                    // subject becomes currencyCode and body becomes merchantCode. The amount is
                    // rounded to cents, so 0.29 * 100 = 28.999999999999996 becomes 29.
                    ucSubscription = CysService.payCys(cysService, activity, orderId, (int) Math.round(amount * 100), subject, body, callback);
                    break;
            }
            // A null result, from an unknown payType or from a helper that returned null, is
            // replaced by a UCSubscriptionImpl wrapping null, so callers always get a non-null
            // subscription.
            return (ucSubscription != null) ? ucSubscription : new UCSubscriptionImpl(null);
        }

    }


    /**
     * Account, catalogue, order, promotion and device-group calls, all sent through the one AppApi
     * that initService rebuilds on every call. Each method forwards its arguments unchanged and in
     * order, apart from the few noted below that build or pick a value.
     */
    public static class APP {
        /**
         * Private, so only the methods here reach it; PAY uses it through doPayByBalance. Null
         * until initConfig.
         */
        private static AppApi appService;

        /**
         * The login name is the country code followed directly by the number, with no separator:
         * "44" and "7000123" give "447000123". Under Java string concatenation, a null country
         * code becomes the text "null" in front of the number.
         */
        public static UCSubscription loginMobile(String mobile, String password, String countyCode, UCCallback<LoggedInfo> callback) {
            return AppService.login(appService, countyCode + mobile, password, callback);
        }

        /**
         * Uses the same AppService.login as loginMobile and passes the email unchanged as the
         * login name.
         */
        public static UCSubscription loginEmail(String email, String password, UCCallback<LoggedInfo> callback) {
            return AppService.login(appService, email, password, callback);
        }

        /**
         * Unlike loginMobile, the country code travels here as its own argument instead of being
         * prefixed to the user code.
         */
        public static UCSubscription checkUserCode(String registerType, String userCode,String countryCode, UCCallback<BaseBean> callback){
            return AppService.checkUserCode(appService, registerType, userCode,countryCode, callback);
        }

        public static UCSubscription checkSmsCode(String registerType, String userCode, String countryCode,String smsCode, UCCallback<BaseBean> callback) {
            return AppService.checkSmsCode(appService, registerType, userCode,countryCode, smsCode, callback);
        }

        public static UCSubscription getUser(UCCallback<UserInfo> callback) {
            return AppService.getUserInfo(appService, callback);
        }

        /**
         * The two SMS methods differ only in the type string they pass to getSMSCode: "2" here and
         * "1" in getSmsCodeForReg.
         */
        public static UCSubscription getSmsCodeForForgetPwd(String userCode, String countryCode, UCCallback<SMSInfo> callback) {
            return AppService.getSMSCode(appService, userCode, countryCode, "2", callback);
        }

        public static UCSubscription getSmsCodeForReg(String userCode, String countryCode, UCCallback<SMSInfo> callback) {
            return AppService.getSMSCode(appService, userCode, countryCode, "1", callback);
        }

        /**
         * Builds the request with register type "PHONE" and the SMS code as msgCode; countryCode
         * and registerCountry are kept as separate fields.
         */
        public static UCSubscription registerUserMobile(String countryCode, String registerCountry, String userCode, String code, String password, UCCallback<RegisteredInfo> callback) {
            RegisterRequest registerRequest = new RegisterRequest();
            registerRequest.setRegisterType("PHONE");
            registerRequest.setCountryCode(countryCode);
            registerRequest.setRegisterCountry(registerCountry);
            registerRequest.setUserCode(userCode);
            registerRequest.setMsgCode(code);
            registerRequest.setPassword(password);
            return AppService.registerUser(appService, registerRequest, callback);
        }

        /**
         * Sets register type "EMAIL" and leaves countryCode and msgCode unset, so no SMS code is
         * part of this request.
         */
        public static UCSubscription registerUserEmail(String registerCountry, String userCode, String password, UCCallback<RegisteredInfo> callback) {
            RegisterRequest registerRequest = new RegisterRequest();
            registerRequest.setRegisterType("EMAIL");
            registerRequest.setRegisterCountry(registerCountry);
            registerRequest.setUserCode(userCode);
            registerRequest.setPassword(password);
            return AppService.registerUser(appService, registerRequest, callback);
        }

        public static UCSubscription updateUserInfo(Map<String, String> userParam, UCCallback callback) {
            return AppService.updateUserInfo(appService, userParam, callback);
        }

        public static UCSubscription logout(UCCallback callback) {
            return AppService.userLogout(appService, callback);
        }

        public static UCSubscription queryBindingDevice(UCCallback<TerminalActivationVo> callback) {
            return AppService.queryDeviceBindingInfo(appService, callback);
        }

        /**
         * bindDevice and unBindDevice call the same AppService method and differ only in the flag
         * they pass: "0" to bind and "1" to unbind.
         */
        public static UCSubscription bindDevice(String userCode, String deviceId, boolean isConvert, UCCallback callback) {
            return AppService.handleDeviceBinding(appService, userCode, deviceId, "0", isConvert, callback);
        }

        public static UCSubscription unBindDevice(String userCode, String deviceId, boolean isConvert, UCCallback callback) {
            return AppService.handleDeviceBinding(appService, userCode, deviceId, "1", isConvert, callback);
        }

        public static UCSubscription queryBalance( UCCallback<BalanceInfo> callback) {
            return AppService.queryBalanceInfo(appService, callback);
        }

        public static UCSubscription resetPasswordBySMS(String userCode, String msgCode, String newPassword, UCCallback callback) {
            return AppService.resetPasswordBySMS(appService, userCode, msgCode, newPassword, callback);
        }

        public static UCSubscription queryRateList(String currencyCode, UCCallback<List<RateVo>> callback) {
            return AppService.queryRateList(appService, currencyCode, callback);
        }


        /**
         * trafficFlag is constrained by the Traffic_Flag annotation in LansaTraConstants and is
         * forwarded unchanged.
         */
        public static UCSubscription queryUserOfferList(String userCode, String deviceId, @LansaTraConstants.Traffic_Flag String trafficFlag, UCCallback<List<OrderRelationVo>> callback) {
            return AppService.queryUserOfferList(appService, userCode, deviceId, trafficFlag, callback);
        }

        /**
         * 查询套餐列表
         */
        public static Observable<ZipUserOffListBean> queryUserOfferListAndUsingGoodsInfo(String deviceId, @LansaTraConstants.Traffic_Flag String trafficFlag, String userCode) {
            // Returns an Observable instead of taking a UCCallback, so the caller handles the
            // combined result itself and gets no UCSubscription from this method.
            return AppService.queryUserOfferListAndUsingGoodsInfo(appService, deviceId, trafficFlag, userCode);
        }

        /**
         * Same combination as the method above, but it also forwards an explicit token argument.
         */
        public static Observable<ZipUserOffListBean> queryUserOfferListAndUsingGoodsInfoWithoutDevice(String deviceId, @LansaTraConstants.Traffic_Flag String trafficFlag, String userCode,String token) {
            return AppService.queryUserOfferListAndUsingGoodsInfoWithoutDevice(appService, deviceId, trafficFlag, userCode,token);
        }

        /**
         * Takes nothing beyond the stored API; the combined balance result comes back as an
         * Observable.
         */
        public static Observable<ZipUserBalance> queryZipUserBalance() {
            return AppService.queryZipUserBalance(appService);
        }

        /**
         * orderType is constrained by the OrderType annotation while payMethod is a plain string;
         * all eight values reach AppService.createOrder in the same order.
         */
        public static UCSubscription createOrder(String goodsId, int goodsCount, String payMethod, @LansaTraConstants.OrderType String orderType, String currencyType, String promotionCode, String deviceId, UCCallback<CreateOrderRes> callback) {
            return AppService.createOrder(appService, goodsId, goodsCount, payMethod, orderType, currencyType, promotionCode, deviceId, callback);
        }

        public static UCSubscription queryUsingGoodsInfo(String deviceId, String userCode, UCCallback<QueryUsingGoodsInfoVo> callback) {
            return AppService.queryUsingGoodsInfo(appService, deviceId, userCode, callback);
        }

        public static UCSubscription queryOrderList(String userCode, String orderStatus, UCCallback<List<OrderVo>> callback) {
            return AppService.queryOrderList(appService, userCode, orderStatus, callback);
        }

        public static UCSubscription queryPendingOrderList(String userCode, UCCallback<List<OrderVo>> callback) {
            return AppService.queryPendingOrderList(appService, userCode, callback);
        }

        /**
         * Paging is by page number alone; the page size is not chosen here.
         */
        public static UCSubscription queryAccountChangeLogList(int pageNum, UCCallback<List<AccountChangeVo>> callback) {
            return AppService.queryAccountChangeLogList(appService, pageNum, callback);
        }

        /**
         * The two coverage queries differ only in which AppService method they call; both return
         * an Observable of country lists.
         */
        public static Observable<List<CoverCountryVo>>  queryAllCoverCountyInfoOb() {
        return AppService.queryAllCoverCountyInfoOb(appService);
    }
        public static Observable<List<CoverCountryVo>>  queryCoverCountyInfoOb() {
            return AppService.queryCoverCountyInfoOb(appService);
        }

        /**
         * iso2, goodsType and categoryCode are forwarded unchanged, while queryOfferListForSingle
         * below takes only iso2.
         */
        public static UCSubscription queryOfferList(String iso2, String goodsType,
                                                    String categoryCode,
                                                    UCCallback<List<GoodVo>> callback) {
            return AppService.queryOfferList(appService, iso2, goodsType, categoryCode, callback);
        }

        public static UCSubscription queryOfferListForSingle(String iso2, UCCallback<List<GoodVo>> callback) {
            return AppService.queryOfferListForSingle(appService, iso2, callback);
        }

        public static UCSubscription getGoodsListByPromotionCode(String promotionCode, UCCallback<List<GoodVo>> callback) {
            return AppService.getGoodsListByPromotionCode(appService, promotionCode, callback);
        }

        public static UCSubscription queryActDetailListByGoodsCode(String goodsCode, UCCallback<List<ActBean>> callback) {
            return AppService.queryActDetailListByGoodsCode(appService, goodsCode, callback);
        }

        public static UCSubscription queryRecommendOfferList(String countryCode, String groupCode, UCCallback<List<GoodVo>> callback) {
            return AppService.queryRecommendOfferList(appService, countryCode, groupCode, callback);
        }

        public static UCSubscription queryOnlineTerminal(UCCallback<TerminalOnLineInfo> callback) {
            return AppService.queryOnlineTerminal(appService, callback);
        }

        public static UCSubscription queryCurrencyRateInfo(String fromCur, String toCur, UCCallback<CurrencyRate> callback) {
            return AppService.queryCurrencyRateInfo(appService, fromCur, toCur, callback);
        }

        /**
         * 查询没有设备id的配置信息列表,用来查询企业配置信息
         */
        public static UCSubscription queryEnterpriseConfigList(UCCallback<List<EnterpriseConfigVo>> callback) {
            return AppService.queryEnterpriseConfigList(appService, callback);
        }

        /**
         * The callback comes before type here and in the AppService call, so a new parameter has
         * to be placed to match both signatures.
         */
        public static UCSubscription queryFlowHistory(long startTime, long endTime, int pageNum, UCCallback<List<FlowRecordVo>> callback, int type) {
            return AppService.queryFlowHistory(appService, startTime, endTime, pageNum, callback, type);
        }

        public static UCSubscription sendActivationMail( String userCode, UCCallback callback) {
            return AppService.sendActivationMail(appService, userCode, callback);
        }

        public static UCSubscription topPackageInst( String deviceId, String relationId, String relationType, UCCallback callback) {
            return AppService.topPackageInst(appService, deviceId, relationId, relationType, callback);
        }

        /**
         * needCancelOrder is forwarded as given; this method cancels nothing itself.
         */
        public static UCSubscription topUpByVoucher(String rechargeCode, boolean needCancelOrder, UCCallback<RechargeCardVo> callback) {
            return AppService.topUpByVoucher(appService, rechargeCode, needCancelOrder, callback);
        }

        public static UCSubscription sendResetPasswordMail( String userCode, String type, String countryCode, UCCallback callback) {
            return AppService.sendResetPasswordMail(appService, userCode, type, countryCode, callback);
        }

        public static UCSubscription checkOrderRealtionShipCancel( String userCode, String offerInstId, UCCallback<OrderRealtionShipInfoVo> callback) {
            return AppService.checkOrderRealtionShipCancel(appService, userCode, offerInstId, callback);
        }

        public static UCSubscription cancelOrder( String userCode, String offerInstId, UCCallback callback) {
            return AppService.cancelOrder(appService, userCode, offerInstId, callback);
        }

        public static UCSubscription updateBasePayFlag( boolean isBasePay, UCCallback callback) {
            return AppService.updateBasePayFlag(appService, isBasePay, callback);
        }

        public static UCSubscription updatePassword( String oldPwd, String newPwd, UCCallback callback) {
            return AppService.updatePassword(appService, oldPwd, newPwd, callback);
        }

        /**
         * The goods list is forwarded together with the currency and promotion code so the backend
         * can price the order before createOrder.
         */
        public static UCSubscription preCalcOrderVo( List<GoodsListBean> goodsListBeans, String currencyType, String promotionCode, UCCallback<PreCalcOrderVo> callback) {
            return AppService.preCalcOrderVo(appService, goodsListBeans, currencyType, promotionCode, callback);
        }

        public static UCSubscription queryPromotionInst(UCCallback<List<PromotionVo>> callback) {
            return AppService.queryPromotionInst(appService, callback);
        }

        public static UCSubscription getPromotionInfo( List<String> goodsIdList, String promotionCode, UCCallback<PromotionVo> callback) {
            return AppService.getPromotionInfo(appService, goodsIdList, promotionCode, callback);
        }

        public static UCSubscription queryCustPromotionByGoods( List<GoodsListBean> goodsListBeans, UCCallback<CustPromotionVo> callback) {
            return AppService.queryCustPromotionByGoods(appService, goodsListBeans, callback);
        }

        public static UCSubscription queryAutoPublicPromotion( List<String> codeList, UCCallback<List<PromotionVo>> callback) {
            return AppService.queryAutoPublicPromotion(appService, codeList, callback);
        }

        /**
         * Shared by PAY.balancePay and by PAY.pay with "ACCOUNT_AMOUNT", so any change here
         * affects all three entry points.
         */
        public static UCSubscription doPayByBalance( String orderId,  UCCallback callback) {
            return AppService.doPayByBalance(appService, orderId, callback);
        }

        /**
         * headMap is forwarded as its own argument next to deviceId.
         */
        public static UCSubscription updateCustProductInst( String deviceId, Map<String, String> headMap, UCCallback callback) {
            return AppService.updateCustProductInst(appService, deviceId,headMap ,callback);
        }

        public static UCSubscription queryCustProductInst( UCCallback<CustProductInstVo> callback) {
            return AppService.queryCustProductInst(appService, callback);
        }

        public static UCSubscription queryDictionaryListInfo( String dictType, UCCallback<List<DictionaryValueListInfoVo>> callback) {
            return AppService.queryDictionaryListInfo(appService, dictType, callback);
        }

        public static UCSubscription queryDictionaryListInfoForLocation( String dictType, UCCallback<List<DictionaryValueListInfoVo>> callback) {
            return AppService.queryDictionaryListInfoForLocation(appService, dictType, callback);
        }

        public static UCSubscription queryRecommendLowPrice(  UCCallback<List<GroupLowPriceData>> callback) {
            return AppService.queryRecommendLowPrice(appService, callback);
        }

        /**
         * The device's traffic per day from startDay to endDay ("yyyy-MM-dd"); days is the page
         * size in rows.
         */
        public static UCSubscription queryFlowStatistical( String deviceId, String startDay, String endDay, int days, int pageNum, UCCallback<List<FlowStatistical>> callback) {
            return AppService.queryFlowStatistical(appService, deviceId, startDay, endDay, days, pageNum, callback);
        }

        public static UCSubscription queryAgreementInfo( UCCallback<AgreementInfo> callback) {
            return AppService.queryAgreementInfo(appService, callback);
        }

        /**
         * queryBanner and queryInterstitial take the same type argument and return the same
         * BannerData list; they differ only in the AppService method called.
         */
        public static UCSubscription queryBanner( String type, UCCallback<List<BannerData>> callback) {
            return AppService.queryBanner(appService, type, callback);
        }

        public static UCSubscription queryInterstitial( String type, UCCallback<List<BannerData>> callback) {
            return AppService.queryInterstitial(appService, type, callback);
        }

        public static UCSubscription queryGroupList( UCCallback<List<TerminalGroupVO>> callback) {
            return AppService.queryGroupList(appService, callback);
        }

        /**
         * Binds the device with its password and nickname; forceFlag takes it over from another
         * user.
         */
        public static UCSubscription addGroup(String deviceId, String password, String nickName, boolean forceFlag, UCCallback callback) {
            return AppService.addGroup(appService, deviceId, password, nickName, forceFlag, callback);
        }

        /**
         * Only the device id is needed to remove the group entry, unlike addGroup, which also
         * needs the password.
         */
        public static UCSubscription deleteGroup(String deviceId, UCCallback callback) {
            return AppService.deleteGroup(appService, deviceId, callback);
        }

        public static UCSubscription modifyGroupName(String deviceId, String nickName, UCCallback callback) {
            return AppService.modifyGroupName(appService, deviceId, nickName, callback);
        }

    }
    /**
     * Local device commands. init, called from initConfig, gives the Application to the
     * DeviceManager singleton; the other methods forward to DeviceService without any Retrofit API
     * object.
     */
    public static class DEVICE {
        /**
         * Package-private, so code outside this package cannot call it; initConfig calls it only
         * after initService has returned.
         */
        static void init(Application application){
            DeviceManager.get().setApplication(application);
        }

        public static UCSubscription queryDeviceNetWorkSingle(UCCallback<FotaDiagNetworkRsp> callback) {
            return DeviceService.queryDeviceNetWorkSingle(callback);
        }

        public static UCSubscription deviceInfo(UCCallback<G2DeviceInfoRsp> callback){
            return DeviceService.deviceInfo(callback);
        }

        public static UCSubscription deviceAuth(String userNumber,UCCallback<G2AuthRsp> callback){
            return DeviceService.deviceAuth(userNumber,callback);
        }

        /**
         * There are two deviceLogin overloads: this one also forwards extraInfo, and the one below
         * stops at loginInfo.
         */
        public static UCSubscription deviceLogin(String userName,String pwd,String loginInfo,String extraInfo,UCCallback<G2LoginRsp> callback){
            return DeviceService.deviceLogin(userName,pwd,loginInfo,extraInfo,callback);
        }

        public static UCSubscription deviceLogout(String userName,UCCallback<G2LogoutRsp> callback){
            return DeviceService.deviceLogout(userName,callback);
        }

        public static UCSubscription deviceLogin(String userName,String pwd,String loginInfo,UCCallback<G2LoginRsp> callback){
            return DeviceService.deviceLogin(userName,pwd,loginInfo,callback);
        }

        /**
         * The public name says Wifi while the forwarded call is deviceResetSsid; ssid and pwd pass
         * through in that order.
         */
        public static UCSubscription deviceResetWifi(String ssid,String pwd,UCCallback<G2WifiSetRsp> callback){
            return DeviceService.deviceResetSsid(ssid,pwd,callback);
        }

        public static UCSubscription deviceWifiInfo(UCCallback<G2DeviceWifiInfoRsp> callback){
            return DeviceService.deviceWifiInfo(callback);
        }

        public static UCSubscription connectedDeviceInfo(UCCallback<G2ConnectedDeviceInfoRsp> callback){
            return DeviceService.connectedDeviceInfo(callback);
        }

        public static UCSubscription blackDeviceInfo(UCCallback<G2BlackDeviceRsp> callback){
            return DeviceService.blackDeviceInfo(callback);
        }

        public static UCSubscription trafficProtectState(UCCallback<G2TrafficProtectStateRsp> callback){
            return DeviceService.trafficProtectState(callback);
        }

        /**
         * trafficRemind is passed unchanged as an int, with no range check here.
         */
        public static UCSubscription trafficProtectSet(int trafficRemind,UCCallback<G2TrafficProtectSetRsp> callback){
            return DeviceService.trafficProtectSet(trafficRemind,callback);
        }

        public static UCSubscription simcardState(UCCallback<G2SimCardStateRsp> callback){
            return DeviceService.simcardState(callback);
        }
        /**
         * dataChannel, sim1Cfg and sim2Cfg are forwarded unchanged, with no range check here.
         */
        public static UCSubscription simcardSet(int dataChannel,int sim1Cfg,int sim2Cfg,UCCallback<G2SimCardSetRsp> callback){
            return DeviceService.simcardSet(dataChannel,sim1Cfg,sim2Cfg,callback);
        }
        /**
         * addBlackList and removeBlackList both pass the MAC string as given, without any format
         * check.
         */
        public static UCSubscription addBlackList(String accessMac,UCCallback<G2AddBlackListRsp> callback){
            return DeviceService.addBlackList(accessMac,callback);
        }
        public static UCSubscription removeBlackList(String accessMac, UCCallback<G2RemoveBlackListRsp> callback){
            return DeviceService.removeBlackList(accessMac,callback);
        }

        /**
         * Like the other commands, resetFactor, restartDevice and shutdownDevice take only a
         * callback and return DeviceService's subscription.
         */
        public static UCSubscription resetFactor(UCCallback<G2ResetFactorRsp> callback){
            return DeviceService.resetFactor(callback);
        }
        public static UCSubscription getSupportFertures(UCCallback<G2SupportFerturesRsp> callback){
            return DeviceService.getSupportFertures(callback);
        }
        public static UCSubscription restartDevice(UCCallback<G2RestartDeviceRsp> callback){
            return DeviceService.restartDevice(callback);
        }
        public static UCSubscription shutdownDevice(UCCallback<G2ShutdownDeviceRsp> callback){
            return DeviceService.shutdownDevice(callback);
        }
    }

}
