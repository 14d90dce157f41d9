package com.lanrotor.lansatra;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appName() {
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals("LansaTra", app.getString(R.string.app_name));
        androidx.appcompat.widget.AppCompatTextView v = new androidx.appcompat.widget.AppCompatTextView(app);
    }
}
