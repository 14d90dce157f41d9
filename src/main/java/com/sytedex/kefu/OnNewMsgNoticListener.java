/*
 * Callback that UdeskManager invokes for each non-null new-message notice.
 */
package com.sytedex.kefu;

import cn.udesk.model.MsgNotice;

public interface OnNewMsgNoticListener {

    void onNewMsgNotice(MsgNotice msgNotice);
}
