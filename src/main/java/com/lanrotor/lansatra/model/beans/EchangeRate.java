package com.lanrotor.lansatra.model.beans;

/**
 * Rate from one currency to another, as the pay screens keep it per currency pair.
 */
public class EchangeRate {
    private final String source;
    private final String target;
    private final double rate;

    public EchangeRate(String source, String target, double rate) {
        this.source = source;
        this.target = target;
        this.rate = rate;
    }

    public String getTarget() {
        return target;
    }

    public double getRate() {
        return rate;
    }
}
