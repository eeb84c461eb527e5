/*
 * Exercises the circle square of the circles tab under Robolectric against a local backend, acting
 * as a teacher, a student or a trainee and checking the rows, button labels and toasts the app
 * shows. Each test logs in with QuanziHost.openQuanZi and switches tabs with clickText. It finds
 * list rows with row, which polls up to eight seconds for a row showing the text, and taps inside
 * a row with clickIn. The backend starts once for the class and is reset before every test, so
 * each test begins from the same data its labels and counts rely on.
 */
package com.taltalio.quanzi;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.fragment.qzgc.QzgcAllFragment;
import com.taltalio.module_quanzi.fragment.qzgc.QzgcJoinFragment;
import com.taltalio.module_quanzi.fragment.qzgc.QzgcOrganizationFragment;
import com.taltalio.module_quanzi.page.QzDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The tall screen lets the lists lay out more rows at once; row() searches only laid-out views, so
 * a row below the fold would not be found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CircleSquareTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own host.
     */
    private final QuanziHost host = new QuanziHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Runs before every test; labels asserted below, such as 书香校园 starting at "+ 加入", assume
        // the state this leaves.
        BackendServer.shared().reset();
    }

    /** Circle square: the teacher joins a free circle and leaves it again, then opens a circle's home from its row. */
    @Test
    public void teacherJoinsCircleAndOpensItsHome() throws Exception {
        View root = host.openQuanZi("teacher01", "Teacher@123");
        host.clickText(root, "圈子广场");
        View row = host.row(root, "书香校园");
        // The function button is a TextView whose label shows the membership state.
        assertEquals("+ 加入", ((TextView) row.findViewById(R.id.iv_qz_function_button)).getText().toString());
        host.clickIn(row, R.id.iv_qz_function_button);
        assertEquals("加入成功", host.waitForToast("加入成功", 3000));
        assertEquals("已加入", ((TextView) host.row(root, "书香校园").findViewById(R.id.iv_qz_function_button)).getText().toString());
        // A second tap on the "已加入" button leaves the circle again.
        host.clickIn(host.row(root, "书香校园"), R.id.iv_qz_function_button);
        // Polls until the row's button reads "+ 加入" again; asserting at once could read the label
        // before the list rebinds after leaving.
        host.row(root, "书香校园", R.id.iv_qz_function_button, "+ 加入");
        assertEquals("+ 加入", ((TextView) host.row(root, "书香校园").findViewById(R.id.iv_qz_function_button)).getText().toString());

        host.row(root, "Java 学习圈").performClick();
        Activity home = host.next("Java 学习圈");
        assertTrue(home instanceof QzDetailActivity);
        // The circle home's header line combines the member, view, topic and comment counts;
        // waitForText allows five seconds for it.
        assertNotNull(host.waitForText(QuanziHost.root(home), "成员2人·浏览129·话题2·评论4", 5000));
    }

    /** Joining a circle with join audit files an application; the row stays "+ 加入". */
    @Test
    public void joiningAuditedCircleWaitsForOwner() throws Exception {
        View root = host.openQuanZi("teacher01", "Teacher@123");
        host.clickText(root, "圈子广场");
        host.clickIn(host.row(root, "电工技能交流"), R.id.iv_qz_function_button);
        // A circle with join audit answers with an application toast instead of 加入成功.
        assertEquals("已提交申请，请等待圈主审核", host.waitForToast("已提交申请，请等待圈主审核", 3000));
        assertEquals("+ 加入", ((TextView) host.row(root, "电工技能交流").findViewById(R.id.iv_qz_function_button)).getText().toString());
    }

    /** The student's other circle tabs: the school's circles, and the circles joined (not the one the student owns). */
    @Test
    public void organizationAndJoinedTabs() throws Exception {
        View root = host.openQuanZi("student01", "Student@123");
        host.clickText(root, "圈子广场");
        host.clickText(root, "机构圈子");
        // All pages of the tab bar stay laid out side by side, so the search is kept to this
        // fragment's view to avoid matching rows of another tab.
        View school = host.page(QzgcOrganizationFragment.class);
        host.row(school, "书香校园");
        host.row(school, "Java 学习圈");
        assertFalse(QuanziHost.shows(school, "电工技能交流"));
        host.clickText(root, "我加入的");
        View joined = host.page(QzgcJoinFragment.class);
        host.row(joined, "Java 学习圈");
        assertFalse(QuanziHost.shows(joined, "书香校园"));
    }

    /** The trainee (another organization) does not see the school-only circle. */
    @Test
    public void orgOnlyCircleHiddenFromOtherOrganization() throws Exception {
        View root = host.openQuanZi("13800000003", "Trainee@123");
        host.clickText(root, "圈子广场");
        host.row(root, "Java 学习圈");
        assertFalse(QuanziHost.shows(root, "书香校园"));
    }

    /** The category labels of "全部圈子" filter the list; the first label, 全部, lists every circle again. */
    @Test
    public void categoryLabelFiltersCircles() throws Exception {
        View root = host.openQuanZi("teacher01", "Teacher@123");
        host.clickText(root, "圈子广场");
        View all = host.page(QzgcAllFragment.class);
        host.row(all, "Java 学习圈");
        host.clickText(all, "技能培训");
        // The filter reloads the list asynchronously; waiting first keeps the assertion from
        // seeing the old rows.
        host.waitFor(() -> !QuanziHost.shows(all, "Java 学习圈"), 3000);
        assertFalse(QuanziHost.shows(all, "Java 学习圈"));
        host.row(all, "电工技能交流");
        host.clickText(all, "全部");
        host.row(all, "Java 学习圈");
    }
}
