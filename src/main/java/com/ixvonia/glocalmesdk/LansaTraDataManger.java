package com.ixvonia.glocalmesdk;

import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;

/**
 * The logged-in user as the SDK learns it: id and access token from the login answer, UserInfo
 * from the user-info query. Requests read the id, and every call sends the token.
 */
public class LansaTraDataManger {
    private static final LansaTraDataManger INSTANCE = new LansaTraDataManger();

    private volatile String userId;
    private volatile String accessToken;
    /** Empty until the user info has been fetched, so requests built before that find no user code. */
    private volatile UserInfo userInfo = new UserInfo();

    private LansaTraDataManger() {
    }

    public static LansaTraDataManger getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** A new login: the previous user's info is dropped. Null values log out. */
    public void setLogin(String userId, String accessToken) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.userInfo = new UserInfo();
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo == null ? new UserInfo() : userInfo;
    }
}
