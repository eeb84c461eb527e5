package com.taltalio.course;

import android.app.Activity;
import android.view.View;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.StartManager;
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

    /** 精品课程 of a category: the list pages its courses; a row opens the course detail. */
    @Test
    public void categoryListOpensCourseDetail() throws Exception {
        host.loginToMain("student01", "Student@123");
        StartManager.actionStartCourseInterestCategoryList();
        Activity list = host.next("category list");
        Activity detail = host.tap(CourseHost.root(list), "Web 前端基础");
        assertEquals("CourseInterestDetailActivity", detail.getClass().getSimpleName());
        assertNotNull(host.waitForText(CourseHost.root(detail), "Web 前端基础", 3000));
    }

    /** Course detail: 立即报名 opens the class sheet; picking a class enrols and the button turns to 马上学习. */
    @Test
    public void detailEnrolsInAClass() throws Exception {
        host.loginToMain("student01", "Student@123");
        StartManager.actionStartCourseInterestDetail("ic-web", "course-cover-web.png");
        Activity detail = host.next("detail");
        host.waitFor(() -> detail.findViewById(R.id.iv_bottom_button) != null
                && "立即报名".equals(((TextView) detail.findViewById(R.id.iv_bottom_button)).getText().toString()), 3000);
        TextView button = detail.findViewById(R.id.iv_bottom_button);
        assertEquals("立即报名", button.getText().toString());
        button.performClick();
        RecyclerView classes = detail.findViewById(R.id.iv_select_class_list);
        host.waitFor(() -> classes.getChildCount() > 0, 3000);
        classes.getChildAt(0).performClick();
        host.passTime(300);
        button.performClick();
        host.waitFor(() -> "马上学习".equals(button.getText().toString()), 3000);
        assertEquals("马上学习", button.getText().toString());
    }

    /** 我的精品课程 "更多" lists my courses; a row opens the course's study home with my class. */
    @Test
    public void myInterestCoursesOpenStudyHome() throws Exception {
        View tab = host.studyTab("student01", "Student@123");
        tab.findViewById(com.taltalio.module_study.R.id.iv_course_more).performClick();
        Activity mine = host.next("my courses");
        assertEquals("CourseInterestListForMineActivity", mine.getClass().getSimpleName());
        Activity home = host.tap(CourseHost.root(mine), "Java 程序设计");
        assertEquals("CourseInterestStudyHomeActivity", home.getClass().getSimpleName());
        assertNotNull(host.waitForText(CourseHost.root(home), "2026春季一期", 3000));
    }

    /** Study home "章节" opens the chapter overview: last studied chapter and each chapter's state; a row's button opens the player. */
    @Test
    public void studyHomeChapterOverview() throws Exception {
        Activity home = host.studentCourseHome();
        Activity chapters = host.tap(CourseHost.root(home), "章节");
        assertEquals("CourseInterestStudyChapterActivity", chapters.getClass().getSimpleName());
        assertNotNull(host.waitForText(CourseHost.root(chapters), "上次学习：1.2 第一个程序", 3000));
        assertNotNull(CourseHost.findText(CourseHost.root(chapters), "已完成｜2026-03-10"));
        assertNotNull(CourseHost.findText(CourseHost.root(chapters), "2.2 继承与多态"));
        Activity player = host.tap(CourseHost.root(chapters), "继续学习");
        assertEquals("PxCsActivity", player.getClass().getSimpleName());
    }

    /** Study home "资料" lists the course's materials; opening one counts a read and opens its viewer. */
    @Test
    public void studyHomeMaterialsOpenAndCountReads() throws Exception {
        Activity home = host.studentCourseHome();
        Activity materials = host.tap(CourseHost.root(home), "资料");
        assertNotNull(host.waitForText(CourseHost.root(materials), "课程封面.png", 3000));
        Activity viewer = host.tap(CourseHost.root(materials), "课程封面.png");
        assertEquals("PlayerPicturesActivity", viewer.getClass().getSimpleName());
        viewer.finish();
        materials.finish();
        host.passTime(300);
        Activity again = host.tap(CourseHost.root(home), "资料");
        RecyclerView list = again.findViewById(R.id.iv_data_list);
        host.waitFor(() -> list.getAdapter().getItemCount() == 2, 3000);
        assertEquals(2, ((com.taltalio.commonsdk.entity.ETResources) CourseHost.item(list, 1)).lookNum);
    }

    /** A plan material still transcoding is not opened: the list says so. */
    @Test
    public void transcodingMaterialIsNotOpened() throws Exception {
        Activity home = host.studentPlanHome();
        Activity materials = host.tap(CourseHost.root(home), "资料");
        host.clickText(CourseHost.root(materials), "开班视频.mp4");
        assertEquals("当前资源转码中，暂时无法查看", host.waitForToast("当前资源转码中，暂时无法查看", 3000));
    }
}
