package com.taltalio.login;

import android.content.Intent;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.module_login.LoginActivity2;
import com.taltalio.module_login.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
        String code = BackendServer.shared().lastCode("13800000002", 14);
        assertNotNull(code);
        user.type(login, R.id.iv_verification_code, code);
        ((android.widget.CheckBox) login.findViewById(R.id.iv_login_agreement_btn)).setChecked(true);
        user.tap(login, R.id.iv_login_button);
        Intent main = user.nextStarted(10000);
        assertNotNull("no main after SMS login; toast: " + UserSteps.latestToast(), main);
        assertEquals("com.taltalio.module_main.MainActivity", main.getComponent().getClassName());
        assertEquals("u-student-1", SPManager.getCurrentLoginUserId());
        assertEquals("张晓雨", UserManager.getInstance().getCurrentUser().getUserName());
        assertEquals(2, SPManager.getLastLoginMode());
    }
}
