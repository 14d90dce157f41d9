/*
 * Pairs a month key with its list of account changes. Both fields are read-only here and stay null
 * until set from outside this class.
 */
package com.lanrotor.lansatra.model.beans;

import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;

import java.util.List;

/**
 * The account changes of one month ("yyyy-MM").
 */
public class BuyRecordData {
    private String month;
    private List<AccountChangeVo> accountChangeVo;

    public String getMonth() {
        return month;
    }

    public List<AccountChangeVo> getAccountChangeVo() {
        return accountChangeVo;
    }
}
