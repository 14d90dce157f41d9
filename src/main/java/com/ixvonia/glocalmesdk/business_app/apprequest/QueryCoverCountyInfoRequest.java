package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/** allFlag: every country, not only the covered ones. */
public class QueryCoverCountyInfoRequest extends BaseRequestPartnerCode {
    private boolean allFlag;

    public boolean isAllFlag() {
        return allFlag;
    }

    public void setAllFlag(boolean allFlag) {
        this.allFlag = allFlag;
    }
}
