/*
 * Resets a forgotten password from the login screen. codeSent taps the forgotten-password link,
 * enters PHONE, asks for a code, solves the captcha and waits for the sent toast. The code is then
 * read from the backend, after which the reset screen takes the new password twice. The first test
 * logs in as teacher01 with the new password; the others check that an unregistered phone gets no
 * code and that a wrong code or mismatched passwords leave the stored password as it was.
 */
package com.taltalio.login;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.VerifyManager;
import com.taltalio.module_login.LoginActivity2;
import com.taltalio.module_login.NxModifyPasswordByReset2Activity;
import com.taltalio.module_login.NxModifyPasswordBySMS2Activity;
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

/** Forgot password from the login screen: phone + SMS code, new password twice, then log in with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    /**
     * teacher01's bound number: a reset through it changes teacher01's password.
     */
    private static final String PHONE = "13800000001";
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

    /** From the login screen to the code check; returns the SMS screen with the code sent. */
    private NxModifyPasswordBySMS2Activity codeSent(LoginActivity2 login) throws Exception {
        user.tap(login, R.id.iv_forget_password_button);
        NxModifyPasswordBySMS2Activity sms = user.next(NxModifyPasswordBySMS2Activity.class);
        user.type(sms, R.id.iv_username, PHONE);
        user.tap(sms, R.id.iv_verification_code_button);
        // Asking for the code goes through a captcha here, unlike the change-phone flow.
        user.solveCaptcha(sms);
        user.expectToast("验证码已发送");
        return sms;
    }

    @Test
    public void resetBySmsThenLogInWithNewPassword() throws Exception {
        LoginActivity2 login = user.openLogin();
        NxModifyPasswordBySMS2Activity sms = codeSent(login);
        // The 7 is used throughout this class, where the change-phone tests use 9.
        user.type(sms, R.id.iv_verification_code, BackendServer.shared().lastCode(PHONE, 7));
        user.tap(sms, R.id.iv_next_button);
        NxModifyPasswordByReset2Activity reset = user.next(NxModifyPasswordByReset2Activity.class);
        // The SMS screen closes once the reset screen opens, so going back does not lead to it.
        assertTrue(sms.isFinishing());
        user.type(reset, R.id.iv_password, "Fresh@2024");
        user.type(reset, R.id.iv_password_again, "Fresh@2024");
        user.tap(reset, R.id.iv_confirm_button);
        user.expectToast("密码修改成功");
        assertTrue(reset.isFinishing());
        // The stored password of the user bound to PHONE must now match the new one.
        assertTrue(BackendServer.shared().passwordMatches(BackendServer.shared().findUser("telNum", PHONE),
                BackendServer.md5("Fresh@2024")));

        user.type(login, R.id.iv_username, "teacher01");
        user.type(login, R.id.iv_password, "Fresh@2024");
        ((android.widget.CheckBox) login.findViewById(R.id.iv_login_agreement_btn)).setChecked(true);
        // The agreement box is ticked just above; the login must then start MainActivity within 10
        // s.
        user.tap(login, R.id.iv_login_button);
        assertEquals("com.taltalio.module_main.MainActivity", user.nextStarted(10000).getComponent().getClassName());
    }

    @Test
    public void unregisteredPhoneGetsNoCode() throws Exception {
        LoginActivity2 login = user.openLogin();
        user.tap(login, R.id.iv_forget_password_button);
        NxModifyPasswordBySMS2Activity sms = user.next(NxModifyPasswordBySMS2Activity.class);
        user.type(sms, R.id.iv_username, "13900000009");
        user.tap(sms, R.id.iv_verification_code_button);
        user.solveCaptcha(sms);
        user.expectToast("该手机号未注册");
        // The refusal comes before any code is recorded, so the lookup returns null.
        assertNull(BackendServer.shared().lastCode("13900000009", 7));
    }

    @Test
    public void wrongCodeThenDifferingPasswordsChangeNothing() throws Exception {
        NxModifyPasswordBySMS2Activity sms = codeSent(user.openLogin());
        String code = BackendServer.shared().lastCode(PHONE, 7);
        // Picks a code that is surely wrong: "111111" if the real one is "000000", otherwise
        // "000000".
        user.type(sms, R.id.iv_verification_code, "000000".equals(code) ? "111111" : "000000");
        user.tap(sms, R.id.iv_next_button);
        user.expectToast("验证码错误或已失效");
        // The screen stays open after a wrong code, and the right code entered next on the same
        // screen is still accepted.
        assertFalse(sms.isFinishing());

        user.type(sms, R.id.iv_verification_code, code);
        user.tap(sms, R.id.iv_next_button);
        NxModifyPasswordByReset2Activity reset = user.next(NxModifyPasswordByReset2Activity.class);
        user.type(reset, R.id.iv_password, "Fresh@2024");
        user.type(reset, R.id.iv_password_again, "Fresh@2025");
        user.tap(reset, R.id.iv_confirm_button);
        // Mismatched passwords are stopped with the shared VerifyManager hint, and the reset
        // screen stays open.
        user.expectToast(VerifyManager.HINT_PASSWORD_TWO);
        assertFalse(reset.isFinishing());
        // Teacher@123, the starting password, still matches, so neither failed step changed
        // anything on the server.
        assertTrue(BackendServer.shared().passwordMatches(BackendServer.shared().findUser("telNum", PHONE),
                BackendServer.md5("Teacher@123")));
    }
}
