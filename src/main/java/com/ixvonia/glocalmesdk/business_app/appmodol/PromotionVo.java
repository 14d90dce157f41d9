/*
 * Describes one coupon as serializable plain data with getters and setters only. Under mode P01 or
 * P03 a quota of 15 stands for 15 percent, while under P02 or P04 it stands for 15.00.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

/** A coupon. Mode P01/P03: quota is a percentage; P02/P04: an amount in currency units. Texts are JSON keyed by language. */
public class PromotionVo implements Serializable {
    /**
     * Fixed so Java serialization does not derive one from the class shape.
     */
    private static final long serialVersionUID = 1L;
    private String promotionCode;
    private String promotionMode;
    /**
     * A double, so it holds both a percentage such as 8.5 and an amount such as 12.5.
     */
    private double quota;
    private String status;
    /**
     * promotionName, promotionTitle and promotionRemark each hold a JSON string. Reading the text
     * for one language means parsing it and looking up that language key.
     */
    private String promotionName;
    private String promotionTitle;
    private String promotionRemark;
    private long effectiveDate;
    private long expiryDate;
    /**
     * Both booleans default to false and, not being transient, are written with the other fields
     * when the object is serialized.
     */
    private boolean expand;
    private boolean checked;

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getPromotionMode() {
        return promotionMode;
    }

    public void setPromotionMode(String promotionMode) {
        this.promotionMode = promotionMode;
    }

    public double getQuota() {
        return quota;
    }

    public void setQuota(double quota) {
        this.quota = quota;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    public void setPromotionTitle(String promotionTitle) {
        this.promotionTitle = promotionTitle;
    }

    public String getPromotionRemark() {
        return promotionRemark;
    }

    public void setPromotionRemark(String promotionRemark) {
        this.promotionRemark = promotionRemark;
    }

    public long getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(long effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
