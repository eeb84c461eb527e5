/*
 * Runs the student's side of a teaching course's detail menu through one WtHost against a local
 * backend. The backend is started once for the class and reset before each test. The tests cover
 * the notices screen with its per-type tabs, paging through one type's notices, and the
 * scoring-criteria page with and without content. Each step opens a screen through the host and
 * then waits, up to a time limit, for text or a row count. The host is closed after every test, so
 * no screens carry over.
 */
package com.taltalio.wt;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.entity.ETSendNotice;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.host.Reply;
import com.taltalio.main.MainHost;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.page.WtCourseNoticeListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What a joined student opens from a teaching course's detail menu: course notices by type, scoring criteria. */
@RunWith(RobolectricTestRunner.class)
public class WtCourseTest {
    /**
     * JUnit builds a new instance for each test, so each test drives its own host; close() ends
     * whatever it opened.
     */
    private final WtHost host = new WtHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Called before each test so every test starts from the same backend state, including the
        // notices another test published.
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void studentReadsCourseNoticesByType() throws Exception {
        // courseMenu returns the activity opened by the menu entry 通知. Waiting for the first tab's
        // 开课通知 makes sure the tabs have loaded before the homework tab is chosen.
        Activity notices = host.courseMenu("通知");
        View root = MainHost.root(notices);
        assertNotNull(host.waitForText(root, "开课通知", 5000));
        host.clickText(root, "作业通知");
        assertNotNull(host.waitForText(root, "第一章作业已发布", 5000));
        // tap returns the screen the row opens, the notice detail. Both its content and its type
        // label must match the notice.
        Activity detail = host.tap(root, "第一章作业已发布");
        assertEquals("请按时完成。", ((TextView) detail.findViewById(R.id.iv_notice_content)).getText().toString());
        assertEquals("作业通知", ((TextView) detail.findViewById(R.id.iv_notice_type)).getText().toString());
    }

    @Test
    public void studentLoadsMoreCourseNoticesOfAType() throws Exception {
        // Publishing needs the teacher login. Each of the 21 publish calls is asserted as success,
        // so a failed send stops the test instead of leaving the count short.
        host.loginToMain("teacher01", "Teacher@123");
        ETSendNotice.UserClassList cls = new ETSendNotice.UserClassList();
        cls.setId("wtc-java-1");
        for (int i = 1; i <= 21; i++) {
            ETSendNotice n = new ETSendNotice();
            n.setTypeId("nt-2");
            n.setCourseId("wc-java");
            n.setNoticeTitle("作业提醒" + i);
            n.setContent("请按时完成。");
            n.setPublishState("1");
            n.setUserClassList(Collections.singletonList(cls));
            assertEquals("success", Reply.call(host, ApiService.getApiTeaching().publishNewNotice(HttpRequestUtils.body(n))).kind);
        }
        // Closing the teacher's screens before courseMenu opens the notices screen anew for the
        // student.
        host.close();
        Activity notices = host.courseMenu("通知");
        host.clickText(MainHost.root(notices), "作业通知");
        // The first page holds exactly 20 rows. rows returns -1 until the homework page has a
        // view, so the condition stays false instead of throwing.
        host.waitFor(() -> rows(notices) == 20, 5000);
        // autoLoadMore on the page's refresh layout asks for the next page, as scrolling to the
        // end would.
        View list = page(notices).getView();
        ((SmartRefreshLayout) list.findViewById(R.id.iv_refresh)).autoLoadMore();
        // the homework notices come 20 at a time: the seed's two and the 21 sent make 23
        host.waitFor(() -> rows(notices) == 23, 5000);
        assertEquals(23, rows(notices));
        // The total label gives the server's count for the type, which here equals the 23 rows
        // listed.
        assertEquals("共计23条通知", ((TextView) list.findViewById(R.id.iv_notice_total_number)).getText().toString());
    }

    /**
     * Returns the row count of the homework page's list adapter, or -1 while no such page has a
     * view yet.
     */
    private static int rows(Activity notices) {
        WtCourseNoticeListFragment page = page(notices);
        return page == null ? -1 : ((androidx.recyclerview.widget.RecyclerView) page.getView().findViewById(R.id.iv_list)).getAdapter().getItemCount();
    }

    /** The notice list page of the homework type (作业通知) once its view is made. */
    private static WtCourseNoticeListFragment page(Activity notices) {
        // One notice page can exist per type. Only the page whose notice id is nt-2 and that
        // already has a view is returned.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) notices).getSupportFragmentManager().getFragments()) {
            if (f instanceof WtCourseNoticeListFragment && "nt-2".equals(((WtCourseNoticeListFragment) f).getNoticeId()) && f.getView() != null) return (WtCourseNoticeListFragment) f;
        }
        return null;
    }

    @Test
    public void scoringCriteriaShowsTheCourseScaleOrEmptyState() throws Exception {
        // After 300 ms the web view holds the course's grading scale as HTML.
        Activity criteria = host.courseMenu("评分标准");
        host.passTime(300);
        assertTrue(MainHost.html(criteria, R.id.teach_plan_web).contains("<p>作业 30%，考试 70%</p>"));

        // A course with no fields set opens the same screen with nothing to show: the empty-state
        // text appears and the web view has loaded no page, so html gives null.
        StartManager.actionStartScoringCriteria(new ETWtCourse());
        Activity empty = host.waitForNext(3000);
        assertNotNull(host.waitForText(MainHost.root(empty), "暂无数据", 3000));
        assertNull(MainHost.html(empty, R.id.teach_plan_web));
    }
}
