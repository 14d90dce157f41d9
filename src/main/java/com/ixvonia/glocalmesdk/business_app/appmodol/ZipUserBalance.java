/*
 * Immutable pair of a user's profile and balance so both travel as one result; the fields are
 * final, set only by the constructor, which does not check either argument for null.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

/** The user's info and balance, fetched together. */
public class ZipUserBalance {
    private final UserInfo userInfo;
    private final BalanceInfo balanceInfo;

    public ZipUserBalance(UserInfo userInfo, BalanceInfo balanceInfo) {
        this.userInfo = userInfo;
        this.balanceInfo = balanceInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }
}
