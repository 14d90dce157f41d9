/*
 * Collects the identity fields of a request bean. The constructor copies partner, MVNO, enterprise
 * and channel from LansaTraClient's config, so the config must be in place before any request is
 * built. Setters let one request override a field after construction.
 */
package com.ixvonia.glocalmesdk.common.basebean;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConfig;

/**
 * Fields every request carries, taken from the SDK config when the request is built: who asks
 * (partner, MVNO, enterprise, channel) and a stream number that tells one request from another.
 */
public class BaseRequestPartnerCode {
    private String partnerCode;
    private String mvnoCode;
    private String enterpriseCode;
    private String channelType;
    private String streamNo;

    /**
     * The values are a copy taken at construction; config changes made later reach only beans
     * built later.
     */
    public BaseRequestPartnerCode() {
        LansaTraConfig config = LansaTraClient.getInstance().getConfig();
        partnerCode = config.getPartnerCode();
        mvnoCode = config.getOfficialMvnoCode();
        enterpriseCode = config.getEnterpriseCode();
        channelType = config.getChannelType();
        // The prefix and the current millisecond are joined. For example, "APP" at 1700000000000
        // gives "APP1700000000000", and two beans built in the same millisecond get the same
        // number.
        streamNo = config.getStreamNoPrefix() + System.currentTimeMillis();
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getMvnoCode() {
        return mvnoCode;
    }

    public void setMvnoCode(String mvnoCode) {
        this.mvnoCode = mvnoCode;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getStreamNo() {
        return streamNo;
    }

    public void setStreamNo(String streamNo) {
        this.streamNo = streamNo;
    }

    @Override
    public String toString() {
        // Prints all five fields for logs.
        return "BaseRequestPartnerCode{" +
                "partnerCode='" + partnerCode + '\'' +
                ", mvnoCode='" + mvnoCode + '\'' +
                ", enterpriseCode='" + enterpriseCode + '\'' +
                ", channelType='" + channelType + '\'' +
                ", streamNo='" + streamNo + '\'' +
                '}';
    }
}
