/*
 * Drives the password login through the app's real launch path under Robolectric. Each test starts
 * the app with storage granted, waits for the screen that follows the splash, fills account,
 * password and the agreement box, and clicks login, then checks what the app stored and which
 * screen it started. The backend starts once per class and is reset before each test. Time moves
 * only through the host's passTime, so every wait here is a loop that passes time in 50 ms steps
 * until a result shows or a wall-clock deadline runs out.
 */
package com.taltalio.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.EncryptUtils;
import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.dao.et.User;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.host.AppHost;
import com.taltalio.module_login.LoginActivity2;
import com.taltalio.module_login.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login from the login screen the app opens after its splash, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own host and launches
     * its own app.
     */
    private final AppHost host = new AppHost();

    /**
     * Static, so the backend is started once for the whole class rather than before every test.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Runs before every test, so state one login leaves on the shared server does not reach
        // the next test.
        BackendServer.shared().reset();
    }

    /**
     * Returns the login screen itself, not the next one, so callers can check later whether it is
     * finishing; the click only starts the request, and its result arrives as time passes.
     */
    private Activity loginWith(String account, String password) throws Exception {
        host.grantStorage();
        host.launch();
        // Waits up to 8 s for the first screen the launch opens after the splash; the class check
        // fails the test at once if the splash led elsewhere.
        Activity login = host.waitForNext(8000);
        assertEquals(LoginActivity2.class, login.getClass());
        ((EditText) login.findViewById(R.id.iv_username)).setText(account);
        ((EditText) login.findViewById(R.id.iv_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.iv_login_agreement_btn)).setChecked(true);
        // The agreement box is ticked before the click; with it unticked the screen stops at a
        // hint instead of logging in.
        login.findViewById(R.id.iv_login_button).performClick();
        return login;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a later call does not see the same
     * start again. The deadline is wall-clock time, so the number of 50 ms rounds depends on how
     * long each passTime takes; null means nothing was started in time.
     */
    private Intent nextStarted(long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            host.passTime(50);
            Intent next = shadowOf(host.app()).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    /** The text of the latest toast: plain, or in the app's toast layout (iv_msg). */
    private static String latestToast() {
        // When no plain text is recorded, the toast is taken to carry the app's own layout and
        // iv_msg is read from it; any missing piece on the way yields null.
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        TextView msg = view == null ? null : view.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
        return msg == null ? null : msg.getText().toString();
    }

    @Test
    public void seededAccountStoresUserAndTokenAndHeadsForMain() throws Exception {
        Activity login = loginWith("teacher01", "Teacher@123");
        Intent main = nextStarted(10000);
        assertNotNull("no screen started after login", main);
        // Compared by class name, as the main screen lives in another module; the intent is only
        // recorded, never opened.
        assertEquals("com.taltalio.module_main.MainActivity", main.getComponent().getClassName());
        assertTrue(login.isFinishing());

        assertTrue(SPManager.getLoginStatus());
        assertEquals("u-teacher-1", SPManager.getCurrentLoginUserId());
        assertEquals("teacher01", SPManager.getLastLoginAccountNumber());
        // The stored password is the lower-case MD5 hex of the typed text, not the text itself.
        assertEquals(EncryptUtils.encryptMD5ToString("Teacher@123").toLowerCase(), SPManager.getCurrentLoginPassword());
        User user = UserManager.getInstance().getCurrentUser();
        assertEquals("李明", user.getUserName());
        // The token kept on the device must lead back to the same user id on the server.
        assertEquals("u-teacher-1", BackendServer.shared().userByToken(user.getUserToken()).get("id").getAsString());
        assertEquals(2, UserManager.getInstance().getCurrentUserOrganizations().size());
        assertEquals("org-school-1", UserManager.getInstance().getMainOrganizationId());
    }

    @Test
    public void wrongPasswordShowsServersMessageAndStaysLoggedOut() throws Exception {
        Activity login = loginWith("teacher01", "Wrong@123");
        // Loops until the toast shows the server's message or 10 s pass; the assert after the loop
        // then reports the last toast seen.
        for (long end = System.currentTimeMillis() + 10000;
             !"账号或密码错误".equals(latestToast()) && System.currentTimeMillis() < end; ) {
            host.passTime(50);
        }
        assertEquals("账号或密码错误", latestToast());
        assertFalse(SPManager.getLoginStatus());
        // Null means no screen was started at any point during the wait above.
        assertNull(shadowOf(host.app()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
