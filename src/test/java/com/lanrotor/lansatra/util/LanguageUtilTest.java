/*
 * Checks that the language tag LanguageUtil reports follows the locale set through
 * LocalLanguageManager, one pair at a time.
 */
package com.lanrotor.lansatra.util;

import static org.junit.Assert.assertEquals;

import com.lanrotor.lansatra.model.util.LocalLanguageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The language the backend is asked in (Accept-Language) follows the country the user picked. */
@RunWith(RobolectricTestRunner.class)
public class LanguageUtilTest {

    @Test
    public void langTypeFollowsThePickedCountry() {
        // Each row is language, country, expected tag. HK shares zh-TW with TW, and an unsupported
        // pair such as fr-FR falls back to en-US.
        String[][] cases = {{"zh", "CN", "zh-CN"}, {"zh", "TW", "zh-TW"}, {"zh", "HK", "zh-TW"},
                {"ar", "AE", "ar-AE"}, {"fr", "FR", "en-US"}};
        for (String[] c : cases) {
            LocalLanguageManager.setUserLocale(c[0], c[1]);
            assertEquals(c[2], LanguageUtil.getLangType());
        }
        // Here ar-AE, although reported as a lang type above, maps to en-US through
        // getConfigLocalLang.
        assertEquals("en-US", LanguageUtil.getConfigLocalLang("ar-AE"));
    }
}
