package com.taltalio.wttmp;

import android.app.Activity;

import com.taltalio.Backend;
import com.taltalio.commonsdk.entity.*;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.main.MainHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WtSmokeTmp {
    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    interface Go { void go() throws Exception; }

    void open(MainHost host, String name, Go g) {
        try {
            g.go();
            Activity a = host.waitForNext(5000);
            host.passTime(1200);
            System.out.println("OPENED " + name + " -> " + (a == null ? null : a.getClass().getSimpleName()) + " toast=" + MainHost.latestToast());
        } catch (Throwable t) {
            System.out.println("FAILED " + name + " " + t);
            Throwable c = t; while (c.getCause() != null) c = c.getCause();
            System.out.println("  cause " + c);
            for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().contains("taltalio")) { System.out.println("   at " + e); break; }
        }
    }

    @Test
    public void screens() throws Exception {
        MainHost host = new MainHost();
        host.loginToMain("teacher01", "Teacher@123");
        ETCurrentIdInfo info = new ETCurrentIdInfo();
        info.courseId = "wc-java"; info.classId = "wtc-java-1"; info.shenFen = "1";
        open(host, "chapter", () -> StartManager.actionStartCourseWtChapter(info));
        open(host, "chapterSort", () -> StartManager.actionStartChapterSort(info));
        open(host, "branch", () -> StartManager.actionStartBranch(info));
        open(host, "chapterAdd", () -> StartManager.actionStartChapterAdd(info, true, "", "", ""));
        open(host, "class", () -> StartManager.actionStartClass(info, "Java 1班"));
        open(host, "classStudents", () -> StartManager.actionStartWTClassStudentList(info));
        open(host, "classHw", () -> StartManager.actionStartWTClassHomeWork(info));
        open(host, "classNotice", () -> StartManager.actionStartWTClassNotice());
        open(host, "material", () -> StartManager.actionStartWtCourseMaterialList(info));
        open(host, "plans", () -> StartManager.actionCourseTeachingActivity(info));
        open(host, "planDetail", () -> StartManager.actionStartTeachingPlanDetails("tp-1", info));
        open(host, "planCreate", () -> StartManager.actionStartCreateTeachingPlan(info, null));
        open(host, "notice", () -> StartManager.actionStartWtCourseNotice(info));
        open(host, "talk", () -> StartManager.actionTalkOrverActivity(info));
        open(host, "discuss", () -> StartManager.actionStartTeachingDiscussDetails(info, "dc-1", "1"));
        open(host, "createTopic", () -> StartManager.actionStartWtCreateTopic(info, "", true));
        open(host, "hw", () -> StartManager.actionStartWtHw(info));
        open(host, "hwEdit", () -> StartManager.actionStartWtHwEdit(info, "新作业", null, 2));
        open(host, "issued", () -> StartManager.actionStartWtHwIssuedObject(info));
        open(host, "activity", () -> StartManager.actionStartActivity(info, false));
        open(host, "examList", () -> StartManager.actionStartExamList(1, info));
        open(host, "zhjx", () -> StartManager.actionStartZHJXCourseManagement(info));
        open(host, "zx", () -> StartManager.actionStartZxCategoryList(true));
        open(host, "zxSearch", () -> StartManager.actionStartZxSearch());
        open(host, "zxResult", () -> StartManager.actionStartZxSearchResult("职", 6));
        ETZx zx = new ETZx(); zx.id = "nw-1";
        open(host, "zxDetail", () -> StartManager.actionStartZxDetail(zx));
        ETZt zt = new ETZt(); zt.id = "sp-1";
        open(host, "ztDetail", () -> StartManager.actionStartZtDetail(zt));
        open(host, "zykCat", () -> StartManager.actionStartZykJPCourseCategoryList());
        open(host, "zykSearch", () -> StartManager.actionStartZykCourseSearch(7, null));
        open(host, "screen", () -> StartManager.actionStartScreen(info));
        open(host, "signList", () -> StartManager.actionStartSignInList());
    }
}
