/*
 * Request for the goods currently in use. The customer id, language and user code are captured
 * from the SDK singletons when the object is constructed, and the caller sets imei and iso2 before
 * sending it.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryUsingGoodsInfoRequest extends BaseRequestPartnerCode {
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    /**
     * Copied once, at construction, so a later language change does not reach this request. If
     * getConfig() returns null, construction throws NullPointerException.
     */
    private String langType = LansaTraClient.getInstance().getConfig().getLangType();
    /**
     * A chained call: if getUserInfo() returns null, the constructor throws NullPointerException,
     * so build this request only once user info is present.
     */
    private String userCode = LansaTraDataManger.getInstance().getUserInfo().getUserCode();
    private String imei;
    private String iso2;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }


    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    @Override
    public String toString() {
        // Appends this class's fields after super.toString(). imei is not part of the output.
        return super.toString() + "QueryUsingGoodsInfoRequest{" +
                "loginCustomerId='" + loginCustomerId + '\'' +
                ", langType='" + langType + '\'' +
                ", userCode='" + userCode + '\'' +
                ", iso2='" + iso2 + '\'' +
                '}';
    }
}
