// Stand-in for Udesk's PreferenceHelper (served by no registry): one value into a preferences file.
package cn.udesk;

import android.content.Context;

public class PreferenceHelper {

    public static void write(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
