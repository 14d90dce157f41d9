/*
 * Body of AppService.topUpByVoucher: the voucher code and cancel confirmation it is given, plus
 * the stored user id.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/** needCancelOrder: go on although the top-up cancels a pending order (error 01140042 asks for it). */
public class TopUpByVoucherRequest extends BaseRequestPartnerCode {
    /**
     * Fixed at construction from LansaTraDataManger.
     */
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    private String voucherCode;
    /**
     * As a Java boolean it is false until set. topUpByVoucher always sets it from its argument.
     */
    private boolean needCancelOrder;

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public boolean isNeedCancelOrder() {
        return needCancelOrder;
    }

    public void setNeedCancelOrder(boolean needCancelOrder) {
        this.needCancelOrder = needCancelOrder;
    }
}
