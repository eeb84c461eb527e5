/*
 * Changes the password while logged in as teacher01, via account and security. enter fills the
 * old, new and confirm fields and taps confirm. serverPassword asks the backend whether its stored
 * record matches the MD5 of a plain password. On success the screen closes, the app logs out and
 * opens the login screen, and the new password then logs in. A wrong old password, mismatched new
 * passwords and a too-short one each leave the stored password as it was.
 */
package com.taltalio.login;

import com.google.gson.JsonObject;
import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.VerifyManager;
import com.taltalio.module_login.LoginActivity2;
import com.taltalio.module_login.NxModifyPasswordActivity;
import com.taltalio.module_login.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Change password while logged in (account and security → 修改密码): old, new, confirm. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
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

    private NxModifyPasswordActivity openChangePassword() throws Exception {
        // Every test logs in afresh, because the per-test hook has logged out.
        user.tap(user.openAccountSecurity("teacher01", "Teacher@123"), R.id.account_password_ll);
        return user.next(NxModifyPasswordActivity.class);
    }

    private void enter(NxModifyPasswordActivity screen, String old, String fresh, String confirm) {
        user.type(screen, R.id.iv_password, old);
        user.type(screen, R.id.iv_password_new, fresh);
        user.type(screen, R.id.iv_password_confirm, confirm);
        user.tap(screen, R.id.iv_confirm_button);
    }

    private static boolean serverPassword(String plain) throws Exception {
        JsonObject teacher = BackendServer.shared().findUser("userName", "teacher01");
        // The backend is handed the MD5 of the plain text, and passwordMatches compares it with
        // the stored user record.
        return BackendServer.shared().passwordMatches(teacher, BackendServer.md5(plain));
    }

    @Test
    public void newPasswordSavedThenLoginScreenTakesIt() throws Exception {
        NxModifyPasswordActivity screen = openChangePassword();
        enter(screen, "Teacher@123", "Better@456", "Better@456");
        user.expectToast("密码修改成功");
        LoginActivity2 login = user.next(LoginActivity2.class);
        // The change ends the session: the screen finishes, the server holds the new password and
        // the local login flag is cleared.
        assertTrue(screen.isFinishing());
        assertTrue(serverPassword("Better@456"));
        assertFalse(SPManager.getLoginStatus());

        user.type(login, R.id.iv_username, "teacher01");
        user.type(login, R.id.iv_password, "Better@456");
        user.tap(login, R.id.iv_login_button);
        // The login goes over the network, so nextStarted gets up to 10 s to see MainActivity
        // start.
        assertEquals("com.taltalio.module_main.MainActivity", user.nextStarted(10000).getComponent().getClassName());
    }

    @Test
    public void wrongOldPasswordRejectedOnTheScreen() throws Exception {
        NxModifyPasswordActivity screen = openChangePassword();
        enter(screen, "Teacher@000", "Better@456", "Better@456");
        user.expectToast("请输入正确的旧密码");
        // Time is let pass first, so a delayed navigation would have had its chance before
        // nextStarted(500) is expected to return null.
        user.host.passTime(500);
        assertNull(user.nextStarted(500));
        assertFalse(screen.isFinishing());
        assertTrue(serverPassword("Teacher@123"));
    }

    @Test
    public void differingNewPasswordsRejected() throws Exception {
        NxModifyPasswordActivity screen = openChangePassword();
        enter(screen, "Teacher@123", "Better@456", "Better@457");
        // The mismatch message is the shared VerifyManager constant, not a literal.
        user.expectToast(VerifyManager.HINT_PASSWORD_TWO);
        assertFalse(screen.isFinishing());
        assertTrue(serverPassword("Teacher@123"));
    }

    @Test
    public void tooShortNewPasswordRefusedByServer() throws Exception {
        NxModifyPasswordActivity screen = openChangePassword();
        enter(screen, "Teacher@123", "ab12", "ab12");
        // This length message comes back from the server; the session is kept (login status still
        // true) and the old password still matches.
        user.expectToast("密码长度应为6-20位");
        assertFalse(screen.isFinishing());
        assertTrue(SPManager.getLoginStatus());
        assertTrue(serverPassword("Teacher@123"));
    }
}
