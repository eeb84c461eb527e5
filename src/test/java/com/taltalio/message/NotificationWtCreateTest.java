package com.taltalio.message;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPWtCourseNotice;
import com.taltalio.commonsdk.dialog.SelectNotificationWtTemplateDialog;
import com.taltalio.commonsdk.entity.ETWtCourseNotice;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.host.Reply;
import com.taltalio.main.MainHost;
import com.taltalio.wt.WtHost;
import com.taltalio.module_message.R;
import com.wx.wheelview.widget.WheelView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** A teacher writes a course notice (type, title, content from a template, a whole class) and sends it now (the class's student gets it) or schedules it for later (the student gets it once its time has come); its recipients are the class's current members. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class NotificationWtCreateTest {
    private final WtHost host = new WtHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    /** Opens the send-time picker from its row (a tap within a second of the last one is ignored), picks this time and confirms. */
    private void pickSendTime(Activity create, LocalDateTime time) {
        FragmentManager fragments = ((FragmentActivity) create).getSupportFragmentManager();
        host.waitFor(() -> {
            if (fragments.findFragmentByTag("选择时间线") == null) create.findViewById(R.id.iv_select_send_time_txt).performClick();
            return fragments.findFragmentByTag("选择时间线") != null;
        }, 5000);
        View picker = ((DialogFragment) fragments.findFragmentByTag("选择时间线")).requireView();
        ((WheelView<?>) picker.findViewById(com.taltalio.commonsdk.R.id.wheelview1)).setSelection((int) ChronoUnit.DAYS.between(LocalDate.now(), time.toLocalDate()));
        host.passTime(100);
        ((WheelView<?>) picker.findViewById(com.taltalio.commonsdk.R.id.wheelview2)).setSelection(time.getHour());
        host.passTime(100);
        ((WheelView<?>) picker.findViewById(com.taltalio.commonsdk.R.id.wheelview3)).setSelection(time.getMinute());
        host.passTime(100);
        picker.findViewById(com.taltalio.commonsdk.R.id.confirm).performClick();
        host.waitFor(() -> fragments.findFragmentByTag("选择时间线") == null, 3000);
    }

    /** From the teacher's course notices: a new 作业通知 "第二章作业" with a template's content, sent to this class. */
    private Activity writeNotice(String className) throws Exception {
        return writeNotice(className, true);
    }

    /** As above; without types the server is down while the form opens, so its type list fails. */
    private Activity writeNotice(String className, boolean types) throws Exception {
        Activity list = NotificationWtTest.openCourseNotices(host);
        BackendServer server = BackendServer.shared();
        int port = java.net.URI.create(server.baseUrl()).getPort();
        if (!types) server.stop();
        Activity create;
        try {
            list.findViewById(R.id.iv_title_right_create).performClick();
            create = host.waitForNext(3000);
            host.passTime(types ? 500 : 1500);
        } finally {
            if (!types) server.start(port);
        }
        if (types) {
            // the server's type list (an answer of its own) relabels the tiles, resets the chosen type and is read on sending
            host.waitFor(() -> WtHost.field(create, "typeList") != null, 5000);
            assertEquals("日常通知", ((TextView) create.findViewById(R.id.iv_notification_wt_type_one)).getText().toString());
        }
        create.findViewById(R.id.iv_notification_wt_zuoye).performClick();
        ((EditText) create.findViewById(R.id.iv_create_homework_edit)).setText("第二章作业");

        create.findViewById(R.id.iv_send_content_container).performClick();
        Activity content = host.waitForNext(3000);
        host.passTime(500);
        // the button offers the server's templates once they are in (before that, a tap asks for them again)
        host.waitFor(() -> (Boolean) WtHost.field(content, "loadSuccess"), 5000);
        content.findViewById(R.id.iv_edit_content_sel_moban).performClick();
        host.passTime(300);
        View templates = null;
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) content).getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectNotificationWtTemplateDialog) templates = f.getView();
        }
        assertNotNull("no templates", templates);
        host.clickText(templates, "请各位同学按时完成本周作业。");
        assertEquals("请各位同学按时完成本周作业。", ((EditText) content.findViewById(R.id.iv_create_homework_edit)).getText().toString());
        content.findViewById(R.id.iv_title_more_button).performClick();
        host.passTime(300);
        assertEquals("请各位同学按时完成本周作业。", ((TextView) create.findViewById(R.id.iv_send_content_txt)).getText().toString());

        create.findViewById(R.id.iv_send_target_container).performClick();
        Activity target = host.waitForNext(3000);
        View item = host.waitForText(MainHost.root(target), className, 5000);
        assertNotNull(item);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.findViewById(R.id.iv_sel_target_tip).performClick();
        target.findViewById(R.id.iv_bottom_button).performClick();
        host.passTime(300);
        return create;
    }

    @Test
    public void teacherSendsNoticeToAClass() throws Exception {
        Activity create = writeNotice("Java 1班");
        create.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("发送成功", host.waitForToast("发送成功", 5000));
        View again = MainHost.root(NotificationWtTest.openCourseNotices(new WtHost()));
        assertNotNull(host.waitForText(again, "第二章作业", 5000));
        assertNotNull(MainHost.findText(again, "Java 1班等人"));

        // the class's student finds it in the course menu's notices, under its type; opening it makes the student a reader
        WtHost pupil = new WtHost();
        View student = MainHost.root(pupil.courseMenu("通知"));
        pupil.clickText(student, "作业通知");
        assertNotNull(pupil.waitForText(student, "第二章作业", 5000));
        assertEquals(0, readStatus(pupil, "第二章作业"));
        Activity detail = pupil.tap(student, "第二章作业");
        assertEquals("请各位同学按时完成本周作业。", ((TextView) detail.findViewById(com.taltalio.module_wt.R.id.iv_notice_content)).getText().toString());
        pupil.waitFor(() -> readStatus(pupil, "第二章作业") == 1, 5000);
        assertEquals(1, readStatus(pupil, "第二章作业"));
    }

    @Test
    public void sendingWithoutTheTypeListShowsTheServersAnswer() throws Exception {
        Activity create = writeNotice("Java 1班", false);
        create.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("请选择通知类型", host.waitForToast("请选择通知类型", 5000));
        assertFalse(create.isFinishing());
    }

    @Test
    public void teacherSchedulesNoticeForAClass() throws Exception {
        Activity create = writeNotice("Java 1班");
        // 发送方式 offers its rows by text; a time within the next 10 minutes is refused, a later one is kept
        create.findViewById(R.id.iv_send_type_select).performClick();
        host.clickInDialog(create, "选择发送方式", "定时发送");
        assertEquals("定时发送", ((TextView) create.findViewById(R.id.iv_send_type_txt)).getText().toString());
        LocalDateTime now = LocalDateTime.now();
        pickSendTime(create, now.plusMinutes(3));
        assertEquals("不可以选择最近的10分钟内发送", host.waitForToast("不可以选择最近的10分钟内发送", 3000));
        assertEquals("请选择发送时间", ((TextView) create.findViewById(R.id.iv_select_send_time_txt)).getText().toString());
        String later = now.plusMinutes(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        pickSendTime(create, now.plusMinutes(30));
        assertEquals(later, ((TextView) create.findViewById(R.id.iv_select_send_time_txt)).getText().toString());

        create.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("发送成功", host.waitForToast("发送成功", 5000));
        View again = MainHost.root(NotificationWtTest.openCourseNotices(new WtHost()));
        assertNotNull(host.waitForText(again, "第二章作业", 5000));
        // the server keeps it scheduled: its detail shows the chosen time and still offers sending now or editing
        host.clickText(again, "第二章作业");
        Activity detail = host.waitForNext(3000);
        assertNotNull(host.waitForText(MainHost.root(detail), later, 5000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.notification_detail_bottom).getVisibility());

        // once its time has come (the clock of server and app, the default zone's, an hour on) it is sent: the teacher's detail counts its readers, the class's student has it
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(zone.getOffset(System.currentTimeMillis()) / 1000 + 3600)));
        try {
            Activity sent = host.tap(MainHost.root(NotificationWtTest.openCourseNotices(new WtHost())), "第二章作业");
            assertNotNull(host.waitForText(MainHost.root(sent), "已读:0/3人", 5000));
            assertEquals(View.GONE, sent.findViewById(R.id.notification_detail_bottom).getVisibility());
            WtHost pupil = new WtHost();
            View student = MainHost.root(pupil.courseMenu("通知"));
            pupil.clickText(student, "作业通知");
            assertNotNull(pupil.waitForText(student, "第二章作业", 5000));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void noticeCountsAStudentAddedToTheClass() throws Exception {
        // the teacher adds student01 to Java 2班 by job number: the chooser, the read counts and the unread list count the student
        Activity cls = host.tap(MainHost.root(host.courseHome()), "Java 2班");
        host.invite(cls, "张晓雨", "S2023001");
        assertEquals("添加成功", host.waitForToast("添加成功", 5000));
        Activity create = writeNotice("Java 2班");
        assertEquals("已选择1个班接收 | 共2人", ((TextView) create.findViewById(R.id.iv_send_target_content)).getText().toString());
        create.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("发送成功", host.waitForToast("发送成功", 5000));
        View list = MainHost.root(NotificationWtTest.openCourseNotices(new WtHost()));
        assertNotNull(host.waitForText(list, "第二章作业", 5000));
        View detail = MainHost.root(host.tap(list, "第二章作业"));
        assertNotNull(host.waitForText(detail, "已读:0/2人", 5000));
        Activity stats = host.tap(detail, "已读:0/2人");
        stats.findViewById(R.id.iv_tab_unread).performClick();
        assertNotNull(host.waitForText(MainHost.root(stats), "张晓雨", 5000));
    }

    /** The read state of a notice in the logged-in student's course notices, as the server answers them. */
    private static int readStatus(WtHost host, String title) {
        ETRQCommonCourse rq = new ETRQCommonCourse();
        rq.courseId = "wc-java";
        for (ETRPWtCourseNotice type : Reply.call(host, ApiService.getApiTeaching().loadWtCourseNotice(HttpRequestUtils.body(rq))).result) {
            for (ETWtCourseNotice n : type.list) if (n.noticeTitle.equals(title)) return n.readStatus;
        }
        return -1;
    }
}
