/*
 * Drives the app under Robolectric against a local backend to check teaching courses end to end: a
 * learner joining a course opened by route or through the featured course's class sheet, liking
 * and deleting topics under 同学说, and opening a studied course's chapters; then a teacher's course
 * home with its classes, leaving it while projecting, and adding and deleting classes. Each test
 * works through a CourseHost, which logs in, opens the screens the app starts and lets the main
 * looper run while it waits for text, toasts or dialogs. The backend starts once for the class and
 * is reset before each test, and the host is closed after each one. The helpers row and likes find
 * a view's list row and read the row's like count.
 */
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
import static org.junit.Assert.assertNull;

/** Teaching courses: detail + join, my taught and my studied lists, the teacher's course home with its classes. */
@RunWith(RobolectricTestRunner.class)
public class TeachingCourseTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own host and its own list of
     * opened screens.
     */
    private final CourseHost host = new CourseHost();

    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the whole class; @BeforeClass needs the method to be static.
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Clears what earlier tests changed on the server, such as joins, likes and deleted
        // classes or topics.
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Only the id and cover file are set; this is the course the detail route is given, and the
     * backend answers for id wc-java.
     */
    private static ETWtCourse javaCourse() {
        ETWtCourse course = new ETWtCourse();
        course.id = "wc-java";
        course.coverFileId = "course-cover-java.png";
        return course;
    }

    /** A course the learner has not joined shows in no list of the app: its detail is opened by route. */
    @Test
    public void learnerJoinsTeachingCourseThenStudies() throws Exception {
        host.loginToMain("13800000003", "Trainee@123");
        StartManager.actionStartCourseWtDetail(javaCourse(), 2);
        Activity detail = host.waitForNext(3000);
        View root = MainHost.root(detail);
        // "加入课程" is also the layout's text: the course name shows the detail (and its join status) is in
        assertNotNull(host.waitForText(root, "Java 程序设计", 5000));
        assertNotNull(MainHost.findText(root, "加入课程"));
        host.clickText(root, "加入课程");
        // The button changes to 马上学习 only after the join answer reaches the screen.
        assertNotNull(host.waitForText(root, "马上学习", 5000));
        Activity study = host.tap(root, "马上学习");
        assertEquals("com.taltalio.module_study.page.course_study.wt.WtCsActivity", study.getClass().getName());
    }

    @Test
    public void classmateTopicsOfCourseCanBeLikedAndOwnTopicDeleted() throws Exception {
        Activity detail = host.studentWtDetail();
        View root = MainHost.root(detail);
        host.clickText(root, "同学说");
        // The pinned teacher topic showing means the topic list has loaded.
        assertNotNull(host.waitForText(root, "Java 为什么能跨平台？", 5000));
        // the own topic is the second row (the teacher's pinned one comes first)
        ((androidx.recyclerview.widget.RecyclerView) row(MainHost.findText(root, "Java 为什么能跨平台？")).getParent()).scrollToPosition(1);
        View own = row(host.waitForText(root, "学习 Java 的第一周感受", 3000));
        own.findViewById(com.taltalio.module_course.R.id.iv_topic_give).performClick();
        // waitFor returns without failing when time runs out, so the assertion after it is what
        // checks the count.
        host.waitFor(() -> "1".equals(likes(root)), 3000);
        assertEquals("1", likes(root));
        host.passTime(1000);
        // The row is looked up again instead of reusing own, since the list may have rebound its
        // views after the like.
        own = row(MainHost.findText(root, "学习 Java 的第一周感受"));
        own.findViewById(com.taltalio.module_course.R.id.iv_talk_item_more).performClick();
        // 删除 is chosen in the item's action dialog, then confirmed in a second dialog before the
        // server is asked.
        host.clickInDialog(detail, "章节操作弹出框", "删除");
        host.clickInDialog(detail, "确认", "确定");
        assertEquals("删除讨论成功", host.waitForToast("删除讨论成功", 3000));
        host.waitFor(() -> MainHost.findText(root, "学习 Java 的第一周感受") == null, 3000);
        assertEquals(null, MainHost.findText(root, "学习 Java 的第一周感受"));
        assertNotNull(MainHost.findText(root, "Java 为什么能跨平台？"));
    }

    /**
     * Yields null once the topic is gone, so the "1".equals check in the wait stays false instead
     * of throwing.
     */
    private static String likes(View root) {
        View title = MainHost.findText(root, "学习 Java 的第一周感受");
        return title == null ? null : ((TextView) row(title).findViewById(com.taltalio.module_course.R.id.iv_topic_item_praiseNum)).getText().toString();
    }

    /** The list row holding this view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        // The returned view is the item's root, so findViewById on it searches only that row.
        return v;
    }

    /** The sheet's classes show when they opened; the class chosen there is the one the learner joins. */
    @Test
    public void learnerEnrolsInFeaturedCourseThroughClassSheet() throws Exception {
        // loginToMain returns the main screen, where the featured course is tapped.
        Activity detail = host.tap(MainHost.root(host.loginToMain("13800000003", "Trainee@123")), "Java 程序设计");
        assertEquals("CourseJpDetailActivity", detail.getClass().getSimpleName());
        View root = MainHost.root(detail);
        assertNotNull(host.waitForText(root, "主讲教师：李明", 5000));
        // not enrolled yet (立即报名): the course's 资料 stay closed
        host.clickText(root, "更多");
        host.clickInDialog(detail, "按钮列表", "资料");
        assertEquals("暂未加入该课程", host.waitForToast("暂未加入该课程", 3000));
        // No screen starts within 500 ms, so tapping 资料 before joining opens nothing.
        assertNull(host.waitForNext(500));
        // the first tap opens the class sheet only once the class list (loaded apart from the detail) is in
        host.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(com.taltalio.module_course.R.id.iv_select_class_list)).getAdapter().getItemCount() > 0, 5000);
        // This first tap opens the class sheet, which lists each class with its opening time.
        host.clickText(root, "立即报名");
        assertNotNull(host.waitForText(root, "开课时间 2026-02-24 14:30", 3000));
        host.clickText(root, "Java 2班");
        host.passTime(1100);
        // With Java 2班 chosen, the second tap enrols in it.
        host.clickText(root, "立即报名");
        assertNotNull(host.waitForText(root, "已报名", 5000));
        com.taltalio.commonsdk.api.request.ETRQCommonCourse rq = new com.taltalio.commonsdk.api.request.ETRQCommonCourse();
        rq.courseId = "wc-java";
        // Asks the backend directly for the course detail; its className must be the class chosen
        // in the sheet, not the first one.
        assertEquals("Java 2班", com.taltalio.host.Reply.call(host, com.taltalio.commonsdk.api.ApiService.getApiTeaching()
                .loadCourseWtDetail(com.taltalio.commonsdk.util.HttpRequestUtils.body(rq))).result.className);
    }

    @Test
    public void studentOpensStudiedCourseFromMyLearningList() throws Exception {
        Activity list = host.studyMore(com.taltalio.module_study.R.id.iv_training_course_more, "CourseWtListForMyStudyActivity");
        Activity detail = host.tap(MainHost.root(list), "Java 程序设计");
        assertNotNull(host.waitForText(MainHost.root(detail), "马上学习", 5000));
        // the 课程目录 tab shows the course's chapters
        host.clickText(MainHost.root(detail), "课程目录");
        assertNotNull(host.waitForText(MainHost.root(detail), "第一章 Java 概述", 3000));
    }

    @Test
    public void teacherEntersTaughtCourseAndSeesItsClasses() throws Exception {
        // Logs in as the teacher and opens the 我的教学 list of the 我的 tab.
        Activity list = host.myTab("teacher01", "Teacher@123", "我的教学");
        View root = MainHost.root(list);
        assertNotNull(host.waitForText(root, "Java 程序设计", 5000));
        host.passTime(200);
        // findViewById returns the first enter button in the tree, which is the row of the course
        // shown first.
        root.findViewById(com.taltalio.module_course.R.id.iv_enter_course_button).performClick();
        Activity home = host.waitForNext(3000);
        assertNotNull(host.waitForText(MainHost.root(home), "Java 1班", 5000));
        assertNotNull(MainHost.findText(MainHost.root(home), "Java 2班"));
        // each row: its students and when it was created
        assertNotNull(MainHost.findText(MainHost.root(home), "3人｜创建时间：2026-02-20 09:00"));
        assertNotNull(MainHost.findText(MainHost.root(home), "1人｜创建时间：2026-02-24 14:30"));
    }

    /** While projecting, leaving the course home asks first; confirming ends the projection in the room and on the server. */
    @Test
    public void teacherLeavingCourseHomeWhileProjectingIsAskedAndEndsIt() throws Exception {
        // Gives a course home whose projection is already running.
        Activity home = host.projectingCourseHome();
        // Clears earlier toasts so latestToast below sees only what leaving produces.
        org.robolectric.shadows.ShadowToast.reset();
        home.onBackPressed();
        host.passTime(300);
        androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("退出确认");
        assertEquals("退出当前页会取消投屏,是否确认退出", ((TextView) ask.requireView().findViewById(com.taltalio.commonsdk.R.id.iv_msg)).getText().toString());
        // Back press only shows the dialog tagged 退出确认; the screen stays open until the user
        // confirms.
        assertEquals(false, home.isFinishing());
        ask.requireView().findViewById(com.taltalio.commonsdk.R.id.iv_confirm_btn).performClick();
        host.waitFor(home::isFinishing, 3000);
        assertEquals(true, home.isFinishing());
        // Confirming clears the application's projecting flag.
        assertEquals(false, com.taltalio.commonsdk.base.BaseApplication.getInstance().isScreen());
        host.waitFor(() -> host.roomShare() == null, 5000);
        assertEquals(null, host.roomShare());
        host.passTime(300);
        assertEquals(null, MainHost.latestToast());
        // Exactly one command, end, reaches the room.
        assertEquals(java.util.Arrays.asList("end"), WtHost.roomCommands());
    }

    @Test
    public void teacherAddsAndDeletesClassButBadNameOrClassWithStudentsIsRefused() throws Exception {
        Activity home = host.courseHome();
        View root = MainHost.root(home);
        assertNotNull(host.waitForText(root, "Java 1班", 5000));
        home.findViewById(com.taltalio.module_study.R.id.iv_add_class_button).performClick();
        Activity add = host.waitForNext(3000);
        TextView done = add.findViewById(com.taltalio.commonsdk.R.id.iv_title_more_button);
        done.performClick();
        // An empty name is refused with a toast and the add screen stays open.
        assertEquals("请输入班级名称", host.waitForToast("请输入班级名称", 1000));
        ((EditText) add.findViewById(com.taltalio.module_study.R.id.iv_edit_class_name)).setText("Java 1班");
        // A little over a second passes between taps on done, as before each repeated tap in this
        // test.
        host.passTime(1100);
        done.performClick();
        // A name already used by a class of the course is refused.
        assertEquals("班级名称已存在", host.waitForToast("班级名称已存在", 3000));
        ((EditText) add.findViewById(com.taltalio.module_study.R.id.iv_edit_class_name)).setText("Java 3班");
        host.passTime(1100);
        done.performClick();
        // A new name is accepted: the add screen finishes and the course home lists the new class.
        host.waitFor(add::isFinishing, 3000);
        assertNotNull(host.waitForText(root, "Java 3班", 5000));

        // a row's delete button (shown by a swipe) asks first; a class with students stays
        host.passTime(1100);
        // Java 2班 has a student, so after confirming, the server refuses the deletion and the row
        // stays.
        row(MainHost.findText(root, "Java 2班")).findViewById(com.taltalio.module_study.R.id.iv_class_delete_button).performClick();
        host.clickInDialog(home, "删除班级", "确定");
        assertEquals("班级中还有学生，不能删除", host.waitForToast("班级中还有学生，不能删除", 3000));
        host.passTime(1100);
        // Java 3班 was just created and has no students, so confirming removes it.
        row(MainHost.findText(root, "Java 3班")).findViewById(com.taltalio.module_study.R.id.iv_class_delete_button).performClick();
        host.clickInDialog(home, "删除班级", "确定");
        host.waitFor(() -> MainHost.findText(root, "Java 3班") == null, 3000);
        // The latest toast is the failure message, so a refused deletion shows why.
        assertEquals(MainHost.latestToast(), null, MainHost.findText(root, "Java 3班"));
        assertNotNull(MainHost.findText(root, "Java 2班"));
    }
}
