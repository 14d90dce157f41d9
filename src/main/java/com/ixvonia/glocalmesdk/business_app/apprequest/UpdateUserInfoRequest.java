/*
 * Body of AppService.updateUserInfo, which passes the caller's map unchanged. The answer is
 * delivered as the bare envelope.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;
import java.util.Map;

/** userParam: the user fields to change, by name. */
public class UpdateUserInfoRequest extends BaseRequestPartnerCode {
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    /**
     * Held by reference, not copied; a null map is stored as null.
     */
    private Map<String, String> userParam;

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public Map<String, String> getUserParam() {
        return userParam;
    }

    public void setUserParam(Map<String, String> userParam) {
        this.userParam = userParam;
    }
}
