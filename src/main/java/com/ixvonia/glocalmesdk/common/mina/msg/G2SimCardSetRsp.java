package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * Answer with no content: the SIM choice was set. Errors come as onError.
 */
public class G2SimCardSetRsp {
}
