/*
 * Tests the default forgot-password path reached from the change-password screen while logged in:
 * a confirm dialog names the masked bound phone, the code goes to that phone, and the next screens
 * either set a new password or reject a wrong code. codeSent brings each test that needs a sent
 * code up to the code screen, checking the masking and the closing of the change screen on the
 * way. Every test starts and ends logged out with fresh server data.
 */
package com.taltalio.login;

import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.module_login.LoginActivity2;
import com.taltalio.module_login.NxModifyPasswordActivity;
import com.taltalio.module_login.NxModifyPasswordByResetActivity;
import com.taltalio.module_login.NxModifyPasswordBySMSActivity;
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

/** Logged in, "忘记密码" on the change-password screen: SMS code to the bound phone, then a new password. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordBySmsTest {
    private static final String PHONE = "13800000001";
    private final UserSteps user = new UserSteps();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /**
     * Runs both before and after each test, so no login or server change survives into the next
     * test or class.
     */
    @Before
    @After
    public void loggedOut() throws Exception {
        UserSteps.loggedOut();
    }

    private NxModifyPasswordActivity openChangePassword() throws Exception {
        // Logs in by account name, not by phone, yet the code still goes to the phone bound to
        // that account.
        user.tap(user.openAccountSecurity("teacher01", "Teacher@123"), R.id.account_password_ll);
        return user.next(NxModifyPasswordActivity.class);
    }

    private NxModifyPasswordBySMSActivity codeSent() throws Exception {
        NxModifyPasswordActivity change = openChangePassword();
        user.tap(change, R.id.iv_forget_password);
        // The number is masked in the middle, and the same masked form appears on the code screen.
        assertEquals("即将发送验证码到138****0001？", user.hintMessage(change, "发送验证码确认"));
        user.confirm(change, "发送验证码确认");
        user.expectToast("验证码已发送");
        NxModifyPasswordBySMSActivity sms = user.next(NxModifyPasswordBySMSActivity.class);
        // The change screen closes once the code screen opens.
        assertTrue(change.isFinishing());
        assertEquals("138****0001", ((TextView) sms.findViewById(R.id.iv_username)).getText().toString());
        return sms;
    }

    @Test
    public void codeToBoundPhoneThenNewPassword() throws Exception {
        NxModifyPasswordBySMSActivity sms = codeSent();
        // the countdown's first tick comes from a timer thread through the main looper
        user.waitFor(() -> ((TextView) sms.findViewById(R.id.iv_verification_code_button)).getText().toString().endsWith("秒后重新发送"));
        // Repeated after the wait so a timeout fails with the label's actual text.
        assertTrue(((TextView) sms.findViewById(R.id.iv_verification_code_button)).getText().toString().endsWith("秒后重新发送"));
        user.type(sms, R.id.iv_verification_code, BackendServer.shared().lastCode(PHONE, 7));
        user.tap(sms, R.id.iv_next_button);
        NxModifyPasswordByResetActivity reset = user.next(NxModifyPasswordByResetActivity.class);
        user.type(reset, R.id.iv_password_new, "Again@789");
        user.type(reset, R.id.iv_password_confirm, "Again@789");
        user.tap(reset, R.id.iv_confirm_button);
        user.expectToast("密码修改成功");
        user.next(LoginActivity2.class);
        assertTrue(BackendServer.shared().passwordMatches(BackendServer.shared().findUser("telNum", PHONE),
                BackendServer.md5("Again@789")));
    }

    @Test
    public void wrongCodeKeepsTheUserOnTheCodeScreen() throws Exception {
        NxModifyPasswordBySMSActivity sms = codeSent();
        // Picks a code sure to differ from the real one: if the sent code happens to be 000000,
        // 111111 is typed instead.
        user.type(sms, R.id.iv_verification_code, "000000".equals(BackendServer.shared().lastCode(PHONE, 7)) ? "111111" : "000000");
        user.tap(sms, R.id.iv_next_button);
        user.expectToast("验证码错误或已失效");
        // No screen may start within 500 ms of the refused code.
        assertNull(user.nextStarted(500));
        assertFalse(sms.isFinishing());
    }

    @Test
    public void cancellingTheHintSendsNoCode() throws Exception {
        NxModifyPasswordActivity change = openChangePassword();
        user.tap(change, R.id.iv_forget_password);
        // Cancels the hint dialog instead of confirming it.
        user.tap(user.dialog(change, "发送验证码确认").requireView().findViewById(com.taltalio.commonsdk.R.id.iv_cancel_btn));
        // Gives a send the time to happen, so the null below shows none took place.
        user.host.passTime(500);
        assertNull(BackendServer.shared().lastCode(PHONE, 7));
        assertNull(user.nextStarted(300));
        assertFalse(change.isFinishing());
    }
}
