package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * Answer with no content: traffic protection was set. Errors come as onError.
 */
public class G2TrafficProtectSetRsp {
}
