/*
 * Body of AppService.resetPasswordBySMS, which copies the user code, message code and new password
 * from its arguments.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/** password: as the caller hashed it (MD5). */
public class ResetPasswordBySMSRequest extends BaseRequestPartnerCode {
    private String userCode;
    private String msgCode;
    /**
     * Stored as given. Neither this class nor resetPasswordBySMS applies md5, so the caller must
     * pass AppService.md5 of the typed text.
     */
    private String password;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
