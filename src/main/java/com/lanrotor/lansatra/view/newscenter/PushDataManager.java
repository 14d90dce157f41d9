/*
 * Holds one process-wide object with the PushAccount, a set-up flag for the push service and the
 * time the network was last turned off. The account reads the user id, user code and MVNO code
 * fresh from UserDataManager on each call, while the country ISO and the last message id are kept
 * once read. destroy drops the instance, so the next getInstance builds a new account with an
 * empty cache.
 */
package com.lanrotor.lansatra.view.newscenter;

import android.content.Context;
import android.content.Intent;

import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.utils.utilcode.SPUtils;
import com.lanrotor.lansatra.AppConfigConstants;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.InitUtil;
import com.lanrotor.lansatra.util.TelephonyManagerUtil;

/**
 * Push state of the signed-in user: the account the push events name, and the start and stop of
 * GmPushService. destroy() at logout forgets it.
 */
public class PushDataManager {
    private static PushDataManager instance;

    private final PushAccount account = new PushAccount();
    private boolean hasInitPushService;
    private boolean isInChina;
    private long lastNetworkTurnoffTimeMillis;

    public static synchronized PushDataManager getInstance() {
        if (instance == null) {
            // Made lazily, and synchronized together with destroy so that both see one instance.
            instance = new PushDataManager();
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public PushAccount getCurrentPushAccount() {
        return account;
    }

    public boolean isHasInitPushService() {
        return hasInitPushService;
    }

    public void setHasInitPushService(boolean hasInitPushService) {
        this.hasInitPushService = hasInitPushService;
    }

    public void startPushService(Context context) {
        context.startService(new Intent(context, GmPushService.class));
    }

    public void stopPushService(Context context) {
        if (context != null) {
            // A null context does nothing.
            context.stopService(new Intent(context, GmPushService.class));
        }
    }

    public long getLastNetworkTurnoffTimeMillis() {
        return lastNetworkTurnoffTimeMillis;
    }

    public void setLastNetworkTurnoffTimeMillis(long millis) {
        lastNetworkTurnoffTimeMillis = millis;
    }

    /** Whether the Baidu channel was picked (Google unreachable). */
    public void setIsInChina(boolean isInChina) {
        this.isInChina = isInChina;
    }

    public void updateLastMessageId(String messageId) {
        // Changes only the cached id. The database copy is written by
        // DatabaseManager.updateLastMessageId.
        account.lastMessageId = messageId;
    }

    /** The user as push events name them, read from the session of UserDataManager. */
    public static class PushAccount {
        /**
         * Read once from the network's country when the account is built; setIso overwrites it.
         */
        private String iso = TelephonyManagerUtil.getNetworkCountryIsotoUpperCase(ContextKeeper.getAppCtx());
        private String lastMessageId;

        public String getIso() {
            return iso;
        }

        public void setIso(String iso) {
            this.iso = iso;
        }

        /** The signed-in user's id, or null when nobody is signed in. */
        public String getCustomerId() {
            LoggedInfo session = UserDataManager.getLoginIdVo();
            // Read on each call, so it follows sign-in and sign-out without resetting the account.
            return session == null ? null : session.getUserId();
        }

        public String getUserCode() {
            UserInfo user = UserDataManager.getInstance().getUserInfo();
            return user == null ? null : user.getUserCode();
        }

        /** This phone's id, the one the SDK sends as appImei. */
        public String getImei() {
            return SPUtils.getInstance().getString(InitUtil.KEY_DEVICE_ID);
        }

        public String getLastMessageId() {
            // The stored id is loaded once per account, and only when someone is signed in. While
            // signed out it stays null, and the next call after sign-in loads it.
            if (lastMessageId == null && getCustomerId() != null) {
                lastMessageId = DatabaseManager.getInstance().queryLastMessageId(getCustomerId());
            }
            return lastMessageId;
        }

        public String getMvnoCode() {
            UserInfo user = UserDataManager.getInstance().getUserInfo();
            // Falls back to the app's configured MVNO code when there is no user info or no code.
            return user == null || user.getMvnoCode() == null ? AppConfigConstants.MVNO_CODE : user.getMvnoCode();
        }
    }
}
