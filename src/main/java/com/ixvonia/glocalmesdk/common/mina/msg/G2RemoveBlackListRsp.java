package com.ixvonia.glocalmesdk.common.mina.msg;

/**
 * Answer with no content: the client was removed from the blacklist. Errors come as onError.
 */
public class G2RemoveBlackListRsp {
}
