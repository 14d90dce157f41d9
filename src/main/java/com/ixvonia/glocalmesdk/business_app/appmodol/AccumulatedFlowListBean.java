/*
 * Serializable holder for a package's flow figures, with one getter and setter per field. The
 * remaining flow is the difference of the two numbers: totalFlow 1024 with accumulatedFlow 300
 * leaves 724 MB.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

/** Flow of a package in MB: the total it grants and the amount used so far. */
public class AccumulatedFlowListBean implements Serializable {
    /**
     * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
     * so adding a field does not by itself make stored instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    private double totalFlow;
    private double accumulatedFlow;
    private boolean limitFlag;

    public double getTotalFlow() {
        return totalFlow;
    }

    public void setTotalFlow(double totalFlow) {
        this.totalFlow = totalFlow;
    }

    public double getAccumulatedFlow() {
        return accumulatedFlow;
    }

    public void setAccumulatedFlow(double accumulatedFlow) {
        this.accumulatedFlow = accumulatedFlow;
    }

    public boolean isLimitFlag() {
        return limitFlag;
    }

    public void setLimitFlag(boolean limitFlag) {
        this.limitFlag = limitFlag;
    }
}
