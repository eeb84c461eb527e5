/*
 * Robolectric tests of the course statistics screens, seen by a student for a joined course and by
 * a teacher on the course's data page. The backend is started once, and it is reset before each
 * test. Before a teacher test reads the screen, post() replays a student's API calls, logging that
 * user in on the server and sending JSON with the token. The statistics fields fill in from
 * separate answers, so each test waits until all the fields it reads are non-empty or hold the
 * expected text before asserting. The last test finds the learning-data fragment, switches class
 * through its picker dialog and waits for the counts to follow.
 */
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
import static org.junit.Assert.assertTrue;

/** Course statistics: a student's of a joined teaching course, the teacher's basic course data. */
@RunWith(RobolectricTestRunner.class)
public class CourseStatisticsTest {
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

    /** A call of the app's API by another user (what a student did before the teacher looks). */
    public static void post(String userName, String path, String json) throws Exception {
        BackendServer s = BackendServer.shared();
        // The path is appended as is to the server's base URL, which is why callers pass it
        // without a leading slash.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(s.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        // Output must be enabled before the request body can be written.
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        // The server's login of the named user yields the value sent as the Authorization header,
        // so the call counts as that user's.
        http.setRequestProperty("Authorization", s.login(s.findUser("userName", userName)));
        http.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Reading the input stream sends the request and waits for the reply. HttpURLConnection
        // throws an IOException here for an error status, which fails the test.
        String reply = new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // The reply is the assertion message, so a refused call shows the server's answer. Success
        // is judged only by a code of 0 in the JSON.
        assertTrue(reply, reply.contains("\"code\":0"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void studentSeesChaptersHomeworkDiscussionsAndActivitiesOfCourse() throws Exception {
        Activity ds = host.courseMenu("数据统计");
        // The four fields come in independently. Asserting before all of them are set would
        // compare against empty strings.
        host.waitFor(() -> !text(ds, R.id.activity_all_num).isEmpty() && !text(ds, R.id.ds_student_zan_num).isEmpty()
                && !text(ds, R.id.homework_all).isEmpty() && !text(ds, R.id.chapter_total_num).isEmpty(), 5000);
        assertEquals("0/2", text(ds, R.id.chapter_total_num));
        assertEquals("作业总数：1次", text(ds, R.id.homework_all));
        assertEquals("1", text(ds, R.id.homework_submit_num));
        assertEquals("1", text(ds, R.id.ds_student_join_comment_num));
        assertEquals("1", text(ds, R.id.ds_student_zan_num));
        // The student's course counts seven activities, shown with the label and unit.
        assertEquals("活动总数：7次", text(ds, R.id.activity_all_num));
    }

    @Test
    public void teacherOpensCourseDataFromCourseHome() throws Exception {
        Activity ds = host.tile("数据");
        android.view.View root = com.taltalio.main.MainHost.root(ds);
        // The course data page shows a count of people, a count of items and a chapter/section
        // count (two chapters, three sections).
        assertNotNull(host.waitForText(root, "4人", 5000));
        assertNotNull(host.waitForText(root, "2个", 3000));
        assertNotNull(host.waitForText(root, "2章3节", 3000));
    }

    @Test
    public void teacherSeesClassLearningDataAndStudentScoresWithWeights() throws Exception {
        // These four calls happen before the teacher opens the screen, so the counts read below
        // include them. The calls are one chapter click, one discussion reply, a document marked
        // finished, and a video whose progress of 61 exceeds its duration of 60.
        post("student01", "api/teaching/api/v1/app/statistic/chapter/clickLogAdd", "{\"courseId\":\"wc-java\",\"classId\":\"wtc-java-1\",\"clickType\":\"0\"}");
        post("student01", "api/teaching/api/v1/app/discuss/discussReply", "{\"discussId\":\"dc-2\",\"replyContent\":\"收获很多\",\"discussType\":\"0\"}");
        post("student01", "api/teaching/api/v1/app/chapter/saveDocStudyProgress", "{\"courseId\":\"wc-java\",\"classId\":\"wtc-java-1\",\"chapterResourceId\":\"cr-1\",\"isFinish\":1}");
        post("student01", "api/teaching/api/v1/app/chapter/saveVideoStudyProgress", "{\"courseId\":\"wc-java\",\"classId\":\"wtc-java-1\",\"chapterResourceId\":\"cr-2\",\"videoProgress\":61,\"videoDuration\":60}");
        Activity ds = host.tile("数据");
        android.view.View root = com.taltalio.main.MainHost.root(ds);
        // Switches to the learning-data tab, whose fields are filled separately from the course
        // data page.
        host.clickText(root, "学情数据统计");
        host.waitFor(() -> !text(ds, R.id.chapter_all_num).isEmpty() && !text(ds, R.id.chapter_plan_all).isEmpty() && !text(ds, R.id.homework_all).isEmpty()
                && !text(ds, R.id.activity_all_num).isEmpty() && !text(ds, R.id.talk_all_num).isEmpty(), 5000);
        assertEquals("合计人次：1", text(ds, R.id.chapter_all_num));
        assertEquals("全部完成人数：1次", text(ds, R.id.chapter_plan_all));
        assertEquals("共发布作业1次", text(ds, R.id.homework_all));
        assertEquals("活动总数：8次", text(ds, R.id.activity_all_num));
        assertEquals("合计：1", text(ds, R.id.talk_all_num));

        host.clickText(root, "学生成绩");
        // highest score first: 陈思远 homework 85 × 30% + exam 82 × 40%
        assertNotNull(host.waitForText(root, "58.3", 5000));
        // A second student's weighted total is listed as well.
        assertNotNull(host.findText(root, "20.4"));
        Activity detail = host.tap(root, "陈思远");
        android.view.View d = com.taltalio.main.MainHost.root(detail);
        // The detail lists each scoring part with its score and weight, then the same 58.3 total.
        assertNotNull(host.waitForText(d, "得分85.0x权重30%", 5000));
        assertNotNull(host.findText(d, "考试(40%)"));
        assertNotNull(host.findText(d, "得分82.0x权重40%"));
        assertNotNull(host.findText(d, "58.3分"));
    }

    @Test
    public void teacherSwitchesClassAndLearningDataFollowIt() throws Exception {
        Activity ds = host.tile("数据");
        host.clickText(com.taltalio.main.MainHost.root(ds), "学情数据统计");
        // Waits for the first class's homework count, so the switch below starts from loaded data.
        host.waitFor(() -> "共发布作业1次".equals(text(ds, R.id.homework_all)), 5000);
        // the first class's activity and click counts (answers apart from the homework's) are in before the switch: none lands over the other class's
        host.waitFor(() -> !text(ds, R.id.activity_all_num).isEmpty() && !text(ds, R.id.chapter_all_num).isEmpty(), 5000);
        androidx.fragment.app.Fragment learn = null;
        // Takes the learning-data fragment from the activity's fragments, since its view holds the
        // class switch and current-class label.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) ds).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.taltalio.module_course.page.fragment.DsLearnDataFragment) learn = f;
        }
        host.passTime(1000);
        learn.requireView().findViewById(R.id.iv_switch_class_button).performClick();
        host.passTime(300);
        // The picker is a child of that fragment, found by this exact tag.
        androidx.fragment.app.DialogFragment picker = (androidx.fragment.app.DialogFragment) learn.getChildFragmentManager().findFragmentByTag("选择开始时间线");
        android.view.View dialog = picker.getDialog().getWindow().getDecorView();
        android.widget.ListView wheel = dialog.findViewById(com.taltalio.commonsdk.R.id.wheelview1);
        android.view.View row = host.findText(wheel, "Java 2班");
        // Clicks the row for the other class at its own position and item id, as a user's tap on
        // the list would.
        wheel.performItemClick(row, wheel.getPositionForView(row), wheel.getItemIdAtPosition(wheel.getPositionForView(row)));
        host.passTime(100);
        // Only the confirm button applies the chosen class, so the counts change only after it.
        dialog.findViewById(com.taltalio.commonsdk.R.id.confirm).performClick();
        // the other class (one student, nothing pushed, no activities) is counted
        host.waitFor(() -> "共发布作业0次".equals(text(ds, R.id.homework_all)), 5000);
        // The current-class label must follow the pick as well as the counts.
        TextView current = learn.requireView().findViewById(R.id.iv_current_study_class);
        assertEquals("Java 2班", current.getText().toString());
        assertEquals("共发布作业0次", text(ds, R.id.homework_all));
        // the activity and click counts come from two separate answers
        host.waitFor(() -> "活动总数：0次".equals(text(ds, R.id.activity_all_num)) && "合计人次：0".equals(text(ds, R.id.chapter_all_num)), 3000);
        assertEquals("活动总数：0次", text(ds, R.id.activity_all_num));
        assertEquals("合计人次：0", text(ds, R.id.chapter_all_num));
    }
}
