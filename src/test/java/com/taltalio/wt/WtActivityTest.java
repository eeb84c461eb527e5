/*
 * Drives a course's classroom activity screens under Robolectric against a local backend, as a
 * teacher and as a student: votes, rush answers, random picks, surveys and discussions. openList
 * and create walk the user's path from the course screens through WtHost; create goes on through
 * the kind dialog and the class chooser to the create form. Forms are filled and then published or
 * saved. Results are checked through toasts, through the next screen started and, where the acting
 * screen can't show them, through direct API calls. The backend starts once, is reset before each
 * test, and the host is closed after each test.
 */
package com.taltalio.wt;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.dialog.DGJWheelDialog;
import com.taltalio.main.MainHost;
import com.taltalio.module_wt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Classroom activities of a course: the teacher's and the student's activity lists and a vote. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class WtActivityTest {
    private final WtHost host = new WtHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Runs before each test; counts such as 已参与1人 assume the state this leaves.
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        // @After runs even when the test fails, so the host is closed whatever the outcome.
        host.close();
    }

    /** The activity list: the teacher's from the course home tile, the student's from the course detail menu. */
    private View openList(boolean student) throws Exception {
        if (!student) return MainHost.root(host.tile("活动"));
        return MainHost.root(host.courseMenu("活动"));
    }

    /** The teacher's "+" → activity kind → class chooser (Java 1班 ticked) → the create screen. */
    private Activity create(String kind) throws Exception {
        Activity list = host.tile("活动");
        // The "+" button opens a dialog of activity kinds; clickInDialog picks the kind by its
        // text.
        list.findViewById(R.id.ic_activity_add).performClick();
        host.clickInDialog(list, "按钮列表", kind);
        Activity choose = host.waitForNext(3000);
        View root = MainHost.root(choose);
        // Waits for the class list to load before ticking, since the row at child index 0 must
        // exist.
        see(root, "Java 1班");
        RecyclerView rows = choose.findViewById(R.id.iv_list);
        // Ticks the first laid-out row of the class list.
        rows.getChildAt(0).findViewById(R.id.item_chooseclass_check).performClick();
        // The counter confirms the tick took effect before the confirm button is tapped.
        see(root, "已选：1个班级");
        choose.findViewById(R.id.chooseclass_comment_button).performClick();
        // Returns the create form started by the confirm button, or null if none starts within
        // three seconds.
        return host.waitForNext(3000);
    }

    /** Confirms the wheel dialog of this screen with its first entries. */
    private void confirmWheel(Activity a) {
        host.passTime(200);
        // Every DGJWheelDialog among the screen's fragments gets its confirm tapped through its
        // Dialog's views, keeping the first entries the wheels show.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof DGJWheelDialog) ((DGJWheelDialog) f).getDialog().findViewById(com.taltalio.commonsdk.R.id.confirm).performClick();
        }
        // Gives the form a second to apply the chosen value.
        host.passTime(1000);
    }

    private void see(View root, String text) {
        // waitForText polls up to five seconds; on failure the message prints the view tree.
        assertNotNull(text + " not shown in\n" + MainHost.tree(root), host.waitForText(root, text, 5000));
    }

    @Test
    public void teacherSeesActivitiesAndVoteResults() throws Exception {
        View list = openList(false);
        see(list, "课程难度调查");
        host.clickText(list, "你最想深入学习的主题");
        View detail = MainHost.root(host.waitForNext(3000));
        // The teacher's view of the running vote shows one participant and the options.
        see(detail, "已参与1人");
        see(detail, "B.多线程");
        see(detail, "进行中");
    }

    @Test
    public void voteResultsOpenedWhileOfflineShowReloadThatLoadsThem() throws Exception {
        View list = openList(false);
        see(list, "你最想深入学习的主题");
        BackendServer server = BackendServer.shared();
        // The port is read from the base URL before stopping, so the server can come back at the
        // same address.
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        View detail;
        try {
            host.clickText(list, "你最想深入学习的主题");
            detail = MainHost.root(host.waitForNext(3000));
            see(detail, "点击重新加载");
        } finally {
            // Restarted in finally, so the later steps and tests reach the backend even when the
            // offline assertion fails.
            server.start(port);
        }
        // Tapping reload with the server back up loads the vote results.
        host.clickText(detail, "点击重新加载");
        see(detail, "B.多线程");
    }

    @Test
    public void studentVotesOnce() throws Exception {
        View list = openList(true);
        see(list, "你最想深入学习的主题");
        // 课程难度调查 is listed for the teacher, where it shows 未开始, but the student's list leaves it
        // out.
        assertEquals(null, MainHost.findText(list, "课程难度调查"));
        host.clickText(list, "你最想深入学习的主题");
        Activity detail = host.waitForNext(3000);
        View root = MainHost.root(detail);
        see(root, "A.集合框架");
        detail.findViewById(R.id.vote_submit).performClick();
        // Submitting without a choice is refused with a toast.
        assertEquals("请选择一个要选择的选项", host.waitForToast("请选择一个要选择的选项", 2000));
        host.clickText(root, "选择");
        detail.findViewById(R.id.vote_submit).performClick();
        assertEquals("投票成功", host.waitForToast("投票成功", 5000));
        // The teacher saw 已参与1人; this vote raises it to 2.
        see(root, "已参与2人");
    }

    @Test
    public void teacherPublishesVoteForChosenClass() throws Exception {
        Activity form = create("投票");
        form.findViewById(R.id.iv_create_vote_duration).performClick();
        confirmWheel(form);
        // The first wheel entries give a duration of 1天0小时0分钟.
        see(MainHost.root(form), "1天0小时0分钟");
        // the server refuses a vote without a title: its reason is shown
        form.findViewById(R.id.iv_bottom_issue).performClick();
        assertEquals("请输入投票标题", host.waitForToast("请输入投票标题", 5000));
        // Waits a second before tapping publish again.
        host.passTime(1000);
        ((EditText) form.findViewById(R.id.iv_create_vote_name)).setText("期末复习方式");
        form.findViewById(R.id.iv_bottom_issue).performClick();
        assertEquals("发起成功", host.waitForToast("发起成功", 5000));
        View detail = MainHost.root(host.waitForNext(3000));
        see(detail, "期末复习方式");
        see(detail, "A.选项一");
        see(detail, "进行中");
    }

    @Test
    public void teacherSavesAVoteForLater() throws Exception {
        Activity form = create("投票");
        ((EditText) form.findViewById(R.id.iv_create_vote_name)).setText("期中复习方式");
        form.findViewById(R.id.iv_bottom_save).performClick();
        assertEquals("发起成功", host.waitForToast("发起成功", 5000));
        // Saving starts no new screen within a second.
        assertEquals(null, host.waitForNext(1000));
        // host.current() is the activity list, where the saved vote is now listed.
        View list = MainHost.root(host.current());
        host.clickText(list, "期中复习方式");
        View detail = MainHost.root(host.waitForNext(3000));
        // A saved vote is not started, and its options still show.
        see(detail, "未开始");
        see(detail, "B.选项二");
    }

    @Test
    public void teacherPublishesRushAnswer() throws Exception {
        Activity form = create("抢答");
        form.findViewById(R.id.iv_create_answer_duration_tv).performClick();
        confirmWheel(form);
        // the server refuses a rush answer without a title: its reason is shown
        form.findViewById(R.id.iv_bottom_issue).performClick();
        assertEquals("请输入标题", host.waitForToast("请输入标题", 5000));
        host.passTime(1000);
        ((EditText) form.findViewById(R.id.iv_create_answer_name)).setText("异常处理抢答");
        form.findViewById(R.id.iv_bottom_issue).performClick();
        assertEquals("发布成功", host.waitForToast("发布成功", 5000));
        Activity stats = host.waitForNext(3000);
        assertEquals("WtAnswerStatisticsActivity", stats.getClass().getSimpleName());
        see(MainHost.root(stats), "结束活动");
    }

    @Test
    public void teacherPublishesRushAnswerForAllClasses() throws Exception {
        Activity list = host.tile("活动");
        list.findViewById(R.id.ic_activity_add).performClick();
        host.clickInDialog(list, "按钮列表", "抢答");
        Activity choose = host.waitForNext(3000);
        View root = MainHost.root(choose);
        // each row counts its class's students (Java 1班 3, Java 2班 1)
        see(root, "0/3");
        see(root, "0/1");
        // 全选 ticks every class at once instead of ticking rows one by one.
        host.clickText(root, "全选");
        choose.findViewById(R.id.chooseclass_comment_button).performClick();
        Activity form = host.waitForNext(3000);
        ((EditText) form.findViewById(R.id.iv_create_answer_name)).setText("全体抢答");
        form.findViewById(R.id.iv_create_answer_duration_tv).performClick();
        confirmWheel(form);
        form.findViewById(R.id.iv_bottom_issue).performClick();
        assertEquals("发布成功", host.waitForToast("发布成功", 5000));
        // the class not ticked one by one has it too
        com.taltalio.commonsdk.api.request.ETRQIm rq = new com.taltalio.commonsdk.api.request.ETRQIm();
        rq.courseId = "wc-java";
        rq.classId = "wtc-java-2";
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (com.taltalio.commonsdk.entity.ETWTActivity a : com.taltalio.host.Reply.call(host, com.taltalio.commonsdk.api.ApiService.getApiIm()
                .studentActivityList(com.taltalio.commonsdk.util.HttpRequestUtils.body(rq))).result.data) titles.add(a.getSignTitle());
        assertTrue(titles.toString(), titles.contains("全体抢答"));
    }

    @Test
    public void teacherStartsAndEndsAVote() throws Exception {
        host.clickText(openList(false), "课程难度调查");
        Activity detail = host.waitForNext(3000);
        View root = MainHost.root(detail);
        see(root, "未开始");
        // On a vote that has not started, the bottom issue button starts it.
        detail.findViewById(R.id.iv_bottom_issue).performClick();
        see(root, "进行中");
        // the running vote shows its countdown again
        assertTrue("countdown shown", detail.findViewById(R.id.vote_details_count_time).isShown());
        detail.findViewById(R.id.tv_title_more_button).performClick();
        // Confirms the end dialog; the state changes to 已结束.
        host.clickInDialog(detail, "结束活动弹框", "确定");
        see(root, "已结束");
    }

    @Test
    public void studentGrabsRushAnswerOnce() throws Exception {
        Activity screen = host.courseMenu("活动");
        View list = MainHost.root(screen);
        host.clickText(list, "Java 关键字抢答");
        Activity grab = host.waitForNext(3000);
        grab.findViewById(R.id.iv_center_button).performClick();
        assertEquals("抢答成功", host.waitForToast("抢答成功", 5000));
        View stats = MainHost.root(host.waitForNext(3000));
        // As the first to grab, the student ranks 01 and the statistics list the student's name.
        see(stats, "我的排名:第01名");
        see(stats, "张晓雨");
        host.passTime(1000);
        // A second grab a second later is refused with 您已抢答.
        grab.findViewById(R.id.iv_center_button).performClick();
        assertEquals("您已抢答", host.waitForToast("您已抢答", 5000));
        // the reloaded list (its filter confirmed as it is) opens the statistics of a grabbed rush answer
        screen.findViewById(R.id.tv_title_more_button).performClick();
        host.passTime(300);
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // Every ActivityScreenDialog fragment gets its submit button tapped through its
            // Dialog's views.
            if (f instanceof com.taltalio.commonsdk.dialog.ActivityScreenDialog) ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(R.id.iv_acitivity_submit).performClick();
        }
        // the tap opens the statistics only with the reloaded row (grabbed); the old row opens the grab screen
        RecyclerView rows = screen.findViewById(R.id.iv_activity_list);
        // Polls the adapter data, not the views, for the row of this title with isRushAnswer 1
        // before tapping it.
        host.waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().stream().anyMatch(o ->
                "Java 关键字抢答".equals(((com.taltalio.commonsdk.entity.ETWTActivity) o).getSignTitle()) && ((com.taltalio.commonsdk.entity.ETWTActivity) o).getIsRushAnswer() == 1), 5000);
        host.clickText(list, "Java 关键字抢答");
        assertEquals("WtAnswerStatisticsActivity", host.waitForNext(3000).getClass().getSimpleName());
    }

    @Test
    public void studentOpensARunningSurveyInTheWebPlayer() throws Exception {
        host.clickText(MainHost.root(host.courseMenu("活动")), "课程满意度调查");
        Activity web = host.waitForNext(3000);
        assertNotNull("no survey page", web);
        // The survey opens a web player whose play_info extra carries the page URL.
        String url = ((com.taltalio.commonsdk.entity.ETResourceInfo) web.getIntent().getSerializableExtra("play_info")).url;
        // The URL must carry the question library id and the class's id as modId among its query
        // parameters.
        assertTrue(url, url.contains("#/question?libid=qlib-java-1&") && url.contains("&modId=wtc-java-1&"));
    }

    @Test
    public void teacherPicksRandomStudents() throws Exception {
        Activity form = create("选人");
        ((EditText) form.findViewById(R.id.iv_create_select_person_name)).setText("课堂提问");
        form.findViewById(R.id.iv_create_select_person_duration_tv).performClick();
        confirmWheel(form);
        form.findViewById(R.id.iv_bottom_issue).performClick();
        assertEquals("发布成功", host.waitForToast("发布成功", 5000));
        Activity pick = host.waitForNext(3000);
        // The centre button picks a student, shown as 已选1人.
        pick.findViewById(R.id.iv_center_button).performClick();
        see(MainHost.root(pick), "已选1人");
        host.passTime(1000);
        pick.findViewById(R.id.iv_add_button).performClick();
        host.passTime(1000);
        pick.findViewById(R.id.iv_title_more_button).performClick();
        host.clickInDialog(pick, "结束活动弹框", "确定");
        // Ending the pick shows 活动结束成功 and then the pick details.
        assertEquals("活动结束成功", host.waitForToast("活动结束成功", 5000));
        see(MainHost.root(pick), "选人详情");
        // Reads the picked student's name from the first item of the selection list, to compare
        // with the student's view below.
        String picked = WtHost.<com.taltalio.commonsdk.entity.ETStudentInfo>item(pick.findViewById(R.id.iv_selection_people_list), 0).studentName;
        // Closes the host before the student's part, the same call the @After step makes.
        host.close();
        // the student sees the result of the ended pick
        host.clickText(openList(true), "课堂提问");
        View result = MainHost.root(host.waitForNext(3000));
        see(result, "已选1人");
        // The student sees the same picked name as the teacher.
        see(result, picked);
    }

    @Test
    public void teacherSavesARandomPickForLater() throws Exception {
        Activity form = create("选人");
        ((EditText) form.findViewById(R.id.iv_create_select_person_name)).setText("课后提问");
        form.findViewById(R.id.iv_create_select_person_duration_tv).performClick();
        confirmWheel(form);
        form.findViewById(R.id.iv_bottom_save).performClick();
        assertEquals("保存成功", host.waitForToast("保存成功", 5000));
        // Saving starts no new screen within a second.
        assertEquals(null, host.waitForNext(1000));
    }

    /** The discussion's comments as the server holds them (newest first). */
    private java.util.List<com.taltalio.commonsdk.entity.ETActivityDiscussCommentDetails> comments(String id) {
        com.taltalio.commonsdk.api.request.ETRQIm rq = new com.taltalio.commonsdk.api.request.ETRQIm();
        // Asks for the first page of 20 comments, enough for what these tests create.
        rq.activityId = id;
        rq.pageNum = 1;
        rq.pageSize = 20;
        com.taltalio.host.Reply<com.taltalio.commonsdk.api.response.ETRPPagination<com.taltalio.commonsdk.entity.ETActivityDiscussCommentDetails>> r = new com.taltalio.host.Reply<>();
        // Reply is the response callback and Reply.owner() the owner; await waits for the reply
        // and returns it.
        com.taltalio.commonsdk.api.Api.subscribeResponse(com.taltalio.commonsdk.api.ApiService.getApiIm().activityDiscussDetail(
                com.taltalio.commonsdk.util.HttpRequestUtils.body(rq)), com.taltalio.host.Reply.owner(), null, r);
        return r.await(host).result.data;
    }

    @Test
    public void studentCommentsOnDiscussion() throws Exception {
        View list = openList(true);
        host.clickText(list, "接口与抽象类的区别");
        Activity detail = host.waitForNext(3000);
        see(MainHost.root(detail), "接口只能有抽象方法和默认方法");
        detail.findViewById(R.id.iv_discuss_input).performClick();
        Activity input = host.waitForNext(3000);
        ((EditText) input.findViewById(R.id.discuss_comment_content)).setText("抽象类可以有构造方法");
        input.findViewById(R.id.discuss_comment_send).performClick();
        assertEquals("评论成功", host.waitForToast("评论成功", 5000));
        // The comments come newest first, so index 0 holds the comment just sent.
        assertEquals("抽象类可以有构造方法", comments("act-disc-1").get(0).getContent());
    }

    @Test
    public void studentCannotSendAClearedFullComment() throws Exception {
        host.clickText(openList(true), "接口与抽象类的区别");
        Activity detail = host.waitForNext(3000);
        see(MainHost.root(detail), "接口只能有抽象方法和默认方法");
        detail.findViewById(R.id.iv_discuss_input).performClick();
        Activity input = host.waitForNext(3000);
        // The unfold button switches to the full-size editor, whose save button is in the title
        // bar.
        input.findViewById(R.id.discuss_comment_input_unfold).performClick();
        EditText full = input.findViewById(R.id.discuss_comment_content_two);
        full.setText("抽象类");
        // Typing and then clearing the text must leave the save button disabled, not just its
        // starting state.
        full.setText("");
        assertFalse(input.findViewById(R.id.tv_title_save_button).isEnabled());
        full.setText("抽象类可以有构造方法");
        // With text back in, save posts the comment.
        input.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("评论成功", host.waitForToast("评论成功", 5000));
    }

    /** The first comment row of a discussion detail. */
    private View firstComment(Activity detail) {
        see(MainHost.root(detail), "接口只能有抽象方法和默认方法");
        // Climbs from the comment text to the view whose parent is the RecyclerView, which is the
        // whole comment row.
        View v = MainHost.findText(MainHost.root(detail), "接口只能有抽象方法和默认方法");
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void studentRepliesToACommentAndOpensItsThread() throws Exception {
        host.clickText(openList(true), "接口与抽象类的区别");
        Activity detail = host.waitForNext(3000);
        firstComment(detail).findViewById(R.id.item_comment_reply).performClick();
        Activity input = host.waitForNext(3000);
        ((EditText) input.findViewById(R.id.discuss_comment_content)).setText("还可以有静态方法");
        input.findViewById(R.id.discuss_comment_send).performClick();
        assertEquals("评论成功", host.waitForToast("评论成功", 5000));
        // Brings the discussion page back to the front before the first comment's reply count is
        // tapped.
        host.resume(detail);
        host.passTime(1000);
        firstComment(detail).findViewById(R.id.item_comment_list_num).performClick();
        // The thread lists the reply prefixed with 回复 and the name of the comment's author.
        see(MainHost.root(host.waitForNext(3000)), "回复陈思远:还可以有静态方法");
    }

    @Test
    public void teacherDeletesAComment() throws Exception {
        host.clickText(openList(false), "接口与抽象类的区别");
        Activity detail = host.waitForNext(3000);
        View comment = firstComment(detail);
        // the comments loaded: no "加载中..." stays above them
        assertEquals(null, MainHost.findText(MainHost.root(detail), "加载中..."));
        comment.findViewById(R.id.item_comment_more).performClick();
        // The more menu's 删除 entry is followed by a confirmation dialog, answered with 确定.
        host.clickInDialog(detail, "删除", "删除");
        host.clickInDialog(detail, "移除圈子确认", "确定");
        assertEquals("评论已删除", host.waitForToast("评论已删除", 5000));
        // The discussion had this one comment, so none remain on the server.
        assertEquals(0, comments("act-disc-1").size());
    }

    @Test
    public void teacherEndsTheDiscussionAndItsCommentingCloses() throws Exception {
        host.clickText(openList(false), "接口与抽象类的区别");
        Activity detail = host.waitForNext(3000);
        firstComment(detail);
        // the discussion's own answer (it shows the running clock) is apart from the comments': it is in before the end, not landing after it
        host.waitFor(() -> MainHost.field(detail, "content") != null, 5000);
        // Before the end, the comment bar is shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_discuss_edit_rl).getVisibility());
        detail.findViewById(R.id.iv_title_more_button).performClick();
        host.clickInDialog(detail, "结束活动弹框", "确定");
        // Ending the discussion hides the comment bar and leaves the clock container INVISIBLE, so
        // it keeps its space in the layout.
        host.waitFor(() -> detail.findViewById(R.id.iv_discuss_edit_rl).getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, detail.findViewById(R.id.iv_discuss_edit_rl).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.iv_alarm_clock_container).getVisibility());
    }

    @Test
    public void teacherPublishesDiscussion() throws Exception {
        Activity form = create("主题讨论");
        ((EditText) form.findViewById(R.id.iv_create_discuss_name)).setText("多线程的使用场景");
        form.findViewById(R.id.iv_bottom_issue).performClick();
        assertEquals("发布成功", host.waitForToast("发布成功", 5000));
        Activity discussion = host.waitForNext(3000);
        View detail = MainHost.root(discussion);
        // Publishing opens the new discussion's page.
        see(detail, "多线程的使用场景");
        // the first comment shows the count that was hidden while there were none
        assertEquals(View.VISIBLE, discussion.findViewById(R.id.iv_discuss_edit_rl).getVisibility());
        discussion.findViewById(R.id.iv_discuss_input).performClick();
        Activity input = host.waitForNext(3000);
        ((EditText) input.findViewById(R.id.discuss_comment_content)).setText("线程池");
        input.findViewById(R.id.discuss_comment_send).performClick();
        assertEquals("评论成功", host.waitForToast("评论成功", 5000));
        host.resume(discussion);
        // After resuming, the header counts the one comment.
        see(detail, "所有评论(1)");
        assertEquals(View.VISIBLE, discussion.findViewById(R.id.iv_discuss_comment_num).getVisibility());
    }
}
