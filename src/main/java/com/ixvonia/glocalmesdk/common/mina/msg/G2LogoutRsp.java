package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * Answer with no content: the user logged out from the device. Errors come as onError.
 */
public class G2LogoutRsp {
}
