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
import com.taltalio.commonsdk.dialog.SelectNotificationWtTemplateDialog;
import com.taltalio.main.MainHost;
import com.taltalio.wt.WtHost;
import com.taltalio.module_message.R;
import com.wx.wheelview.widget.WheelView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A teacher writes a course notice (type, title, content from a template, a whole class) and schedules it for later. */
@RunWith(RobolectricTestRunner.class)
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
        ((WheelView<?>) picker.findViewById(com.taltalio.commonsdk.R.id.wheelview2)).setSelection(time.getHour());
        ((WheelView<?>) picker.findViewById(com.taltalio.commonsdk.R.id.wheelview3)).setSelection(time.getMinute());
        picker.findViewById(com.taltalio.commonsdk.R.id.confirm).performClick();
        host.waitFor(() -> fragments.findFragmentByTag("选择时间线") == null, 3000);
    }

    @Test
    public void teacherSchedulesNoticeForAClass() throws Exception {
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
        View item = host.waitForText(MainHost.root(target), "Java 2班", 5000);
        assertNotNull(item);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.findViewById(R.id.iv_sel_target_tip).performClick();
        target.findViewById(R.id.iv_bottom_button).performClick();
        host.passTime(300);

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
        assertNotNull(MainHost.findText(again, "Java 2班等人"));
        // the server keeps it scheduled: its detail shows the chosen time and still offers sending now or editing
        host.clickText(again, "第二章作业");
        Activity detail = host.waitForNext(3000);
        assertNotNull(host.waitForText(MainHost.root(detail), later, 5000));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.notification_detail_bottom).getVisibility());
    }
}
