package com.taltalio.course;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.main.MainHost;
import com.taltalio.module_study.page.course_study.base.CsBaseActivity;
import com.taltalio.wt.WtHost;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The teaching-course study player: catalogue, the player chosen for the resource, the click log in the statistics. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlayerTest {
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

    @Test
    public void joinedStudentStudiesFirstResourceAndTheClickIsCounted() throws Exception {
        host.loginToMain("student01", "Student@123");
        ETWtCourse course = new ETWtCourse();
        course.id = "wc-java";
        StartManager.actionStartCourseWtDetail(course, 2);
        Activity detail = host.waitForNext(3000);
        assertNotNull(host.waitForText(MainHost.root(detail), "马上学习", 5000));
        CsBaseActivity study = (CsBaseActivity) host.tap(MainHost.root(detail), "马上学习");
        View root = MainHost.root(study);
        androidx.recyclerview.widget.RecyclerView list = study.findViewById(com.taltalio.module_study.R.id.iv_first_list);
        host.waitFor(() -> list.getAdapter().getItemCount() > 0, 5000);
        host.clickText(root, "第一章 Java 概述");
        host.clickText(root, "1.1 Java 简介");
        host.clickText(root, "Java 简介讲义");
        host.waitFor(() -> study.getCurrentPlayerFragment() != null, 3000);
        // the seeded chapter resource has no course category, so it gets the plain (cover) player
        assertEquals("CsPlayerNormalFragment", study.getCurrentPlayerFragment().getClass().getSimpleName());

        ETCurrentIdInfo info = new ETCurrentIdInfo();
        info.courseId = "wc-java";
        info.classId = "wtc-java-1";
        StartManager.actionStartDsStudent(info);
        Activity ds = host.waitForNext(3000);
        TextView clicks = ds.findViewById(com.taltalio.module_course.R.id.char_study_all_num);
        // the catalogue logs its first selection when it loads, then the tap
        host.waitFor(() -> "合计：2".equals(clicks.getText().toString()), 5000);
        assertEquals("合计：2", clicks.getText().toString());
    }

    @Test
    public void trainingCourseCatalogueChoosesPlayerByResourceFormat() throws Exception {
        host.loginToMain("student01", "Student@123");
        ETCurrentIdInfo info = new ETCurrentIdInfo();
        info.courseId = "ic-java";
        info.classId = "icc-java-1";
        info.courseType = 1;
        StartManager.actionStartCourseStudy(info);
        CsBaseActivity study = (CsBaseActivity) host.waitForNext(3000);
        // with nothing studied yet, the first resource (an mp4) is selected and gets the video player
        host.waitFor(() -> study.getCurrentPlayerFragment() != null
                && study.getCurrentPlayerFragment().getClass().getSimpleName().contains("Video"), 3000);
        assertEquals("PxCsPlayerVideoFragment", study.getCurrentPlayerFragment().getClass().getSimpleName());
    }
}
