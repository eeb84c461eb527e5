/*
 * Opens the study tab for two users: student01, who has a plan and a course, and a learner with
 * neither. For student01 it checks the statistics text views and a class line, then taps a plan to
 * open its study home. For the learner it checks that both section titles are absent, the empty
 * hint shows and the course count reads 0门. The backend is reset before each test, so both users
 * see the same starting data every run.
 */
package com.taltalio.course;

import android.app.Activity;
import android.view.View;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.R;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StudyCenterTest {
    private final CourseHost host = new CourseHost();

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

    /** The "学习" tab shows my study statistics, plans and courses; a plan opens its study home. */
    @Test
    public void studyTabShowsStatsAndOpensPlanHome() throws Exception {
        View tab = host.studyTab("student01", "Student@123");
        // The time, day and course figures are exact strings from student01's reset data.
        assertEquals("1小时30分钟", ((TextView) tab.findViewById(com.taltalio.module_study.R.id.iv_total_study_time)).getText().toString());
        assertEquals("6天", ((TextView) tab.findViewById(com.taltalio.module_study.R.id.iv_study_days)).getText().toString());
        assertEquals("1门", ((TextView) tab.findViewById(com.taltalio.module_study.R.id.iv_study_course)).getText().toString());
        assertNotNull(CourseHost.findText(tab, "当前班级：2026春季一期"));
        // tap returns the activity opened by tapping the plan title; only its class name is
        // checked.
        Activity home = host.tap(tab, "2026 年新教师培训计划");
        assertEquals("CoursePlanStudyHomeActivity", home.getClass().getSimpleName());
    }

    /** A learner with no plan and no course sees neither section, but the empty hint. */
    @Test
    public void learnerWithoutEnrolmentsSeesNoPlanOrCourse() throws Exception {
        View tab = host.studyTab("13800000003", "Trainee@123");
        // findText gives null when no view shows the text, so each section is absent, not merely
        // empty.
        assertNull(CourseHost.findText(tab, "我的培训计划"));
        assertNull(CourseHost.findText(tab, "我的精品课程"));
        assertNotNull(CourseHost.findText(tab, "暂无学习数据"));
        // The course counter still shows, reading 0门, when the user has no course.
        assertEquals("0门", ((TextView) tab.findViewById(com.taltalio.module_study.R.id.iv_study_course)).getText().toString());
    }
}
