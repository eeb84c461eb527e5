/*
 * Runs the login and account flows of the platform variant by turning
 * Constant.ENABLE_PLATFORM_LOGIN on before each test and off after, with the server reset and the
 * app logged out at both ends. All steps go through UserSteps, which passes time, taps past the
 * screens' double-tap guard, solves the slide captcha and reads toasts. SMS codes are read
 * straight from the server with lastCode instead of from a phone. Each change of password or phone
 * is checked twice: by the screen's toast and then by the server's own record.
 */
package com.taltalio.login;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.module_login.AccountSecurityActivity;
import com.taltalio.module_login.EditPasswordResetActivity;
import com.taltalio.module_login.EditPasswordVerificationActivity;
import com.taltalio.module_login.EditPhoneVerificationActivity;
import com.taltalio.module_login.ForgetPasswordResetActivity;
import com.taltalio.module_login.ForgetPasswordVerificationActivity;
import com.taltalio.module_login.LoginActivity;
import com.taltalio.module_login.R;
import com.taltalio.module_login.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The platform variants, reached with the app's ENABLE_PLATFORM_LOGIN switch on: the splash then
 * opens /login/LoginActivity, and settings route to the platform password and phone screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformLoginTest {
    /**
     * A new UserSteps per test, and with it a new AppHost.
     */
    private final UserSteps user = new UserSteps();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void platformLoggedOut() throws Exception {
        // Both steps come before any launch, so the splash already sees a logged-out state and the
        // switch turned on.
        UserSteps.loggedOut();
        Constant.ENABLE_PLATFORM_LOGIN = true;
    }

    @After
    public void defaultLoggedOut() throws Exception {
        // The switch is a static field, so it is turned off here or every later test in the same
        // run would open the platform screens.
        Constant.ENABLE_PLATFORM_LOGIN = false;
        UserSteps.loggedOut();
    }

    /**
     * Finds the user by phone and compares its stored password with the server's own md5 of the
     * plain text, so both sides hash the same way.
     */
    private static boolean serverPassword(String phone, String plain) throws Exception {
        return BackendServer.shared().passwordMatches(BackendServer.shared().findUser("telNum", phone), BackendServer.md5(plain));
    }

    private AccountSecurityActivity openAccountSecurity() throws Exception {
        // Logs in by phone number, which the platform login screen takes as the account.
        return user.openAccountSecurity("13800000001", "Teacher@123");
    }

    @Test
    public void passwordLoginFromPlatformScreen() throws Exception {
        android.app.Activity login = user.logIn("13800000001", "Teacher@123");
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(login.isFinishing());
        assertEquals("u-teacher-1", SPManager.getCurrentLoginUserId());
        // Password login records mode 1; SmsLoginTest expects 2 after an SMS login.
        assertEquals(1, SPManager.getLastLoginMode());
    }

    @Test
    public void smsLoginFromPlatformScreen() throws Exception {
        LoginActivity login = user.openLogin();
        // Switches the screen to phone and code before the number is typed.
        user.tap(login, R.id.iv_switch_login_mode_button);
        user.type(login, R.id.iv_username, "13800000002");
        user.tap(login, R.id.iv_verification_code_button);
        // The code is sent only once the slide captcha is solved, hence the toast is awaited after
        // it.
        user.solveCaptcha(login);
        user.expectToast("验证码已发送");
        // Reads the code the server recorded for this phone, with the same second argument the
        // default SMS login test uses.
        user.type(login, R.id.iv_verification_code, BackendServer.shared().lastCode("13800000002", 14));
        ((android.widget.CheckBox) login.findViewById(R.id.iv_login_agreement_btn)).setChecked(true);
        user.tap(login, R.id.iv_login_button);
        user.expectMain();
        assertEquals("u-student-1", SPManager.getCurrentLoginUserId());
    }

    @Test
    public void forgotPasswordFromPlatformScreenThenLogIn() throws Exception {
        LoginActivity login = user.openLogin();
        user.tap(login, R.id.iv_forget_password_button);
        // The forgot flow opens on top of the login screen, which stays open for the end of this
        // test.
        ForgetPasswordVerificationActivity sms = user.next(ForgetPasswordVerificationActivity.class);
        user.type(sms, R.id.iv_username, "13800000001");
        user.tap(sms, R.id.iv_verification_code_button);
        user.solveCaptcha(sms);
        user.expectToast("验证码已发送");
        user.type(sms, R.id.iv_verification_code, BackendServer.shared().lastCode("13800000001", 7));
        user.tap(sms, R.id.iv_next_button);
        ForgetPasswordResetActivity reset = user.next(ForgetPasswordResetActivity.class);
        user.type(reset, R.id.iv_password, "Plat@2024");
        user.type(reset, R.id.iv_password_again, "Plat@2024");
        user.tap(reset, R.id.iv_confirm_button);
        user.expectToast("密码修改成功");
        // Checked on the server, since the toast alone does not show which password was stored.
        assertTrue(serverPassword("13800000001", "Plat@2024"));

        // Back on the login screen from the start of the test, which the forgot flow left open;
        // the new password must work there.
        user.type(login, R.id.iv_username, "13800000001");
        user.type(login, R.id.iv_password, "Plat@2024");
        ((android.widget.CheckBox) login.findViewById(R.id.iv_login_agreement_btn)).setChecked(true);
        user.tap(login, R.id.iv_login_button);
        user.expectMain();
    }

    @Test
    public void changePasswordChecksOldOneOnServer() throws Exception {
        // First a wrong old password, then the right one, on the same screen.
        user.tap(openAccountSecurity(), R.id.account_password_ll);
        EditPasswordResetActivity screen = user.next(EditPasswordResetActivity.class);
        user.type(screen, R.id.iv_password, "Teacher@000");
        user.type(screen, R.id.iv_password_new, "Plat@5678");
        user.type(screen, R.id.iv_password_confirm, "Plat@5678");
        user.tap(screen, R.id.iv_confirm_button);
        user.expectToast("旧密码错误");
        // After the refusal the change screen stays open for a second try.
        assertFalse(screen.isFinishing());

        // Only the old password changes; the new and confirm fields keep what was typed above.
        user.type(screen, R.id.iv_password, "Teacher@123");
        user.tap(screen, R.id.iv_confirm_button);
        user.expectToast("密码修改成功");
        // After a successful change the app opens the login screen again.
        user.next(LoginActivity.class);
        assertTrue(serverPassword("13800000001", "Plat@5678"));
    }

    @Test
    public void forgotWhileLoggedInResetsBySms() throws Exception {
        user.tap(openAccountSecurity(), R.id.account_password_ll);
        EditPasswordResetActivity change = user.next(EditPasswordResetActivity.class);
        user.tap(change, R.id.iv_forget_password);
        // The forgot link asks first in a hint dialog; the code is sent only on confirm.
        user.confirm(change, "发送验证码确认");
        user.expectToast("验证码已发送");
        EditPasswordVerificationActivity sms = user.next(EditPasswordVerificationActivity.class);
        // No captcha here, unlike the logged-out flows: the confirm dialog alone sends the code.
        user.type(sms, R.id.iv_verification_code, BackendServer.shared().lastCode("13800000001", 7));
        user.tap(sms, R.id.iv_next_button);
        ResetPasswordActivity reset = user.next(ResetPasswordActivity.class);
        user.type(reset, R.id.iv_password_new, "Plat@9999");
        user.type(reset, R.id.iv_password_confirm, "Plat@9999");
        user.tap(reset, R.id.iv_confirm_button);
        user.expectToast("密码修改成功");
        user.next(LoginActivity.class);
        assertTrue(serverPassword("13800000001", "Plat@9999"));
    }

    @Test
    public void changePhoneAfterCaptchaAndCode() throws Exception {
        // Account and security offers both the password and the phone entries used by these tests.
        user.tap(openAccountSecurity(), R.id.acount_phone_ll);
        EditPhoneVerificationActivity screen = user.next(EditPhoneVerificationActivity.class);
        user.type(screen, R.id.iv_username, "13900000009");
        user.tap(screen, R.id.iv_verification_code_button);
        user.solveCaptcha(screen);
        user.expectToast("验证码已发送");
        user.type(screen, R.id.iv_verification_code, BackendServer.shared().lastCode("13900000009", 9));
        user.tap(screen, R.id.iv_next_button);
        user.expectToast("绑定成功");
        user.next(LoginActivity.class);
        // Looked up by user name, because the phone number is the value that changed.
        assertEquals("13900000009", BackendServer.shared().findUser("userName", "teacher01").get("telNum").getAsString());
    }
}
