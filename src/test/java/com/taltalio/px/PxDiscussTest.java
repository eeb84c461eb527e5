package com.taltalio.px;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.module_px.R;
import com.taltalio.module_px.page.PxCommentDetailActivity;
import com.taltalio.module_px.page.PxCommentInputActivity;
import com.taltalio.module_px.page.PxCreateDiscussActivity;
import com.taltalio.module_px.page.PxDiscussDetailsActivity;
import com.taltalio.module_px.page.PxStudyDiscussActivity;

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

/** Study discussions of the plan "pl-2026": list, topic detail, comment thread, writing and creating. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PxDiscussTest {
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

    /** The plan's study home (as the plan list opens it) and its 讨论 tile. */
    private Activity discussions() throws Exception {
        Activity home = host.teacherPlanHome();
        Activity list = host.tap(PxHost.root(home), "讨论");
        assertTrue(list instanceof PxStudyDiscussActivity);
        assertNotNull(host.waitForText(PxHost.root(list), "如何上好第一节课？", 3000));
        return list;
    }

    private Activity detail() throws Exception {
        Activity list = discussions();
        Activity detail = host.tap(PxHost.root(list), "如何上好第一节课？");
        assertTrue(detail instanceof PxDiscussDetailsActivity);
        assertNotNull(host.waitForText(PxHost.root(detail), "提前熟悉学生名单，准备好开场互动。", 3000));
        // the topic (title, HTML, the data the menu edits) comes from an answer apart from the comments'
        assertNotNull(host.waitForText(PxHost.root(detail), "如何上好第一节课？", 3000));
        return detail;
    }

    /** Job: discussion list → detail: the topic, its HTML and its comments. */
    @Test
    public void teacherOpensDiscussion() throws Exception {
        Activity detail = detail();
        View d = PxHost.root(detail);
        assertNotNull(PxHost.findText(d, "如何上好第一节课？"));
        assertTrue(PxHost.html(detail, R.id.iv_discuss_webview).contains("第一节课的准备"));
        assertNotNull(PxHost.findText(d, "共1条回复"));
    }

    /** Job: comment thread + write: the replies of a comment, a reply posted there, then a new comment posted and listed. */
    @Test
    public void commentThreadAndNewComment() throws Exception {
        Activity detail = detail();
        Activity thread = host.tap(PxHost.root(detail), "共1条回复");
        assertTrue(thread instanceof PxCommentDetailActivity);
        assertNotNull(host.waitForText(PxHost.root(thread), "很好的建议！", 3000));
        host.passTime(1000);
        thread.findViewById(R.id.iv_topic_input).performClick();
        Activity reply = host.next("reply input");
        ((EditText) reply.findViewById(R.id.discuss_comment_content)).setText("我也打算试试。");
        reply.findViewById(R.id.discuss_comment_send).performClick();
        assertEquals("评论成功", host.waitForToast("评论成功", 3000));
        host.resume(thread);
        assertNotNull(host.waitForText(PxHost.root(thread), "我也打算试试。", 3000));
        thread.finish();

        detail.findViewById(R.id.iv_discuss_input).performClick();
        Activity input = host.waitForNext(3000);
        assertTrue(input instanceof PxCommentInputActivity);
        ((EditText) input.findViewById(R.id.discuss_comment_content)).setText("准备一个破冰小游戏。");
        input.findViewById(R.id.discuss_comment_send).performClick();
        assertEquals("评论成功", host.waitForToast("评论成功", 3000));
        host.passTime(300);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) detail.findViewById(R.id.iv_refresh)).autoRefresh();
        assertNotNull(host.waitForText(PxHost.root(detail), "准备一个破冰小游戏。", 3000));
    }

    /** The comment row of the detail (the one with the given text). */
    private View commentRow(Activity detail, String text) {
        View v = host.waitForText(PxHost.root(detail), text, 3000);
        while (v.findViewById(R.id.item_comment_more) == null) v = (View) v.getParent();
        return v;
    }

    private String likes(Activity detail, String comment) {
        return ((TextView) commentRow(detail, comment).findViewById(R.id.item_comment_zan)).getText().toString();
    }

    /** Job: discussion detail: the teacher unlikes and likes a comment, features it (tag shown), then deletes it after confirming. */
    @Test
    public void teacherLikesFeaturesAndDeletesComment() throws Exception {
        Activity detail = detail();
        String comment = "提前熟悉学生名单，准备好开场互动。";
        assertEquals("1", likes(detail, comment)); // the teacher's own like
        for (String expected : new String[]{"0", "1"}) {
            host.passTime(1000);
            commentRow(detail, comment).findViewById(R.id.item_comment_zan).performClick();
            host.waitFor(() -> expected.equals(likes(detail, comment)), 3000);
            assertEquals(expected, likes(detail, comment));
        }

        assertEquals(View.GONE, commentRow(detail, comment).findViewById(R.id.item_comment_top).getVisibility());
        host.passTime(1000);
        commentRow(detail, comment).findViewById(R.id.item_comment_more).performClick();
        choose(detail, "", "加精");
        assertEquals("加精成功", host.waitForToast("加精成功", 3000));
        host.waitFor(() -> commentRow(detail, comment).findViewById(R.id.item_comment_top).getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.VISIBLE, commentRow(detail, comment).findViewById(R.id.item_comment_top).getVisibility());

        host.passTime(1000);
        commentRow(detail, comment).findViewById(R.id.item_comment_more).performClick();
        choose(detail, "", "删除");
        choose(detail, "移除章节确认", "确定");
        assertEquals("删除成功", host.waitForToast("删除成功", 3000));
        host.waitFor(() -> PxHost.findText(PxHost.root(detail), comment) == null, 3000);
        assertNull(PxHost.findText(PxHost.root(detail), comment));
    }

    /** Types into the rich editor as its page reports it (re-callback://html). */
    static void typeRich(Activity a, String html) {
        WebView web = a.findViewById(R.id.rich_Editor);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "re-callback://" + html);
    }

    /** Job: create a topic: a time window that is on needs both times, one that is off saves; title + text are saved and listed. */
    @Test
    public void teacherCreatesTopic() throws Exception {
        Activity list = discussions();
        Activity create = writeTopic(list, "课堂提问的技巧", "<p>说说你常用的提问方式。</p>");
        Activity time = host.next("time setting");
        time.findViewById(R.id.discuss_swith_time).performClick();
        time.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("请选择开始时间", host.waitForToast("请选择开始时间", 2000));
        time.findViewById(R.id.discuss_swith_time).performClick();
        host.passTime(1000);
        time.findViewById(R.id.iv_bottom_button).performClick();
        host.passTime(300);
        assertTrue(time.isFinishing());

        create.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("创建成功", host.waitForToast("创建成功", 3000));
        assertTrue(create.isFinishing());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        assertNotNull(host.waitForText(PxHost.root(list), "课堂提问的技巧", 3000));
    }

    /** From the topic list: the new-topic screen with this title and text, its time setting row tapped. */
    private Activity writeTopic(Activity list, String title, String html) throws Exception {
        list.findViewById(R.id.iv_write_story_button).performClick();
        Activity create = host.next("create topic");
        assertTrue(create instanceof PxCreateDiscussActivity);
        host.passTime(300);
        ((EditText) create.findViewById(R.id.edit_name)).setText(title);
        typeRich(create, html);
        create.findViewById(R.id.create_discuss_conent).performClick();
        return create;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks a day on the date wheel of the time dialog with this tag (the time of day stays now) and confirms. */
    private void pickDay(Activity a, String tag, String day) {
        host.passTime(300);
        View picker = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        android.widget.ListView wheel = picker.findViewById(com.taltalio.commonsdk.R.id.wheelview1);
        View row = PxHost.findText(wheel, day);
        assertNotNull(day + " not on the wheel", row);
        int position = wheel.getPositionForView(row);
        wheel.performItemClick(row, position, wheel.getItemIdAtPosition(position));
        host.passTime(100);
        picker.findViewById(com.taltalio.commonsdk.R.id.confirm).performClick();
        host.passTime(200);
    }

    /** The topic form's time window opens showing the given times, and is confirmed as it is. */
    private void timesKept(Activity form, String start, String end) throws Exception {
        form.findViewById(R.id.create_discuss_conent).performClick();
        Activity kept = host.next("time setting");
        assertEquals(start, text(kept, R.id.dicuss_start_time));
        assertEquals(end, text(kept, R.id.dicuss_stop_time));
        host.passTime(1000);
        kept.findViewById(R.id.iv_bottom_button).performClick();
        host.passTime(1000);
    }

    /**
     * Job: create a topic with a time window, then open it: with no comments yet its header (title, author, deadline)
     * stays above 暂无评论; 编辑 shows the kept window as the time screen showed the picks, and saves it.
     */
    @Test
    public void timedTopicKeepsHeaderAndTimes() throws Exception {
        Activity list = discussions();
        Activity create = writeTopic(list, "限时讨论：课堂纪律", "<p>谈谈你维持课堂纪律的做法。</p>");
        Activity time = host.next("time setting");
        time.findViewById(R.id.discuss_swith_time).performClick();
        String tomorrow = java.time.LocalDate.now().plusDays(1).toString(), later = java.time.LocalDate.now().plusDays(3).toString();
        host.passTime(1000);
        time.findViewById(R.id.dicuss_start_time).performClick();
        pickDay(time, "选择开始时间线", tomorrow);
        host.passTime(1000);
        time.findViewById(R.id.dicuss_stop_time).performClick();
        pickDay(time, "选择结束时间线", later);
        String start = text(time, R.id.dicuss_start_time), end = text(time, R.id.dicuss_stop_time);
        assertTrue(start, start.matches(tomorrow + " \\d\\d:\\d\\d:00"));
        assertTrue(end, end.matches(later + " \\d\\d:\\d\\d:00"));
        time.findViewById(R.id.iv_bottom_button).performClick();
        host.passTime(300);
        assertEquals("打开", text(create, R.id.create_discuss_conent));
        // opened again before the topic is saved, the time screen shows the picks as it showed them
        host.passTime(1000);
        timesKept(create, start, end);
        create.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("创建成功", host.waitForToast("创建成功", 3000));
        host.resume(list);
        assertNotNull(host.waitForText(PxHost.root(list), "限时讨论：课堂纪律", 3000));

        Activity detail = host.tap(PxHost.root(list), "限时讨论：课堂纪律");
        String deadline = "本话题为限时讨论话题，截止时间：" + end.substring(0, 16);
        assertNotNull(host.waitForText(PxHost.root(detail), deadline, 3000));
        assertNotNull(host.waitForText(PxHost.root(detail), "暂无评论", 3000));
        assertTrue(detail.findViewById(R.id.iv_discuss_title).isShown());
        assertEquals("限时讨论：课堂纪律", text(detail, R.id.iv_discuss_title));
        assertEquals("李明", text(detail, R.id.iv_discuss_name));
        assertTrue(detail.findViewById(R.id.iv_discuss_time).isShown());

        host.passTime(1000);
        detail.findViewById(R.id.iv_title_more_button).performClick();
        choose(detail, "撰写故事选择范围弹出框", "编辑");
        Activity edit = host.next("edit topic");
        host.passTime(300);
        assertEquals("打开", text(edit, R.id.create_discuss_conent));
        timesKept(edit, start, end);
        edit.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 3000));
    }

    /** Job: edit a topic: the detail's menu 编辑 opens the editor filled in; the new title is saved and shown on the detail. */
    @Test
    public void teacherEditsTopicFromDetail() throws Exception {
        Activity detail = detail();
        host.passTime(1000);
        detail.findViewById(R.id.iv_title_more_button).performClick();
        choose(detail, "撰写故事选择范围弹出框", "编辑");
        Activity edit = host.next("edit topic");
        assertTrue(edit instanceof PxCreateDiscussActivity);
        host.passTime(300);
        EditText title = edit.findViewById(R.id.edit_name);
        assertEquals("如何上好第一节课？", title.getText().toString());
        title.setText("如何上好开学第一课？");
        edit.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 3000));
        assertNotNull(host.waitForText(PxHost.root(detail), "如何上好开学第一课？", 3000));
    }

    /** A student (role 0) gets no create button on the discussion list. */
    @Test
    public void studentCannotCreateTopic() throws Exception {
        Activity list = host.tap(PxHost.root(host.studentPlanHome()), "讨论");
        assertTrue(list instanceof PxStudyDiscussActivity);
        assertNotNull(host.waitForText(PxHost.root(list), "如何上好第一节课？", 3000));
        assertEquals(View.GONE, list.findViewById(R.id.iv_write_story_button).getVisibility());
    }

    private View topicRow(Activity list) {
        View v = host.waitForText(PxHost.root(list), "如何上好第一节课？", 3000);
        while (v.findViewById(R.id.discuss_more) == null) v = (View) v.getParent();
        return v;
    }

    private void choose(Activity a, String tag, String text) {
        host.passTime(200);
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, d);
        host.clickText(d.getDialog() != null ? d.getDialog().getWindow().getDecorView() : d.requireView(), text);
    }

    /** The row menu (teacher, role 1): unpin a pinned topic, then delete it after confirming. */
    @Test
    public void teacherUnpinsAndDeletesTopic() throws Exception {
        Activity list = discussions();
        assertEquals(View.VISIBLE, topicRow(list).findViewById(R.id.study_zhiding_iv).getVisibility());
        topicRow(list).findViewById(R.id.discuss_more).performClick();
        choose(list, "撰写故事选择范围弹出框", "取消置顶");
        host.waitFor(() -> topicRow(list).findViewById(R.id.study_zhiding_iv).getVisibility() != View.VISIBLE, 3000);
        assertTrue(topicRow(list).findViewById(R.id.study_zhiding_iv).getVisibility() != View.VISIBLE);

        topicRow(list).findViewById(R.id.discuss_more).performClick();
        choose(list, "撰写故事选择范围弹出框", "删除");
        choose(list, "移除章节确认", "确定");
        assertEquals("删除成功", host.waitForToast("删除成功", 3000));
        // the list drops the row when its reload (asked for after the toast) answers
        host.waitFor(() -> PxHost.findText(PxHost.root(list), "如何上好第一节课？") == null, 3000);
        assertNull(PxHost.findText(PxHost.root(list), "如何上好第一节课？"));
    }
}
