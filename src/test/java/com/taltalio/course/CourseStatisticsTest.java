package com.taltalio.course;

import android.app.Activity;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_course.R;
import com.taltalio.wt.WtHost;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Course statistics: a student's of a joined teaching course, the teacher's basic course data. */
@RunWith(RobolectricTestRunner.class)
public class CourseStatisticsTest {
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

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void studentSeesChaptersHomeworkDiscussionsAndActivitiesOfCourse() throws Exception {
        host.loginToMain("student01", "Student@123");
        ETCurrentIdInfo info = new ETCurrentIdInfo();
        info.courseId = "wc-java";
        info.classId = "wtc-java-1";
        StartManager.actionStartDsStudent(info);
        Activity ds = host.waitForNext(3000);
        host.waitFor(() -> !text(ds, R.id.activity_all_num).isEmpty() && !text(ds, R.id.ds_student_zan_num).isEmpty()
                && !text(ds, R.id.homework_all).isEmpty() && !text(ds, R.id.chapter_total_num).isEmpty(), 5000);
        assertEquals("0/2", text(ds, R.id.chapter_total_num));
        assertEquals("作业总数：1次", text(ds, R.id.homework_all));
        assertEquals("1", text(ds, R.id.homework_submit_num));
        assertEquals("1", text(ds, R.id.ds_student_join_comment_num));
        assertEquals("1", text(ds, R.id.ds_student_zan_num));
        assertEquals("活动总数：6次", text(ds, R.id.activity_all_num));
    }

    @Test
    public void teacherOpensCourseDataFromCourseHome() throws Exception {
        Activity ds = host.tile("数据");
        android.view.View root = com.taltalio.main.MainHost.root(ds);
        assertNotNull(host.waitForText(root, "4人", 5000));
        assertNotNull(host.waitForText(root, "2个", 3000));
        assertNotNull(host.waitForText(root, "2章3节", 3000));
    }
}
