/*
 * Request body naming the order instance, by offerInstId and userCode, to cancel for the logged-in
 * customer.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class CancelOrderRequest extends BaseRequestPartnerCode {
    /**
     * Copied from the data manager once, when the request is built; a later login or logout does
     * not change it, so build the request after the user id is set or call the setter.
     */
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    private String userCode;
    private String offerInstId;

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getOfferInstId() {
        return offerInstId;
    }

    public void setOfferInstId(String offerInstId) {
        this.offerInstId = offerInstId;
    }
}
