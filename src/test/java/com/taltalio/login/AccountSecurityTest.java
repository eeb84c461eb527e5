/*
 * Logs in as a student, opens account and security, and checks that the bound phone is shown
 * masked. It then taps the password row and the phone row and checks that each opens its own
 * screen with the right title. The backend is started once for the class, and each test starts and
 * ends logged out.
 */
package com.taltalio.login;

import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.module_login.AccountSecurityActivity;
import com.taltalio.module_login.NxModifyPasswordActivity;
import com.taltalio.module_login.NxModifyPhoneActivity;
import com.taltalio.module_login.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Account and security from settings: the bound phone shown masked, links to change phone and password. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    private final UserSteps user = new UserSteps();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    /**
     * Running on both sides of each test keeps a login from one test from leaking into the next,
     * whatever their order.
     */
    @Before
    @After
    public void loggedOut() throws Exception {
        UserSteps.loggedOut();
    }

    @Test
    public void showsMaskedPhoneAndOpensPhoneAndPasswordChange() throws Exception {
        AccountSecurityActivity security = user.openAccountSecurity("student01", "Student@123");
        // The mask keeps the first three and last four digits: 13800000002 is shown as
        // 138****0002.
        assertEquals("138****0002", ((TextView) security.findViewById(R.id.account_phone)).getText().toString());

        user.tap(security, R.id.account_password_ll);
        NxModifyPasswordActivity password = user.next(NxModifyPasswordActivity.class);
        assertEquals("修改密码", ((TextView) password.findViewById(R.id.iv_title)).getText().toString());
        // The password screen is closed before the phone row is tapped, so that screen is not left
        // on top of the security screen.
        password.finish();

        user.tap(security, R.id.acount_phone_ll);
        NxModifyPhoneActivity phone = user.next(NxModifyPhoneActivity.class);
        assertEquals("修改手机号", ((TextView) phone.findViewById(R.id.iv_title)).getText().toString());
    }
}
