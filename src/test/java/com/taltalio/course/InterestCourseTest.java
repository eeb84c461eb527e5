package com.taltalio.course;

import android.app.Activity;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.module_course.R;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
public class InterestCourseTest {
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

    /** The training home's 兴趣课程 opens the 精品课程 of a category: the list pages its courses; a row opens the course
     *  detail, whose tabs show the outline and the plans using the course; a plan opens its detail. */
    @Test
    public void categoryListOpensCourseDetail() throws Exception {
        Activity list = host.fromTrainingHome("兴趣课程");
        assertNotNull(host.waitForText(CourseHost.root(list), "Web 前端基础", 3000));
        // each row counts the course's learners: one in the Java course's class, none in the web course's
        assertEquals("1个人在学", learners(CourseHost.findText(CourseHost.root(list), "Java 程序设计")));
        assertEquals("0个人在学", learners(CourseHost.findText(CourseHost.root(list), "Web 前端基础")));
        Activity detail = host.tap(CourseHost.root(list), "Java 程序设计");
        assertEquals("CourseInterestDetailActivity", detail.getClass().getSimpleName());
        android.view.View root = CourseHost.root(detail);
        assertNotNull(host.waitForText(root, "Java 程序设计", 3000));
        // 课程介绍: the course's description and its teachers
        host.waitForHtml(detail, R.id.iv_web_view);
        assertTrue(CourseHost.html(detail, R.id.iv_web_view).contains("本课程讲解 Java 语法、面向对象与集合框架。"));
        // the page has loaded (the web view runs no page here): the teachers are listed below it
        android.webkit.WebView page = detail.findViewById(R.id.iv_web_view);
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, "");
        RecyclerView teachers = detail.findViewById(R.id.iv_teacher_list);
        host.waitFor(() -> teachers.getAdapter().getItemCount() == 2, 3000);
        assertEquals(2, teachers.getAdapter().getItemCount());
        assertEquals("周岚", ((com.taltalio.commonsdk.entity.ETTeacher) CourseHost.item(teachers, 1)).teacherName);
        host.clickText(root, "课程大纲");
        assertNotNull(host.waitForText(root, "第一章 Java 概述", 3000));
        host.clickText(root, "关联计划");
        Activity plan = host.tap(root, "2026 年新教师培训计划");
        assertEquals("CoursePlanDetailActivity", plan.getClass().getSimpleName());
    }

    /** The learners shown in the list row holding this view. */
    private static String learners(android.view.View v) {
        while (v.findViewById(com.taltalio.commonsdk.R.id.iv_join_course_student_number) == null) v = (android.view.View) v.getParent();
        return ((TextView) v.findViewById(com.taltalio.commonsdk.R.id.iv_join_course_student_number)).getText().toString();
    }

    /** Course detail from the training home: 立即报名 opens the class sheet; picking a class enrols and the button turns to 马上学习, which opens the player. */
    @Test
    public void detailEnrolsInAClass() throws Exception {
        Activity detail = host.fromTrainingHome("Web 前端基础");
        TextView button = host.enrolInFirstClass(detail);
        host.passTime(1100);
        button.performClick();
        assertEquals("PxCsActivity", host.next("player").getClass().getSimpleName());
    }

    /** 我的精品课程 "更多" lists my courses, each with the chapter last studied; a row opens the course's study home with my class. */
    @Test
    public void myInterestCoursesOpenStudyHome() throws Exception {
        Activity mine = host.studyMore(com.taltalio.module_study.R.id.iv_course_more, "CourseInterestListForMineActivity");
        assertNotNull(host.waitForText(CourseHost.root(mine), "上次进度:  第一章 Java 概述1.2 第一个程序", 3000));
        // the device is turned: the screen is rebuilt with its tabs and lists my courses again
        mine = host.rebuild(mine);
        assertNotNull(host.waitForText(CourseHost.root(mine), "上次进度:  第一章 Java 概述1.2 第一个程序", 3000));
        Activity home = host.tap(CourseHost.root(mine), "Java 程序设计");
        assertEquals("CourseInterestStudyHomeActivity", home.getClass().getSimpleName());
        assertNotNull(host.waitForText(CourseHost.root(home), "2026春季一期", 3000));
    }

    /** Study home "章节" opens the chapter overview: last studied chapter and each chapter's state with the day it was finished;
     *  a row's button opens the player, where a chapter watched to its end counts as finished that day. */
    @Test
    public void studyHomeChapterOverview() throws Exception {
        Activity home = host.studentCourseHome();
        Activity chapters = host.tap(CourseHost.root(home), "章节");
        assertEquals("CourseInterestStudyChapterActivity", chapters.getClass().getSimpleName());
        assertNotNull(host.waitForText(CourseHost.root(chapters), "上次学习：1.2 第一个程序", 3000));
        assertNotNull(CourseHost.findText(CourseHost.root(chapters), "已完成｜2026-03-08"));
        assertNotNull(CourseHost.findText(CourseHost.root(chapters), "已完成｜2026-03-10"));
        assertNotNull(CourseHost.findText(CourseHost.root(chapters), "2.2 继承与多态"));
        Activity player = host.tap(CourseHost.root(chapters), "继续学习");
        com.taltalio.module_study.page.course_study.px.PxCsActivity study = host.finishChapterTwoOne(player);
        // 2.2 is left part-way (28 of 60 s)
        host.clickText(CourseHost.root(study), "  2.2 继承与多态");
        host.waitFor(() -> "java-ch-2-2".equals(study.getCurrentPlayResourceInfo().childCatalog.chapterId), 3000);
        study.saveCurrentVideoProgress(1, 27, 60, 27000, study.getCurrentPlayResourceInfo());
        host.waitFor(() -> "0.46".equals(study.getCurrentPlayResourceInfo().childCatalog.chapterProgress), 3000);
        study.finish();
        chapters.finish();
        host.passTime(300);
        Activity again = host.tap(CourseHost.root(home), "章节");
        String today = "已完成｜" + java.time.LocalDate.now();
        assertNotNull(host.waitForText(CourseHost.root(again), today, 3000));
        assertNotNull(CourseHost.findText(CourseHost.root(again), "已完成｜2026-03-10"));
        assertNotNull(CourseHost.findText(CourseHost.root(again), "已完成46%"));
        assertNotNull(CourseHost.findText(CourseHost.root(again), "上次学习：2.2 继承与多态"));
        // the course's progress: 1.1, 1.2 and 2.1 finished, 2.2 at 46% of six chapters
        assertEquals(57, CourseHost.field(again.findViewById(com.taltalio.module_course.R.id.iv_progress), "progress"));
        // 考核, 切换班级 and the teacher's criteria cut 0.5767 as the overview does
        again.finish();
        host.passTime(1100);
        assertNotNull(host.waitForText(CourseHost.root(host.tap(CourseHost.root(home), "考核")), "当前整体完成度57%", 5000));
        host.passTime(1100);
        home.findViewById(com.taltalio.module_study.R.id.iv_switch_class_button).performClick();
        assertNotNull(host.waitForText(CourseHost.root(host.next("switch class")), "当前完成进度：57%", 5000));
        host.close();
        Activity cls = host.tap(CourseHost.root(host.teacherCourseHome()), "2026春季一期");
        cls.findViewById(com.taltalio.module_px.R.id.go_to_ass_cri_list).performClick();
        assertNotNull(host.waitForText(CourseHost.root(host.next("criteria")), "整体完成度:57%", 5000));
    }

    /** Study home "资料" lists the course's materials; opening one counts a read and opens its viewer. */
    @Test
    public void studyHomeMaterialsOpenAndCountReads() throws Exception {
        Activity home = host.studentCourseHome();
        Activity materials = host.tap(CourseHost.root(home), "资料");
        assertNotNull(host.waitForText(CourseHost.root(materials), "课程封面.png", 3000));
        Activity viewer = host.tap(CourseHost.root(materials), "课程封面.png");
        assertEquals("PlayerPicturesActivity", viewer.getClass().getSimpleName());
        host.waitForReads(materials, false, 1, 2);
        viewer.finish();
        materials.finish();
        host.passTime(300);
        Activity again = host.tap(CourseHost.root(home), "资料");
        host.waitFor(() -> again.findViewById(R.id.iv_data_list) != null
                && ((RecyclerView) again.findViewById(R.id.iv_data_list)).getAdapter().getItemCount() == 2, 3000);
        RecyclerView list = again.findViewById(R.id.iv_data_list);
        assertEquals(2, ((com.taltalio.commonsdk.entity.ETResources) CourseHost.item(list, 1)).lookNum);
    }

    /** Plan study home "资料": a document opens in the document player and counts a read; one still transcoding is not opened. */
    @Test
    public void planMaterialsOpenDocumentButNotTranscodingOne() throws Exception {
        host.startApp();
        Activity home = host.studentPlanHome();
        Activity materials = host.tap(CourseHost.root(home), "资料");
        Activity doc = host.tap(CourseHost.root(materials), "培训手册.pdf");
        assertEquals("PlayerDocActivity", doc.getClass().getSimpleName());
        // the handbook's four pages
        com.taltalio.commonsdk.cusView.ZJYPdfView pdf = doc.findViewById(com.taltalio.module_player.R.id.iv_pdf);
        host.waitFor(() -> pdf.getPageCount() > 0, 5000);
        assertEquals(4, pdf.getPageCount());
        host.waitForReads(materials, true, 0, 6);
        doc.finish();
        materials.finish();
        host.passTime(300);
        materials = host.tap(CourseHost.root(home), "资料");
        assertNotNull(host.waitForText(CourseHost.root(materials), "培训手册.pdf", 3000));
        assertEquals(6, ((com.taltalio.commonsdk.entity.ETResources) CourseHost.item(materials.findViewById(R.id.iv_data_list), 0)).lookNum);
        host.clickText(CourseHost.root(materials), "开班视频.mp4");
        assertEquals("当前资源转码中，暂时无法查看", host.waitForToast("当前资源转码中，暂时无法查看", 3000));
        // an audio opens in the audio player, a Word document in the web previewer, each loading its file
        RecyclerView rows = materials.findViewById(R.id.iv_data_list);
        rows.scrollToPosition(4);
        host.passTime(200);
        Activity audio = host.tap(CourseHost.root(materials), "开班讲话.mp3");
        assertEquals("PlayerAudioActivity", audio.getClass().getSimpleName());
        String url = ((com.taltalio.commonsdk.cusView.ZJYAudioPlayer) audio.findViewById(com.taltalio.module_player.R.id.iv_audio)).getUrl();
        assertTrue(url, url.endsWith("plan-talk.mp3"));
        // the server holds an MP3 (a frame header first) there
        byte[] mp3 = fetch(url);
        assertTrue((mp3[0] & 0xff) == 0xff && (mp3[1] & 0xe0) == 0xe0);
        audio.finish();
        host.passTime(300);
        Activity web = host.tap(CourseHost.root(materials), "学员须知.docx");
        assertEquals("PlayerWebActivity", web.getClass().getSimpleName());
        android.webkit.WebView page = web.findViewById(com.taltalio.module_player.R.id.iv_web);
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl().contains("plan-notice.docx"));
        // a Word package (a zip) is served there
        byte[] docx = fetch(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
        assertTrue(docx[0] == 'P' && docx[1] == 'K');
    }

    private static byte[] fetch(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
