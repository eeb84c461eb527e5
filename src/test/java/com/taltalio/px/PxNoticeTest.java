/*
 * Robolectric tests that drive the teacher's notice and plan screens against a local backend. The
 * screens covered are the school notice list with its detail page and title search, the plan and
 * course introductions, the plan task schedule, and publishing a plan notice to classes. The
 * backend starts once per class and is reset before each test, so every test sees the same seeded
 * data. Each test walks the screens as a user would: it taps labels, takes the next started
 * activity from the host, and waits with millisecond timeouts for texts, toasts or loaded HTML
 * before it asserts.
 */
package com.taltalio.px;

import android.app.Activity;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.main.MainHost;
import com.taltalio.module_px.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** School notices (list, detail) and the teacher's plan notices (list, detail). */
@RunWith(RobolectricTestRunner.class)
public class PxNoticeTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own host, and
     * close() releases it afterwards.
     */
    private final PxHost host = new PxHost();

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before any instance exists, which is why the method is static; the reset
        // below, not a restart, isolates the tests.
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Restores the seeded data before each test, so a notice published in
        // teacherPublishesPlanNoticeToChosenClasses never shows in the other tests' lists.
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        host.close();
    }

    /** The school home's "实训公告" tile. */
    private Activity noticeList() throws Exception {
        // Logs in as the teacher and taps the tile by its label on the main screen's root view;
        // the activity returned is the screen that tap opened.
        return host.tap(MainHost.root(host.loginToMain("teacher01", "Teacher@123")), "实训公告");
    }

    @Test
    public void schoolNoticeListOpensDetail() throws Exception {
        Activity list = noticeList();
        // Waiting up to 5 s for a seeded title ensures the list has loaded from the backend before
        // a row is tapped.
        assertNotNull(host.waitForText(MainHost.root(list), "图书馆开放时间调整", 5000));
        Activity detail = host.tap(MainHost.root(list), "关于2026年春季学期开学安排的通知");
        // The detail body is HTML in a web view, so its content is read only after the host
        // reports it loaded.
        host.waitForHtml(detail, R.id.iv_web_view);
        assertTrue(MainHost.html(detail, R.id.iv_web_view).contains("春季学期于3月2日正式上课"));
        assertNotNull(host.waitForText(MainHost.root(detail), "关于2026年春季学期开学安排的通知", 3000));
        assertNotNull(host.waitForText(MainHost.root(detail), "发布人：教务处", 3000));
    }

    @Test
    public void schoolNoticeSearchFiltersByTitle() throws Exception {
        Activity list = noticeList();
        list.findViewById(R.id.iv_search_button).performClick();
        Activity search = host.next("notice search");
        android.widget.EditText box = search.findViewById(R.id.iv_search);
        // The empty box is submitted first to check the validation toast; the keyword is typed
        // only after that.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", host.waitForToast("搜索内容不能为空", 3000));
        box.setText("图书馆");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The seeded notices hold exactly one title with this keyword, which the result count
        // reports.
        assertNotNull(host.waitForText(MainHost.root(search), "共找到1个相关内容", 5000));
        assertNotNull(host.waitForText(MainHost.root(search), "图书馆开放时间调整", 3000));
    }

    @Test
    public void planNoticeListOpensDetail() throws Exception {
        Activity home = host.teacherPlanHome();
        Activity list = host.tap(MainHost.root(home), "公告");
        // The class is checked by simple name, so the teacher-side list class needs no import.
        assertEquals("PxPlanNoticeListActivityByTeacher", list.getClass().getSimpleName());
        Activity detail = host.tap(MainHost.root(list), "第一次集中培训安排");
        host.waitForHtml(detail, R.id.iv_web_view);
        assertTrue(MainHost.html(detail, R.id.iv_web_view).contains("报告厅集中培训"));
    }

    @Test
    public void planIntroductionShowsThePlanPage() throws Exception {
        Activity home = host.teacherPlanHome();
        Activity intro = host.tap(MainHost.root(home), "简介");
        host.waitForHtml(intro, R.id.iv_web_view);
        String html = MainHost.html(intro, R.id.iv_web_view);
        assertTrue(html, html.contains("帮助新教师快速熟悉教学工作") && html.contains("计划包含课程学习"));
    }

    @Test
    public void courseIntroductionShowsTheCoursePage() throws Exception {
        Activity home = host.teacherCourseHome();
        Activity intro = host.tap(MainHost.root(home), "简介");
        host.waitForHtml(intro, R.id.iv_web_view);
        String html = MainHost.html(intro, R.id.iv_web_view);
        assertTrue(html, html.contains("本课程讲解 Java 语法"));
    }

    @Test
    public void planTaskScheduleListsModulesAndTasks() throws Exception {
        Activity home = host.teacherPlanHome();
        Activity tasks = host.tap(MainHost.root(home), "任务");
        assertEquals("PxPlanTaskActivityByTeacher", tasks.getClass().getSimpleName());
        assertNotNull(host.waitForText(MainHost.root(tasks), "2026 年新教师培训计划", 3000));
        assertNotNull(host.waitForText(MainHost.root(tasks), "模块一 教学基本功", 5000));
    }

    @Test
    public void teacherPublishesPlanNoticeToChosenClasses() throws Exception {
        Activity home = host.teacherPlanHome();
        Activity list = host.tap(MainHost.root(home), "公告");
        assertNotNull(host.waitForText(MainHost.root(list), "第一次集中培训安排", 5000));
        list.findViewById(R.id.iv_title_more_button).performClick();
        Activity create = host.next("new notice");
        assertEquals("PxNewCreateNoticeActivity", create.getClass().getSimpleName());
        host.passTime(300);
        ((android.widget.EditText) create.findViewById(R.id.edit_name)).setText("期中检查通知");
        android.webkit.WebView editor = create.findViewById(R.id.rich_Editor);
        org.robolectric.shadows.ShadowWebView engine = org.robolectric.Shadows.shadowOf(editor);
        // Robolectric's WebView runs no page script, so the test calls the editor's WebViewClient
        // by hand: first the page-finished callback, then a re-callback URL that carries the
        // URL-encoded HTML body the editor reports as its content.
        engine.getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        engine.getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + java.net.URLEncoder.encode("<p>下周三进行期中检查。</p>", "UTF-8"));
        create.findViewById(R.id.tv_title_save_button).performClick();
        Activity choose = host.next("choose class");
        assertEquals("PxChooseClassActivity", choose.getClass().getSimpleName());
        assertNotNull(host.waitForText(MainHost.root(choose), "一班", 5000));
        // Confirming before any class is picked must be refused with a toast and leave the chooser
        // open.
        choose.findViewById(R.id.iv_agree_button).performClick();
        assertEquals("请先选择班级", host.waitForToast("请先选择班级", 3000));
        // These one-second waits keep taps on the chooser's buttons a second apart.
        host.passTime(1000);
        choose.findViewById(R.id.iv_all_select).performClick();
        host.passTime(1000);
        choose.findViewById(R.id.iv_agree_button).performClick();
        assertEquals("发布成功", host.waitForToast("发布成功", 5000));
        // A successful publish finishes both the chooser and the editor, and the list still open
        // beneath them then shows the new notice.
        assertTrue(choose.isFinishing());
        assertTrue(create.isFinishing());
        assertNotNull(host.waitForText(MainHost.root(list), "期中检查通知", 5000));
    }
}
