/*
 * Two strings returned by the getters exactly as the setters stored them; both stay null until
 * set, so callers should check before showing the name or password.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * The device hotspot's Wi-Fi name and password.
 */
public class G2DeviceWifiInfoRsp {
    private String ssid;
    private String password;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
