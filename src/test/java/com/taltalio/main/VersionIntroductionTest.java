/*
 * Checks the version screen reached from settings: the installed version it shows, and whether the
 * update icon appears depending on the version code in the server's seed. The backend starts once
 * per class and its data is reset before each test. openVersionScreen logs in and navigates from
 * scratch each time. It returns only after the button text has left its initial value, which means
 * the server's answer has been applied.
 */
package com.taltalio.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.module_main.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的 → 设置 → 版本介绍: the installed version against the server's latest one. */
@RunWith(RobolectricTestRunner.class)
public class VersionIntroductionTest {
    private final MainHost host = new MainHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    private Activity openVersionScreen() throws Exception {
        Activity main = host.loginToMain("student01", "Student@123");
        host.clickText(MainHost.root(main), "我的");
        main.findViewById(R.id.iv_personal_center_setting_button).performClick();
        Activity setting = host.waitForNext(3000);
        setting.findViewById(com.taltalio.module_login.R.id.setting_version).performClick();
        Activity version = host.waitForNext(3000);
        host.passTime(1000);
        // the button's label and icon are set by the server's version answer
        TextView state = version.findViewById(R.id.iv_button_text);
        host.waitFor(() -> !"检查新版本".equals(state.getText().toString()), 5000);
        return version;
    }

    @Test
    public void showsInstalledVersionAndNewerOneFromServer() throws Exception {
        Activity current = openVersionScreen();
        // Only the ending is checked, since the label carries text before the version.
        assertTrue(((TextView) current.findViewById(R.id.iv_version_code)).getText().toString().endsWith("v1.0.0.7"));
        // With the seeded latest version not newer than the installed one, the icon stays hidden.
        assertEquals(View.GONE, current.findViewById(R.id.iv_button_icon).getVisibility());

        // Edits the seeded entry under key 0 of appVersions in place, so the next opening of the
        // screen sees version code 9.
        JsonObject latest = BackendServer.shared().seed.getAsJsonObject("appVersions").getAsJsonObject("0");
        latest.addProperty("versionCode", 9);
        // The finally block puts back code 8 even when an assertion fails, so later tests start
        // from the same seed.
        try {
            Activity newer = openVersionScreen();
            // Code 9 makes the server's version newer than the installed one, so the icon is
            // shown.
            assertEquals(View.VISIBLE, newer.findViewById(R.id.iv_button_icon).getVisibility());
        } finally {
            latest.addProperty("versionCode", 8);
        }
    }
}
