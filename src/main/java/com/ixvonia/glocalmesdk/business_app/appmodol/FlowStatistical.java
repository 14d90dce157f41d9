/*
 * Plain getter/setter holder pairing a day string with that day's traffic. Despite its name,
 * flowByte holds megabytes, e.g. 1.5 for 1.5 MB.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

/** Traffic used on one day ("yyyy-MM-dd"), in MB. */
public class FlowStatistical {
    private String dayTime;
    private double flowByte;

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public double getFlowByte() {
        return flowByte;
    }

    public void setFlowByte(double flowByte) {
        this.flowByte = flowByte;
    }
}
