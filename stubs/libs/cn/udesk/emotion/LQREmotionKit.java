// Stand-in for Udesk's emoji kit (served by no registry). The stand-in shows no chat, so there are no
// emoji to load.
package cn.udesk.emotion;

import android.content.Context;

public class LQREmotionKit {

    public static void init(Context context) {
    }
}
