package com.taltalio.course;

import android.app.Activity;
import android.view.View;

import com.taltalio.module_course.R;
import com.taltalio.px.PxHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Logs in and opens the "学习" tab of the main screen or the training home, as a user does. */
public class CourseHost extends PxHost {

    public View studyTab(String account, String password) throws Exception {
        Activity main = loginToMain(account, password);
        clickText(root(main), "学习");
        View done = waitForText(root(main), "今天还没开始学习，快去学习吧!", 5000);
        assertNotNull("study data not shown\n" + tree(root(main)), done);
        return root(main);
    }

    /** Taps "更多" (this id) on student01's study tab; returns the screen it opens, checked by class name. */
    public Activity studyMore(int moreId, String screen) throws Exception {
        studyTab("student01", "Student@123").findViewById(moreId).performClick();
        Activity opened = next(screen);
        assertEquals(screen, opened.getClass().getSimpleName());
        return opened;
    }

    /** The study tab's row showing this text in the section with this id (a course name can show in two sections). */
    public Activity fromStudyTab(String account, String password, int sectionId, String text) throws Exception {
        return tap(studyTab(account, password).findViewById(sectionId), text);
    }

    /** The student's plan as the study tab's plan list opens it. */
    @Override
    public Activity studentPlanHome() throws Exception {
        return fromStudyTab("student01", "Student@123", com.taltalio.module_study.R.id.iv_training_plan_container, "2026 年新教师培训计划");
    }

    /** The student's interest course as the study tab's course list opens it. */
    @Override
    public Activity studentCourseHome() throws Exception {
        return fromStudyTab("student01", "Student@123", com.taltalio.module_study.R.id.iv_interest_course_container, "Java 程序设计");
    }

    /** The student's teaching course "Java 程序设计" as the study tab's teaching-course list opens it. */
    public Activity studentWtDetail() throws Exception {
        return fromStudyTab("student01", "Student@123", com.taltalio.module_study.R.id.iv_training_course_container, "Java 程序设计");
    }

    /** Waits until the server's list of this materials screen's plan (or course) counts this many reads of its row at index. */
    public void waitForReads(Activity materials, boolean plan, int index, int reads) {
        com.taltalio.commonsdk.entity.ETCurrentIdInfo ids = ((com.taltalio.commonsdk.listener.OnIdListener) materials).getCurrentIdInfo();
        com.taltalio.commonsdk.api.request.ETRQCommonCourse rq = new com.taltalio.commonsdk.api.request.ETRQCommonCourse();
        rq.planId = ids.planId;
        rq.courseId = ids.courseId;
        rq.pageNum = 1;
        rq.pageSize = 20;
        com.taltalio.commonsdk.api.ApiTraining api = com.taltalio.commonsdk.api.ApiService.getApiTraining();
        waitFor(() -> com.taltalio.host.Reply.call(this, plan ? api.getPlanResourceList(com.taltalio.commonsdk.util.HttpRequestUtils.body(rq))
                : api.getCourseResourceList(com.taltalio.commonsdk.util.HttpRequestUtils.body(rq))).result.data.get(index).lookNum == reads, 5000);
    }

    /** Starts the app from its launcher: the splash stores the file addresses (documents) from the server's config, then opens login. */
    public void startApp() throws Exception {
        grantStorage();
        launch();
        String files = com.taltalio.backend.BackendServer.shared().baseUrl();
        waitFor(() -> com.taltalio.commonsdk.manager.SPManager.getCurrentOffice365PdfAddress().startsWith(files), 5000);
        waitForNext(5000);
    }

    /**
     * The teacher's course home while projecting: the floating 开始投屏 button opens the pairing page (projection on,
     * the server holds the course as shared in the teacher's IM room); the classroom screen, standing in here, tells
     * the phone "appstart" over IM and the page closes.
     */
    public Activity projectingCourseHome() throws Exception {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        Activity home = courseHome();
        clickText(floatButton(), "开始投屏");
        // with the overlay permission the toast library shows toasts as overlay windows, not toasts
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false);
        Activity pairing = next("screen pairing");
        waitFor(() -> com.taltalio.commonsdk.base.BaseApplication.getInstance().isScreen(), 5000);
        assertEquals("wc-java", roomShare());
        com.tencent.imsdk.v2.V2TIMManager.getInstance().sendC2CTextMessage("{\"cmd\":\"appstart\"}", "APP_u-teacher-1", null);
        waitFor(pairing::isFinishing, 3000);
        assertTrue(pairing.isFinishing());
        resume(home);
        return home;
    }

    /** Taps a function of the "我的" tab; returns the screen it opens. */
    public Activity myTab(String account, String password, String function) throws Exception {
        Activity main = loginToMain(account, password);
        clickText(root(main), "我的");
        return tap(root(main), function);
    }

    /** Taps a text on the trainee's training home; returns the screen it opens. */
    public Activity fromTrainingHome(String text) throws Exception {
        return tap(trainingHome("13800000003", "Trainee@123"), text);
    }

    /**
     * On a course detail: 立即报名, the first class of the sheet, 立即报名 again; the button turns to 马上学习.
     * "立即报名" is also the layout's text: the tap is ignored until the detail (the enrol status) is in,
     * and opens the class sheet only once the class list (a separate answer) is in.
     */
    public android.widget.TextView enrolInFirstClass(Activity detail) {
        waitFor(() -> detail.findViewById(R.id.iv_bottom_button) != null
                && "立即报名".equals(((android.widget.TextView) detail.findViewById(R.id.iv_bottom_button)).getText().toString())
                && ((com.taltalio.module_course.page.CourseInterestDetailActivity) detail).getInterestCourseInfo() != null
                && ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.iv_select_class_list)).getAdapter().getItemCount() > 0, 3000);
        android.widget.TextView button = detail.findViewById(R.id.iv_bottom_button);
        button.performClick();
        androidx.recyclerview.widget.RecyclerView classes = detail.findViewById(R.id.iv_select_class_list);
        waitFor(() -> classes.getChildCount() > 0, 3000);
        classes.getChildAt(0).performClick();
        passTime(300);
        button.performClick();
        waitFor(() -> "马上学习".equals(button.getText().toString()), 3000);
        assertEquals("马上学习", button.getText().toString());
        return button;
    }

    /** In the study player: opens 第二章's 2.1 and plays it to the end; the save's answer marks it learned. */
    public com.taltalio.module_study.page.course_study.px.PxCsActivity finishChapterTwoOne(Activity player) {
        assertEquals("PxCsActivity", player.getClass().getSimpleName());
        com.taltalio.module_study.page.course_study.px.PxCsActivity study = (com.taltalio.module_study.page.course_study.px.PxCsActivity) player;
        androidx.recyclerview.widget.RecyclerView catalogue = study.findViewById(com.taltalio.module_study.R.id.iv_first_list);
        waitFor(() -> catalogue.getAdapter().getItemCount() == 3, 5000);
        // the catalogue opens the chapter studied last: scroll the second chapter to the top
        ((androidx.recyclerview.widget.LinearLayoutManager) catalogue.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        passTime(200);
        clickText(root(study), "第二章 面向对象");
        clickText(root(study), "  2.1 类与对象");
        waitFor(() -> study.getCurrentPlayResourceInfo() != null && study.getCurrentPlayResourceInfo().childCatalog != null
                && "java-ch-2-1".equals(study.getCurrentPlayResourceInfo().childCatalog.chapterId), 3000);
        study.saveCurrentVideoProgress(1, 60, 60, 60000, study.getCurrentPlayResourceInfo());
        waitFor(() -> "1.0".equals(study.getCurrentPlayResourceInfo().childCatalog.chapterProgress), 3000);
        return study;
    }
}
