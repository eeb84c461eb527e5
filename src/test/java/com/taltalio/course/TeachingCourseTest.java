package com.taltalio.course;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.main.MainHost;
import com.taltalio.wt.WtHost;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Teaching courses: detail + join, my taught and my studied lists, the teacher's course home with its classes. */
@RunWith(RobolectricTestRunner.class)
public class TeachingCourseTest {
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

    private static ETWtCourse javaCourse() {
        ETWtCourse course = new ETWtCourse();
        course.id = "wc-java";
        course.coverFileId = "course-cover-java.png";
        return course;
    }

    @Test
    public void learnerJoinsTeachingCourseThenStudies() throws Exception {
        host.loginToMain("13800000003", "Trainee@123");
        StartManager.actionStartCourseWtDetail(javaCourse(), 2);
        Activity detail = host.waitForNext(3000);
        View root = MainHost.root(detail);
        assertNotNull(host.waitForText(root, "加入课程", 5000));
        assertNotNull(MainHost.findText(root, "Java 程序设计"));
        host.clickText(root, "加入课程");
        assertNotNull(host.waitForText(root, "马上学习", 5000));
        Activity study = host.tap(root, "马上学习");
        assertEquals("com.taltalio.module_study.page.course_study.wt.WtCsActivity", study.getClass().getName());
    }

    @Test
    public void learnerEnrolsInFeaturedCourseThroughClassSheet() throws Exception {
        host.loginToMain("13800000003", "Trainee@123");
        ETWtCourse item = new ETWtCourse();
        item.contentId = "wc-java";
        item.contentName = "Java 程序设计";
        StartManager.actionStartCourseJpDetail(item);
        Activity detail = host.waitForNext(3000);
        View root = MainHost.root(detail);
        host.clickText(root, "立即报名");
        host.clickText(root, "Java 2班");
        host.passTime(1100);
        host.clickText(root, "立即报名");
        assertNotNull(host.waitForText(root, "已报名", 5000));
    }

    @Test
    public void studentOpensStudiedCourseFromMyLearningList() throws Exception {
        host.loginToMain("student01", "Student@123");
        StartManager.actionStartCourseWtListForMyStudy();
        Activity list = host.waitForNext(3000);
        Activity detail = host.tap(MainHost.root(list), "Java 程序设计");
        assertNotNull(host.waitForText(MainHost.root(detail), "马上学习", 5000));
    }

    @Test
    public void teacherEntersTaughtCourseAndSeesItsClasses() throws Exception {
        host.loginToMain("teacher01", "Teacher@123");
        StartManager.actionStartCourseWtListForMyTeaching();
        Activity list = host.waitForNext(3000);
        View root = MainHost.root(list);
        assertNotNull(host.waitForText(root, "Java 程序设计", 5000));
        host.passTime(200);
        root.findViewById(com.taltalio.module_course.R.id.iv_enter_course_button).performClick();
        Activity home = host.waitForNext(3000);
        assertNotNull(host.waitForText(MainHost.root(home), "Java 1班", 5000));
        assertNotNull(MainHost.findText(MainHost.root(home), "Java 2班"));
    }

    @Test
    public void teacherAddsClassAndEmptyOrDuplicateNameIsRefused() throws Exception {
        Activity home = host.courseHome();
        View root = MainHost.root(home);
        assertNotNull(host.waitForText(root, "Java 1班", 5000));
        home.findViewById(com.taltalio.module_study.R.id.iv_add_class_button).performClick();
        Activity add = host.waitForNext(3000);
        TextView done = add.findViewById(com.taltalio.commonsdk.R.id.iv_title_more_button);
        done.performClick();
        assertEquals("请输入班级名称", host.waitForToast("请输入班级名称", 1000));
        ((EditText) add.findViewById(com.taltalio.module_study.R.id.iv_edit_class_name)).setText("Java 1班");
        host.passTime(1100);
        done.performClick();
        assertEquals("班级名称已存在", host.waitForToast("班级名称已存在", 3000));
        ((EditText) add.findViewById(com.taltalio.module_study.R.id.iv_edit_class_name)).setText("Java 3班");
        host.passTime(1100);
        done.performClick();
        host.waitFor(add::isFinishing, 3000);
        assertNotNull(host.waitForText(root, "Java 3班", 5000));
    }
}
