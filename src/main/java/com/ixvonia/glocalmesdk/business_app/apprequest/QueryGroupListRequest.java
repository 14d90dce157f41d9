/*
 * Request for a group list. The customer id is taken from the data manager at construction, and
 * the caller sets onlineFlag.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryGroupListRequest extends BaseRequestPartnerCode {

    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    /**
     * Primitive int, so it is 0 unless the caller sets it.
     */
    private int onlineFlag;

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public int getOnlineFlag() {
        return onlineFlag;
    }

    public void setOnlineFlag(int onlineFlag) {
        this.onlineFlag = onlineFlag;
    }
}
