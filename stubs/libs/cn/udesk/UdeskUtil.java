// Stand-in for Udesk's UdeskUtil (served by no registry). The stand-in shows no chat images, so the
// image library it would set up (Fresco) has nothing to prepare.
package cn.udesk;

import android.content.Context;

public class UdeskUtil {

    public static void frescoInit(Context context) {
    }
}
