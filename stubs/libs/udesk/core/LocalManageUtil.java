// Stand-in for Udesk's LocalManageUtil (served by no registry): keeps the chat's chosen language.
package udesk.core;

import android.content.Context;

import java.util.Locale;

public class LocalManageUtil {

    public static void saveSelectLanguage(Context context, Locale locale) {
        context.getSharedPreferences(UdeskConst.SharePreParams.Udesk_Sharepre_Name, Context.MODE_PRIVATE)
                .edit().putString("udesk_language", locale.toLanguageTag()).apply();
    }
}
