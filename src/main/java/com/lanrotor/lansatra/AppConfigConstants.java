package com.lanrotor.lansatra;

/**
 * Server addresses and account codes of the app. Not final: in a debuggable build, SplashPresenter
 * replaces them with the values a launch intent carries (server_ip, update_ip, the pay URLs,
 * clientId...). The defaults name placeholder hosts only.
 */
public class AppConfigConstants {
    public static String MAINSERVICE = "https://api.lansatra.example/";
    public static String UPDATE_URL = "https://update.lansatra.example/";
    public static String SYTEDEX_APIPAY_URL = "https://pay.lansatra.example/alipay/";
    public static String SYTEDEX_PAYPAL_URL = "https://pay.lansatra.example/paypal/";
    public static String SYTEDEX_UNION_URL = "https://pay.lansatra.example/unionpay/";
    public static String SYTEDEX_WEIXIN_URL = "https://pay.lansatra.example/weixin/";
    public static String SYTEDEX_CYS_URL = "https://pay.lansatra.example/cybersource/";
    public static String CLIENTID = "YOUR_CLIENT_ID";
    public static String CLIENTSECRET = "YOUR_CLIENT_SECRET";
    public static String MVNO_CODE = "YOUR_MVNO_CODE";
    public static String ENTER_PRISE_CODE = "YOUR_ENTERPRISE_CODE";
    public static String PARTNERCODE = "YOUR_PARTNER_CODE";
    /** Web page explaining the tariffs. */
    public static String TARIFF_EXPLANATION_URL = "https://h5.lansatra.example/tariff";
    /** Web chat with customer service (ImControl). */
    public static String ONLINE_SERVICE_URL = "https://kefu.lansatra.example/chat";
}
