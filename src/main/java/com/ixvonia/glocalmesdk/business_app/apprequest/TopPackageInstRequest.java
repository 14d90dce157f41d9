/*
 * Request that names its target by relationType and relationId, together with the caller's imei.
 * loginCustomerId comes from the data manager at construction.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class TopPackageInstRequest extends BaseRequestPartnerCode {
    /**
     * Captured once, when the object is constructed. Call setLoginCustomerId if the current user
     * changes before the request is sent.
     */
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    private String relationType;
    private String relationId;
    private String imei;

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
