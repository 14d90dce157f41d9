/*
 * Carries the fields of a group edit request on top of BaseRequestPartnerCode. loginCustomerId is
 * filled from the data manager's current user id when the object is built, and the caller sets the
 * other fields through setters.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class EditGroupRequest extends BaseRequestPartnerCode {

    private String nickName;
    private String password;
    /**
     * Read once, at construction. A request built before a login or user switch keeps the old id
     * unless setLoginCustomerId is called.
     */
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    private String imei;
    /**
     * Primitive, so it is false unless set.
     */
    private boolean forceFlag;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public boolean isForceFlag() {
        return forceFlag;
    }

    public void setForceFlag(boolean forceFlag) {
        this.forceFlag = forceFlag;
    }
}
