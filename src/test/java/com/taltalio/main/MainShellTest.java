/*
 * Tests the main screen right after login: the school home the server serves, the 我的 tab for a
 * teacher and for a trainee, the title's scanner, and the title's organization switcher. Tests log
 * in through MainHost and find views by the text they show, polling because content arrives in
 * server replies. The backend starts once for the class and is reset before each test, so the
 * current organization and other writes start fresh.
 */
package com.taltalio.main;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.UserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** After login: the school home from the server, the 我的 tab, and switching organization from the title. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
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
    public void teacherSeesSchoolHomeAndOwnTab() throws Exception {
        Activity main = host.loginToMain("teacher01", "Teacher@123");
        View root = MainHost.root(main);
        // 合作企业 is a tile of the school home, so seeing it means the home's data has arrived; the
        // wait is long because it follows login.
        assertNotNull(host.waitForText(root, "合作企业", 8000));
        host.clickText(root, "我的");
        // 李明 is teacher01's name; 我的教学 is then looked up at once, without waiting.
        assertNotNull(host.waitForText(root, "李明", 3000));
        assertNotNull(MainHost.findText(root, "我的教学"));
    }

    @Test
    public void studentsOwnTabHidesTeachingAndLeadsToStudyTab() throws Exception {
        Activity main = host.loginToMain("13800000003", "Trainee@123");
        View root = MainHost.root(main);
        host.clickText(root, "我的");
        assertNotNull(host.waitForText(root, "王磊", 3000));
        // This absence check only means something after the wait above, because a missing text
        // cannot be polled for.
        assertNull(MainHost.findText(root, "我的教学"));
        main.findViewById(com.taltalio.module_main.R.id.iv_personal_center_study_report_button).performClick();
        host.passTime(300);
        // The study report button moves the pager to item 1, the second tab.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) main.findViewById(com.taltalio.module_main.R.id.iv_viewpager)).getCurrentItem());
    }

    /** The title's scan icon opens the scanner; a foreign code only shows its message, a class's code (request code 3) opens that class's join page. */
    @Test
    public void scanIconOpensScannedClass() throws Exception {
        Activity main = host.loginToMain("student01", "Student@123");
        // Camera permission is granted on the app before the scan icon is clicked.
        org.robolectric.Shadows.shadowOf(host.app()).grantPermissions(android.Manifest.permission.CAMERA);
        main.findViewById(com.taltalio.module_main.R.id.iv_title_more_button_copy).performClick();
        com.taltalio.module_px.page.QRCodeActivity scanner = (com.taltalio.module_px.page.QRCodeActivity) host.waitForNext(3000);
        // The scan result goes straight to the scanner's callback. A web address is not one of the
        // app's codes, so only the toast follows and follow() finds no new screen.
        scanner.onScanQRCodeSuccess("https://shop.example/item/42");
        assertEquals("请检查二维码", host.waitForToast("请检查二维码", 3000));
        assertNull("a screen opened for a foreign code", host.follow());

        main.findViewById(com.taltalio.module_main.R.id.iv_title_more_button_copy).performClick();
        scanner = (com.taltalio.module_px.page.QRCodeActivity) host.waitForNext(3000);
        // A JSON code with ag set to joinClass names the class and its course, and the join page
        // then shows that class's name, Java 2班.
        scanner.onScanQRCodeSuccess("{\"ag\":\"joinClass\",\"erValidCode\":\"JAVA02\",\"classId\":\"wtc-java-2\",\"courseId\":\"wc-java\"}");
        Activity joinPage = host.waitForNext(3000);
        assertNotNull("no screen after the scan", joinPage);
        assertNotNull(host.waitForText(MainHost.root(joinPage), "Java 2班", 5000));
    }

    @Test
    public void titleSwitchesToOtherOrganizationsHome() throws Exception {
        Activity main = host.loginToMain("teacher01", "Teacher@123");
        View root = MainHost.root(main);
        assertNotNull(host.waitForText(root, "合作企业", 8000));
        // Clicking the title opens the organization list as a popup, which is read back as the app
        // shadow's latest popup window.
        main.findViewById(com.taltalio.module_main.R.id.iv_title).performClick();
        host.passTime(200);
        PopupWindow pop = shadowOf(host.app()).getLatestPopupWindow();
        assertNotNull("no organization list", pop);
        host.clickText(pop.getContentView(), "启航职业培训中心");
        assertNotNull(host.waitForText(root, "启航职业培训中心", 3000));
        // The old home's tile can stay on screen while the new home loads, so the loop polls until
        // 合作企业 is gone or five seconds pass; the assert that follows requires it to be gone.
        for (long end = System.currentTimeMillis() + 5000; MainHost.findText(root, "合作企业") != null && System.currentTimeMillis() < end; ) {
            host.passTime(100);
        }
        assertNull(MainHost.findText(root, "合作企业"));
        // The switch must also be stored in UserManager: org-company-1 is the id expected for
        // 启航职业培训中心.
        assertEquals("org-company-1", UserManager.getInstance().getCurrentOrganizationId());
    }
}
