/*
 * Launches the app from its launcher against the backend replacement and checks the start
 * sequence. The splash screen comes first and shows a visible countdown text beginning with "跳过"
 * after 300 ms. Within 8 seconds it hands over to the login screen and finishes itself.
 */
package com.taltalio;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.taltalio.host.AppHost;
import com.taltalio.module_login.LoginActivity2;
import com.taltalio.module_login.R;
import com.taltalio.module_login.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app starts from its launcher: the splash counts down, then the login screen opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void launcherShowsSplashCountdownThenLogin() throws Exception {
        AppHost host = new AppHost();
        host.grantStorage();
        Activity splash = host.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        // Simulated time is advanced before the countdown view is read.
        host.passTime(300);
        TextView countDown = splash.findViewById(R.id.iv_count_down);
        assertEquals(View.VISIBLE, countDown.getVisibility());
        assertTrue(countDown.getText().toString().startsWith("跳过"));

        Activity next = host.waitForNext(8000);
        assertNotNull("no screen opened after the splash", next);
        assertEquals(LoginActivity2.class, next.getClass());
        // The splash finishes itself on handover, so going back from login does not return to it.
        assertTrue(splash.isFinishing());
    }
}
