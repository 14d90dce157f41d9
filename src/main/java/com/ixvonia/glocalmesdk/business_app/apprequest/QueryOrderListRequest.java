/*
 * Carries the filters for AppService.queryOrderList: the user code and order status it is given,
 * the logged-in user's id, and fixed paging. queryPendingOrderList fills the status with
 * "PENDING".
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryOrderListRequest extends BaseRequestPartnerCode {
    /**
     * Read from LansaTraDataManger once, when the request is constructed. A request built before
     * login or after logout keeps whatever id was stored at that moment.
     */
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    private String userCode;
    private String orderStatus;
    /**
     * AppService never changes these two, so every order list asks for page 1 with pageSize 1000.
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

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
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
