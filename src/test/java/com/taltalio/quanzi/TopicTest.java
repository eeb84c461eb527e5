/*
 * Exercises the topic square and topic pages of the circles tab under Robolectric against a local
 * backend: likes, follows, deletions, comments, anonymous comments, reply threads and paging.
 * Tests find rows through QuanziHost and tap controls inside them. They then either poll for the
 * expected label with the four-argument row or wait for a toast. Screens started by a tap are
 * taken with host.next, and a covered page is brought back with host.resume so that it reloads.
 * Two tests add topics or comments straight through the API before opening the list, to go past a
 * page of 20.
 */
package com.taltalio.quanzi;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.host.Reply;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.fragment.htgc.QuanZiAllTopicFragment;
import com.taltalio.module_quanzi.fragment.htgc.QuanZiFocusTopicFragment;
import com.taltalio.module_quanzi.fragment.htgc.QuanZiMyTopicFragment;
import com.taltalio.module_quanzi.fragment.htgc.QuanZiOrganFragment;
import com.taltalio.module_quanzi.page.QzCommentDetailActivity;
import com.taltalio.module_quanzi.page.QzCommentInputActivity;
import com.taltalio.module_quanzi.page.QzDetailActivity;
import com.taltalio.module_quanzi.page.QzTopicDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TopicTest {
    private final QuanziHost host = new QuanziHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Runs before every test, so counts such as the like number going from 0 to 1 start from
        // the same values.
        BackendServer.shared().reset();
    }

    /**
     * Reads the label of a TextView inside a row; a cast error or NullPointerException results if
     * the id names another view type or is missing from the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Topic square: the teacher likes and follows a student's question, then opens the teacher's own topic. */
    @Test
    public void teacherLikesFollowsAndOpensTopic() throws Exception {
        View root = host.openQuanZi("teacher01", "Teacher@123");
        View question = host.row(root, "接口和抽象类怎么选？");
        // The question's like count starts at 0.
        assertEquals("0", text(question, R.id.iv_topic_item_praiseNum));
        host.clickIn(question, R.id.iv_topic_give);
        // Polls until the count rebinds to 1; the plain row lookup on the next line could
        // otherwise read the old 0.
        host.row(root, "接口和抽象类怎么选？", R.id.iv_topic_item_praiseNum, "1");
        assertEquals("1", text(host.row(root, "接口和抽象类怎么选？"), R.id.iv_topic_item_praiseNum));
        View other = host.row(root, "低压电工考证经验");
        host.clickIn(other, R.id.iv_topic_attention);
        assertEquals("关注成功", host.waitForToast("关注成功", 3000));
        // Gives the list a second to rebind after the toast before the follow label is read.
        host.passTime(1000);
        assertEquals("已关注", text(host.row(root, "低压电工考证经验"), R.id.iv_topic_attention));

        // Tapping the row's content area opens the topic; next waits for one of its comments to
        // show.
        host.clickIn(host.row(root, "本周作业：实现一个简单的学生成绩管理程序[微笑]"), R.id.iv_topic_ll_content);
        Activity detail = host.next("老师，成绩需要排序吗？");
        assertTrue(detail instanceof QzTopicDetailActivity);
        View d = QuanziHost.root(detail);
        assertNotNull(host.waitForText(d, "Java 学习圈", 5000));
        // The topic page shows its circle's name and the reply total, 3 before any test adds one.
        assertNotNull(host.waitForText(d, "共3条回复", 3000));
    }

    /** The other topic tabs: the school's topics, my own (liked and unliked again), the followed ones (unfollowed there). */
    @Test
    public void topicTabsListSchoolOwnAndFollowedTopics() throws Exception {
        View root = host.openQuanZi("teacher01", "Teacher@123");
        host.clickText(root, "机构话题");
        // The tab pages stay laid out side by side, so each tab is searched through its own
        // fragment's view.
        View school = host.page(QuanZiOrganFragment.class);
        host.row(school, "接口和抽象类怎么选？");
        assertFalse(QuanziHost.shows(school, "低压电工考证经验"));

        host.clickText(root, "我的话题");
        View mine = host.page(QuanZiMyTopicFragment.class);
        // Liking the teacher's own topic raises its count from 1 to 2; the second tap takes the
        // like back and the count returns to 1.
        host.clickIn(host.row(mine, "本周作业"), R.id.iv_topic_give);
        host.row(mine, "本周作业", R.id.iv_topic_item_praiseNum, "2");
        assertEquals("2", text(host.row(mine, "本周作业"), R.id.iv_topic_item_praiseNum));
        host.clickIn(host.row(mine, "本周作业"), R.id.iv_topic_give);
        host.row(mine, "本周作业", R.id.iv_topic_item_praiseNum, "1");
        assertEquals("1", text(host.row(mine, "本周作业"), R.id.iv_topic_item_praiseNum));
        assertFalse(QuanziHost.shows(mine, "接口和抽象类怎么选？"));

        host.clickText(root, "我的关注");
        View followed = host.page(QuanZiFocusTopicFragment.class);
        // Unfollowing here changes the button to "+ 关注", while the row is still found in the
        // followed tab afterwards.
        assertEquals("已关注", text(host.row(followed, "接口和抽象类怎么选？"), R.id.iv_topic_attention));
        assertFalse(QuanziHost.shows(followed, "本周作业"));
        host.clickIn(host.row(followed, "接口和抽象类怎么选？"), R.id.iv_topic_attention);
        host.row(followed, "接口和抽象类怎么选？", R.id.iv_topic_attention, "+ 关注");
        assertEquals("+ 关注", text(host.row(followed, "接口和抽象类怎么选？"), R.id.iv_topic_attention));
    }

    /** Topic square "more" menu: the author deletes an own topic after confirming; the feed drops it. */
    @Test
    public void studentDeletesOwnTopic() throws Exception {
        View root = host.openQuanZi("student01", "Student@123");
        host.clickIn(host.row(root, "接口和抽象类怎么选？"), R.id.iv_topic_item_more);
        // dialogView returns the view of the last DialogFragment shown, here the more menu.
        host.clickText(host.dialogView(host.current()), "删除");
        host.passTime(300);
        // The delete confirmation is taken from Robolectric's latest shown Dialog rather than from
        // the DialogFragments that confirmDialog searches.
        ShadowDialog.getLatestDialog().findViewById(com.taltalio.commonsdk.R.id.iv_confirm_btn).performClick();
        assertEquals("删除话题成功", host.waitForToast("删除话题成功", 3000));
        // The feed drops the row after it reloads; waiting first avoids asserting on the old list.
        host.waitFor(() -> !QuanziHost.shows(root, "接口和抽象类怎么选？"), 3000);
        assertFalse(QuanziHost.shows(root, "接口和抽象类怎么选？"));
        // Other topics stay in the feed.
        host.row(root, "本周作业");
    }

    /** Writing a comment: blank text is refused, a written one is posted and listed on the topic. */
    @Test
    public void studentCommentsOnTopic() throws Exception {
        View root = host.openQuanZi("student01", "Student@123");
        host.clickIn(host.row(root, "接口和抽象类怎么选？"), R.id.iv_topic_comment);
        Activity detail = host.next("接口和抽象类怎么选？");
        // The hint text of the comment bar opens the input screen; next(null) takes that screen
        // without waiting for any text.
        host.clickText(QuanziHost.root(detail), "说点什么…");
        Activity input = host.next(null);
        assertTrue(input instanceof QzCommentInputActivity);
        // Lets the input screen lay out before its editor is filled.
        host.passTime(500);
        EditText edit = input.findViewById(R.id.emotion_edit);
        // Whitespace-only text counts as blank and is refused with a toast; the screen stays open,
        // as the second send below uses it.
        edit.setText("   ");
        input.findViewById(R.id.emotion_send).performClick();
        assertEquals("不能发送空白评论", host.waitForToast("不能发送空白评论", 2000));
        edit.setText("可以看情况，接口更灵活");
        input.findViewById(R.id.emotion_send).performClick();
        assertEquals("评论成功", host.waitForToast("评论成功", 3000));
        // A posted comment finishes the input screen.
        assertTrue(input.isFinishing());
        // The topic page reloads when its onResume runs, so the test resumes it before looking for
        // the new comment.
        host.resume(detail);
        host.row(QuanziHost.root(detail), "可以看情况，接口更灵活");
    }

    /** Anonymous comment: with anonymity on, the comment is listed under the first anonymous name. */
    @Test
    public void studentCommentsAnonymously() throws Exception {
        View root = host.openQuanZi("student01", "Student@123");
        host.clickIn(host.row(root, "低压电工考证经验"), R.id.iv_topic_comment);
        Activity detail = host.next("低压电工考证经验");
        host.clickText(QuanziHost.root(detail), "说点什么…");
        Activity input = host.next(null);
        host.passTime(1000);
        androidx.recyclerview.widget.RecyclerView aliases = input.findViewById(R.id.anonymity_list);
        // Waits for the alias list to load before the toggle, so the toggle has names to take
        // from.
        host.waitFor(() -> aliases.getAdapter().getItemCount() > 0, 5000);
        input.findViewById(R.id.emotion_anonymity_toggle).performClick();
        host.passTime(300);
        // With anonymity on, the first alias, 匿名的小蓝, is shown as the name the comment will carry.
        assertEquals("匿名的小蓝", ((TextView) input.findViewById(R.id.emotion_anonymity_name)).getText().toString());
        ((EditText) input.findViewById(R.id.emotion_edit)).setText("考场带好证件");
        input.findViewById(R.id.emotion_send).performClick();
        assertEquals("评论成功", host.waitForToast("评论成功", 3000));
        host.resume(detail);
        View comment = host.row(QuanziHost.root(detail), "考场带好证件");
        // The comment row lists the alias in place of the student's name.
        assertEquals("匿名的小蓝", text(comment, R.id.item_comment_name));
    }

    /** Comment thread: the student opens the replies of a comment, deletes an own reply and replies anew. */
    @Test
    public void studentOpensThreadAndDeletesOwnReply() throws Exception {
        View root = host.openQuanZi("student01", "Student@123");
        host.clickIn(host.row(root, "本周作业：实现一个简单的学生成绩管理程序[微笑]"), R.id.iv_topic_ll_content);
        Activity detail = host.next("共3条回复");
        // The reply total opens the comment thread screen.
        host.clickText(QuanziHost.root(detail), "共3条回复");
        Activity thread = host.next("好的，谢谢老师。");
        assertTrue(thread instanceof QzCommentDetailActivity);
        View t = QuanziHost.root(thread);
        View own = host.row(t, "好的，谢谢老师。");
        View others = host.row(t, "需要，按总分从高到低。");
        // The student's own reply shows its delete button; the other reply keeps it GONE.
        assertEquals(View.VISIBLE, own.findViewById(R.id.item_comment_del).getVisibility());
        assertEquals(View.GONE, others.findViewById(R.id.item_comment_del).getVisibility());
        own.findViewById(R.id.item_comment_del).performClick();
        host.passTime(500);
        host.confirmDialog();
        host.waitFor(() -> !QuanziHost.shows(t, "好的，谢谢老师。"), 3000);
        assertFalse(QuanziHost.shows(t, "好的，谢谢老师。"));
        // Deleting one of the three replies leaves the header at 所有评论(2).
        assertTrue(QuanziHost.shows(t, "所有评论(2)"));

        // Keeps the next tap more than a second after the confirm tap.
        host.passTime(1000);
        thread.findViewById(R.id.iv_topic_input).performClick();
        Activity input = host.next(null);
        host.passTime(500);
        ((EditText) input.findViewById(R.id.emotion_edit)).setText("明白了，按总分排。");
        input.findViewById(R.id.emotion_send).performClick();
        assertEquals("评论成功", host.waitForToast("评论成功", 3000));
        // Resuming the thread reloads it, which is when the new reply appears.
        host.resume(thread);
        host.row(t, "明白了，按总分排。");
    }

    /**
     * Topic page: the student takes back a like and likes again (each state stays shown when the page reloads on resume),
     * follows the topic, previews a picture, and opens its circle from the circle name.
     */
    @Test
    public void studentActsOnTopicPage() throws Exception {
        View root = host.openQuanZi("student01", "Student@123");
        host.clickIn(host.row(root, "本周作业：实现一个简单的学生成绩管理程序[微笑]"), R.id.iv_topic_ll_content);
        Activity detail = host.next("共3条回复");
        // This topic is already liked by the student, so the label settles on 已赞 once the topic
        // loads.
        host.waitFor(() -> "已赞".equals(text(QuanziHost.root(detail), R.id.iv_topic_zan)), 5000);
        assertEquals("已赞", text(QuanziHost.root(detail), R.id.iv_topic_zan));
        // Spaces the tap a second after the previous one, as each like toggle below does.
        host.passTime(1000);
        detail.findViewById(R.id.iv_topic_zan).performClick();
        assertEquals("已取消赞", host.waitForToast("已取消赞", 3000));
        assertEquals("赞", text(QuanziHost.root(detail), R.id.iv_topic_zan));
        // Resumes the page and waits for the reloaded topic, then checks that the server kept the
        // unliked state.
        reload(detail);
        assertEquals("赞", text(QuanziHost.root(detail), R.id.iv_topic_zan));
        host.passTime(1000);
        detail.findViewById(R.id.iv_topic_zan).performClick();
        assertEquals("点赞成功", host.waitForToast("点赞成功", 3000));
        reload(detail);
        assertEquals("已赞", text(QuanziHost.root(detail), R.id.iv_topic_zan));
        host.passTime(1000);
        detail.findViewById(R.id.iv_topic_attention).performClick();
        assertEquals("关注成功", host.waitForToast("关注成功", 3000));
        assertEquals("已关注", text(QuanziHost.root(detail), R.id.iv_topic_attention));

        androidx.recyclerview.widget.RecyclerView pics = detail.findViewById(R.id.iv_topic_pic_list);
        // The topic has two pictures; tapping the second opens the external preview screen.
        assertEquals(2, pics.getAdapter().getItemCount());
        host.passTime(1000);
        pics.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric records the started activity without showing it, so the test checks the
        // class of the recorded intent.
        assertEquals(PictureExternalPreviewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        host.passTime(1000);
        // The circle name on the topic page opens that circle's home, where 成员2人 shows and the
        // topic is listed.
        detail.findViewById(R.id.iv_topic_name).performClick();
        Activity home = host.next("成员2人");
        assertTrue(home instanceof QzDetailActivity);
        host.row(QuanziHost.root(home), "接口和抽象类怎么选？");
    }

    /** Comes back to the topic page, which reloads the topic on resume, and waits for the reloaded topic. */
    private void reload(Activity detail) {
        // The reload counts as done once the page holds a different list object than before the
        // resume, so identity, not equality, is compared.
        Object shown = QuanziHost.field(detail, "etCriclePicList");
        host.resume(detail);
        host.waitFor(() -> QuanziHost.field(detail, "etCriclePicList") != shown, 5000);
        assertTrue(QuanziHost.field(detail, "etCriclePicList") != shown);
    }

    /** Comments on the topic page: the student replies to an own comment (now 4 replies), then deletes that comment. */
    @Test
    public void studentRepliesToAndDeletesOwnComment() throws Exception {
        View root = host.openQuanZi("student01", "Student@123");
        host.clickIn(host.row(root, "本周作业：实现一个简单的学生成绩管理程序[微笑]"), R.id.iv_topic_ll_content);
        Activity detail = host.next("共3条回复");
        View d = QuanziHost.root(detail);
        // Replying to a comment opens the same input screen as a new comment.
        host.clickIn(host.row(d, "老师，成绩需要排序吗？"), R.id.item_comment_reply);
        Activity input = host.next(null);
        host.passTime(500);
        ((EditText) input.findViewById(R.id.emotion_edit)).setText("周五前交齐");
        input.findViewById(R.id.emotion_send).performClick();
        assertEquals("评论成功", host.waitForToast("评论成功", 3000));
        host.resume(detail);
        // The new reply raises the topic's reply total from 3 to 4.
        host.row(d, "共4条回复");

        // The comment's more menu offers 删除评论; confirmDialog then taps the confirm button of the
        // hint dialog.
        host.clickIn(host.row(d, "老师，成绩需要排序吗？"), R.id.item_comment_more);
        host.clickText(host.dialogView(detail), "删除评论");
        host.passTime(300);
        host.confirmDialog();
        assertEquals("评论已删除", host.waitForToast("评论已删除", 3000));
        host.waitFor(() -> !QuanziHost.shows(d, "老师，成绩需要排序吗？"), 3000);
        assertFalse(QuanziHost.shows(d, "老师，成绩需要排序吗？"));
    }

    /** The topic feed comes 20 at a time: the article on the next page shows its picture grid, as on the first page. */
    @Test
    public void feedLoadsMoreByPage() throws Exception {
        View root = host.openQuanZi("teacher01", "Teacher@123");
        // Publishes 20 topics straight through the API in circle qz-1001, filling a whole first
        // page of 20 so the older topics move to the second page.
        for (int i = 1; i <= 20; i++) {
            ETRQCircle rq = new ETRQCircle();
            rq.circleId = "qz-1001";
            rq.content = "第" + i + "条话题";
            Reply.call(host, ApiService.getApiCircle().publish(HttpRequestUtils.body(rq)));
        }
        View all = host.page(QuanZiAllTopicFragment.class);
        ((SmartRefreshLayout) all.findViewById(R.id.iv_refresh)).autoRefresh();
        // the new topics come first (which of them leads depends on the minute each got)
        host.row(all, "条话题");
        // 低压电工考证经验 is pushed off the first page by the 20 new topics.
        assertFalse(QuanziHost.shows(all, "低压电工考证经验"));
        ((SmartRefreshLayout) all.findViewById(R.id.iv_refresh)).autoLoadMore();
        androidx.recyclerview.widget.RecyclerView feed = all.findViewById(R.id.iv_rv_content);
        // The 20 new topics plus the three topics seen in these tests give at least 23 items once
        // the second page arrives.
        host.waitFor(() -> feed.getAdapter().getItemCount() >= 23, 5000);
        // Scrolling to position 20, the first item of the second page, makes RecyclerView lay out
        // rows there so row() can find them.
        feed.scrollToPosition(20);
        View article = host.row(all, "低压电工考证经验");
        // A topic from the second page binds its picture grid and shows it, as rows of the first
        // page do.
        assertTrue(article.findViewById(R.id.iv_qz_rv) != null && article.findViewById(R.id.iv_qz_rv).isShown());
    }

    /** The comment list comes 20 at a time: the 21st (oldest) comment shows after loading more. */
    @Test
    public void commentsLoadMoreByPage() throws Exception {
        View root = host.openQuanZi("teacher01", "Teacher@123");
        // Adds 21 comments to topic tp-2002, one more than a page.
        for (int i = 1; i <= 21; i++) {
            ETRQCircle rq = new ETRQCircle();
            rq.topicId = "tp-2002";
            rq.circleId = "qz-1001";
            rq.content = "第" + i + "条评论";
            Reply.call(host, ApiService.getApiCircle().issue(HttpRequestUtils.body(rq)));
        }
        host.clickIn(host.row(root, "接口和抽象类怎么选？"), R.id.iv_topic_comment);
        // Newest first: the first page holds 第21条 down to 第2条, which is 20 comments, and 第1条 waits
        // for the second page.
        Activity detail = host.next("第21条评论");
        View d = QuanziHost.root(detail);
        host.row(d, "第2条评论");
        assertFalse(QuanziHost.shows(d, "第1条评论"));
        ((SmartRefreshLayout) detail.findViewById(R.id.iv_refresh)).autoLoadMore();
        host.row(d, "第1条评论");
    }
}
