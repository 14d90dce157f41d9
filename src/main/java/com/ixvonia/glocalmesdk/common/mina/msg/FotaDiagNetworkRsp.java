package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * Answer with no content: the device's network check passed. Errors come as onError.
 */
public class FotaDiagNetworkRsp {
}
