package com.taltalio.message;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A teacher writes a course notice (type, title, content from a template, a whole class) and sends it now; the class's student gets it. */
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

    @Test
    public void teacherSendsNoticeToAClass() throws Exception {
        Activity list = NotificationWtTest.openCourseNotices(host);
        list.findViewById(R.id.iv_title_right_create).performClick();
        Activity create = host.waitForNext(3000);
        host.passTime(500);
        // the server's type list (an answer of its own) relabels the tiles, resets the chosen type and is read on sending
        host.waitFor(() -> WtHost.field(create, "typeList") != null, 5000);
        assertEquals("日常通知", ((TextView) create.findViewById(R.id.iv_notification_wt_type_one)).getText().toString());
        create.findViewById(R.id.iv_notification_wt_zuoye).performClick();
        ((EditText) create.findViewById(R.id.iv_create_homework_edit)).setText("第二章作业");

        create.findViewById(R.id.iv_send_content_container).performClick();
        Activity content = host.waitForNext(3000);
        host.passTime(500);
        // until the server's templates are in, the button offers the screen's placeholder list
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
        View item = host.waitForText(MainHost.root(target), "Java 1班", 5000);
        assertNotNull(item);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.findViewById(R.id.iv_sel_target_tip).performClick();
        target.findViewById(R.id.iv_bottom_button).performClick();
        host.passTime(300);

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
