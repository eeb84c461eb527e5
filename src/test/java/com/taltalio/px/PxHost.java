package com.taltalio.px;

import android.app.Activity;
import android.view.View;

import com.taltalio.wt.WtHost;

import static org.junit.Assert.assertNotNull;

/** Opens the training homes as their list rows do (teacher: plan / plan course; student: plan / interest course) and their tiles. */
public class PxHost extends WtHost {

    /** The teacher's plan "2026 年新教师培训计划" from the taught-plan list. */
    public Activity teacherPlanHome() throws Exception {
        return planHome();
    }

    /** The teacher's course "Java 程序设计" from the taught-course list. */
    public Activity teacherCourseHome() throws Exception {
        return trainingCourseHome();
    }

    /** The student's plan from the "学习" tab. */
    public Activity studentPlanHome() throws Exception {
        return tap(studyTab().findViewById(com.taltalio.module_study.R.id.iv_training_plan_container), "2026 年新教师培训计划");
    }

    /** The student's interest course from the "学习" tab. */
    public Activity studentCourseHome() throws Exception {
        return tap(studyTab().findViewById(com.taltalio.module_study.R.id.iv_interest_course_container), "Java 程序设计");
    }

    /** The plan "2026 年新教师培训计划" from the 培训计划 list, opened as the training home's tile opens it (for an account without a training home). */
    public Activity planDetail(String account, String password) throws Exception {
        loginToMain(account, password);
        com.taltalio.commonsdk.manager.StartManager.actionStartCoursePlanList();
        return tap(root(next("plan list")), "2026 年新教师培训计划");
    }

    private View studyTab() throws Exception {
        View main = root(loginToMain("student01", "Student@123"));
        clickText(main, "学习");
        return main;
    }

    public Activity next(String what) throws Exception {
        Activity next = waitForNext(5000);
        assertNotNull("no screen: " + what, next);
        return next;
    }

    /** Waits until the web view with this id is shown and has loaded HTML. */
    public void waitForHtml(Activity a, int id) {
        waitFor(() -> a.findViewById(id) != null && html(a, id) != null, 5000);
    }
}
