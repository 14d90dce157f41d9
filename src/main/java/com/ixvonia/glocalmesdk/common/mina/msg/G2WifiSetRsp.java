package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * Answer with no content: wi-Fi name and password were set. Errors come as onError.
 */
public class G2WifiSetRsp {
}
