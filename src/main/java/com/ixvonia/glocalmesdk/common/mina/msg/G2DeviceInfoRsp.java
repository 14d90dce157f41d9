/*
 * Plain holder of five status values filled through setters; each getter returns its field
 * unchanged, and the int fields read 0 until set, so an unset battery or signal level looks like
 * 0.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * Device status: IMEI, data state (2 = has network), tip code of the network state, battery (0-100) and signal (0-4) levels.
 */
public class G2DeviceInfoRsp {
    private String deviceIMEI;
    /**
     * Kept as the raw code; any value other than 2 counts as no network to callers that compare
     * with 2.
     */
    private int dataState;
    /**
     * Stored as a bare code; nothing in this class turns it into text.
     */
    private int tipCode;
    private int batteryLevel;
    /**
     * Stored as given; nothing here clamps signal to 0-4 or battery to 0-100.
     */
    private int signalLevel;

    public String getDeviceIMEI() {
        return deviceIMEI;
    }

    public void setDeviceIMEI(String deviceIMEI) {
        this.deviceIMEI = deviceIMEI;
    }

    public int getDataState() {
        return dataState;
    }

    public void setDataState(int dataState) {
        this.dataState = dataState;
    }

    public int getTipCode() {
        return tipCode;
    }

    public void setTipCode(int tipCode) {
        this.tipCode = tipCode;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public void setSignalLevel(int signalLevel) {
        this.signalLevel = signalLevel;
    }
}
