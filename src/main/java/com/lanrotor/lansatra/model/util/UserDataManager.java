package com.lanrotor.lansatra.model.util;

import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.lanrotor.lansatra.LansaTraApp;
import com.lanrotor.lansatra.event.EventLocationItem;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.util.SharedPreferencesUtil;
import com.orhanobut.hawk.Hawk;

import java.util.List;

/**
 * The signed-in user's data. The login form, the session and the device lists are stored in Hawk
 * and outlive the process; the rest is held for the life of this instance (destroy drops it).
 */
public class UserDataManager {
    private static final String KEY_LOGIN_DATA = "KEY_LOGIN_DATA";
    private static final String KEY_LOGGED_INFO = "KEY_LOGGED_INFO";
    private static final String KEY_DEVICE_LIST = "KEY_DEVICE_LIST_";
    private static UserDataManager instance;

    private UserInfo userInfo;
    private BalanceInfo balanceInfo;
    private EventLocationItem locationItem;
    private List<PromotionVo> promotionVoList;
    private QueryUsingGoodsInfoVo usingGoodsInfoVo;
    private List<CoverCountryVo> coverCountryList;

    public static synchronized UserDataManager getInstance() {
        if (instance == null) {
            instance = new UserDataManager();
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    /** The session of the signed-in user, or null when nobody is signed in. */
    public static LoggedInfo getLoginIdVo() {
        return Hawk.get(KEY_LOGGED_INFO);
    }

    public void saveLoggedIdVo(LoggedInfo loggedInfo) {
        Hawk.put(KEY_LOGGED_INFO, loggedInfo);
    }

    /** The last login form, or null before the first login. */
    public LoginBean getLoginData() {
        return Hawk.get(KEY_LOGIN_DATA);
    }

    public void saveLoginData(LoginBean loginBean) {
        Hawk.put(KEY_LOGIN_DATA, loginBean);
    }

    /** Ends the session; the login form stays for the next login. */
    public void cleanLoginData() {
        Hawk.delete(KEY_LOGGED_INFO);
        userInfo = null;
        balanceInfo = null;
        usingGoodsInfoVo = null;
        promotionVoList = null;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void putUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public void setBalanceInfo(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    /** The devices of the signed-in user, or null when none are stored. */
    public List<TerminalGroupVO> getDeviceListByUserId() {
        LoggedInfo loggedInfo = getLoginIdVo();
        return loggedInfo == null ? null : Hawk.get(KEY_DEVICE_LIST + loggedInfo.getUserId());
    }

    public void putDeviceListByUserId(List<TerminalGroupVO> devices) {
        LoggedInfo loggedInfo = getLoginIdVo();
        if (loggedInfo != null) {
            Hawk.put(KEY_DEVICE_LIST + loggedInfo.getUserId(), devices);
        }
    }

    public void setLocationItem(EventLocationItem locationItem) {
        this.locationItem = locationItem;
    }

    public void setPromotionVoList(List<PromotionVo> promotionVoList) {
        this.promotionVoList = promotionVoList;
    }

    public void setUsingGoodsInfovo(QueryUsingGoodsInfoVo usingGoodsInfoVo) {
        this.usingGoodsInfoVo = usingGoodsInfoVo;
    }

    /** Covered countries as last fetched (their names are in the app language), or null. */
    public List<CoverCountryVo> getCoverCountryList() {
        return coverCountryList;
    }

    public void setCoverCountryList(List<CoverCountryVo> coverCountryList) {
        this.coverCountryList = coverCountryList;
    }

    /** Forgets the fetched countries, e.g. after the language changed. */
    public void clearCountryData() {
        coverCountryList = null;
    }

    /** Records the consent under the key SplashPresenter reads. */
    public void setPolicyAgree(boolean agree) {
        SharedPreferencesUtil.putBoolean(ContextKeeper.getAppCtx(), LansaTraApp.KEY_AGREE_POLICY, agree);
    }
}
