package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * Answer with no content: the device shuts down. Errors come as onError.
 */
public class G2ShutdownDeviceRsp {
}
