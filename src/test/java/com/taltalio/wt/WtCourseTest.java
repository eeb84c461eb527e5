package com.taltalio.wt;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.main.MainHost;
import com.taltalio.module_wt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What a joined student opens from a teaching course's detail menu: course notices by type, scoring criteria. */
@RunWith(RobolectricTestRunner.class)
public class WtCourseTest {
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

    @Test
    public void studentReadsCourseNoticesByType() throws Exception {
        Activity notices = host.courseMenu("通知");
        View root = MainHost.root(notices);
        assertNotNull(host.waitForText(root, "开课通知", 5000));
        host.clickText(root, "作业通知");
        assertNotNull(host.waitForText(root, "第一章作业已发布", 5000));
        Activity detail = host.tap(root, "第一章作业已发布");
        assertEquals("请按时完成。", ((TextView) detail.findViewById(R.id.iv_notice_content)).getText().toString());
        assertEquals("作业通知", ((TextView) detail.findViewById(R.id.iv_notice_type)).getText().toString());
    }

    @Test
    public void scoringCriteriaShowsTheCourseScaleOrEmptyState() throws Exception {
        Activity criteria = host.courseMenu("评分标准");
        host.passTime(300);
        assertTrue(MainHost.html(criteria, R.id.teach_plan_web).contains("<p>作业 30%，考试 70%</p>"));

        StartManager.actionStartScoringCriteria(new ETWtCourse());
        Activity empty = host.waitForNext(3000);
        assertNotNull(host.waitForText(MainHost.root(empty), "暂无数据", 3000));
        assertNull(MainHost.html(empty, R.id.teach_plan_web));
    }
}
