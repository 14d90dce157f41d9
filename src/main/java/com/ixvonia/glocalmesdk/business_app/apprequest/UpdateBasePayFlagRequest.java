/*
 * Body of AppService.updateBasePayFlag, carrying the stored user id and the flag value it is
 * given.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class UpdateBasePayFlagRequest extends BaseRequestPartnerCode {
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    /**
     * Defaults to false, but updateBasePayFlag always overwrites it. A false here therefore means
     * the caller passed false.
     */
    private boolean basePayFlag;

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public boolean isBasePayFlag() {
        return basePayFlag;
    }

    public void setBasePayFlag(boolean basePayFlag) {
        this.basePayFlag = basePayFlag;
    }
}
