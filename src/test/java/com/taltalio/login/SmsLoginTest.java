/*
 * Covers login by phone and SMS code on the default login screen. One test runs the whole path
 * from mode switch through slide captcha and code to main; the others stop at a malformed phone
 * before any captcha, a missed slide, a phone the server does not know, an unticked agreement and
 * a wrong code. Codes are read from the server with lastCode, and a null there is the evidence
 * that nothing was sent.
 */
package com.taltalio.login;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.manager.VerifyManager;
import com.taltalio.module_login.LoginActivity2;
import com.taltalio.module_login.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login by phone and SMS code from the login screen: mode switch, slide captcha, code, login. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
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
    public void phoneCodeAfterCaptchaLogsIn() throws Exception {
        LoginActivity2 login = user.openLogin();
        user.tap(login, R.id.iv_switch_login_mode_button);
        user.type(login, R.id.iv_username, "13800000002");
        user.tap(login, R.id.iv_verification_code_button);
        user.solveCaptcha(login);
        user.expectToast("验证码已发送");
        // Read only after the toast, by which time the server has recorded the code.
        String code = BackendServer.shared().lastCode("13800000002", 14);
        assertNotNull(code);
        user.type(login, R.id.iv_verification_code, code);
        ((CheckBox) login.findViewById(R.id.iv_login_agreement_btn)).setChecked(true);
        user.tap(login, R.id.iv_login_button);
        Intent main = user.nextStarted(10000);
        // The latest toast goes into the failure message to show why no main screen started.
        assertNotNull("no main after SMS login; toast: " + UserSteps.latestToast(), main);
        assertEquals("com.taltalio.module_main.MainActivity", main.getComponent().getClassName());
        assertEquals("u-student-1", SPManager.getCurrentLoginUserId());
        assertEquals("张晓雨", UserManager.getInstance().getCurrentUser().getUserName());
        // SMS login records mode 2, against 1 after a password login.
        assertEquals(2, SPManager.getLastLoginMode());
    }

    private LoginActivity2 smsMode(String phone) throws Exception {
        LoginActivity2 login = user.openLogin();
        user.tap(login, R.id.iv_switch_login_mode_button);
        // After the switch the button offers password login, which proves the screen is now in
        // code mode.
        assertEquals("使用密码登录", ((TextView) login.findViewById(R.id.iv_switch_login_mode_button)).getText().toString());
        user.type(login, R.id.iv_username, phone);
        return login;
    }

    @Test
    public void malformedPhoneGetsNoCaptcha() throws Exception {
        // Seven digits, short of a full mobile number, so the check fails before any captcha
        // opens.
        LoginActivity2 login = smsMode("1380000");
        user.tap(login, R.id.iv_verification_code_button);
        user.expectToast(VerifyManager.HINT_PHONE_CONFIRM);
        // No captcha dialog under its tag means the check stopped the flow.
        assertNull(login.getSupportFragmentManager().findFragmentByTag("图验证"));
    }

    @Test
    public void missedSlideAsksToRetryAndSendsNothing() throws Exception {
        LoginActivity2 login = smsMode("13800000002");
        user.tap(login, R.id.iv_verification_code_button);
        DialogFragment captcha = user.dialog(login, "图验证");
        // Passes time for the dialog to load before waiting for its picture.
        user.host.passTime(1500);
        user.waitForCaptchaPicture(captcha);
        SeekBar bar = captcha.requireView().findViewById(com.taltalio.commonsdk.R.id.dragBar);
        long t = System.currentTimeMillis();
        // Press and release at x = 0 with no move in between, so the piece never reaches the gap
        // and the slide counts as a miss.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 0, bar.getHeight() / 2f, 0));
        user.expectToast("验证失败请重试");
        // The captcha stays open after a miss so the user can try again.
        assertTrue(captcha.isAdded());
        assertNull(BackendServer.shared().lastCode("13800000002", 14));
    }

    @Test
    public void unregisteredPhoneGetsServersRefusal() throws Exception {
        LoginActivity2 login = smsMode("13900000009");
        user.tap(login, R.id.iv_verification_code_button);
        user.solveCaptcha(login);
        // The captcha is passed, yet the server refuses the unknown number and records no code.
        user.expectToast("该手机号未注册");
        assertNull(BackendServer.shared().lastCode("13900000009", 14));
    }

    @Test
    public void wrongCodeAndUncheckedAgreementKeepTheUserOut() throws Exception {
        LoginActivity2 login = smsMode("13800000002");
        user.tap(login, R.id.iv_verification_code_button);
        user.solveCaptcha(login);
        user.expectToast("验证码已发送");
        String code = BackendServer.shared().lastCode("13800000002", 14);
        user.type(login, R.id.iv_verification_code, code);
        ((CheckBox) login.findViewById(R.id.iv_login_agreement_btn)).setChecked(false);
        user.tap(login, R.id.iv_login_button);
        // The unticked box stops the login with a hint before the code is checked.
        user.expectToast(VerifyManager.HINT_CHECK_AGREEMENT);

        ((CheckBox) login.findViewById(R.id.iv_login_agreement_btn)).setChecked(true);
        // Picks a code sure to differ from the real one: 111111 if the sent code is 000000, else
        // 000000.
        user.type(login, R.id.iv_verification_code, "000000".equals(code) ? "111111" : "000000");
        user.tap(login, R.id.iv_login_button);
        user.expectToast("验证码错误或已失效");
        // A refused code starts no screen and leaves the app logged out on the same login screen.
        assertNull(user.nextStarted(300));
        assertFalse(SPManager.getLoginStatus());
        assertFalse(login.isFinishing());
    }
}
