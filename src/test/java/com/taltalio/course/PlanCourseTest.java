package com.taltalio.course;

import android.app.Activity;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.module_course.R;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.module_px.page.QRCodeActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlanCourseTest {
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

    /** The training home's 培训计划: the list's 进行中 plan opens the plan detail; its tabs show the outline and the teachers. */
    @Test
    public void planListOpensDetail() throws Exception {
        Activity list = host.fromTrainingHome("培训计划");
        // the plan's row: its classes and the day it was set up
        assertNotNull(host.waitForText(CourseHost.root(list), "班级数量2个", 3000));
        assertNotNull(CourseHost.findText(CourseHost.root(list), "创建时间：2026-03-01"));
        // the device is turned: the rebuilt list opens the plan
        list = host.rebuild(list);
        assertNotNull(host.waitForText(CourseHost.root(list), "2026 年新教师培训计划", 3000));
        Activity detail = host.tap(CourseHost.root(list), "2026 年新教师培训计划");
        assertEquals("CoursePlanDetailActivity", detail.getClass().getSimpleName());
        android.view.View root = CourseHost.root(detail);
        assertNotNull(host.waitForText(root, "负责人：李明", 3000));
        host.clickText(root, "计划大纲");
        assertNotNull(host.waitForText(root, "模块一 教学基本功", 3000));
        host.clickText(root, "师资展示");
        assertNotNull(host.waitForText(root, "周岚", 3000));
    }

    /** 计划大纲 and 师资展示 opened while the network is down show the error cover; its reload, once the network is back, shows the outline and the teachers. */
    @Test
    public void planOutlineAndTeachersShowOnReloadAfterFailure() throws Exception {
        Activity detail = host.tap(CourseHost.root(host.fromTrainingHome("培训计划")), "2026 年新教师培训计划");
        android.view.View root = CourseHost.root(detail);
        assertNotNull(host.waitForText(root, "负责人：李明", 3000));
        // the outline's and the teachers' pages, so that only a page's own cover is read and tapped
        java.util.List<androidx.fragment.app.Fragment> pages = ((androidx.fragment.app.FragmentActivity) detail).getSupportFragmentManager().getFragments();
        android.view.View outline = pages.stream().filter(f -> f instanceof com.taltalio.module_course.page.fragment.CoursePlanCatalogFragment).findFirst().get().getView();
        android.view.View page = pages.stream().filter(f -> f instanceof com.taltalio.module_course.page.fragment.CoursePlanTeacherFragment).findFirst().get().getView();
        BackendServer server = BackendServer.shared();
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        try {
            host.clickText(root, "计划大纲");
            assertNotNull(host.waitForText(outline, "点击重新加载", 5000));
            host.clickText(root, "师资展示");
            assertNotNull(host.waitForText(page, "点击重新加载", 5000));
        } finally {
            server.start(port);
        }
        host.clickText(page, "点击重新加载");
        assertNotNull(host.waitForText(page, "周岚", 3000));
        host.clickText(root, "计划大纲");
        host.clickText(outline, "点击重新加载");
        assertNotNull(host.waitForText(outline, "模块一 教学基本功", 3000));
    }

    /** The plan detail's outline gives a learner's course task the learner's progress of the course. */
    @Test
    public void planOutlineShowsMyCourseProgress() throws Exception {
        Activity detail = host.planDetail("student01", "Student@123");
        android.view.View root = CourseHost.root(detail);
        assertNotNull(host.waitForText(root, "负责人：李明", 3000));
        host.clickText(root, "计划大纲");
        assertNotNull(host.waitForText(root, "已完成35%", 3000));
    }

    /** 我的培训计划 "更多" lists my plans; a row opens the plan study home. */
    @Test
    public void myPlansOpenStudyHome() throws Exception {
        Activity mine = host.studyMore(com.taltalio.module_study.R.id.iv_plan_more, "CoursePlanListForMineActivity");
        assertNotNull(host.waitForText(CourseHost.root(mine), "2026 年新教师培训计划", 3000));
        mine = host.rebuild(mine);
        Activity home = host.tap(CourseHost.root(mine), "2026 年新教师培训计划");
        assertEquals("CoursePlanStudyHomeActivity", home.getClass().getSimpleName());
        // my class and the plan's introduction
        assertNotNull(host.waitForText(CourseHost.root(home), "一班", 3000));
        host.waitForHtml(home, com.taltalio.module_study.R.id.iv_web_view);
        assertTrue(CourseHost.html(home, com.taltalio.module_study.R.id.iv_web_view).contains("计划包含课程学习、调研与签到。"));
    }

    /** Plan detail from the plan list: 立即报名 opens the class sheet; picking a class enrols and the button turns to 马上学习, which opens the
     *  plan's tasks; the teacher's class page lists the new member. */
    @Test
    public void planDetailSignUp() throws Exception {
        Activity detail = host.planDetail("public01", "Public@123");
        // the button shows the layout's "立即报名" before the detail (its leader, its enrol status) is in, and the tap
        // opens the class sheet only once the class list (a separate answer) is in
        host.waitFor(() -> detail.findViewById(R.id.iv_bottom_button) != null
                && ((TextView) detail.findViewById(R.id.iv_bottom_button)).getText().length() > 0
                && CourseHost.findText(CourseHost.root(detail), "负责人：李明") != null
                && ((RecyclerView) detail.findViewById(R.id.iv_select_class_list)).getAdapter().getItemCount() > 0, 3000);
        TextView button = detail.findViewById(R.id.iv_bottom_button);
        assertEquals("立即报名", button.getText().toString());
        button.performClick();
        // 二班 asks for no sign-up form
        host.clickText(CourseHost.root(detail), "二班");
        button.performClick();
        host.waitFor(() -> "马上学习".equals(button.getText().toString()), 3000);
        assertEquals("马上学习", button.getText().toString());
        host.passTime(1100);
        button.performClick();
        assertEquals("CoursePlanStudyTaskActivity", host.next("tasks").getClass().getSimpleName());
        host.close();
        Activity cls = host.tap(CourseHost.root(host.teacherPlanHome()), "二班");
        assertNotNull(host.waitForText(CourseHost.root(cls), "班级成员:1人", 5000));
        assertNotNull(host.waitForText(CourseHost.root(cls), "孙悦", 3000));
    }

    /** A class with a sign-up form: signing up opens the form instead of enrolling. */
    @Test
    public void planSignUpToClassWithFormOpensTheForm() throws Exception {
        Activity detail = host.planDetail("public01", "Public@123");
        // "立即报名" is the layout's text: tap once the detail (enrol status) and the class list are in
        host.waitFor(() -> CourseHost.findText(CourseHost.root(detail), "负责人：李明") != null
                && ((RecyclerView) detail.findViewById(R.id.iv_select_class_list)).getAdapter().getItemCount() > 0, 5000);
        host.clickText(CourseHost.root(detail), "立即报名");
        host.clickText(CourseHost.root(detail), "一班");
        host.passTime(1100);
        host.clickText(CourseHost.root(detail), "立即报名");
        Activity form = host.next("sign-up form");
        assertEquals("PxWriteApplyInfoActivity", form.getClass().getSimpleName());
        host.waitFor(() -> form.findViewById(com.taltalio.module_px.R.id.iv_info_list) != null
                && ((RecyclerView) form.findViewById(com.taltalio.module_px.R.id.iv_info_list)).getAdapter().getItemCount() == 7, 5000);
        assertEquals(7, ((RecyclerView) form.findViewById(com.taltalio.module_px.R.id.iv_info_list)).getAdapter().getItemCount());
        assertEquals("立即报名", ((TextView) detail.findViewById(R.id.iv_bottom_button)).getText().toString());
    }

    /** A learner in two classes of the plan: 切换班级 to the other one shows it on the plan study home. */
    @Test
    public void planClassSwitchShowsTheChosenClass() throws Exception {
        // 王磊, whose sign-up to 一班 waits in its audit, signs up to 二班 (as a plan detail opened before that sign-up sends it) ...
        host.loginToMain("13800000003", "Trainee@123");
        com.taltalio.commonsdk.api.request.ETRQCommonCourse rq = new com.taltalio.commonsdk.api.request.ETRQCommonCourse();
        rq.planId = "pl-2026";
        rq.classId = "plc-2026-2";
        assertEquals(Integer.valueOf(9), com.taltalio.host.Reply.call(host, com.taltalio.commonsdk.api.ApiService.getApiTraining()
                .loadSignUpPlanCourse(com.taltalio.commonsdk.util.HttpRequestUtils.body(rq))).result);
        host.close();
        // ... and the teacher admits him to 一班
        Activity cls = host.tap(CourseHost.root(host.teacherPlanHome()), "一班");
        cls.findViewById(com.taltalio.module_px.R.id.go_to_ass_cri_list).performClick();
        Activity person = host.tap(CourseHost.root(host.next("audit")), "王磊");
        person.findViewById(com.taltalio.module_px.R.id.iv_agree_button).performClick();
        assertEquals("已同意", host.waitForToast("已同意", 5000));
        host.close();
        Activity home = host.tap(CourseHost.root(host.myTab("13800000003", "Trainee@123", "我的培训")), "2026 年新教师培训计划");
        TextView shown = home.findViewById(com.taltalio.module_study.R.id.iv_current_study_class);
        host.waitFor(() -> "二班".equals(shown.getText().toString()), 5000);
        assertEquals("二班", shown.getText().toString());
        host.passTime(1100);
        home.findViewById(com.taltalio.module_study.R.id.iv_switch_class_button).performClick();
        Activity sw = host.next("switch class");
        android.view.View other = host.waitForText(CourseHost.root(sw), "一班", 5000);
        while (other.findViewById(com.taltalio.module_px.R.id.switching_button) == null) other = (android.view.View) other.getParent();
        other.findViewById(com.taltalio.module_px.R.id.switching_button).performClick();
        host.waitFor(() -> "一班".equals(shown.getText().toString()), 5000);
        assertEquals("一班", shown.getText().toString());
    }

    /** Plan study home "任务" lists the plan's tasks; the sign-in task scans a code and signs in. */
    @Test
    public void planTasksSignInByScannedCode() throws Exception {
        Activity tasks = planTasks();
        org.robolectric.Shadows.shadowOf(host.app()).grantPermissions(android.Manifest.permission.CAMERA);
        QRCodeActivity qr = (QRCodeActivity) host.tap(CourseHost.root(tasks), "第一次集中培训签到");
        qr.onScanQRCodeSuccess("SIGN2026A,2026-12-31 23:59");
        assertEquals("签到成功", host.waitForToast("签到成功", 5000));
    }

    /** A code of another sign-in is refused with the server's message. */
    @Test
    public void planTaskSignInRefusesWrongCode() throws Exception {
        Activity tasks = planTasks();
        org.robolectric.Shadows.shadowOf(host.app()).grantPermissions(android.Manifest.permission.CAMERA);
        QRCodeActivity qr = (QRCodeActivity) host.tap(CourseHost.root(tasks), "第一次集中培训签到");
        qr.onScanQRCodeSuccess("OTHER,2026-12-31 23:59");
        assertEquals("签到码无效", host.waitForToast("签到码无效", 5000));
    }

    /** A course task opens the course study player; the plan's progress follows what the learner saves there. */
    @Test
    public void planCourseTaskOpensStudyPlayer() throws Exception {
        Activity tasks = planTasks();
        Activity player = host.tap(CourseHost.root(tasks), "Java 程序设计");
        // the player starts on the chapter studied last (当前进度), the seeded 1.2
        android.view.View last = host.waitForText(CourseHost.root(player), "  1.2 第一个程序", 5000);
        while (last.findViewById(com.taltalio.module_study.R.id.iv_learning_status) == null) last = (android.view.View) last.getParent();
        assertEquals("正在播放", shown(last, com.taltalio.module_study.R.id.iv_learning_status));
        host.finishChapterTwoOne(player).finish();
        host.resume(tasks);
        // the plan: the mean of the course task (three of six chapters finished), the survey and the sign-in
        host.waitFor(() -> Integer.valueOf(16).equals(CourseHost.field(tasks.findViewById(R.id.iv_progress), "progress")), 3000);
        assertEquals(16, CourseHost.field(tasks.findViewById(R.id.iv_progress), "progress"));
        // the course task's row: its progress, hours, module and the chapter studied last; the survey's deadline
        android.view.View course = row(tasks, "Java 程序设计");
        assertEquals("已完成50%", shown(course, R.id.iv_course_plan_task_finished));
        assertEquals("继续学习", shown(course, R.id.iv_course_plan_task_continue_study_button));
        assertEquals("共32节", shown(course, R.id.iv_course_plan_task_lesson));
        assertEquals("当前进度：2.1 类与对象", shown(course, R.id.iv_course_plan_task_current_lesson_name));
        assertEquals("所属模块：模块一 教学基本功", shown(course, R.id.iv_course_plan_task_mode));
        assertEquals("截止时间: 2026-12-31 23:59", shown(row(tasks, "教学调研"), R.id.iv_course_plan_task_end_time));
    }

    /** The task list's row that shows this title. */
    private android.view.View row(Activity tasks, String title) {
        android.view.View row = CourseHost.findText(CourseHost.root(tasks), title);
        while (row.findViewById(R.id.iv_course_plan_task_end_time) == null) row = (android.view.View) row.getParent();
        return row;
    }

    /** The text of a row's view, which the row shows. */
    private static String shown(android.view.View row, int id) {
        TextView v = row.findViewById(id);
        assertTrue(v.isShown());
        return v.getText().toString();
    }

    private Activity planTasks() throws Exception {
        Activity home = host.studentPlanHome();
        Activity tasks = host.tap(CourseHost.root(home), "任务");
        assertEquals("CoursePlanStudyTaskActivity", tasks.getClass().getSimpleName());
        assertNotNull(host.waitForText(CourseHost.root(tasks), "第一次集中培训签到", 3000));
        return tasks;
    }
}
