/*
 * Body of AppService.userLogout. After a successful answer, that method clears the stored id and
 * token.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class UserLogoutRequest extends BaseRequestPartnerCode {
    /**
     * Fixed at construction, so it still names the user being logged out.
     */
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }
}
