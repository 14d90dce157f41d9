/*
 * Maps each device or app detail (two IMEIs, account, OS, app and service versions) to the key
 * string of a custom text field.
 */
package com.sytedex.kefu;

/**
 * Holds only constants and is not meant to be extended.
 */
public final class CustomFieldConsants {


    /**
     * IMEI 1
     */
    public static final String IMEI_1 = "TextField_34269";
    /**
     * IMEI  2
     */
    public static final String IMEI_2 = "TextField_34965";
    /**
     * Account
     */
    public static final String ACCOUNT = "TextField_34485";
    /**
     * 系统版本
     */
    public static final String OS_VERSION = "TextField_37428";
    /**
     * App Version
     */
    public static final String APP_VERSION = "TextField_37429";
    /**
     * Service Version
     */
    public static final String SERVICE_VERSION = "TextField_37430";
}
