/*
 * Tests the homes a logged-in user reaches beyond the main screen: the partner company list and
 * the tiles and banner of the school home, plus the resource library and training homes. Each test
 * logs in through MainHost, opens a screen by a click or a StartManager route, and then polls the
 * new screen's view tree for texts that the backend serves. The backend starts once for the class
 * and is reset before every test.
 */
package com.taltalio.main;

import android.app.Activity;
import android.view.View;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.StartManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The homes reached from the school home (partner companies) and from the side menu's items CS and
 * TS (resource library, training home; the main screen keeps that drawer locked, so these open by
 * the routes those items start).
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own host and the screens
     * that host has opened.
     */
    private final MainHost host = new MainHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    @Test
    public void schoolHomeOpensCooperationEnterprises() throws Exception {
        Activity main = host.loginToMain("teacher01", "Teacher@123");
        // clickText climbs from the matching text view to its nearest clickable ancestor, so the
        // tile's container gets the click.
        host.clickText(MainHost.root(main), "合作企业");
        View list = MainHost.root(host.waitForNext(3000));
        // The first company name is waited for because the list fills after a server reply; once
        // it shows, the second name is looked up without waiting.
        assertNotNull(host.waitForText(list, "星河软件有限公司", 5000));
        assertNotNull(MainHost.findText(list, "启明数据科技"));
    }

    /** The school home's banner opens its page under the banner's title; 学校风采 opens the school's style list; an unbuilt tile only toasts. */
    @Test
    public void schoolHomeBannerTilesAndUnbuiltTile() throws Exception {
        Activity main = host.loginToMain("teacher01", "Teacher@123");
        View home = main.findViewById(com.taltalio.module_main.R.id.iv_viewpager);
        assertNotNull(host.waitForText(home, "实训基地", 5000));
        host.clickText(home, "实训基地");
        // The tile only shows a toast, so the main screen stays current and 学校风采 below is clicked
        // on the same home view.
        assertEquals("功能正在建设中，敬请期待", host.waitForToast("功能正在建设中，敬请期待", 2000));

        host.clickText(home, "学校风采");
        assertEquals("SchoolStyleListActivity", host.waitForNext(3000).getClass().getSimpleName());

        // Passes a second of app time before the banner's image view is clicked by id rather than
        // by text.
        host.passTime(1000);
        home.findViewById(com.taltalio.module_main.R.id.iv_banner).findViewById(com.taltalio.commonsdk.R.id.iv_img).performClick();
        Activity web = host.waitForNext(3000);
        assertEquals("2026 春季开学典礼", ((android.widget.TextView) web.findViewById(com.taltalio.commonsdk.R.id.iv_title)).getText().toString());
        // The expected page address is the server's file address with the banner's page name
        // appended, compared with the URL the WebView shadow last loaded.
        assertEquals(BackendServer.shared().fileAddress() + "school-intro.html",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) web.findViewById(com.taltalio.commonsdk.R.id.iv_web)).getLastLoadedUrl());
    }

    @Test
    public void sideMenuOpensResourceLibraryHome() throws Exception {
        host.loginToMain("teacher01", "Teacher@123");
        // The route is started after login, so it opens for a signed-in user, and waitForNext then
        // picks up the screen it starts.
        StartManager.actionStartZykHome();
        View zyk = MainHost.root(host.waitForNext(3000));
        assertNotNull(host.waitForText(zyk, "专业核心课", 5000));
        assertNotNull(host.waitForText(zyk, "Web 前端开发", 5000));
        assertNotNull(host.waitForText(zyk, "以信息技术与智能制造见长的高职院校。", 5000));
    }

    @Test
    public void sideMenuOpensTrainingHome() throws Exception {
        // trainingHome logs in, starts the organization-home route and returns the decor view of
        // the screen that opens.
        View home = host.trainingHome("13800000003", "Trainee@123");
        assertNotNull(host.waitForText(home, "2026 年新教师培训计划", 5000));
        assertNotNull(host.waitForText(home, "周岚", 5000));
        assertNotNull(MainHost.findText(home, "培训计划"));
    }
}
