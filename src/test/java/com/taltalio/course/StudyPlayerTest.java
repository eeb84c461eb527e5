package com.taltalio.course;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.taltalio.commonsdk.entity.ETCourseChildCatalog;
import com.taltalio.commonsdk.entity.ETCourseStudySelectResources;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.entity.ETCourseWtStudySelectResources;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETPushStudyProgressByDoc;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.main.MainHost;
import com.taltalio.module_study.page.course_study.base.CsBaseActivity;
import com.taltalio.module_study.page.course_study.wt.WtCsActivity;
import com.taltalio.module_study.page.course_study.wt.player.WtCsPlayerDocFragment;
import com.taltalio.module_study.page.course_study.wt.player.WtCsPlayerVideoFragment;
import com.taltalio.wt.WtHost;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The teaching-course study player: catalogue, the player chosen for the resource, the click log in the statistics. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlayerTest {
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

    @Test
    public void joinedStudentStudiesFirstResourceAndTheClickIsCounted() throws Exception {
        Activity detail = host.studentWtDetail();
        assertNotNull(host.waitForText(MainHost.root(detail), "马上学习", 5000));
        CsBaseActivity study = (CsBaseActivity) host.tap(MainHost.root(detail), "马上学习");
        View root = MainHost.root(study);
        androidx.recyclerview.widget.RecyclerView list = study.findViewById(com.taltalio.module_study.R.id.iv_first_list);
        host.waitFor(() -> list.getAdapter().getItemCount() > 0, 5000);
        host.clickText(root, "第一章 Java 概述");
        host.clickText(root, "1.1 Java 简介");
        host.clickText(root, "Java 简介讲义");
        host.waitFor(() -> study.getCurrentPlayerFragment() != null, 3000);
        // a document (course category 1) gets the document player
        assertEquals("WtCsPlayerDocFragment", study.getCurrentPlayerFragment().getClass().getSimpleName());
        // the 班级成员 tab lists the members of my class only
        host.clickText(root, "班级成员");
        View member = host.waitForText(root, "陈思远", 3000);
        while (!(member.getParent() instanceof RecyclerView)) member = (View) member.getParent();
        RecyclerView members = (RecyclerView) member.getParent();
        assertEquals(3, members.getAdapter().getItemCount());
        assertEquals("刘佳", ((com.taltalio.commonsdk.entity.ETWtStudent) WtHost.item(members, 2)).fullName);

        ETCurrentIdInfo ids = ((com.taltalio.commonsdk.listener.OnIdListener) detail).getCurrentIdInfo();
        host.waitFor(() -> clicksCounted(ids) == 2, 5000);
        close(study);
        host.passTime(1100);
        detail.findViewById(com.taltalio.module_course.R.id.ivLoadMoreButton).performClick();
        host.clickInDialog(detail, "按钮列表", "数据统计");
        Activity ds = host.next("statistics");
        TextView clicks = ds.findViewById(com.taltalio.module_course.R.id.char_study_all_num);
        // the catalogue logs its first selection when it loads, then the tap
        host.waitFor(() -> "合计：2".equals(clicks.getText().toString()), 5000);
        assertEquals("合计：2", clicks.getText().toString());
    }

    @Test
    public void readDocumentAndWatchedVideoProgressIsKeptForNextStudy() throws Exception {
        Activity detail = host.studentWtDetail();
        assertNotNull(host.waitForText(MainHost.root(detail), "马上学习", 5000));
        CsBaseActivity study = (CsBaseActivity) host.tap(MainHost.root(detail), "马上学习");
        View root = MainHost.root(study);
        RecyclerView list = study.findViewById(com.taltalio.module_study.R.id.iv_first_list);
        host.waitFor(() -> list.getAdapter().getItemCount() > 0, 5000);
        host.clickText(root, "第一章 Java 概述");
        host.clickText(root, "1.1 Java 简介");
        host.clickText(root, "Java 简介讲义");
        host.waitFor(() -> study.getCurrentPlayerFragment() instanceof WtCsPlayerDocFragment, 3000);
        host.passTime(300);
        study.findViewById(com.taltalio.module_study.R.id.iv_web_magnifying).performClick();
        Activity web = host.waitForNext(3000);
        WebView page = web.findViewById(com.taltalio.module_study.R.id.iv_web_view);
        Shadows.shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        // the "完成阅读" button shows after 10 s of reading; the reader taps it and leaves
        web.findViewById(com.taltalio.module_study.R.id.iv_finish_read_doc_button).performClick();
        close(web);
        // the read is saved (its answer marks the document read) before another resource is chosen
        host.waitFor(() -> Float.valueOf(1f).equals(study.getCurrentPlayResourceInfo().currentSelectResources.studyProgress), 3000);

        host.clickText(root, "1.1 Java 简介");
        host.clickText(root, "1.2 第一个程序");
        host.clickText(root, "HelloWorld 演示");
        host.waitFor(() -> study.getCurrentPlayerFragment() instanceof WtCsPlayerVideoFragment, 3000);
        // the video player reports its position: 29 of 60 s, then (sought back) 9 s
        ((WtCsActivity) study).saveCurrentVideoProgress(1, 29, 60, 30000, study.getCurrentPlayResourceInfo());
        host.passTime(300);
        // the server keeps the last position it gets: each save's answer (the position kept on the resource) is in before the next
        host.waitFor(() -> study.getCurrentPlayResourceInfo().currentSelectResources.studyProgressDuration == 29, 3000);
        ((WtCsActivity) study).saveCurrentVideoProgress(1, 9, 60, 10000, study.getCurrentPlayResourceInfo());
        host.passTime(300);
        host.waitFor(() -> study.getCurrentPlayResourceInfo().currentSelectResources.studyProgressDuration == 9, 3000);
        close(study);

        CsBaseActivity again = (CsBaseActivity) host.tap(MainHost.root(detail), "马上学习");
        RecyclerView chapters = again.findViewById(com.taltalio.module_study.R.id.iv_first_list);
        // the last studied resource is chosen again; the catalogue holds the highest progress reached
        host.waitFor(() -> again.getCurrentPlayerFragment() instanceof WtCsPlayerVideoFragment, 5000);
        ETCourseWtCatalog first = WtHost.item(chapters, 0);
        assertEquals(1f, first.children.get(0).children.get(0).studyProgress, 0.001f);
        assertEquals(0.5f, first.children.get(1).children.get(0).studyProgress, 0.001f);
        assertEquals(1, first.children.get(1).children.get(0).recentlyLearned);
        // the video resumes where it was left
        assertEquals(10, first.children.get(1).children.get(0).studyProgressDuration);
        host.clickText(MainHost.root(again), "1.1 Java 简介");
        assertNotNull(host.waitForText(MainHost.root(again), "已学完", 3000));
    }

    /** Another resource is chosen while a video plays: the position the left video reports is kept for that video. */
    @Test
    public void leftVideoKeepsItsOwnPosition() throws Exception {
        Activity detail = host.studentWtDetail();
        assertNotNull(host.waitForText(MainHost.root(detail), "马上学习", 5000));
        CsBaseActivity study = (CsBaseActivity) host.tap(MainHost.root(detail), "马上学习");
        View root = MainHost.root(study);
        RecyclerView chapters = study.findViewById(com.taltalio.module_study.R.id.iv_first_list);
        host.waitFor(() -> chapters.getAdapter().getItemCount() > 0, 5000);
        host.clickText(root, "第一章 Java 概述");
        host.clickText(root, "1.2 第一个程序");
        host.clickText(root, "HelloWorld 演示");
        host.waitFor(() -> study.getCurrentPlayerFragment() instanceof WtCsPlayerVideoFragment, 3000);
        host.clickText(root, "1.1 Java 简介");
        host.clickText(root, "Java 简介讲义");
        host.waitFor(() -> study.getCurrentPlayerFragment() instanceof WtCsPlayerDocFragment, 3000);
        // the video player, as it is left, reports its position: 29 of 60 s
        ((WtCsActivity) study).saveOldVideoProgress(1, 29, 60, 30000, study.getCurrentPlayResourceInfo());
        ETCourseWtCatalog first = WtHost.item(chapters, 0);
        host.waitFor(() -> first.children.get(1).children.get(0).studyProgressDuration == 29, 3000);
        assertEquals(29, first.children.get(1).children.get(0).studyProgressDuration);
        assertEquals(0, first.children.get(0).children.get(0).studyProgressDuration);
    }

    /** The clicks the statistics screen totals for this course and class, asked as that screen asks. */
    private int clicksCounted(ETCurrentIdInfo ids) {
        com.taltalio.commonsdk.api.request.ETRQCommonCourse rq = new com.taltalio.commonsdk.api.request.ETRQCommonCourse();
        rq.classId = ids.classId;
        rq.courseId = ids.courseId;
        return com.taltalio.host.Reply.call(host, com.taltalio.commonsdk.api.ApiService.getApiTeaching()
                .clickStatisticStudent(com.taltalio.commonsdk.util.HttpRequestUtils.body(rq))).result.total;
    }

    /** The chapter the server's catalogue of this course marks as being played (the study trace kept for the user). */
    private String playingChapter(ETCurrentIdInfo ids) {
        com.taltalio.commonsdk.api.request.ETRQCommonCourse rq = new com.taltalio.commonsdk.api.request.ETRQCommonCourse();
        rq.courseId = ids.courseId;
        rq.classId = ids.classId;
        for (com.taltalio.commonsdk.entity.ETCourseCatalog catalog : com.taltalio.host.Reply.call(host, com.taltalio.commonsdk.api.ApiService.getApiTraining()
                .loadCourseStudyCatalog(com.taltalio.commonsdk.util.HttpRequestUtils.body(rq))).result) {
            for (ETCourseChildCatalog chapter : catalog.contentsVoList) if (chapter.isPlay == 1) return chapter.chapterId;
        }
        return null;
    }

    private void close(Activity a) {
        a.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        host.passTime(500);
    }

    /** Records the read-time events the document screens post. */
    public static class ReadTimes {
        public final java.util.List<Integer> codes = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(com.taltalio.commonsdk.entity.ETEvent<Object> event) {
            if (event.data instanceof ETPushStudyProgressByDoc) codes.add(event.code);
        }
    }

    @Test
    public void legacyDocumentReadersShowDocumentAndPostReadTime() throws Exception {
        host.startApp();
        host.loginToMain("student01", "Student@123");
        BackendServer.shared().storeFile("java-notes.pdf", "java-notes.pdf",
                "%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n2 0 obj << /Type /Page >> endobj\n%%EOF".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        ReadTimes events = new ReadTimes();
        org.greenrobot.eventbus.EventBus.getDefault().register(events);

        ETCourseStudySelectResources px = new ETCourseStudySelectResources();
        px.childCatalog = new ETCourseChildCatalog();
        px.childCatalog.chapterName = "Java 环境搭建";
        px.childCatalog.transFileId = "java-notes.pdf";
        px.childCatalog.chapterProgress = "0";
        StartManager.actionStartCourseStudyDoc(px);
        read(host.waitForNext(3000));

        ETCourseWtStudySelectResources wt = new ETCourseWtStudySelectResources();
        wt.childCatalog = new ETCourseWtCatalog();
        wt.childCatalog.chapterName = "Java 简介讲义";
        wt.childCatalog.transFileId = "java-notes.pdf";
        wt.childCatalog.studyProgress = 0f;
        StartManager.actionStartCourseWtStudyDoc(wt);
        read(host.waitForNext(3000));

        wt.childCatalog.richText = "<p>Java 是一门面向对象的语言。</p>";
        StartManager.actionStartCourseWtStudyHTML(wt);
        Activity html = host.waitForNext(3000);
        assertTrue(MainHost.html(html, com.taltalio.module_study.R.id.iv_web_view).contains("<body><p>Java 是一门面向对象的语言。</p></body>"));
        close(html);
        assertEquals(java.util.Arrays.asList(102, 105, 105), events.codes);
    }

    /** Waits until the PDF reader shows the document's pages, then leaves it. */
    private void read(Activity reader) {
        com.taltalio.commonsdk.cusView.ZJYPdfView pdf = reader.findViewById(com.taltalio.module_study.R.id.iv_pdf);
        host.waitFor(() -> pdf.getPageCount() > 0, 5000);
        assertEquals(2, pdf.getPageCount());
        close(reader);
    }

    /** A document of the training course is read in the PDF reader and counts as learned; a picture opens full screen. */
    @Test
    public void trainingCourseDocumentIsReadAndPictureOpensFullScreen() throws Exception {
        host.startApp();
        Activity home = host.studentCourseHome();
        assertNotNull(host.waitForText(MainHost.root(home), "2026春季一期", 5000));
        host.passTime(1100);
        home.findViewById(com.taltalio.module_study.R.id.iv_bottom_button).performClick();
        CsBaseActivity study = (CsBaseActivity) host.next("player");
        View root = MainHost.root(study);
        RecyclerView chapters = study.findViewById(com.taltalio.module_study.R.id.iv_first_list);
        host.waitFor(() -> chapters.getAdapter().getItemCount() == 3, 5000);
        chapters.scrollToPosition(2);
        host.clickText(root, "第三章 学习资料");
        host.clickText(root, "  3.1 Java 语法速查");
        host.waitFor(() -> study.getCurrentPlayerFragment() instanceof com.taltalio.module_study.page.course_study.px.player.PxCsPlayerDocFragment, 3000);
        host.passTime(1100);
        study.findViewById(com.taltalio.module_study.R.id.iv_web_magnifying).performClick();
        Activity reader = host.next("PDF reader");
        assertEquals("PxCsDocActivity", reader.getClass().getSimpleName());
        com.taltalio.commonsdk.cusView.ZJYPdfView pdf = reader.findViewById(com.taltalio.module_study.R.id.iv_pdf);
        host.waitFor(() -> pdf.getPageCount() > 0, 5000);
        assertEquals(3, pdf.getPageCount());
        reader.findViewById(com.taltalio.module_study.R.id.iv_finish_read_doc_button).performClick();
        close(reader);
        // the catalogue redraws the document's row (as learned) when the next resource is chosen: the read's answer must be in by then
        host.waitFor(() -> "1.0".equals(study.getCurrentPlayResourceInfo().childCatalog.chapterProgress), 3000);

        // the next resource, a picture: the read document shows as learned; the picture opens full screen
        host.clickText(root, "  3.2 类图示例");
        host.waitFor(() -> study.getCurrentPlayerFragment() instanceof com.taltalio.module_study.page.course_study.px.player.PxCsPlayerPictureFragment, 3000);
        assertNotNull(host.waitForText(root, "已学完", 3000));
        host.passTime(1100);
        study.findViewById(com.taltalio.module_study.R.id.iv_picture_magnifying).performClick();
        Activity picture = host.next("picture");
        assertEquals("PlayerPictureSingleActivity", picture.getClass().getSimpleName());
        android.widget.ImageView photo = picture.findViewById(com.taltalio.module_player.R.id.photo_view);
        host.waitFor(() -> photo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 5000);
        // the course's cover picture (one colour, 3E78ED)
        assertEquals(0xFF3E78ED, ((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(10, 10));
    }

    @Test
    public void trainingCourseCatalogueChoosesPlayerByResourceFormat() throws Exception {
        // the interest course's study home: its bottom button (开始学习 / 继续学习) opens the player
        Activity home = host.studentCourseHome();
        TextView start = home.findViewById(com.taltalio.module_study.R.id.iv_bottom_button);
        assertNotNull(host.waitForText(MainHost.root(home), "2026春季一期", 5000));
        host.passTime(1100);
        start.performClick();
        CsBaseActivity study = (CsBaseActivity) host.next("player from " + start.getText());
        // the chapter studied last (the seeded 1.2, an mp4) is selected and gets the video player
        host.waitFor(() -> study.getCurrentPlayerFragment() != null
                && study.getCurrentPlayerFragment().getClass().getSimpleName().contains("Video"), 3000);
        assertEquals("PxCsPlayerVideoFragment", study.getCurrentPlayerFragment().getClass().getSimpleName());
        // tapping the chapter already playing changes nothing
        Object playing = study.getCurrentPlayResourceInfo();
        host.clickText(MainHost.root(study), "  1.2 第一个程序");
        host.passTime(500);
        assertSame(playing, study.getCurrentPlayResourceInfo());

        // its video is watched to its end, then another chapter is chosen: both are kept for the next study
        ((com.taltalio.module_study.page.course_study.px.PxCsActivity) study).saveCurrentVideoProgress(1, 60, 60, 60000, study.getCurrentPlayResourceInfo());
        host.passTime(300);
        // the save's answer (the position kept on the resource) is in before the next chapter is chosen
        host.waitFor(() -> study.getCurrentPlayResourceInfo().childCatalog.videoProgress == 60, 3000);
        host.clickText(MainHost.root(study), "  1.1 开发环境");
        host.waitFor(() -> "java-ch-1-1".equals(study.getCurrentPlayResourceInfo().childCatalog.chapterId), 3000);
        ETCurrentIdInfo ids = ((com.taltalio.module_study.page.course_study.px.PxCsActivity) study).getCurrentIdInfo();
        host.waitFor(() -> "java-ch-1-1".equals(playingChapter(ids)), 5000);
        // the chosen video is left at 20 of 60 s
        ((com.taltalio.module_study.page.course_study.px.PxCsActivity) study).saveCurrentVideoProgress(1, 20, 60, 20000, study.getCurrentPlayResourceInfo());
        host.waitFor(() -> study.getCurrentPlayResourceInfo().childCatalog.videoProgress == 20, 3000);
        close(study);
        host.passTime(1100);
        start.performClick();
        CsBaseActivity again = (CsBaseActivity) host.next("player again");
        host.waitFor(() -> again.getCurrentPlayResourceInfo() != null && again.getCurrentPlayResourceInfo().childCatalog != null, 5000);
        assertEquals("java-ch-1-1", again.getCurrentPlayResourceInfo().childCatalog.chapterId);
        // it resumes at the position saved (the player sends the second after the one shown)
        assertEquals(21, again.getCurrentPlayResourceInfo().childCatalog.videoProgress);
        // the chapter of the chosen resource opens by itself
        assertNotNull(host.waitForText(MainHost.root(again), "已学完", 3000));
        assertNotNull(MainHost.findText(MainHost.root(again), "正在播放"));
    }
}
