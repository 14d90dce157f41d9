/*
 * Filled by AppService.userOfferListRequest with userCode, imei and trafficFlag. It serves both
 * queryUserOfferList and the zipped offers-plus-using-goods query.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/** trafficFlag "0": usable packages only, "2": all, the used-up and expired ones too. */
public class QueryUserOfferListRequest extends BaseRequestPartnerCode {
    /**
     * As in the other requests, the user id is fixed when the object is created.
     */
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    private String userCode;
    private String imei;
    /**
     * No default is set, so an unset flag stays null. userOfferListRequest copies it unchecked
     * from the caller.
     */
    private String trafficFlag;
    /**
     * Neither AppService method passes paging, so page 1 with size 1000 is requested. Only that
     * page's list reaches the app.
     */
    private int pageNum = 1;
    private int pageSize = 1000;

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

    public String getTrafficFlag() {
        return trafficFlag;
    }

    public void setTrafficFlag(String trafficFlag) {
        this.trafficFlag = trafficFlag;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
