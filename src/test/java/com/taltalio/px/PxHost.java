package com.taltalio.px;

import android.app.Activity;

import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.wt.WtHost;

import static org.junit.Assert.assertNotNull;

/** Opens the training homes as their list rows do (teacher: plan / plan course; student: plan / interest course) and their tiles. */
public class PxHost extends WtHost {

    /** The teacher's plan "2026 年新教师培训计划" as the taught-plan list opens it. */
    public Activity teacherPlanHome() throws Exception {
        loginToMain("teacher01", "Teacher@123");
        StartManager.actionStartPxPlanStudyHome("plc-2026-1", "pl-2026", "course-cover-plan.png", "2026 年新教师培训计划", 1);
        return next("teacher plan home");
    }

    /** The teacher's course "Java 程序设计" as the taught-course list opens it. */
    public Activity teacherCourseHome() throws Exception {
        loginToMain("teacher01", "Teacher@123");
        StartManager.actionStartPxPlanCourseStudyHome("icc-java-1", "ic-java", "course-cover-java.png", "Java 程序设计", 1);
        return next("teacher course home");
    }

    /** The student's plan as the study center's plan list opens it. */
    public Activity studentPlanHome() throws Exception {
        loginToMain("student01", "Student@123");
        StartManager.actionStartCoursePlanStudyHome("plc-2026-1", "pl-2026", "course-cover-plan.png");
        return next("student plan home");
    }

    /** The student's interest course as the study center's course list opens it. */
    public Activity studentCourseHome() throws Exception {
        loginToMain("student01", "Student@123");
        StartManager.actionStartCourseInterestStudyHome("icc-java-1", "ic-java", "course-cover-java.png");
        return next("student course home");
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
