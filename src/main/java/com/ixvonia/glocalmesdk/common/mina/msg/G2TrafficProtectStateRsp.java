/*
 * One int, stored and returned as given; it reads 0, off, until set.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * Traffic protection: 1 on, 0 off.
 */
public class G2TrafficProtectStateRsp {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
