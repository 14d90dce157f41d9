package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * Answer with no content: the device restarts. Errors come as onError.
 */
public class G2RestartDeviceRsp {
}
