/*
 * Opens the main screen's drawer and taps three kinds of menu entry: one that only toasts, an H5
 * entry and an internal screen. Robolectric does not run frames on its own, so frames draws the
 * decor view and idles the main looper in 16 ms steps, which lets the drawer slide open or closed.
 * fetch reads a served page over plain HTTP so its text can be checked; it is also used by
 * CommonWebPageTest.
 */
package com.taltalio.commonsdk;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.page.ZJYCommonWebActivity;
import com.taltalio.main.MainHost;
import com.taltalio.module_main.MainActivity;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's drawer menu shows the organization's navigation list; an H5 item opens the
 * common web page on the served page, an internal item its screen, an unbuilt one a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class SideSlipMenuTest {
    private final MainHost host = new MainHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    /**
     * Reads the whole response and decodes it as UTF-8; try-with-resources closes the stream even
     * when the read fails.
     */
    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Draws the screen frame by frame for a while, as the device's display does (the drawer slides in on draw). */
    static void frames(MainHost host, Activity a, long millis) {
        View root = a.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so the view must already be laid out.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // One step per 16 ms: 800 ms gives 50 draws, and 500 ms gives 32.
        for (long t = 0; t < millis; t += 16) {
            root.draw(canvas);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            // Zero advances nothing; it only gives the host a turn to run work that is already
            // due.
            host.passTime(0);
        }
    }

    private View openDrawer(MainActivity main) {
        // The menu is toggled in code and then given 800 ms of frames to slide fully open.
        main.switchSideSlipMenu();
        frames(host, main, 800);
        View menu = main.findViewById(com.taltalio.module_main.R.id.iv_side_slip_fragment_container);
        // If the menu text never shows, the failure message dumps the menu's view tree.
        assertNotNull(MainHost.tree(menu), host.waitForText(menu, "学校简介", 5000));
        return menu;
    }

    @Test
    public void menuOpensWebPageCourseListAndToastsUnbuiltItems() throws Exception {
        MainActivity main = (MainActivity) host.loginToMain("teacher01", "Teacher@123");
        DrawerLayout drawer = main.findViewById(com.taltalio.module_main.R.id.iv_drawer_layout);
        View menu = openDrawer(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        // the first item "教学" is selected and its children fill the second grid
        assertNotNull(MainHost.findText(menu, "我的课程"));
        assertNotNull(MainHost.findText(menu, "新闻资讯"));

        // An unbuilt entry only toasts: the drawer stays open.
        host.clickText(menu, "专业群");
        assertEquals("功能正在建设中，敬请期待", host.waitForToast("功能正在建设中，敬请期待", 2000));
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));

        host.passTime(1100); // the menu drops a second tap within a second
        host.clickText(menu, "学校简介");
        // Closing the drawer also needs drawn frames before isDrawerOpen turns false.
        frames(host, main, 500);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        Activity web = host.waitForNext(3000);
        assertEquals(ZJYCommonWebActivity.class, web.getClass());
        assertEquals("学校简介", ((TextView) web.findViewById(R.id.iv_title)).getText().toString());
        String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.iv_web)).getLastLoadedUrl();
        assertEquals(BackendServer.shared().fileAddress() + "school-intro.html", url);
        assertTrue(fetch(url).contains("滨江职业技术学院"));

        // Tapping an entry closed the drawer, so it is opened again before the next tap.
        menu = openDrawer(main);
        host.clickText(menu, "我的课程");
        frames(host, main, 500);
        Activity courses = host.waitForNext(3000);
        assertNotNull(courses);
        // An internal entry opens its own screen, checked by class name, and closes the drawer as
        // well.
        assertEquals("com.taltalio.module_course.page.CourseWtListForMyTeachingActivity", courses.getClass().getName());
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
    }
}
