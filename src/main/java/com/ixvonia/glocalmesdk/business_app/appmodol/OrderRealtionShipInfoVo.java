package com.ixvonia.glocalmesdk.business_app.appmodol;

/** Whether an ordered package may still be cancelled. */
public class OrderRealtionShipInfoVo {
    private boolean cancelFlag;

    public boolean isCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(boolean cancelFlag) {
        this.cancelFlag = cancelFlag;
    }
}
