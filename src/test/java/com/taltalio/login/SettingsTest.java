/*
 * Checks the settings screen reached after a full login through main's tab: cache size shown and
 * cleared, the notification line's text and the system intent it starts, the version link, and
 * logout confirmed or cancelled. Before and after each test the server is reset, Glide torn down
 * and the login flag cleared, so the photo cache directory and login state start alike in every
 * test.
 */
package com.taltalio.login;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltalio.Backend;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.module_login.LoginActivity2;
import com.taltalio.module_login.R;
import com.taltalio.module_login.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (我的 → 设置 after login): cache size and clearing, notification state, links, logout to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final UserSteps user = new UserSteps();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    @After
    public void loggedOut() throws Exception {
        UserSteps.loggedOut();
    }

    @Test
    public void clearCacheThenLogOutToLoginScreen() throws Exception {
        // Written into Glide's photo cache before the settings screen opens, so the size it shows
        // counts this file.
        File cached = new File(Glide.getPhotoCacheDir(user.host.app()), "cached-image.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = user.openSettings("teacher01", "Teacher@123");
        TextView size = settings.findViewById(R.id.cachesize);
        // With 2048 bytes cached the label must be a number followed by KB; the failure message is
        // the label itself.
        assertTrue(size.getText().toString(), size.getText().toString().matches("[0-9.]+KB"));

        user.tap(settings, R.id.setting_clear_cache);
        assertEquals("是否清除当前应用缓存", user.hintMessage(settings, "清除缓存提示"));
        user.confirm(settings, "清除缓存提示");
        // Cleared means both the label shows 0B and the written file is gone.
        assertEquals("0B", size.getText().toString());
        assertFalse(cached.exists());

        user.tap(settings, R.id.setting_loginout);
        assertEquals("是否退出当前登录", user.hintMessage(settings, "退出登录提示"));
        user.confirm(settings, "退出登录提示");
        user.next(LoginActivity2.class);
        // Logout starts the login screen and closes settings.
        assertTrue(settings.isFinishing());
        assertFalse(SPManager.getLoginStatus());
    }

    @Test
    public void notificationStateOpensSystemSettingsAndVersionLinkOpensIntroduction() throws Exception {
        SettingActivity settings = user.openSettings("teacher01", "Teacher@123");
        TextView state = settings.findViewById(R.id.setting_message_open);
        // No notification setup is done here, so Robolectric's default enabled state is what the
        // screen reads.
        assertEquals("已开启", state.getText().toString());
        user.tap(state);
        Intent system = user.nextStarted(2000);
        // Tapping the state opens the system's notification settings for this app, named by its
        // package in the extra.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", system.getAction());
        assertEquals(settings.getPackageName(), system.getStringExtra("android.provider.extra.APP_PACKAGE"));

        user.tap(settings, R.id.setting_version);
        assertEquals("com.taltalio.module_main.page.VersionIntroductionActivity", user.nextStarted(2000).getComponent().getClassName());
    }

    @Test
    public void notificationsTurnedOffShowAsNotOpened() throws Exception {
        NotificationManager notifications = (NotificationManager) user.host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Set before login so the settings screen already reads the disabled state when it opens.
        shadowOf(notifications).setNotificationsEnabled(false);
        SettingActivity settings = user.openSettings("student01", "Student@123");
        assertEquals("未开启", ((TextView) settings.findViewById(R.id.setting_message_open)).getText().toString());
    }

    @Test
    public void cancelledLogoutStaysLoggedIn() throws Exception {
        SettingActivity settings = user.openSettings("teacher01", "Teacher@123");
        user.tap(settings, R.id.setting_loginout);
        user.tap(user.dialog(settings, "退出登录提示").requireView().findViewById(com.taltalio.commonsdk.R.id.iv_cancel_btn));
        // After cancel no screen starts within 500 ms and the login flag stays set.
        assertNull(user.nextStarted(500));
        assertTrue(SPManager.getLoginStatus());
    }
}
