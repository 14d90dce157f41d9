package com.ixvonia.glocalmesdk.common.http.model;

/** Answer of the CyberSource gateway's payment callback: the envelope alone. */
public class CysBaseData extends BaseBean {
}
