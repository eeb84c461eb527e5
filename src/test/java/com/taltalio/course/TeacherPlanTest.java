package com.taltalio.course;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
        // 一班's member (二班 has none)
        assertNotNull(CourseHost.findText(CourseHost.root(home), "1人"));
        // each class's 招生对象, from its data
        assertNotNull(CourseHost.findText(CourseHost.root(home), "招生对象：老师"));
        assertNotNull(CourseHost.findText(CourseHost.root(home), "招生对象：非机构学生"));
    }

    /** 我的课程 (teacher): each course with its creation day; a course opens its home listing the course's classes with their
     *  members; a trainee who enrolled through the course detail finds the class under 切换班级, is counted there and listed in the class. */
    @Test
    public void teacherCoursesOpenCourseHome() throws Exception {
        Activity detail = host.fromTrainingHome("Java 程序设计");
        host.enrolInFirstClass(detail);
        host.close();
        Activity study = host.tap(CourseHost.root(host.myTab("13800000003", "Trainee@123", "兴趣课程")), "Java 程序设计");
        assertNotNull(host.waitForText(CourseHost.root(study), "2026春季一期", 5000));
        study.findViewById(com.taltalio.module_study.R.id.iv_switch_class_button).performClick();
        Activity sw = host.next("switch class");
        assertNotNull(host.waitForText(CourseHost.root(sw), "当前完成进度：0%", 5000));
        assertNotNull(CourseHost.findText(CourseHost.root(sw), "2026春季一期"));
        host.close();

        host.loginToMain("teacher01", "Teacher@123");
        StartManager.actionStartPxPlanCourseList();
        Activity list = host.next("courses");
        assertNotNull(host.waitForText(CourseHost.root(list), "创建时间：2026-01-12", 3000));
        host.clickText(CourseHost.root(list), "未发布");
        assertNotNull(host.waitForText(CourseHost.root(list), "创建时间：2026-02-23", 3000));
        // the device is turned: the screen is rebuilt with its tabs and lists the courses again
        list = host.rebuild(list);
        assertNotNull(host.waitForText(CourseHost.root(list), "创建时间：2026-02-23", 3000));
        host.clickText(CourseHost.root(list), "全部");
        Activity home = host.tap(CourseHost.root(list), "Java 程序设计");
        assertEquals("PxPlanCourseStudyHomeActivity", home.getClass().getSimpleName());
        assertNotNull(host.waitForText(CourseHost.root(home), "2026春季一期", 3000));
        assertNotNull(CourseHost.findText(CourseHost.root(home), "2人"));
        // 二期's member, as the home counts her
        assertNotNull(CourseHost.findText(CourseHost.root(home), "1人"));
        assertNotNull(CourseHost.findText(CourseHost.root(home), "周期：长期"));
        Activity cls = host.tap(CourseHost.root(home), "2026春季一期");
        assertNotNull(host.waitForText(CourseHost.root(cls), "班级学生（2人）", 5000));
        RecyclerView students = cls.findViewById(com.taltalio.module_px.R.id.iv_student_list);
        host.waitFor(() -> students.getAdapter().getItemCount() == 2, 3000);
        students.scrollToPosition(1);
        assertNotNull(host.waitForText(CourseHost.root(cls), "王磊", 3000));
        host.passTime(1100);
        Activity second = host.tap(CourseHost.root(home), "2026春季二期");
        assertNotNull(host.waitForText(CourseHost.root(second), "班级学生（1人）", 5000));
        assertNotNull(host.waitForText(CourseHost.root(second), "张晓雨", 3000));
    }
}
