package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * Feature codes the device supports, as a list text such as "[66,68,72,82,83,51]".
 */
public class G2SupportFerturesRsp {
    private String supportFertures;

    public String getSupportFertures() {
        return supportFertures;
    }

    public void setSupportFertures(String supportFertures) {
        this.supportFertures = supportFertures;
    }
}
