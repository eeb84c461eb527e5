/*
 * Drives the links on the login screen. The agreement links are ClickableSpans inside one
 * TextView, so tapLink finds a span by the text it covers and calls its onClick directly. Each
 * page is checked three ways: its title, the URL its WebView last loaded as recorded by
 * Robolectric's shadow, and the content fetched over HTTP from the test backend. The platform
 * variant switches the static Constant.ENABLE_PLATFORM_LOGIN on and restores it in finally, so
 * later tests see the default again.
 */
package com.taltalio.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.module_login.LoginActivity2;
import com.taltalio.module_login.R;
import com.taltalio.module_setting.PrivacyPolicyActivity;
import com.taltalio.module_setting.UserAgreementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screens' links: agreement and privacy pages (addresses fetched by the splash), registration. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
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

    /** Taps the link in the agreement line whose text is the given one. */
    private void tapLink(Activity login, String text) {
        TextView line = login.findViewById(R.id.iv_login_agreement_text);
        // The cast needs the text to have been set with spans; plain text would throw
        // ClassCastException here.
        Spanned spanned = (Spanned) line.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            // The match is on the exact covered text, brackets included, e.g. "《用户协议》".
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(text)) {
                span.onClick(line);
                return;
            }
        }
        // Fails with the whole line in the message when no span covers that text.
        throw new AssertionError("no link " + text + " in " + spanned);
    }

    private static String loadedUrl(Activity page) {
        // The shadow records the last loadUrl call; it is null if the page never loaded anything.
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.iv_web)).getLastLoadedUrl();
    }

    private static String fetch(String url) throws Exception {
        // Makes a real HTTP GET to the backend and decodes the body as UTF-8 so the Chinese text
        // compares correctly.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void agreementAndPrivacyLinksLoadTheServersPages() throws Exception {
        linksLoadTheServersPages(user.openLogin());
    }

    /** The platform login screen (the app's ENABLE_PLATFORM_LOGIN switch on) opens the same pages from its links. */
    @Test
    public void platformLoginLinksLoadTheServersPages() throws Exception {
        // The flag is static and shared by every test, hence the finally block that resets it even
        // when an assertion fails.
        Constant.ENABLE_PLATFORM_LOGIN = true;
        try {
            // openLogin checks that the splash opened the platform screen (LoginActivity)
            linksLoadTheServersPages(user.openLogin());
        } finally {
            Constant.ENABLE_PLATFORM_LOGIN = false;
        }
    }

    private void linksLoadTheServersPages(Activity login) throws Exception {
        String files = BackendServer.shared().fileAddress();
        // the splash's address answer may come in after its countdown has opened this screen
        user.waitFor(() -> (files + "agreement-user.html").equals(Constant.PROTOCOL_USER));
        // Repeated as an assertion so that a mismatch reports both values.
        assertEquals(files + "agreement-user.html", Constant.PROTOCOL_USER);

        tapLink(login, "《用户协议》");
        UserAgreementActivity agreement = user.next(UserAgreementActivity.class);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.iv_title)).getText().toString());
        assertEquals(files + "agreement-user.html", loadedUrl(agreement));
        // Proves that the address the screen loaded is actually served, not just that it has the
        // right form.
        assertTrue(fetch(loadedUrl(agreement)).contains("用户协议"));

        tapLink(login, "《隐私政策》");
        PrivacyPolicyActivity privacy = user.next(PrivacyPolicyActivity.class);
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.iv_title)).getText().toString());
        assertEquals(files + "agreement-privacy.html", loadedUrl(privacy));
        assertTrue(fetch(loadedUrl(privacy)).contains("隐私"));
        // Tapping a link leaves the login screen in place, which is why the second link can be
        // tapped on the same screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerLinkOpensRegistration() throws Exception {
        LoginActivity2 login = user.openLogin();
        user.tap(login, R.id.iv_register_button);
        // The registration screen lives in another module, so it is checked by its class name
        // string rather than by class.
        Intent register = user.nextStarted(2000);
        assertEquals("com.taltalio.module_main.page.RegisterTwoActivity", register.getComponent().getClassName());
        // The default of 0 comes back when the extra is missing, so a missing extra fails this
        // check too.
        assertEquals(3, register.getIntExtra("register_user_type", 0));
    }
}
