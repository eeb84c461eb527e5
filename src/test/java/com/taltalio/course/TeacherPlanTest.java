package com.taltalio.course;

import android.app.Activity;
import android.view.View;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class TeacherPlanTest {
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

    /** 培训计划 (teacher): tabs filter by status; the 进行中 plan opens its home with the plan's classes. */
    @Test
    public void teacherPlansOpenPlanHome() throws Exception {
        host.loginToMain("teacher01", "Teacher@123");
        StartManager.actionStartPxPlanList();
        Activity list = host.next("plans");
        assertNotNull(host.waitForText(CourseHost.root(list), "计划列表为空", 3000));
        host.clickText(CourseHost.root(list), "进行中");
        Activity home = host.tap(CourseHost.root(list), "2026 年新教师培训计划");
        assertEquals("PxPlanStudyHomeActivity", home.getClass().getSimpleName());
        assertNotNull(host.waitForText(CourseHost.root(home), "一班", 3000));
    }

    /** 我的课程 (teacher): a course opens its home listing the course's classes. */
    @Test
    public void teacherCoursesOpenCourseHome() throws Exception {
        host.loginToMain("teacher01", "Teacher@123");
        StartManager.actionStartPxPlanCourseList();
        Activity list = host.next("courses");
        Activity home = host.tap(CourseHost.root(list), "Java 程序设计");
        assertEquals("PxPlanCourseStudyHomeActivity", home.getClass().getSimpleName());
        assertNotNull(host.waitForText(CourseHost.root(home), "2026春季一期", 3000));
        assertNotNull(CourseHost.findText(CourseHost.root(home), "1人"));
    }
}
