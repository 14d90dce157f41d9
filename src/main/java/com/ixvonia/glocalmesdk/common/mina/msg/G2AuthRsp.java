package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * Answer with no content: the user number was authorized on the device. Errors come as onError.
 */
public class G2AuthRsp {
}
