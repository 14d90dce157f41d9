/*
 * Holds a user's profile fields: user code, register country, enterprise remark, identification,
 * MVNO code and the pay-as-you-go flag. ZipUserBalance pairs it with the balance so both can be
 * passed on as one result.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

public class UserInfo {
    private String userCode;
    /**
     * Country the user registered in; QueryBannerRequest's iso2 is described as this same value.
     */
    private String registerCountry;
    private String enterpriseRemark;
    private String identification;
    private String mvnoCode;
    /** Pay as you go: online on the balance when no package is in use. */
    private boolean basePayFlag;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getRegisterCountry() {
        return registerCountry;
    }

    public void setRegisterCountry(String registerCountry) {
        this.registerCountry = registerCountry;
    }

    public String getEnterpriseRemark() {
        return enterpriseRemark;
    }

    public void setEnterpriseRemark(String enterpriseRemark) {
        this.enterpriseRemark = enterpriseRemark;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getMvnoCode() {
        return mvnoCode;
    }

    public void setMvnoCode(String mvnoCode) {
        this.mvnoCode = mvnoCode;
    }

    /**
     * A new instance reports false until setBasePayFlag is called, since a boolean field starts
     * false.
     */
    public boolean isBasePayFlag() {
        return basePayFlag;
    }

    public void setBasePayFlag(boolean basePayFlag) {
        this.basePayFlag = basePayFlag;
    }
}
