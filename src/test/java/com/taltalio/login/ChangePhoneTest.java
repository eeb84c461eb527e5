/*
 * Changes teacher01's bound phone from account and security. openChangePhone logs in and opens the
 * screen; enterCodeAndSave reads the SMS code the backend recorded, enters it, saves and expects
 * the login screen, since a new binding asks for a fresh login. The tests cover a free number, a
 * number bound to another account (a confirm dialog, then the number moves over), the account's
 * own number, a malformed number and a wrong code. phoneOf reads the telNum field of the backend's
 * user record.
 */
package com.taltalio.login;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.module_login.LoginActivity2;
import com.taltalio.module_login.NxModifyPhoneActivity;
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

/** Change the bound phone (account and security → phone): new number, SMS code, save, log in again. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {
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

    private NxModifyPhoneActivity openChangePhone() throws Exception {
        user.tap(user.openAccountSecurity("teacher01", "Teacher@123"), R.id.acount_phone_ll);
        return user.next(NxModifyPhoneActivity.class);
    }

    private static String phoneOf(String userName) throws Exception {
        return BackendServer.shared().findUser("userName", userName).get("telNum").getAsString();
    }

    private void enterCodeAndSave(NxModifyPhoneActivity screen, String phone) throws Exception {
        user.expectToast("验证码已发送");
        // The code is read straight from the backend; the 9 is passed everywhere in this class,
        // while the forgot-password tests pass 7.
        user.type(screen, R.id.iv_verification_code, BackendServer.shared().lastCode(phone, 9));
        user.tap(screen, R.id.iv_next_button);
        user.expectToast("绑定成功");
        // A successful binding ends on the login screen, so the user must log in again.
        user.next(LoginActivity2.class);
    }

    @Test
    public void freeNumberBoundAfterCode() throws Exception {
        NxModifyPhoneActivity screen = openChangePhone();
        user.type(screen, R.id.iv_username, "13900000009");
        user.tap(screen, R.id.iv_verification_code_button);
        enterCodeAndSave(screen, "13900000009");
        assertEquals("13900000009", phoneOf("teacher01"));
    }

    @Test
    public void numberOfAnotherAccountWarnsThenMovesOver() throws Exception {
        NxModifyPhoneActivity screen = openChangePhone();
        user.type(screen, R.id.iv_username, "13800000002");
        user.tap(screen, R.id.iv_verification_code_button);
        // The dialog, found by its tag, names the number's current owner; sending the code only
        // follows the confirm.
        assertEquals("该手机号已被张晓雨绑定，如果继续，原账户将自动解绑，是否继续？", user.hintMessage(screen, "发送验证码确认"));
        user.confirm(screen, "发送验证码确认");
        enterCodeAndSave(screen, "13800000002");
        assertEquals("13800000002", phoneOf("teacher01"));
        // The former owner is left with an empty phone, not a missing field.
        assertEquals("", phoneOf("student01"));
    }

    @Test
    public void ownNumberAndMalformedNumberGetNoCode() throws Exception {
        NxModifyPhoneActivity screen = openChangePhone();
        user.type(screen, R.id.iv_username, "13800000001");
        user.tap(screen, R.id.iv_verification_code_button);
        // The account's own number, 13800000001, is refused on the screen before any code is sent.
        user.expectToast("您现在已经绑定该手机号");
        user.type(screen, R.id.iv_username, "1380000");
        user.tap(screen, R.id.iv_verification_code_button);
        user.expectToast("请输入正确的手机号");
        // A null code proves that neither refused number got an SMS.
        assertNull(BackendServer.shared().lastCode("13800000001", 9));
        assertNull(BackendServer.shared().lastCode("1380000", 9));
    }

    @Test
    public void wrongCodeLeavesThePhoneUnchanged() throws Exception {
        NxModifyPhoneActivity screen = openChangePhone();
        user.type(screen, R.id.iv_username, "13900000009");
        user.tap(screen, R.id.iv_verification_code_button);
        user.expectToast("验证码已发送");
        String code = BackendServer.shared().lastCode("13900000009", 9);
        // Picks a code that is surely wrong: "111111" if the real one is "000000", otherwise
        // "000000".
        user.type(screen, R.id.iv_verification_code, "000000".equals(code) ? "111111" : "000000");
        user.tap(screen, R.id.iv_next_button);
        user.expectToast("验证码错误或已失效");
        assertFalse(screen.isFinishing());
        // teacher01 keeps the original number, 13800000001.
        assertEquals("13800000001", phoneOf("teacher01"));
    }
}
