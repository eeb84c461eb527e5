package com.taltalio.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalio.host.AppHost;
import com.taltalio.module_login.LoginActivity2;
import com.taltalio.module_login.R;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Logs in through the app's login screen (skipping the splash) and opens what the app starts next. */
public class MainHost extends AppHost {

    public Activity loginToMain(String account, String password) throws Exception {
        grantStorage();
        Activity login = open(new Intent(app(), LoginActivity2.class));
        ((EditText) login.findViewById(R.id.iv_username)).setText(account);
        ((EditText) login.findViewById(R.id.iv_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.iv_login_agreement_btn)).setChecked(true);
        login.findViewById(R.id.iv_login_button).performClick();
        Activity main = waitForNext(10000);
        assertNotNull("no screen after login", main);
        assertEquals("com.taltalio.module_main.MainActivity", main.getClass().getName());
        passTime(300);
        return main;
    }

    /** The training home (HomePRIFragment) as the side menu's item opens it (the main screen keeps that drawer locked). */
    public View trainingHome(String account, String password) throws Exception {
        loginToMain(account, password);
        com.taltalio.commonsdk.manager.StartManager.actionStartOrganizationHome();
        Activity home = waitForNext(3000);
        assertNotNull("no training home", home);
        return root(home);
    }

    /** Takes the screens' windows down, so no layout pass (keyboard listeners) of this test runs in the next one. */
    public void close() {
        for (Activity a : opened) {
            View decor = a.getWindow().getDecorView();
            if (decor.isAttachedToWindow()) a.getWindowManager().removeViewImmediate(decor);
        }
    }

    /** Waits until a view with exactly this text shows under root; returns it (or null). */
    public View waitForText(View root, String text, long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; passTime(100)) {
            View v = findText(root, text);
            if (v != null) return v;
        }
        return findText(root, text);
    }

    public static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the item (or its clickable parent) showing this text. */
    public void clickText(View root, String text) {
        View v = waitForText(root, text, 5000);
        assertNotNull("no view shows " + text + "\n" + tree(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        passTime(200);
    }

    /** Waits until the latest toast is this text. */
    public String waitForToast(String text, long millis) {
        for (long end = System.currentTimeMillis() + millis; !text.equals(latestToast()) && System.currentTimeMillis() < end; ) {
            passTime(50);
        }
        return latestToast();
    }

    public static String latestToast() {
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        TextView msg = view == null ? null : view.findViewById(com.taltalio.commonsdk.R.id.iv_msg);
        return msg == null ? null : msg.getText().toString();
    }

    /** The HTML last loaded into the web view with this id (loadDataWithBaseURL or loadData). */
    public static String html(Activity a, int id) {
        org.robolectric.shadows.ShadowWebView web = org.robolectric.Shadows.shadowOf((android.webkit.WebView) a.findViewById(id));
        if (web.getLastLoadDataWithBaseURL() != null) return web.getLastLoadDataWithBaseURL().data;
        return web.getLastLoadData() == null ? null : web.getLastLoadData().data;
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }
}
