/*
 * Serializable holder for two lists of PromotionVo. Either list is null until set, and the getters
 * return the stored lists themselves.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;
import java.util.List;

/** The user's coupons split by whether they apply to the goods asked about. */
public class CustPromotionVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<PromotionVo> availableList;
    private List<PromotionVo> unAvailableList;

    public List<PromotionVo> getAvailableList() {
        return availableList;
    }

    public void setAvailableList(List<PromotionVo> availableList) {
        this.availableList = availableList;
    }

    public List<PromotionVo> getUnAvailableList() {
        return unAvailableList;
    }

    public void setUnAvailableList(List<PromotionVo> unAvailableList) {
        this.unAvailableList = unAvailableList;
    }
}
