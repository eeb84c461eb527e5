/*
 * Robolectric tests that drive the course search, school-style entry and training-report screens
 * against a backend that is started once per class and reset before each test. Each test gets its
 * own CourseHost and closes it afterwards. The search helper opens the search screen, types a
 * query and fires the keyboard's search action, then hands back the result screen. The tests then
 * tap through to detail screens and check the texts shown there.
 */
package com.taltalio.course;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.main.MainHost;
import com.taltalio.wt.WtHost;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Course search, the school-style pages and my training reports. */
@RunWith(RobolectricTestRunner.class)
public class CourseSearchTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so every test starts with its own
     * host.
     */
    private final CourseHost host = new CourseHost();

    /**
     * Runs once, before any test of the class, so the backend is shared by all of them.
     */
    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Clears what earlier tests stored on the shared server, so seeded data is all each test
        // sees.
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        // @After also runs when a test fails, so a failing test does not leave its screens open
        // for the next one.
        host.close();
    }

    /** The search screen's only caller, FindFragment, is on no screen of the app: it is opened by route. */
    private Activity search(String text) throws Exception {
        StartManager.actionStartCourseSearch(RuntimeEnvironment.getApplication(), null);
        // The first screen to appear is the search screen itself; the result screen is awaited
        // separately after the search is fired.
        Activity search = host.waitForNext(3000);
        EditText box = search.findViewById(com.taltalio.commonsdk.R.id.iv_search);
        box.setText(text);
        // Sends the keyboard's search key to the box. The text must already be set, since the
        // search reads it from there.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return host.waitForNext(3000);
    }

    @Test
    public void searchFindsCourseByNameAndOpensItsDetail() throws Exception {
        host.loginToMain("student01", "Student@123");
        Activity result = search("Web");
        View root = MainHost.root(result);
        assertNotNull(host.waitForText(root, "Web 前端基础", 5000));
        // The query "Web" matches only the web course, so the Java course must be absent from the
        // results.
        assertNull(MainHost.findText(root, "Java 程序设计"));
        Activity detail = host.tap(root, "Web 前端基础");
        assertEquals("com.taltalio.module_course.page.CourseInterestDetailActivity", detail.getClass().getName());
    }

    @Test
    public void schoolStyleListOpensEntryWithItsPictures() throws Exception {
        View home = MainHost.root(host.loginToMain("student01", "Student@123"));
        // Climbs two levels from the title text to the entry view that holds the picture.
        View page = (View) host.waitForText(home, "校园开放日", 5000).getParent().getParent();
        page.findViewById(com.taltalio.commonsdk.R.id.iv_img).performClick();
        // The opened entry reports its picture count, one here.
        assertNotNull(host.waitForText(MainHost.root(host.waitForNext(3000)), "共计1张", 5000));
        // The home page's "more" button opens the full list of entries.
        home.findViewById(com.taltalio.module_main.R.id.iv_fcdd_more).performClick();
        Activity list = host.waitForNext(3000);
        View root = MainHost.root(list);
        assertNotNull(host.waitForText(root, "校园开放日", 5000));
        Activity detail = host.tap(root, "2026 届技能大赛");
        // The second entry holds two pictures, so its count differs from the first entry's.
        assertNotNull(host.waitForText(MainHost.root(detail), "共计2张", 5000));
    }

    @Test
    public void studentOpensTrainingReportWithBehaviours() throws Exception {
        Activity list = host.courseMenu("实训报告");
        Activity detail = host.tap(MainHost.root(list), "安装 JDK 并运行第一个程序");
        View root = MainHost.root(detail);
        assertNotNull(host.waitForText(root, "Java 开发环境搭建实训报告", 5000));
        assertNotNull(host.waitForText(root, "编译运行 HelloWorld", 5000));
        // rates in percent, the task's type and kind, each behaviour's result
        assertNotNull(MainHost.findText(root, "90.0%"));
        assertNotNull(MainHost.findText(root, "100.0%"));
        assertNotNull(MainHost.findText(root, "85.0%"));
        assertNotNull(MainHost.findText(root, "仿真实训课程"));
        assertNotNull(MainHost.findText(root, "课程类型：必修"));
        // Each behaviour row carries its own result, so the two rows give different statuses.
        assertEquals("操作正确", status(root, "完成 JDK 下载与安装"));
        assertEquals("操作失败", status(root, "编译运行 HelloWorld"));
    }

    /** The result shown in the behaviour row with this description. */
    private static String status(View root, String behaviour) {
        // findViewById also searches a view's descendants. Climbing from the description to the
        // first ancestor holding a status view therefore lands on that row and not on a
        // neighbouring one.
        View row = MainHost.findText(root, behaviour);
        while (row.findViewById(com.taltalio.module_course.R.id.iv_operate_status) == null) row = (View) row.getParent();
        return ((android.widget.TextView) row.findViewById(com.taltalio.module_course.R.id.iv_operate_status)).getText().toString();
    }
}
