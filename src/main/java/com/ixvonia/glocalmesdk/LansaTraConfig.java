/*
 * Holds the SDK's settings as a plain mutable object. Each setter stores its argument unchanged,
 * with no checks, and returns the same instance, and each getter hands back the stored value.
 * Fields left unset stay null, or false for debug. The two exceptions are cookiesMap, which starts
 * as an empty map, and headers, which is created once and cannot be replaced. Because
 * getCookiesMap and getHeaders return the stored objects themselves, entries added through them
 * change this configuration directly.
 */
package com.ixvonia.glocalmesdk;

import android.app.Application;

import com.ixvonia.glocalmesdk.common.http.model.HttpHeaders;
import com.ixvonia.glocalmesdk.common.http.utils.HttpLog;

import java.util.HashMap;
import java.util.Locale;

import okhttp3.Dns;

/**
 * Settings of the SDK, built once by the app with chained setters and handed to
 * LansaTraClient.initConfig.
 */
public class LansaTraConfig {
    /**
     * The host app's Application object, kept for as long as this configuration lives; null until
     * setApplication is called.
     */
    private Application application;
    private String baseUrl;
    private boolean debug;
    private String debugTag;
    private String clientId;
    private String clientSecret;
    private String officialMvnoCode;
    private String enterpriseCode;
    private String langType;
    private String channelType;
    private String loginType;
    private String partnerCode;
    private String streamNoPrefix;
    private String payUrlAliPay;
    private String payUrlPayPal;
    private String payUrlUnion;
    private String payUrlWeixin;
    private String payUrlCys;
    private String updateUrl;
    private String updateSID;
    private String updateCFG;
    private Locale locale;
    private String payWeixinAPPID;
    private String terminalType;
    private HttpLog.CustomLogger customLogger;
    /**
     * An okhttp3 Dns resolver for host-name lookups; it stays null unless setDns is called, so
     * readers must treat null as not configured.
     */
    private Dns dns;
    /**
     * Starts as an empty map rather than null, so a configuration that never calls setCookiesMap
     * still yields a map that can be iterated or filled.
     */
    private HashMap<String, String> cookiesMap = new HashMap<>();
    /**
     * Final and created with the object, so each configuration has exactly one header set; callers
     * add to it through getHeaders instead of replacing it.
     */
    private final HttpHeaders headers = new HttpHeaders();

    public Application getApplication() {
        return application;
    }

    /**
     * Like every setter here, this stores the argument as given, accepts null and returns this. A
     * chain such as new LansaTraConfig().setApplication(app).setBaseUrl(url).setDebug(true)
     * therefore builds the whole object in one expression.
     */
    public LansaTraConfig setApplication(Application application) {
        this.application = application;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * No format check happens here; the string is kept exactly as passed, with or without a
     * trailing slash.
     */
    public LansaTraConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public LansaTraConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public String getDebugTag() {
        return debugTag;
    }

    public LansaTraConfig setDebugTag(String debugTag) {
        this.debugTag = debugTag;
        return this;
    }

    public String getClientId() {
        return clientId;
    }

    public LansaTraConfig setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public LansaTraConfig setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
        return this;
    }

    public String getOfficialMvnoCode() {
        return officialMvnoCode;
    }

    public LansaTraConfig setOfficialMvnoCode(String officialMvnoCode) {
        this.officialMvnoCode = officialMvnoCode;
        return this;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public LansaTraConfig setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
        return this;
    }

    public String getLangType() {
        return langType;
    }

    public LansaTraConfig setLangType(String langType) {
        this.langType = langType;
        return this;
    }

    public String getChannelType() {
        return channelType;
    }

    public LansaTraConfig setChannelType(String channelType) {
        this.channelType = channelType;
        return this;
    }

    public String getLoginType() {
        return loginType;
    }

    public LansaTraConfig setLoginType(String loginType) {
        this.loginType = loginType;
        return this;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public LansaTraConfig setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
        return this;
    }

    public String getStreamNoPrefix() {
        return streamNoPrefix;
    }

    public LansaTraConfig setStreamNoPrefix(String streamNoPrefix) {
        this.streamNoPrefix = streamNoPrefix;
        return this;
    }

    public String getPayUrlAliPay() {
        return payUrlAliPay;
    }

    public LansaTraConfig setPayUrlAliPay(String payUrlAliPay) {
        this.payUrlAliPay = payUrlAliPay;
        return this;
    }

    public String getPayUrlPayPal() {
        return payUrlPayPal;
    }

    public LansaTraConfig setPayUrlPayPal(String payUrlPayPal) {
        this.payUrlPayPal = payUrlPayPal;
        return this;
    }

    public String getPayUrlUnion() {
        return payUrlUnion;
    }

    public LansaTraConfig setPayUrlUnion(String payUrlUnion) {
        this.payUrlUnion = payUrlUnion;
        return this;
    }

    public String getPayUrlWeixin() {
        return payUrlWeixin;
    }

    public LansaTraConfig setPayUrlWeixin(String payUrlWeixin) {
        this.payUrlWeixin = payUrlWeixin;
        return this;
    }

    public String getPayUrlCys() {
        return payUrlCys;
    }

    public LansaTraConfig setPayUrlCys(String payUrlCys) {
        this.payUrlCys = payUrlCys;
        return this;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public LansaTraConfig setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
        return this;
    }

    public String getUpdateSID() {
        return updateSID;
    }

    public LansaTraConfig setUpdateSID(String updateSID) {
        this.updateSID = updateSID;
        return this;
    }

    public String getUpdateCFG() {
        return updateCFG;
    }

    public LansaTraConfig setUpdateCFG(String updateCFG) {
        this.updateCFG = updateCFG;
        return this;
    }

    public LansaTraConfig setLocale(Locale locale) {
        this.locale = locale;
        return this;
    }

    public String getPayWeixinAPPID() {
        return payWeixinAPPID;
    }

    public LansaTraConfig setPayWeixinAPPID(String payWeixinAPPID) {
        this.payWeixinAPPID = payWeixinAPPID;
        return this;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public LansaTraConfig setTerminalType(String terminalType) {
        this.terminalType = terminalType;
        return this;
    }

    public HttpLog.CustomLogger getCustomLogger() {
        return customLogger;
    }

    /**
     * Stores the logger object as given; null leaves no logger configured.
     */
    public LansaTraConfig setCustomLogger(HttpLog.CustomLogger customLogger) {
        this.customLogger = customLogger;
        return this;
    }

    public Dns getDns() {
        return dns;
    }

    public LansaTraConfig setDns(Dns dns) {
        this.dns = dns;
        return this;
    }

    /**
     * Returns the stored map itself, not a copy, so entries put into it change this configuration.
     */
    public HashMap<String, String> getCookiesMap() {
        return cookiesMap;
    }

    /**
     * Replaces the map wholesale rather than merging. Entries added earlier through getCookiesMap
     * are dropped with the old map, and passing null makes getCookiesMap return null from then on.
     */
    public LansaTraConfig setCookiesMap(HashMap<String, String> cookiesMap) {
        this.cookiesMap = cookiesMap;
        return this;
    }

    /** Headers sent with every request; never null. */
    public HttpHeaders getHeaders() {
        // The same instance on every call, since the field is final and has no setter.
        return headers;
    }
}
