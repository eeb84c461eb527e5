package com.taltalio.login;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.host.AppHost;
import com.taltalio.module_login.AccountSecurityActivity;
import com.taltalio.module_login.LoginActivity;
import com.taltalio.module_login.LoginActivity2;
import com.taltalio.module_login.R;
import com.taltalio.module_login.SettingActivity;

import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Host part for the login tests: what a user does on the screens (start the app to its login
 * screen, log in, answer the slide captcha, confirm a hint dialog) and what the user sees
 * (toasts, the screen that opens next).
 */
class UserSteps {
    final AppHost host = new AppHost();

    /**
     * Fresh server data and a logged-out app (the flag the splash and the login screen read). Glide
     * is set up anew, as in a new process: it keeps the first test's application and its cache dir.
     */
    static void loggedOut() throws Exception {
        BackendServer.shared().reset();
        Glide.tearDown();
        SPManager.setLoginStatus(false);
        SPManager.setLastLoginMode(1);
        SPManager.setLastLoginAccountNumber("");
    }

    /** Starts the app from its launcher and waits for the login screen (platform variant by the flag). */
    @SuppressWarnings("unchecked")
    <T extends Activity> T openLogin() throws Exception {
        host.grantStorage();
        host.launch();
        Activity login = host.waitForNext(8000);
        assertNotNull("no login screen after the splash", login);
        assertEquals(Constant.ENABLE_PLATFORM_LOGIN ? LoginActivity.class : LoginActivity2.class, login.getClass());
        return (T) login;
    }

    /** Logs in with account and password from the login screen; returns once main is started. */
    Activity logIn(String account, String password) throws Exception {
        Activity login = openLogin();
        type(login, R.id.iv_username, account);
        type(login, R.id.iv_password, password);
        ((CheckBox) login.findViewById(R.id.iv_login_agreement_btn)).setChecked(true);
        login.findViewById(R.id.iv_login_button).performClick();
        mainIntent = expectMain();
        return login;
    }

    private Intent mainIntent;

    /** Passes time until main is started (not opened) after a login. */
    Intent expectMain() {
        Intent main = nextStarted(10000);
        assertNotNull("login did not open main; toast: " + latestToast(), main);
        assertEquals("com.taltalio.module_main.MainActivity", main.getComponent().getClassName());
        assertTrue(SPManager.getLoginStatus());
        return main;
    }

    /** Logs in, opens main, its tab "我的" and there the setting button. */
    SettingActivity openSettings(String account, String password) throws Exception {
        logIn(account, password);
        Activity main = host.open(mainIntent);
        host.passTime(300);
        View mine = textView(main.getWindow().getDecorView(), "我的");
        assertNotNull("no tab 我的 on the main screen", mine);
        while (!mine.isClickable() && mine.getParent() instanceof View) mine = (View) mine.getParent();
        tap(mine);
        tap(main, com.taltalio.module_main.R.id.iv_personal_center_setting_button);
        return next(SettingActivity.class);
    }

    private static View textView(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && v.getVisibility() == View.VISIBLE && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = textView(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Settings → account and security. */
    AccountSecurityActivity openAccountSecurity(String account, String password) throws Exception {
        tap(openSettings(account, password), R.id.setting_security);
        return next(AccountSecurityActivity.class);
    }

    /** The next screen started (without opening it), or null after the timeout. */
    Intent nextStarted(long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            host.passTime(50);
            Intent next = shadowOf(host.app()).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    /** Opens the next started screen and checks its class. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T next(Class<T> type) throws Exception {
        Activity next = host.waitForNext(10000);
        assertNotNull("no screen opened; toast: " + latestToast(), next);
        assertEquals(type, next.getClass());
        return (T) next;
    }

    /** The text of the latest toast: plain, or in the app's toast layout (iv_msg). */
    static String latestToast() {
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        TextView msg = view == null ? null : view.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
        return msg == null ? null : msg.getText().toString();
    }

    /** Passes time until the toast shows the text (at most 10 s) and checks it. */
    void expectToast(String text) {
        waitFor(() -> text.equals(latestToast()));
        assertEquals(text, latestToast());
    }

    void waitFor(Supplier<Boolean> condition) {
        host.waitFor(condition::get, 10000);
    }

    void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view; waits past the screens' one-second guard against double taps first. */
    void tap(View view) {
        host.passTime(1100);
        view.performClick();
        host.passTime(200);
    }

    void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    DialogFragment dialog(Activity screen, String tag) {
        Fragment f = null;
        for (long end = System.currentTimeMillis() + 5000; f == null && System.currentTimeMillis() < end; ) {
            host.passTime(50);
            f = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag);
        }
        assertNotNull("no dialog " + tag, f);
        return (DialogFragment) f;
    }

    /** The message of the hint dialog with the tag. */
    String hintMessage(Activity screen, String tag) {
        return ((TextView) dialog(screen, tag).requireView().findViewById(com.taltalio.commonsdk.R.id.iv_msg)).getText().toString();
    }

    /** Taps the confirm button of the hint dialog with the tag. */
    void confirm(Activity screen, String tag) {
        tap(dialog(screen, tag).requireView().findViewById(com.taltalio.commonsdk.R.id.iv_confirm_btn));
    }

    /**
     * Solves the slide captcha (tag "图验证") as a user does: drags the slider along the bar and lets
     * go, trying again further along after each miss, until the piece fits the gap.
     */
    void solveCaptcha(Activity screen) {
        DialogFragment captcha = dialog(screen, "图验证");
        SeekBar bar = captcha.requireView().findViewById(com.taltalio.commonsdk.R.id.dragBar);
        host.passTime(1500);
        waitForCaptchaPicture(captcha);
        for (int x = 0; x <= bar.getWidth() && captcha.isAdded(); x += 8) {
            drag(bar, x);
            host.passTime(20);
        }
        assertTrue("captcha not solved", !captcha.isAdded());
    }

    /** The piece and its hole exist only once Glide has loaded the picture (on its own threads). */
    void waitForCaptchaPicture(DialogFragment captcha) {
        View piece = captcha.requireView().findViewById(com.taltalio.commonsdk.R.id.swipeCaptchaView);
        waitFor(() -> (Integer) AppHost.field(piece, "holeX") >= 0);
    }

    private static void drag(View bar, int x) {
        long t = System.currentTimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y, 0));
    }
}
