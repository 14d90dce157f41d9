/*
 * Acts as the single app-wide entry to the Udesk customer service SDK. The intended order is
 * registerAppWithDomain first, then loginUser to derive the sdk token and default user info, then
 * setStyleConfig if needed, then toKefuChat, which does nothing until a token exists. The token
 * and a lazily created config builder are the shared state; logOut resets both. setOnNewMsgNotice
 * binds this object to the SDK's notice event so that OnNewMsgNotice can pass each notice on to
 * the registered listener.
 */
package com.sytedex.kefu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.udesk.PreferenceHelper;
import cn.udesk.UdeskSDKManager;
import cn.udesk.UdeskUtil;
import cn.udesk.config.UdeskConfig;
import cn.udesk.emotion.LQREmotionKit;
import cn.udesk.messagemanager.UdeskMessageManager;
import cn.udesk.model.MsgNotice;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import udesk.core.LocalManageUtil;
import udesk.core.UdeskConst;

public class UdeskManager {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final UdeskManager ourInstance = new UdeskManager();
    /**
     * An empty token means no user is logged in, which is the check toKefuChat makes.
     */
    private String sdkToken = "";
    /**
     * Both loginUser and setStyleConfig write into this one builder, so their settings add up
     * until logOut drops it.
     */
    private UdeskConfig.Builder mBuilder;
    private OnNewMsgNoticListener mOnNewMsgNoticListener;

    public static UdeskManager getInstance() {
        return ourInstance;
    }

    private UdeskManager() {
    }

    /**
     * 注册秘钥
     * 这个接口用于初始化SDK，注册秘钥
     *
     * @param mContext Application
     * @param domain   域名
     * @param app_Key  app_Key
     * @param app_Id   app_Id
     */
    public void registerAppWithDomain(Context mContext, String domain, String app_Key, String app_Id) {
        UdeskSDKManager.domain = domain;
        UdeskSDKManager.app_Key = app_Key;
        UdeskSDKManager.app_Id = app_Id;
        // The domain and keys are also saved to shared preferences only when the SDK's isUseShare
        // switch is on.
        if (UdeskConfig.isUseShare) {
            PreferenceHelper.write(mContext, UdeskConst.SharePreParams.Udesk_Sharepre_Name,
                    UdeskConst.SharePreParams.Udesk_Domain, domain);
            PreferenceHelper.write(mContext, UdeskConst.SharePreParams.Udesk_Sharepre_Name,
                    UdeskConst.SharePreParams.Udesk_App_Key, app_Key);
            PreferenceHelper.write(mContext, UdeskConst.SharePreParams.Udesk_Sharepre_Name,
                    UdeskConst.SharePreParams.Udesk_App_Id, app_Id);
        }
        LQREmotionKit.init(mContext.getApplicationContext());
        UdeskUtil.frescoInit(mContext);
    }

    /**
     * 登录用户，由企业编码和用户编码生成 sdk_token
     *
     * @param userConfig CustomerUserConfig
     */
    public void loginUser(CustomerUserConfig userConfig) {
        if (userConfig != null) {
            // The token input is enterpriseCode + "_" + userCode, such as "E1_U9", so the same
            // pair of codes always gives the same token.
            this.sdkToken =
                    MD5Util.MD5(userConfig.enterpriseCode + "_" + userConfig.userCode);
            Map<String, String> info = new HashMap<>();
            info.put("sdk_token", this.sdkToken);
            info.put("nick_name", userConfig.nickName);
            info.put("email", userConfig.email);
            info.put("cellphone", userConfig.cellphone);
            info.put("description", userConfig.description);
            // Null nick name, email and so on are put into the map as they are.
            getBuilder().setDefualtUserInfo(info);
            // Sets the SDK's global scheme constant to https on each login.
            UdeskConst.HTTP = "https://";
        }

    }

    public void setStyleConfig(StyleConfig config) {
        // A null config is ignored, and the builder keeps whatever it already had.
        if (config != null) {
            UdeskConfig.Builder builder = getBuilder();
            builder.setUdeskTitlebarBgResId(config.getTitlebarBgResId());
            builder.setUdeskTitlebarTextLeftRightResId(config.getTitlebarTextResId());
            builder.setUdeskIMLeftTextColorResId(config.getUdeskIMLeftTextColorResId());
            builder.setUdeskIMRightTextColorResId(config.getUdeskIMRightTextColorResId());
            builder.setUdeskIMLeftTextBGResId(config.getUdeskIMLeftTextBGResId());
            builder.setUdeskIMRightTextBGResId(config.getUdeskIMRightTextBGResId());
            builder.setCustomerUrl(config.getCustomerUrl());

        }
    }


    /**
     * 进入客服详情聊天界面入口
     */
    public void toKefuChat(Context appContext) {
        // Returns silently before login or after logOut.
        if (TextUtils.isEmpty(sdkToken)) {
            return;
        }
        // Builds a new config from the current builder on each call, so later style or user
        // changes show on the next entry.
        UdeskSDKManager.getInstance().entryChat(appContext.getApplicationContext(),
                getBuilder().build(), sdkToken);
    }

    /**
     * 设置语言
     *
     * @param appContext 全局变量
     * @param mLocale    Locale.ENGLISH,Locale.CHINESE,Locale.JAPANESE
     */
    public void setLanguage(Context appContext, Locale mLocale) {
        LocalManageUtil.saveSelectLanguage(appContext, mLocale);
    }

    /**
     * 退出用户登录
     */
    public void logOut() {
        this.sdkToken = "";
        // Dropping the builder means the user info and styles have to be set again after the next
        // loginUser.
        this.mBuilder = null;
        UdeskSDKManager.getInstance().logoutUdesk();
    }

    public UdeskConfig.Builder getBuilder() {
        // Lazily created, so calling this after logOut starts a fresh builder.
        if (this.mBuilder == null) {
            this.mBuilder = new UdeskConfig.Builder();
        }
        return this.mBuilder;
    }

    /**
     * 设置新消息通知回调
     */
    public void setOnNewMsgNotice(OnNewMsgNoticListener onNewMsgNoticListener) {
        // A null listener is ignored and the old one stays; each non-null call replaces the
        // listener and binds again.
        if (onNewMsgNoticListener != null) {
            this.mOnNewMsgNoticListener = onNewMsgNoticListener;
            // The bind is made by the method name "OnNewMsgNotice", so renaming that method would
            // silently stop notices from arriving.
            UdeskMessageManager.getInstance().event_OnNewMsgNotice.bind(this, "OnNewMsgNotice");
        }
    }

    // 由 UdeskMessageManager 按方法名回调
    public final void OnNewMsgNotice(MsgNotice msgNotice) {
        // Null notices are dropped, and without a listener every notice is ignored.
        if (msgNotice != null && this.mOnNewMsgNoticListener != null) {
            this.mOnNewMsgNoticListener.onNewMsgNotice(msgNotice);
        }
    }

    /**
     * Rebuilds the same id as loginUser from the given codes, so it works without a prior login.
     */
    public int getCurrentConnectUnReadMsgCount(Context context, @NonNull CustomerUserConfig userConfig) {
        // No null check; a null userConfig throws here.
        String userId = MD5Util.MD5(userConfig.enterpriseCode + "_" + userConfig.userCode);
        return UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(context, userId);
    }
}
