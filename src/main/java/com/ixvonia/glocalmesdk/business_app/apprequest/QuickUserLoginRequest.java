/*
 * Login body built by AppService.login, which sets userCode and the hashed password. The login
 * type and client credentials come from the client config at construction. A successful answer
 * makes login() store the user id and token.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/** password: lower-case hex MD5 of what the user typed. */
public class QuickUserLoginRequest extends BaseRequestPartnerCode {
    private String userCode;
    /**
     * login() sets this from md5 of the typed text. A null password throws inside md5 before
     * anything is sent.
     */
    private String password;
    /**
     * This field and the two below are read from LansaTraClient's config each time a request is
     * constructed. login() never overrides them.
     */
    private String loginType = LansaTraClient.getInstance().getConfig().getLoginType();
    private String clientId = LansaTraClient.getInstance().getConfig().getClientId();
    private String clientSecret = LansaTraClient.getInstance().getConfig().getClientSecret();

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
