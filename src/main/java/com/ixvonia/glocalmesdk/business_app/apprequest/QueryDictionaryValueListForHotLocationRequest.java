/*
 * Request body for the values of one dictType, the same as QueryDictionaryValueListRequest plus a
 * hot flag.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/** Only the entries marked hot. */
public class QueryDictionaryValueListForHotLocationRequest extends BaseRequestPartnerCode {
    private String dictType;
    /**
     * Sent as the string "1" unless the setter replaces it.
     */
    private String hotFlag = "1";

    public String getDictType() {
        return dictType;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public String getHotFlag() {
        return hotFlag;
    }

    public void setHotFlag(String hotFlag) {
        this.hotFlag = hotFlag;
    }
}
