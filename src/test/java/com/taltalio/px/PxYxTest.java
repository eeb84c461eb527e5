/*
 * Robolectric tests of the school portal's work hall and school news screens. They are opened
 * straight through StartManager routes after a student login, against a backend that is reset
 * before each test. The work hall is started with two section ids, and each section gets a
 * YxWorkHallFragment tab, located by its section id, that lists only that section's catalogs and
 * applications. The tests check that the search screens show only matches and that the hall still
 * lists its applications after a rebuild. They also check that an application opens the common web
 * screen at its address, and that a news row opens its article with its time and body.
 */
package com.taltalio.px;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_px.R;
import com.taltalio.module_px.page.YxNewsListActivity;
import com.taltalio.module_px.fragment.YxWorkHallFragment;
import com.taltalio.module_px.page.YxWorkHallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** School portal screens opened from the portal home's module cards: the work hall and the school news. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PxYxTest {
    /**
     * One host per test instance, closed after each test, so the activities opened by routes do
     * not outlive their test.
     */
    private final PxHost host = new PxHost();

    @BeforeClass
    public static void backend() throws Exception {
        // Static because @BeforeClass runs before any instance exists; the reset below gives each
        // test the seeded catalogs and news.
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Puts the catalogs, applications and articles back to their seeded state before each
        // test.
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        host.close();
    }

    /** Types the keyword into a search result screen and searches. */
    private void search(Activity screen, String keyword) {
        // Sets the keyword, then fires the search editor action that the keyboard's search key
        // sends, which is what starts the search.
        android.widget.EditText box = screen.findViewById(R.id.iv_search);
        box.setText(keyword);
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }

    /** The work hall's and the news list's search: only the matching applications / articles. */
    @Test
    public void workHallAndNewsSearch() throws Exception {
        host.loginToMain("student01", "Student@123");
        // Opens the hall by its route with the section ids sec-stu and sec-tea; the first argument
        // is passed exactly as shown.
        StartManager.actionPxWorkHall("0", "sec-stu", "sec-tea");
        Activity hall = host.next("work hall");
        assertNotNull(host.waitForText(PxHost.root(hall), "课表查询", 3000));
        // the device is turned: the hall is rebuilt with its tabs, lists the applications again and searches its section
        Activity turned = host.rebuild(hall);
        assertNotNull(host.waitForText(PxHost.root(turned), "课表查询", 3000));
        // A second passes before the search button on the rebuilt hall is tapped.
        host.passTime(1000);
        turned.findViewById(R.id.iv_title_right).performClick();
        Activity apps = host.next("application search");
        search(apps, "成绩");
        assertNotNull(host.waitForText(PxHost.root(apps), "成绩查询", 3000));
        // Only the matching application is left, so 课表查询 must be absent from the result screen.
        assertNull(PxHost.findText(PxHost.root(apps), "课表查询"));

        // The news list is opened by its route, with the title the screen shows.
        StartManager.actionStartYxNewsList("院校新闻");
        Activity news = host.next("news");
        host.passTime(1000);
        news.findViewById(R.id.iv_search_rl).performClick();
        Activity found = host.next("news search");
        search(found, "招聘");
        assertNotNull(host.waitForText(PxHost.root(found), "春季校园招聘会顺利举行", 3000));
        // Only the article whose title contains the keyword remains in the results.
        assertNull(PxHost.findText(PxHost.root(found), "我校在职业技能大赛中获佳绩"));
    }

    /** The page of the work hall's tab for this section. */
    private static View hallTab(Activity hall, String sectionId) {
        // Goes through every fragment of the hall and returns the view of the first
        // YxWorkHallFragment whose section id equals the given one; with no match, the test fails
        // with an AssertionError that names the section.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) hall).getSupportFragmentManager().getFragments()) {
            if (f instanceof YxWorkHallFragment && sectionId.equals(((YxWorkHallFragment) f).getSectionId())) return f.requireView();
        }
        throw new AssertionError("no tab for " + sectionId);
    }

    /** Job: work hall: each section's tab lists its own catalogs with their applications; an application opens its page. */
    @Test
    public void workHallOpensApplication() throws Exception {
        host.loginToMain("student01", "Student@123");
        StartManager.actionPxWorkHall("0", "sec-stu", "sec-tea");
        Activity hall = host.next("work hall");
        assertTrue(hall instanceof YxWorkHallActivity);
        // The tab label for the student section appears once the sections have loaded.
        assertNotNull(host.waitForText(PxHost.root(hall), "学生办事大厅", 3000));
        View students = hallTab(hall, "sec-stu");
        // The student tab lists only its own catalog: 教学服务 is present and the teacher section's
        // 生活服务 is not.
        assertNotNull(host.waitForText(students, "教学服务", 3000));
        assertNull(PxHost.findText(students, "生活服务"));
        Activity app = host.tap(students, "课表查询");
        // The application opens the common web screen, and Robolectric's shadow of its web view
        // reports the address it was last asked to load.
        assertEquals("com.taltalio.commonsdk.page.ZJYCommonWebActivity", app.getClass().getName());
        assertEquals("https://portal.school.example/timetable",
                shadowOf((WebView) app.findViewById(com.taltalio.commonsdk.R.id.iv_web)).getLastLoadedUrl());
        // Finishing the web screen and letting 300 ms pass returns to the hall before the tab is
        // switched.
        app.finish();
        host.passTime(300);

        // Tapping the teacher tab by its label brings in the fragment for sec-tea, which lists the
        // other section's catalog only.
        host.clickText(PxHost.root(hall), "教师办事大厅");
        View teachers = hallTab(hall, "sec-tea");
        assertNotNull(host.waitForText(teachers, "生活服务", 3000));
        assertNull(PxHost.findText(teachers, "教学服务"));
    }

    /** Job: school news: newest first with their times, a tap opens the article with its time and content. */
    @Test
    public void schoolNewsOpensArticle() throws Exception {
        host.loginToMain("student01", "Student@123");
        StartManager.actionStartYxNewsList("院校新闻");
        Activity news = host.next("news");
        assertTrue(news instanceof YxNewsListActivity);
        assertNotNull(host.waitForText(PxHost.root(news), "春季校园招聘会顺利举行", 3000));
        // The title passed to the route becomes the screen's title.
        assertEquals("院校新闻", ((TextView) news.findViewById(R.id.iv_title)).getText().toString());
        // Every row shows its publication time, so both seeded times must be on screen.
        assertNotNull(PxHost.findText(PxHost.root(news), "2026-04-02 15:00"));
        assertNotNull(PxHost.findText(PxHost.root(news), "2026-03-15 10:00"));
        Activity detail = host.tap(PxHost.root(news), "我校在职业技能大赛中获佳绩");
        // The article opens a screen from another module, which is compared by full class name
        // since it is not imported.
        assertEquals("com.taltalio.module_wt.page.ZxDetailActivity", detail.getClass().getName());
        // The body is HTML in a web view, so it is read only after loading; the title and the time
        // must match the row that was tapped.
        host.waitForHtml(detail, R.id.iv_web);
        assertTrue(PxHost.html(detail, R.id.iv_web).contains("指导教师获优秀指导奖"));
        assertEquals("我校在职业技能大赛中获佳绩", ((TextView) detail.findViewById(R.id.iv_zx_title)).getText().toString());
        assertEquals("2026-03-15 10:00", ((TextView) detail.findViewById(R.id.iv_date)).getText().toString());
    }
}
