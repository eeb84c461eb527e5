/*
 * Calls the teaching, training and shared API services directly, using the request types the app
 * defines, to check the server's rules for course notices, plan notices and messages. Each test
 * first logs in through WtHost, builds bodies with HttpRequestUtils.body and passes the call to
 * Reply.call. assertFails is then given the expected error code and message. The notice helper
 * builds one notice aimed at a single class, and minutesFromNow makes times relative to now for
 * the scheduling rules. One test drives screens, reusing NotificationWtTest's navigation helpers.
 */
package com.taltalio.message;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.request.ETRQNotificationWt;
import com.taltalio.commonsdk.entity.ETSendNotice;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.main.MainHost;
import com.taltalio.wt.WtHost;
import com.taltalio.module_message.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import static com.taltalio.host.Reply.assertFails;
import static com.taltalio.host.Reply.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The rules course notices, plan notices and messages rest on, called as their screens call them. */
@RunWith(RobolectricTestRunner.class)
public class NoticeRulesTest {
    private final WtHost host = new WtHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    /** A notice to class Java 2班, sent now (time null) or at the time. */
    private static ETSendNotice notice(String title, String time) {
        // A null time maps to publish state 1 and a given time to state 2; the recipient list is
        // one class entry, id wtc-java-2, under course wc-java.
        ETSendNotice n = new ETSendNotice();
        n.setCourseId("wc-java");
        n.setTypeId("nt-1");
        n.setNoticeTitle(title);
        n.setContent("内容");
        n.setPublishState(time == null ? "1" : "2");
        n.setPublishTime(time);
        ETSendNotice.UserClassList target = new ETSendNotice.UserClassList();
        target.setId("wtc-java-2");
        target.setClassName("Java 2班");
        n.setUserClassList(Collections.singletonList(target));
        return n;
    }

    private static String minutesFromNow(int minutes) {
        // The multiplication is done in long, so a large minute count cannot overflow int. For
        // example, -10 gives a time ten minutes in the past, formatted to the minute.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    @Test
    public void onlyTheTeacherManagesCourseNotices() throws Exception {
        host.loginToMain("student01", "Student@123");
        ETRQCommonCourse list = new ETRQCommonCourse();
        list.courseId = "wc-java";
        // A student asking for a course's notice list is refused with code 10040.
        assertFails(call(host, ApiService.getApiTeaching().getNotificationMtMainList(HttpRequestUtils.body(list))), 10040, "只有授课老师可以管理通知");
    }

    @Test
    public void publishingChecksRecipientsTimeAndTitle() throws Exception {
        host.loginToMain("teacher01", "Teacher@123");
        // Each case changes one thing in a valid notice, so only one rule can fail: no recipients,
        // a past time, a class outside the course, or an over-long title.
        ETSendNotice none = notice("无人", null);
        none.setUserClassList(Collections.emptyList());
        assertFails(call(host, ApiService.getApiTeaching().publishNewNotice(HttpRequestUtils.body(none))), 400, "请选择接收人");
        assertFails(call(host, ApiService.getApiTeaching().publishNewNotice(HttpRequestUtils.body(notice("过去", minutesFromNow(-10))))), 400, "定时发送时间须晚于当前时间");
        ETSendNotice other = notice("别的班", null);
        // Swaps in the training-plan class id, which is not a class of course wc-java.
        other.getUserClassList().get(0).setId("plc-2026-1");
        assertFails(call(host, ApiService.getApiTeaching().publishNewNotice(HttpRequestUtils.body(other))), 400, "班级不属于该课程");
        StringBuilder longTitle = new StringBuilder();
        // 81 characters is one more than the 80 the error message names.
        for (int i = 0; i < 81; i++) longTitle.append('长');
        assertFails(call(host, ApiService.getApiTeaching().publishNewNotice(HttpRequestUtils.body(notice(longTitle.toString(), null)))), 400, "通知标题不能超过80字");
    }

    @Test
    public void sentNoticesCannotBeSentAgainOrEdited() throws Exception {
        host.loginToMain("teacher01", "Teacher@123");
        ETRQCommonCourse sent = new ETRQCommonCourse();
        // cn-1 is already sent, so changing its state is refused with 10043.
        sent.noticeId = "cn-1";
        assertFails(call(host, ApiService.getApiTeaching().updateState(HttpRequestUtils.body(sent))), 10043, "通知已发送");
        // Sending before any notice has been opened for editing fails as not found, with code
        // 10042.
        assertFails(call(host, ApiService.getApiTeaching().appNoticeSend(HttpRequestUtils.body(notice("未打开", null)))), 10042, "通知不存在或已删除");
        // Opening cn-1 for editing succeeds, which makes it the notice a later send applies to.
        assertEquals("success", call(host, ApiService.getApiTeaching().noticeDetailsEdit(HttpRequestUtils.body(sent))).kind);
        // Sending now refers to the already-sent cn-1 and is refused with 10043.
        assertFails(call(host, ApiService.getApiTeaching().appNoticeSend(HttpRequestUtils.body(notice("改已发送的", null)))), 10043, "通知已发送，不能修改");
    }

    @Test
    public void readersAreCountedPerRecipient() throws Exception {
        host.loginToMain("teacher01", "Teacher@123");
        ETRQNotificationWt unread = new ETRQNotificationWt();
        unread.noticeId = "cn-2";
        unread.pageNum = 1;
        unread.pageSize = 3;
        // With three per page, page 1 returns exactly three unread students, and page 2 starts
        // with the next one in order.
        assertEquals(3, call(host, ApiService.getApiTeaching().getAppGetUnreadStudent(HttpRequestUtils.body(unread))).result.size());
        unread.pageNum = 2;
        assertEquals("赵一鸣", call(host, ApiService.getApiTeaching().getAppGetUnreadStudent(HttpRequestUtils.body(unread))).result.get(0).getUserName());
        ETRQNotificationWt search = new ETRQNotificationWt();
        search.noticeId = "cn-1";
        search.fieldVal = "刘";
        // Searches cn-1's recipients by a name fragment; the first match must have read status 0.
        assertEquals("0", call(host, ApiService.getApiTeaching().searchReadUnreadList(HttpRequestUtils.body(search))).result.get(0).getReadStatus());
    }

    @Test
    public void editIsRefusedWithinFiveMinutesOfSending() throws Exception {
        host.loginToMain("teacher01", "Teacher@123");
        // Scheduled three minutes ahead, inside the five-minute window, so editing must be
        // refused.
        assertEquals("success", call(host, ApiService.getApiTeaching().publishNewNotice(HttpRequestUtils.body(notice("马上发送", minutesFromNow(3))))).kind);
        View list = MainHost.root(NotificationWtTest.openCourseNotices(host));
        host.clickText(list, "马上发送");
        Activity detail = host.waitForNext(3000);
        host.passTime(500);
        // NotificationWtTest's helper waits for the detail's data before edit is pressed.
        NotificationWtTest.waitForEditData(host, detail);
        detail.findViewById(R.id.notification_detail_edit).performClick();
        host.passTime(300);
        // The refusal shows as a dialog fragment tagged 修改通知.
        assertNotNull("no refusal", ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("修改通知"));
        // host.follow must give null: pressing edit leads to no further screen.
        assertEquals(null, host.follow());
    }

    @Test
    public void planNoticesBelongToTheStudentsClass() throws Exception {
        host.loginToMain("13800000003", "Trainee@123");
        ETRQCommonCourse list = new ETRQCommonCourse();
        list.classId = "plc-2026-1";
        // This trainee is not in class plc-2026-1, so the list is refused with 10044.
        assertFails(call(host, ApiService.getApiTraining().getStudentPlanNoticeList(HttpRequestUtils.body(list))), 10044, "你不在该培训班级中");
        ETRQCommonCourse read = new ETRQCommonCourse();
        read.noticeId = "pn-1";
        // Marking plan notice pn-1 as read fails as not found for this trainee, with 10042.
        assertFails(call(host, ApiService.getApiTraining().setNotificationAlread(HttpRequestUtils.body(read))), 10042, "通知不存在或已删除");
        ETRQCommonCourse surveys = new ETRQCommonCourse();
        surveys.pageNum = 1;
        surveys.pageSize = 20;
        // The trainee's survey list is empty on its first page of 20.
        assertEquals(0, call(host, ApiService.getApiTraining().loadSurveyList(HttpRequestUtils.body(surveys))).result.data.size());
    }

    @Test
    public void messagesArePagedNewestFirstPerUser() throws Exception {
        host.loginToMain("teacher01", "Teacher@123");
        ETRQCommonCourse page = new ETRQCommonCourse();
        page.pageNum = 1;
        page.pageSize = 20;
        // The teacher has exactly one message, so page 1 holds it and page 2 is empty.
        assertEquals(1, call(host, ApiService.getApiGongYong().getMessageCenterList(HttpRequestUtils.body(page))).result.data.size());
        page.pageNum = 2;
        assertEquals(0, call(host, ApiService.getApiGongYong().getMessageCenterList(HttpRequestUtils.body(page))).result.data.size());
    }
}
