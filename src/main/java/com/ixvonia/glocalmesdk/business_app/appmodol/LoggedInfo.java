/*
 * Adds the login results to BaseBean's fields as plain getter/setter pairs. userId and accessToken
 * are the two values LansaTraDataManger.setLogin takes, while username and currencyType have no
 * counterpart there.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import com.ixvonia.glocalmesdk.common.http.model.BaseBean;

/** Answer of a login, which carries the envelope fields itself. */
public class LoggedInfo extends BaseBean {
    private String userId;
    private String accessToken;
    private String username;
    private String currencyType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }
}
