package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * Answer with no content: the client was added to the blacklist. Errors come as onError.
 */
public class G2AddBlackListRsp {
}
