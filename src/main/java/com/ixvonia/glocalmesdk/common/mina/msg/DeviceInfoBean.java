package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * A client of the device hotspot: its MAC address and host name.
 */
public class DeviceInfoBean {
    private String mac;
    private String name;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
