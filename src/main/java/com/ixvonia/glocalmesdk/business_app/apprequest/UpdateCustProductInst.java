/*
 * Body of AppService.updateCustProductInst: the device IMEI and a string map from its caller, plus
 * the user id stored at construction.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;
import java.util.Map;

public class UpdateCustProductInst extends BaseRequestPartnerCode {
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    private String imei;
    /**
     * The setter keeps the caller's map itself, not a copy. Changing that map after the call
     * changes what this request holds.
     */
    private Map<String, String> headMap;

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public Map<String, String> getHeadMap() {
        return headMap;
    }

    public void setHeadMap(Map<String, String> headMap) {
        this.headMap = headMap;
    }
}
