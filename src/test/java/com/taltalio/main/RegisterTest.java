/*
 * Takes a new account through registration under Robolectric, from the login screen's register
 * button to the main activity. Along the way it checks the account that the shared BackendServer
 * stores. The backend starts once per class and is reset before each test. solveCaptcha is static
 * and takes the host as a parameter, so it needs no instance of this class. It must be called
 * after the action that opens the picture check, because it polls for that dialog by tag.
 */
package com.taltalio.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.dialog.captchalib.SwipeCaptchaView;
import com.taltalio.module_login.LoginActivity2;
import com.taltalio.module_main.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Registration from the login screen: form, picture check, SMS code, account created, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private final MainHost host = new MainHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    /** Drags the captcha piece onto its hole, as the user does, and lets go. */
    static void solveCaptcha(MainHost host, FragmentActivity screen) throws Exception {
        DialogFragment dialog = null;
        // Polls for up to five seconds for the dialog by its tag, since it is added after the code
        // button's press has been handled.
        for (long end = System.currentTimeMillis() + 5000; dialog == null && System.currentTimeMillis() < end; host.passTime(100)) {
            dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("图验证");
        }
        assertNotNull("no picture check", dialog);
        host.passTime(300);
        SwipeCaptchaView captcha = dialog.getView().findViewById(com.taltalio.commonsdk.R.id.swipeCaptchaView);
        // the piece is cut from the picture, which Glide loads on its own threads
        host.waitFor(() -> captcha.getDrawable() != null, 5000);
        // An unmeasured view has zero width under Robolectric; laying it out in a 400 by 200 box
        // gives createCaptcha real bounds to place the piece in.
        if (captcha.getWidth() == 0) captcha.layout(0, 0, 400, 200);
        // Called directly so that the hole position exists before it is read.
        captcha.createCaptcha();
        // Setting the swipe value to the captcha's holeX field puts the piece exactly over its
        // hole, so matchCaptcha judges it as a correct release.
        captcha.setCurrentSwipeValue((Integer) MainHost.field(captcha, "holeX"));
        captcha.matchCaptcha();
        host.passTime(300);
    }

    @Test
    public void newUserRegistersAndReachesMain() throws Exception {
        host.grantStorage();
        Activity login = host.open(new Intent(host.app(), LoginActivity2.class));
        login.findViewById(com.taltalio.module_login.R.id.iv_register_button).performClick();
        Activity form = host.waitForNext(3000);
        ((EditText) form.findViewById(R.id.iv_register_two_username)).setText("zhouxc");
        ((EditText) form.findViewById(R.id.iv_register_two_password)).setText("Zhou@2026");
        ((EditText) form.findViewById(R.id.iv_register_two_password_cf)).setText("Zhou@2026");
        ((EditText) form.findViewById(R.id.iv_register_two_fullname)).setText("周小川");
        ((EditText) form.findViewById(R.id.iv_register_two_idcard)).setText("330100200501010033");
        ((EditText) form.findViewById(R.id.iv_register_two_iphonenum)).setText("13800000010");
        ((CheckBox) form.findViewById(R.id.iv_register_two_checkbox)).setChecked(true);
        // The code button opens the picture check first; the sent toast is expected only after the
        // captcha is solved.
        form.findViewById(R.id.iv_verification_code_button).performClick();
        solveCaptcha(host, (FragmentActivity) form);
        assertEquals("验证码已发送", host.waitForToast("验证码已发送", 5000));
        ((EditText) form.findViewById(R.id.iv_register_two_yzm)).setText(BackendServer.shared().lastCode("13800000010", 5));
        form.findViewById(R.id.iv_login_next_text).performClick();

        Activity done = host.waitForNext(8000);
        assertNotNull("no screen after registering", done);
        // The next screen is the one showing the 现在就去 button, reached only once the account
        // exists.
        assertEquals("现在就去", ((android.widget.TextView) done.findViewById(R.id.register_thr_zbbind)).getText().toString());
        JsonObject user = BackendServer.shared().findUser("userName", "zhouxc");
        assertNotNull(user);
        // The check is given the MD5 of the typed password, so it compares against that hash
        // rather than the plain text.
        assertTrue(BackendServer.shared().passwordMatches(user, BackendServer.md5("Zhou@2026")));
        // Pressing 现在就去 must lead to MainActivity, compared by class name.
        done.findViewById(R.id.register_thr_zbbind).performClick();
        Activity main = host.waitForNext(3000);
        assertEquals("com.taltalio.module_main.MainActivity", main.getClass().getName());
    }
}
