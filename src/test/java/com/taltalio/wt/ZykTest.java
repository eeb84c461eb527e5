/*
 * Checks the resource library pages a logged-in student reaches. These are the course categories
 * with their module tabs and search, the school introduction, and one module's full course list.
 * As in the other suites, the backend is started once and reset before each test, and each flow
 * begins at the library home opened through StartManager.
 */
package com.taltalio.wt;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.main.MainHost;
import com.taltalio.module_wt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The resource library's pages: course categories by module, course search, the school's introduction. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ZykTest {
    private final WtHost host = new WtHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        host.close();
    }

    private void see(View root, String text) {
        assertNotNull(text + " not shown in\n" + MainHost.tree(root), host.waitForText(root, text, 5000));
    }

    /** The resource library home (the side menu's entry; the main screen keeps the drawer locked). */
    private Activity zykHome() throws Exception {
        host.loginToMain("student01", "Student@123");
        StartManager.actionStartZykHome();
        Activity home = host.waitForNext(3000);
        // The introduction text confirms the home has loaded before the helper returns it.
        see(MainHost.root(home), "以信息技术与智能制造见长的高职院校。");
        return home;
    }

    /** The resource library home's "精品课程" entry. */
    private Activity categories() throws Exception {
        // The list opens on 专业核心课, whose courses include Web 前端开发.
        zykHome().findViewById(com.taltalio.module_main.R.id.iv_function_jp_button).performClick();
        Activity list = host.waitForNext(3000);
        see(MainHost.root(list), "专业核心课");
        return list;
    }

    @Test
    public void studentBrowsesCoursesByModuleAndSearches() throws Exception {
        Activity list = categories();
        View root = MainHost.root(list);
        see(root, "Web 前端开发");
        // Picking 公共基础课 replaces the list: 职业沟通 appears and the previous module's course is gone.
        host.clickText(root, "公共基础课");
        see(root, "职业沟通");
        assertEquals(null, MainHost.findText(root, "Web 前端开发"));
        host.clickText(root, "搜索");
        Activity search = host.waitForNext(3000);
        EditText box = search.findViewById(R.id.iv_search);
        box.setText("Java");
        // The search result must hold Java 程序设计 but not the course that does not match.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View result = MainHost.root(host.waitForNext(3000));
        see(result, "Java 程序设计");
        assertEquals(null, MainHost.findText(result, "Web 前端开发"));
    }

    @Test
    public void studentReadsSchoolIntroduction() throws Exception {
        // 查看 on the home opens the school's introduction.
        View intro = MainHost.root(host.tap(MainHost.root(zykHome()), "查看"));
        see(intro, "滨江职业技术学院");
        see(intro, "以信息技术与智能制造见长的高职院校。");
    }
    @Test
    public void studentOpensAllCoursesOfAModule() throws Exception {
        View home = MainHost.root(zykHome());
        see(home, "公共基础课");
        // The loop climbs from the module's title to the RecyclerView's direct child, so the
        // load-more button found is this module's own; without a RecyclerView above it, the cast
        // of a non-View parent fails.
        View row = MainHost.findText(home, "公共基础课");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(com.taltalio.module_main.R.id.iv_module_load_more_button).performClick();
        View list = MainHost.root(host.waitForNext(3000));
        see(list, "职业沟通");
        // Only 公共基础课 courses appear, so Java 程序设计 is absent.
        assertEquals(null, MainHost.findText(list, "Java 程序设计"));
    }
}
