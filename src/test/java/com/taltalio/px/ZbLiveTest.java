package com.taltalio.px;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.module_px.R;
import com.taltalio.module_px.page.ZbAnchorActivity;
import com.taltalio.module_px.page.ZbAnchorDiscussActivity;
import com.taltalio.module_px.page.ZbAnchorMemberActivity;
import com.taltalio.module_px.page.ZbAudienceActivity;
import com.taltalio.module_px.page.ZbCreateLiveActivity;
import com.taltalio.module_px.page.ZbDetailActivity;
import com.taltalio.module_px.page.ZbListActivity;
import com.taltalio.module_px.page.ZbReportComplaintActivity;
import com.taltalio.module_px.page.ZbStatisticsActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live classes. Nothing in the app opens the live list (StartManager.actionStartZbList has no caller),
 * so the tests open it through that route as its caller would, as teacher or student.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ZbLiveTest {
    private final PxHost host = new PxHost();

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

    private Activity liveList(String user, String pwd, UserManager.ROLE role) throws Exception {
        host.loginToMain(user, pwd);
        StartManager.actionStartZbList(role);
        Activity list = host.next("live list");
        assertTrue(list instanceof ZbListActivity);
        assertNotNull(host.waitForText(PxHost.root(list), "Java 公开课：集合框架", 3000));
        return list;
    }

    /** The list row (item container) showing this live's title. */
    private static View row(Activity list, String title) {
        View v = PxHost.findText(PxHost.root(list), title);
        while (v.getId() != R.id.iv_item_contianer) v = (View) v.getParent();
        return v;
    }

    /** Job: live list (teacher): both lives; an ended one's button opens job: live statistics. */
    @Test
    public void teacherListAndStatistics() throws Exception {
        Activity list = liveList("teacher01", "Teacher@123", UserManager.ROLE.TEACHER);
        assertNotNull(PxHost.findText(PxHost.root(list), "教学设计分享会"));
        row(list, "教学设计分享会").findViewById(R.id.iv_zb_enter_button).performClick();
        Activity stats = host.next("statistics");
        assertTrue(stats instanceof ZbStatisticsActivity);
        host.waitFor(() -> text(stats, R.id.zb_statistic_cumulative_look).equals("42"), 3000);
        assertEquals("42", text(stats, R.id.zb_statistic_cumulative_look));
        assertEquals("30", text(stats, R.id.zb_statistic_cometrue_num));
        assertEquals("1", text(stats, R.id.zb_statistic_discuss_num));
        // the host screen closed before its IM sign-in answers (the server held busy) closes without a crash
        host.passTime(1000);
        row(list, "Java 公开课：集合框架").findViewById(R.id.iv_zb_enter_button).performClick();
        synchronized (BackendServer.shared()) {
            Activity anchor = host.next("anchor");
            anchor.findViewById(R.id.anchor_close).performClick();
            assertTrue(anchor.isFinishing());
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(anchor);
        }
    }

    /** Job: live detail: intro, time, duration and the replay tab of an ended live. */
    @Test
    public void teacherOpensLiveDetail() throws Exception {
        Activity list = liveList("teacher01", "Teacher@123", UserManager.ROLE.TEACHER);
        row(list, "教学设计分享会").findViewById(R.id.iv_item_contianer).performClick();
        Activity detail = host.next("detail");
        assertTrue(detail instanceof ZbDetailActivity);
        assertNotNull(host.waitForText(PxHost.root(detail), "直播介绍：新教师教学设计交流。", 3000));
        assertEquals("直播已结束", text(detail, R.id.iv_title));
        assertEquals("直播时长：1小时0分钟", text(detail, R.id.iv_live_duration));
        host.clickText(PxHost.root(detail), "直播回放");
        assertNotNull(host.waitForText(PxHost.root(detail), "教学设计分享会 回放", 3000));
    }

    /** Job: host a live: start after the countdown, chat to the room, end the live → its statistics. */
    @Test
    public void teacherHostsLive() throws Exception {
        Activity anchor = startLive();
        assertEquals(View.GONE, anchor.findViewById(R.id.btn_start_room).getVisibility());
        assertNotNull(host.waitForText(anchor.findViewById(R.id.anchor_barrage_list),
                "公告：欢迎来到直播间！直播间秉承着和谐有爱的精神，请勿发表不当言论，严禁涉政，涉恐，涉黄，暴力，谩骂，违法乱纪行为等内容。", 2000));

        anchor.findViewById(R.id.anchor_input_barrage).performClick();
        EditText input = anchor.findViewById(R.id.iv_anchor_barrage);
        input.setText("大家好，马上开始");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertNotNull(host.waitForText(anchor.findViewById(R.id.anchor_barrage_list), "李明:大家好，马上开始", 3000));

        anchor.findViewById(R.id.anchor_liveing_stop).performClick();
        clickInDialog(anchor, "退出确认", "确定");
        Activity stats = host.next("statistics");
        assertTrue(stats instanceof ZbStatisticsActivity);
        // never recorded: no replay
        assertNotNull(host.waitForText(PxHost.root(replays("teacher01", "Teacher@123", UserManager.ROLE.TEACHER)), "直播回放为空", 3000));
    }

    /** Job: record a live: 录屏 before the start records it; the ended live has one replay, which the teacher and a student read with its length and date. */
    @Test
    public void recordedLiveEndsWithReplay() throws Exception {
        Activity anchor = startLive(true);
        host.waitFor(() -> anchor.findViewById(R.id.anchor_live_time_container).getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.anchor_live_time_container).getVisibility());
        anchor.findViewById(R.id.anchor_liveing_stop).performClick();
        clickInDialog(anchor, "退出确认", "确定");
        assertTrue(host.next("statistics") instanceof ZbStatisticsActivity);
        for (String[] who : new String[][]{{"teacher01", "Teacher@123", "TEACHER"}, {"student01", "Student@123", "STUDENT"}}) {
            Activity detail = replays(who[0], who[1], UserManager.ROLE.valueOf(who[2]));
            View replay = host.waitForText(PxHost.root(detail), "Java 公开课：集合框架 回放", 3000);
            assertNotNull(who[0], replay);
            while (replay.findViewById(R.id.iv_date) == null) replay = (View) replay.getParent();
            assertEquals("0分钟", ((TextView) replay.findViewById(R.id.iv_duration)).getText().toString());
            assertTrue(((TextView) replay.findViewById(R.id.iv_date)).getText().toString().startsWith(java.time.LocalDate.now().toString()));
        }
    }

    /** The 直播回放 tab of the live "Java 公开课：集合框架" in this user's detail of it. */
    private Activity replays(String user, String pwd, UserManager.ROLE role) throws Exception {
        host.close();
        row(liveList(user, pwd, role), "Java 公开课：集合框架").performClick();
        Activity detail = host.next("detail");
        assertNotNull(host.waitForText(PxHost.root(detail), "直播已结束", 3000));
        host.clickText(PxHost.root(detail), "直播回放");
        return detail;
    }

    /** A student can't enter an ended live (no replay player yet): the list says so. */
    @Test
    public void studentCannotEnterEndedLive() throws Exception {
        Activity list = liveList("student01", "Student@123", UserManager.ROLE.STUDENT);
        row(list, "教学设计分享会").findViewById(R.id.iv_zb_enter_button).performClick();
        assertEquals("功能正在建设中，敬请期待", host.waitForToast("功能正在建设中，敬请期待", 2000));
        assertNull(host.waitForNext(300));
    }

    /** Job: live detail (student): a live not yet ended reads its estimated duration, an ended one its real length and its replay's. */
    @Test
    public void studentReadsLiveDurations() throws Exception {
        Activity list = liveList("student01", "Student@123", UserManager.ROLE.STUDENT);
        row(list, "Java 公开课：集合框架").performClick();
        Activity coming = host.next("detail");
        assertNotNull(host.waitForText(PxHost.root(coming), "预计直播时长：1小时0分钟", 3000));
        assertNotNull(PxHost.findText(PxHost.root(coming), "直播范围：平台公开"));
        coming.finish();
        host.passTime(1000);
        row(list, "教学设计分享会").performClick();
        Activity ended = host.next("ended detail");
        assertNotNull(host.waitForText(PxHost.root(ended), "直播时长：1小时5分钟", 3000));
        // the replay row: its length in minutes and its date
        host.clickText(PxHost.root(ended), "直播回放");
        assertNotNull(host.waitForText(PxHost.root(ended), "65分钟", 3000));
        assertNotNull(PxHost.findText(PxHost.root(ended), "2026-03-10 16:05"));
    }

    /** The teacher deletes a live from its row; it leaves the list. */
    @Test
    public void teacherDeletesLive() throws Exception {
        Activity list = liveList("teacher01", "Teacher@123", UserManager.ROLE.TEACHER);
        row(list, "Java 公开课：集合框架").findViewById(R.id.iv_zb_delete_button).performClick();
        host.waitFor(() -> PxHost.findText(PxHost.root(list), "Java 公开课：集合框架") == null, 3000);
        assertNull(PxHost.findText(PxHost.root(list), "Java 公开课：集合框架"));
        assertNotNull(PxHost.findText(PxHost.root(list), "教学设计分享会"));
    }

    /** Lets 5 s pass on the looper's clock: before the start tap (the tap guard counts from clock 0) and for the 3-2-1 countdown after it. */
    private void countdown() {
        for (int i = 0; i < 50; i++) org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The teacher starts the live "Java 公开课：集合框架" from the list and is on air. */
    private Activity startLive() throws Exception {
        return startLive(false);
    }

    /** The same, with 录屏 tapped before the start when record is set. */
    private Activity startLive(boolean record) throws Exception {
        Activity list = liveList("teacher01", "Teacher@123", UserManager.ROLE.TEACHER);
        row(list, "Java 公开课：集合框架").findViewById(R.id.iv_zb_enter_button).performClick();
        Activity anchor = host.next("anchor");
        assertTrue(anchor instanceof ZbAnchorActivity);
        assertNotNull(host.waitForText(PxHost.root(anchor), "李明", 3000));
        // the start tap is ignored until the room info (the group id answer, after the sign-in chain) is in; nothing on screen shows it
        host.waitFor(() -> PxHost.field(anchor, "liveRoomInfo") != null, 8000);
        if (record) anchor.findViewById(R.id.anchor_screen_recording).performClick();
        countdown();
        anchor.findViewById(R.id.btn_start_room).performClick();
        countdown();
        host.waitFor(() -> anchor.findViewById(R.id.anchor_liveing_container).getVisibility() == View.VISIBLE, 8000);
        assertEquals(View.VISIBLE, anchor.findViewById(R.id.anchor_liveing_container).getVisibility());
        return anchor;
    }

    /**
     * Job: watch a live: once the teacher is on air, the student joins, sees the live, chats, raises a hand and takes it down,
     * and leaves; after a second visit the teacher ends the live and job: live statistics counts two views by one viewer.
     */
    @Test
    public void studentWatchesLive() throws Exception {
        startLive();
        host.close();
        Activity list = liveList("student01", "Student@123", UserManager.ROLE.STUDENT);
        row(list, "Java 公开课：集合框架").findViewById(R.id.iv_zb_enter_button).performClick();
        Activity audience = host.next("audience");
        assertTrue(audience instanceof ZbAudienceActivity);
        // the live container also shows when the keyboard listener first reports: wait for the played-video state
        host.waitFor(() -> audience.findViewById(R.id.audience_unPlay_container).getVisibility() == View.GONE, 8000);
        assertEquals(View.VISIBLE, audience.findViewById(R.id.audience_liveing_container).getVisibility());
        assertEquals(View.GONE, audience.findViewById(R.id.audience_unPlay_container).getVisibility());
        audience.findViewById(R.id.audience_input_barrage).performClick();
        EditText input = audience.findViewById(R.id.iv_audience_barrage);
        input.setText("老师好");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertNotNull(host.waitForText(audience.findViewById(R.id.audience_barrage_list), "张晓雨:老师好", 3000));

        host.passTime(1000);
        audience.findViewById(R.id.audience_work_box).performClick();
        clickInDialog(audience, "按钮列表", "举手");
        assertEquals("举手成功", host.waitForToast("举手成功", 3000));
        host.passTime(1000);
        audience.findViewById(R.id.audience_work_box).performClick();
        clickInDialog(audience, "按钮列表", "取消举手");
        assertEquals("取消举手成功", host.waitForToast("取消举手成功", 3000));
        audience.onBackPressed();
        host.waitFor(audience::isFinishing, 3000);
        assertTrue("still in the room", audience.isFinishing());

        host.passTime(1000);
        row(list, "Java 公开课：集合框架").findViewById(R.id.iv_zb_enter_button).performClick();
        Activity again = host.next("audience again");
        host.waitFor(() -> again.findViewById(R.id.audience_unPlay_container).getVisibility() == View.GONE, 8000);
        again.onBackPressed();
        host.waitFor(again::isFinishing, 3000);
        host.close();
        Activity anchor = startLive();
        anchor.findViewById(R.id.anchor_liveing_stop).performClick();
        clickInDialog(anchor, "退出确认", "确定");
        Activity stats = host.next("statistics");
        assertTrue(stats instanceof ZbStatisticsActivity);
        host.waitFor(() -> text(stats, R.id.zb_statistic_cumulative_look).equals("2"), 3000);
        assertEquals("2", text(stats, R.id.zb_statistic_cumulative_look));
        assertEquals("1", text(stats, R.id.zb_statistic_cometrue_num));
    }

    /** Job: host a live (tools): clear the raised hands, forbid raising hands, invite an outside user by name and phone. */
    @Test
    public void anchorHandsUpToolsAndInvitation() throws Exception {
        Activity anchor = startLive();
        anchor.findViewById(R.id.anchor_work_box).performClick();
        clickInDialog(anchor, "按钮列表", "清除举手");
        assertEquals("清空举手成功", host.waitForToast("清空举手成功", 3000));
        host.passTime(1000);
        anchor.findViewById(R.id.anchor_work_box).performClick();
        clickInDialog(anchor, "按钮列表", "禁止举手");
        assertEquals("禁止举手", host.waitForToast("禁止举手", 3000));
        host.passTime(1000);
        anchor.findViewById(R.id.anchor_work_box).performClick();
        clickInDialog(anchor, "按钮列表", "邀请成员");
        host.passTime(200);
        androidx.fragment.app.DialogFragment invite = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) anchor).getSupportFragmentManager().findFragmentByTag("创建邀请学生");
        View form = invite.getDialog() != null ? invite.getDialog().getWindow().getDecorView() : invite.requireView();
        ((EditText) form.findViewById(R.id.invitation_student_name_edit)).setText("王磊");
        ((EditText) form.findViewById(R.id.invitation_student_phone_edit)).setText("13800000003");
        form.findViewById(R.id.invitation_student_confirm_button).performClick();
        assertEquals("邀请成功", host.waitForToast("邀请成功", 3000));
    }

    /** Job: live side panels: the anchor's discussion panel posts two messages (the reloaded list holds both) and bans all; the member panel opens. */
    @Test
    public void anchorSidePanels() throws Exception {
        Activity anchor = startLive();
        anchor.findViewById(R.id.anchor_work_box).performClick();
        clickInDialog(anchor, "按钮列表", "讨论区");
        Activity discuss = host.next("discussion panel");
        assertTrue(discuss instanceof ZbAnchorDiscussActivity);
        assertEquals("讨论区", text(discuss, R.id.iv_title));
        EditText input = discuss.findViewById(R.id.iv_discuss_input);
        input.setText("请大家提问");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertNotNull(listed(discuss, "请大家提问"));
        host.passTime(1000);
        input.setText("先看第一题");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertNotNull(listed(discuss, "先看第一题"));
        assertNotNull(listed(discuss, "请大家提问"));
        assertEquals("全部禁言", text(discuss, R.id.anchor_discuss_banned_post));
        discuss.findViewById(R.id.anchor_discuss_banned_post).performClick();
        host.waitFor(() -> text(discuss, R.id.anchor_discuss_banned_post).equals("取消禁言"), 3000);
        assertEquals("取消禁言", text(discuss, R.id.anchor_discuss_banned_post));
        discuss.finish();
        host.passTime(300);

        anchor.findViewById(R.id.anchor_work_box).performClick();
        clickInDialog(anchor, "按钮列表", "成员");
        assertTrue(host.next("member panel") instanceof ZbAnchorMemberActivity);
    }

    /** The row of the panel's message list showing this text, once the reload after a save has answered (the list is back in place of the empty view). */
    private View listed(Activity panel, String text) {
        host.waitFor(() -> panel.findViewById(R.id.iv_list) != null && PxHost.findText(panel.findViewById(R.id.iv_list), text) != null, 5000);
        View list = panel.findViewById(R.id.iv_list);
        return list == null ? null : PxHost.findText(list, text);
    }

    private void clickInDialog(Activity a, String tag, String text) {
        host.passTime(200);
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, d);
        host.clickText(d.getDialog() != null ? d.getDialog().getWindow().getDecorView() : d.requireView(), text);
    }

    private void clickInDialog(Activity a, String tag, int id) {
        host.passTime(200);
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, d);
        (d.getDialog() != null ? d.getDialog().getWindow().getDecorView() : d.requireView()).findViewById(id).performClick();
        host.passTime(200);
    }

    /** Taps the row with this text on a wheel of the picker. */
    private void pick(View picker, int wheelId, String text) {
        android.widget.ListView wheel = picker.findViewById(wheelId);
        View row = PxHost.findText(wheel, text);
        assertNotNull(text + " not on the wheel", row);
        int position = wheel.getPositionForView(row);
        wheel.performItemClick(row, position, wheel.getItemIdAtPosition(position));
        host.passTime(100);
    }

    /** Job: create/edit a live: the agreement must be ticked; the duration is picked; the new live is listed, then renamed with its duration kept. */
    @Test
    public void teacherCreatesAndEditsLive() throws Exception {
        Activity list = liveList("teacher01", "Teacher@123", UserManager.ROLE.TEACHER);
        list.findViewById(R.id.iv_title_more_button).performClick();
        clickInDialog(list, "直播设置", R.id.iv_xn_live_button);
        clickInDialog(list, "直播设置", R.id.iv_confirm_button);
        Activity create = host.next("create live");
        assertTrue(create instanceof ZbCreateLiveActivity);
        ((EditText) create.findViewById(R.id.iv_live_name)).setText("Spring 入门直播");
        ((EditText) create.findViewById(R.id.iv_live_introduction)).setText("从零搭建一个 Spring Boot 项目。");
        host.passTime(1000);
        create.findViewById(R.id.iv_live_duration).performClick();
        host.passTime(300);
        androidx.fragment.app.DialogFragment duration = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) create).getSupportFragmentManager().findFragmentByTag("预计直播时长");
        View picker = duration.getDialog().getWindow().getDecorView();
        pick(picker, com.taltalio.commonsdk.R.id.wheelview1, "01");
        pick(picker, com.taltalio.commonsdk.R.id.wheelview2, "03");
        picker.findViewById(com.taltalio.commonsdk.R.id.confirm).performClick();
        host.passTime(200);
        assertEquals("1小时3分钟", text(create, R.id.iv_live_duration));
        create.findViewById(R.id.iv_save_button).performClick();
        assertEquals("请勾选平台直播协议", host.waitForToast("请勾选平台直播协议", 2000));
        ((CheckBox) create.findViewById(R.id.iv_live_agreement_check_button)).setChecked(true);
        host.passTime(1000);
        create.findViewById(R.id.iv_save_button).performClick();
        assertEquals("创建成功", host.waitForToast("创建成功", 3000));
        assertNotNull(host.waitForText(PxHost.root(list), "Spring 入门直播", 3000));

        row(list, "Spring 入门直播").findViewById(R.id.iv_zb_edit_button).performClick();
        Activity edit = host.next("edit live");
        EditText name = edit.findViewById(R.id.iv_live_name);
        assertEquals("Spring 入门直播", name.getText().toString());
        assertEquals("从零搭建一个 Spring Boot 项目。", ((EditText) edit.findViewById(R.id.iv_live_introduction)).getText().toString());
        assertEquals("1小时3分钟", text(edit, R.id.iv_live_duration));
        name.setText("Spring Boot 入门直播");
        edit.findViewById(R.id.iv_save_button).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 3000));
        assertNotNull(host.waitForText(PxHost.root(list), "Spring Boot 入门直播", 3000));
        // created as 内网直播: the detail reads the school-wide scope
        host.passTime(1000);
        row(list, "Spring Boot 入门直播").performClick();
        Activity detail = host.next("detail");
        assertNotNull(host.waitForText(PxHost.root(detail), "直播介绍：从零搭建一个 Spring Boot 项目。", 3000));
        assertEquals("直播范围：校内公开", text(detail, R.id.iv_live_scope));
    }

    /** Job: report a live (student, from its detail): reason and a picture are required; the picture is uploaded and the report filed with the typed text. */
    @Test
    public void studentReportsLive() throws Exception {
        Activity list = liveList("student01", "Student@123", UserManager.ROLE.STUDENT);
        row(list, "Java 公开课：集合框架").performClick();
        Activity detail = host.next("detail");
        host.passTime(500);
        detail.findViewById(R.id.iv_title_report_button_white).performClick();
        Activity report = host.next("report");
        assertTrue(report instanceof ZbReportComplaintActivity);
        report.findViewById(R.id.report_comment).performClick();
        assertEquals("请选择举报原因", host.waitForToast("请选择举报原因", 2000));
        View reason = host.waitForText(PxHost.root(report), "广告或垃圾信息", 2000);
        while (reason.findViewById(R.id.item_report_type_checkbox) == null) reason = (View) reason.getParent();
        ((CheckBox) reason.findViewById(R.id.item_report_type_checkbox)).setChecked(true);
        host.passTime(200);
        report.findViewById(R.id.report_comment).performClick();
        assertEquals("至少添加一张图片", host.waitForToast("至少添加一张图片", 2000));

        File photo = new File(report.getCacheDir(), "spam.png");
        Files.write(photo.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setCompressPath(photo.getPath());
        picked.setMimeType("image/png");
        RecyclerView photos = report.findViewById(R.id.iv_photo_list);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cricle_pic).performClick();
        clickInDialog(report, "章节操作弹出框", "从手机相册选择");
        ShadowActivity.IntentForResult gallery = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(188, gallery.requestCode);
        shadowOf(report).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        host.passTime(300);
        ((EditText) report.findViewById(R.id.report_info_content)).setText("直播简介里有广告链接");
        report.findViewById(R.id.report_comment).performClick();
        assertEquals("提交成功", host.waitForToast("提交成功", 3000));
        assertTrue(report.isFinishing());
        com.google.gson.JsonArray reports = (com.google.gson.JsonArray) PxHost.field(
                ((java.util.Map<?, ?>) PxHost.field(BackendServer.shared(), "areas")).get("zhibo"), "reports");
        assertEquals(1, reports.size());
        com.google.gson.JsonObject filed = reports.get(0).getAsJsonObject();
        assertEquals("4", filed.get("reportType").getAsString());
        assertEquals("直播简介里有广告链接", filed.get("content").getAsString());
        assertNotNull(BackendServer.shared().fileByName(filed.get("fileds").getAsString()));
    }
}
