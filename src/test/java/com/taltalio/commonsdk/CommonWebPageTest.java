package com.taltalio.commonsdk;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.page.ZJYCommonWebActivity;
import com.taltalio.main.MainHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The common web page opened with only an address (by a banner of the training home) takes its
 * title from the page; a link loads in the same view and back steps through the pages, then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebPageTest {
    private final MainHost host = new MainHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.iv_title)).getText().toString();
    }

    /** What the web engine does once a page has loaded: it enters the page in the history and reports its title. */
    private static void pageLoaded(WebView web, String url) throws Exception {
        String html = SideSlipMenuTest.fetch(url);
        ShadowWebView shadow = shadowOf(web);
        shadow.pushEntryToHistory(url);
        shadow.getWebChromeClient().onReceivedTitle(web, html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>")));
    }

    private static void pressBack(Activity page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void titleFromPageLinkInSameViewAndBackThroughHistory() throws Exception {
        View home = host.trainingHome("13800000003", "Trainee@123");
        assertNotNull(host.waitForText(home, "2026 年新教师培训计划", 5000));
        host.passTime(1000); // the banner ignores a tap within a second
        home.findViewById(com.taltalio.module_main.R.id.iv_banner).findViewById(R.id.iv_img).performClick();
        String intro = BackendServer.shared().fileAddress() + "school-intro.html";
        Activity page = host.waitForNext(3000);
        assertEquals(ZJYCommonWebActivity.class, page.getClass());
        WebView web = page.findViewById(R.id.iv_web);
        assertEquals(intro, shadowOf(web).getLastLoadedUrl());
        assertTrue(SideSlipMenuTest.fetch(intro).contains("<a href=\"school-history.html\">"));

        // no title came with the address: the page's own title is shown (Robolectric's web view
        // titles each history entry with its address)
        pageLoaded(web, intro);
        assertEquals(web.copyBackForwardList().getCurrentItem().getTitle(), title(page));
        assertEquals(intro, title(page));

        // the user taps the page's link: it opens in the same view
        String history = BackendServer.shared().fileAddress() + "school-history.html";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, history);
        assertEquals(history, shadowOf(web).getLastLoadedUrl());
        assertTrue(SideSlipMenuTest.fetch(history).contains("学院沿革"));
        pageLoaded(web, history);
        assertEquals(history, title(page));

        pressBack(page);
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(intro, title(page));

        pressBack(page);
        assertTrue(page.isFinishing());
    }
}
