/*
 * Holds five int codes about the SIM slots, each stored and returned unchanged; all read 0 until
 * set, which for dataChannel is the cloud value.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * SIM state: the data channel (0 cloud, 1 SIM1, 2 SIM2), whether each SIM exists (1) and its config (2 = not used).
 */
public class G2SimCardStateRsp {
    private int dataChannel;
    /**
     * The exist fields use 1 for a present card; the getters pass the raw int, so callers compare
     * with 1 instead of treating it as a boolean.
     */
    private int sim1Exist;
    /**
     * The config fields mark an unused slot with 2; any other value is passed through as received.
     */
    private int sim1Cfg;
    private int sim2Exist;
    private int sim2Cfg;

    public int getDataChannel() {
        return dataChannel;
    }

    public void setDataChannel(int dataChannel) {
        this.dataChannel = dataChannel;
    }

    public int getSim1Exist() {
        return sim1Exist;
    }

    public void setSim1Exist(int sim1Exist) {
        this.sim1Exist = sim1Exist;
    }

    public int getSim1Cfg() {
        return sim1Cfg;
    }

    public void setSim1Cfg(int sim1Cfg) {
        this.sim1Cfg = sim1Cfg;
    }

    public int getSim2Exist() {
        return sim2Exist;
    }

    public void setSim2Exist(int sim2Exist) {
        this.sim2Exist = sim2Exist;
    }

    public int getSim2Cfg() {
        return sim2Cfg;
    }

    public void setSim2Cfg(int sim2Cfg) {
        this.sim2Cfg = sim2Cfg;
    }
}
