package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * Answer with no content: the device restores its factory settings. Errors come as onError.
 */
public class G2ResetFactorRsp {
}
