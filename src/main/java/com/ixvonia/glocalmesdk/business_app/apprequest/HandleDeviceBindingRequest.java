/*
 * Request body that binds a device, named by imei, to a user code or unbinds it, for the customer
 * id captured when the request is built.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/** operType "0": bind, "1": unbind. */
public class HandleDeviceBindingRequest extends BaseRequestPartnerCode {
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    private String userCode;
    private String imei;
    /**
     * A string, so pass "0" or "1"; left null, it names neither operation.
     */
    private String operType;
    /**
     * Starts false; only setConvertFlag(true) changes what is sent.
     */
    private boolean convertFlag;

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

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public boolean isConvertFlag() {
        return convertFlag;
    }

    public void setConvertFlag(boolean convertFlag) {
        this.convertFlag = convertFlag;
    }
}
