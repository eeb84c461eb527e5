/*
 * Drives a course's discussion board in Robolectric against the local backend, started once per
 * class and reset before each test so the board always holds the same seeded topics and comments.
 * Most tests enter as the teacher through board() and find topics with row(), which scrolls the
 * list position by position. They then act on the board, write, settings, detail, comment-input
 * and reply-thread screens in the order the app opens them. A teacher's topic takes two screens,
 * text then settings, while a student's write screen publishes directly once a range is chosen.
 * Results are read from toasts, on-screen counts and the adapter's item objects.
 */
package com.taltalio.wt;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.main.MainHost;
import com.taltalio.module_wt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The teacher's discussion topics of a teaching course: the board, writing a topic with its settings, a topic's comments and replies. */
@RunWith(RobolectricTestRunner.class)
public class WtTopicTest {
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

    /**
     * Opens the 讨论 tile and waits for a seeded topic, so the list is loaded before rows are
     * searched.
     */
    private Activity board() throws Exception {
        Activity board = host.tile("讨论");
        assertNotNull(host.waitForText(MainHost.root(board), "Java 为什么能跨平台？", 5000));
        return board;
    }

    /** The row of the topic with this title (scrolled into view). */
    private View row(Activity board, String title) {
        // Only laid-out rows exist as views, so each position is scrolled to and given 100 ms to
        // lay out before the visible children are checked. A null result means no row has that
        // title, which the waits below rely on.
        RecyclerView list = board.findViewById(R.id.iv_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.passTime(100);
            for (int j = 0; j < list.getChildCount(); j++) {
                TextView t = list.getChildAt(j).findViewById(R.id.iv_talk_item_title);
                if (t != null && title.equals(t.getText().toString())) return list.getChildAt(j);
            }
        }
        return null;
    }

    /**
     * Like count text of a topic's row; it throws when the row is not found.
     */
    private String likes(Activity board, String title) {
        return ((TextView) row(board, title).findViewById(R.id.iv_topic_item_praiseNum)).getText().toString();
    }

    @Test
    public void teacherLikesPinsAndDeletesTopics() throws Exception {
        Activity board = board();
        String topic = "学习 Java 的第一周感受";
        // The first like raises the topic's count to 1, and a second like on the same topic is
        // refused with a toast.
        row(board, topic).findViewById(R.id.iv_topic_give).performClick();
        host.waitFor(() -> "1".equals(likes(board, topic)), 3000);
        assertEquals("1", likes(board, topic));
        host.passTime(1000);
        row(board, topic).findViewById(R.id.iv_topic_give).performClick();
        assertEquals("已经点过赞了", host.waitForToast("已经点过赞了", 2000));
        host.passTime(1000);
        row(board, topic).findViewById(R.id.iv_talk_item_more).performClick();
        host.clickInDialog(board, "章节操作弹出框", "置顶");
        assertEquals("置顶成功", host.waitForToast("置顶成功", 3000));
        RecyclerView list = board.findViewById(R.id.iv_list);
        // Pinning is checked in the adapter's data: the topic must be item 0.
        host.waitFor(() -> topic.equals(((com.taltalio.commonsdk.api.response.ETDiscussStudentList) WtHost.item(list, 0)).title), 3000);
        assertEquals(topic, ((com.taltalio.commonsdk.api.response.ETDiscussStudentList) WtHost.item(list, 0)).title);
        host.passTime(1000);
        row(board, topic).findViewById(R.id.iv_talk_item_more).performClick();
        host.clickInDialog(board, "章节操作弹出框", "删除");
        host.clickInDialog(board, "确认", "确定");
        assertEquals("删除讨论成功", host.waitForToast("删除讨论成功", 3000));
        // After the delete the board holds one topic, so the seeded board had two.
        host.waitFor(() -> list.getAdapter().getItemCount() == 1, 3000);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void teacherWritesTopicAndPublishesToAClass() throws Exception {
        Activity board = board();
        board.findViewById(R.id.iv_talk_over_button).performClick();
        Activity write = host.waitForNext(3000);
        ((EditText) write.findViewById(R.id.create_topic_title)).setText("集合框架怎么选？");
        ((EditText) write.findViewById(R.id.create_topic_connect)).setText("比较 ArrayList 与 LinkedList。");
        write.findViewById(R.id.item_create_pic).performClick();
        host.clickInDialog(write, "章节操作弹出框", "从手机相册选择");
        host.pickPicture(write);
        // For the teacher the save button reads 下一步 and leads to a settings screen instead of
        // publishing.
        assertEquals("下一步", ((TextView) write.findViewById(R.id.tv_title_save_button)).getText().toString());
        write.findViewById(R.id.tv_title_save_button).performClick();
        Activity settings = host.waitForNext(3000);
        assertEquals("WtTopicSettingActivity", settings.getClass().getSimpleName());
        ((EditText) settings.findViewById(R.id.iv_topicsetting_replyleastwords_et)).setText("5");
        ((EditText) settings.findViewById(R.id.iv_topicsetting_replymostwords_et)).setText("100");
        settings.findViewById(R.id.iv_topicsetting_pub_button).performClick();
        // Publishing with no class chosen is refused; the class picker then selects all classes
        // and returns to settings.
        assertEquals("请选择班级", host.waitForToast("请选择班级", 2000));
        settings.findViewById(R.id.iv_topicsetting_sele_ll).performClick();
        Activity classes = host.waitForNext(3000);
        host.waitForText(MainHost.root(classes), "Java 1班", 5000);
        classes.findViewById(R.id.item_all_select).performClick();
        classes.findViewById(R.id.chooseclass_comment_button).performClick();
        host.passTime(300);
        settings.findViewById(R.id.iv_topicsetting_reply_ll).performClick();
        // Sets the reply count in its dialog before publishing.
        host.clickInDialog(settings, "添加对话框", "两次");
        settings.findViewById(R.id.iv_topicsetting_pub_button).performClick();
        assertEquals("发布成功", host.waitForToast("发布成功", 5000));
        host.resume(board);
        RecyclerView list = board.findViewById(R.id.iv_list);
        // The two seeded topics plus the new one make three items.
        host.waitFor(() -> list.getAdapter().getItemCount() == 3, 5000);
        host.clickText(row(board, "集合框架怎么选？"), "集合框架怎么选？");
        Activity detail = host.waitForNext(3000);
        RecyclerView pictures = detail.findViewById(R.id.iv_discuss_pic_list);
        // The detail's picture list must hold the one picture picked while writing; the adapter
        // may still be unset until the topic loads.
        host.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() == 1, 5000);
        assertEquals(1, pictures.getAdapter().getItemCount());
        // editing it: a picture added beside the stored one can be taken out again
        host.resume(board);
        row(board, "集合框架怎么选？").findViewById(R.id.iv_talk_item_more).performClick();
        host.clickInDialog(board, "章节操作弹出框", "编辑");
        Activity edit = host.waitForNext(3000);
        RecyclerView grid = edit.findViewById(R.id.create_topic_pic_list);
        // Once the stored topic loads, the grid has two cells. A picture picked into cell 1 and
        // then cleared there brings the count back to two.
        host.waitFor(() -> grid.getAdapter().getItemCount() == 2, 5000);
        grid.getChildAt(1).findViewById(R.id.item_create_pic).performClick();
        host.clickInDialog(edit, "章节操作弹出框", "从手机相册选择");
        host.pickPicture(edit);
        grid.getChildAt(1).findViewById(R.id.item_create_pic_clear).performClick();
        host.passTime(300);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void teacherEditsOwnTopic() throws Exception {
        Activity board = board();
        row(board, "Java 为什么能跨平台？").findViewById(R.id.iv_talk_item_more).performClick();
        host.clickInDialog(board, "章节操作弹出框", "编辑");
        Activity write = host.waitForNext(3000);
        EditText title = write.findViewById(R.id.create_topic_title);
        // Waits until the stored title has filled the field, so the new title is not set before
        // the stored one arrives.
        host.waitFor(() -> "Java 为什么能跨平台？".equals(title.getText().toString()), 5000);
        title.setText("Java 如何做到跨平台？");
        write.findViewById(R.id.tv_title_save_button).performClick();
        Activity settings = host.waitForNext(3000);
        // the topic's classes come from the class list answer; publishing without them is refused (请选择班级)
        host.waitFor(() -> "已选：1个班级".equals(((TextView) settings.findViewById(R.id.iv_topicsetting_numclass_tv)).getText().toString()), 5000);
        // the topic is open to the whole course, and stays so
        assertEquals("已选择课程开放", ((TextView) settings.findViewById(R.id.iv_topicsetting_sjr)).getText().toString());
        // Publishing from settings with the loaded class and course range sends the edit, and the
        // board must then list the new title.
        settings.findViewById(R.id.iv_topicsetting_pub_button).performClick();
        assertEquals("编辑成功", host.waitForToast("编辑成功", 5000));
        host.resume(board);
        host.waitFor(() -> row(board, "Java 如何做到跨平台？") != null, 5000);
        assertNotNull(row(board, "Java 如何做到跨平台？"));
    }

    @Test
    public void studentWritesTopicForTheClassAfterChoosingTheRange() throws Exception {
        // A student reaches the write screen from the course detail's 同学说 tab, not from the board.
        View main = MainHost.root(host.loginToMain("student01", "Student@123"));
        host.clickText(main, "我的");
        Activity detail = host.tap(MainHost.root(host.tap(main, "我的学习")), "Java 程序设计");
        View root = MainHost.root(detail);
        host.clickText(root, "同学说");
        host.waitForText(root, "Java 为什么能跨平台？", 5000);
        detail.findViewById(com.taltalio.module_course.R.id.ivClassmatesButton).performClick();
        Activity write = host.waitForNext(3000);
        // the title is optional
        ((EditText) write.findViewById(R.id.create_topic_connect)).setText("擦除之后还能拿到类型吗？");
        // The student's save button reads 保存 and publishes from this screen; without a range it is
        // refused.
        assertEquals("保存", ((TextView) write.findViewById(R.id.tv_title_save_button)).getText().toString());
        write.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("请选择发送范围", host.waitForToast("请选择发送范围", 2000));
        host.clickText(MainHost.root(write), "请选择发送范围");
        host.clickInDialog(write, "章节操作弹出框", "本班级开放");
        host.passTime(1000);
        write.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("发布成功", host.waitForToast("发布成功", 5000));
        // After host.close(), board() opens the board again. The new topic is looked up in the
        // adapter's items because its empty title leaves no title text to match on screen.
        host.close();
        RecyclerView list = board().findViewById(R.id.iv_list);
        boolean listed = false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            com.taltalio.commonsdk.api.response.ETDiscussStudentList t = WtHost.item(list, i);
            // An untitled topic is stored with an empty title, not null; listed stays true once
            // any item matches.
            listed |= "擦除之后还能拿到类型吗？".equals(t.content) && "".equals(t.title);
        }
        assertTrue("untitled topic listed", listed);
    }

    @Test
    public void teacherLikesACommentAndTakesItBack() throws Exception {
        host.clickText(MainHost.root(board()), "Java 为什么能跨平台？");
        Activity detail = host.waitForNext(3000);
        host.waitForText(MainHost.root(detail), "因为字节码运行在各平台的 JVM 上。", 5000);
        // findViewById returns the first comment's like button, so the test works on that comment
        // only.
        java.util.function.Supplier<String> likes = () -> ((TextView) detail.findViewById(R.id.item_comment_zan)).getText().toString();
        detail.findViewById(R.id.item_comment_zan).performClick();
        host.waitFor(() -> "1".equals(likes.get()), 3000);
        assertEquals("1", likes.get());
        host.passTime(1000);
        // A second click on an already liked comment takes the like back, while a topic's second
        // like is refused.
        detail.findViewById(R.id.item_comment_zan).performClick();
        host.waitFor(() -> "0".equals(likes.get()), 3000);
        assertEquals("0", likes.get());
    }

    @Test
    public void replyMustKeepTheTopicsWordLimits() throws Exception {
        Activity board = board();
        host.clickText(MainHost.root(board), "Java 为什么能跨平台？");
        Activity detail = host.waitForNext(3000);
        View root = MainHost.root(detail);
        assertNotNull(host.waitForText(root, "因为字节码运行在各平台的 JVM 上。", 5000));
        assertNotNull(host.waitForText(root, "请结合 JVM 谈谈你的理解。", 5000));
        assertEquals("所有评论(1)", ((TextView) detail.findViewById(R.id.iv_discuss_comment_num)).getText().toString());
        detail.findViewById(R.id.iv_discuss_input).performClick();
        Activity input = host.waitForNext(3000);
        EditText text = input.findViewById(R.id.discuss_comment_content);
        // Three characters are below the topic's minimum of 5, so the send is refused with a toast
        // and the same input screen is used again.
        text.setText("JVM");
        input.findViewById(R.id.discuss_comment_send).performClick();
        assertEquals("字数不能少于5", host.waitForToast("字数不能少于5", 2000));
        host.passTime(1000);
        text.setText("每个平台都有自己的 JVM。");
        input.findViewById(R.id.discuss_comment_send).performClick();
        assertEquals("评论成功", host.waitForToast("评论成功", 5000));
        host.resume(detail);
        // After the detail is resumed, its count must rise from 1 to 2.
        host.waitFor(() -> "所有评论(2)".equals(((TextView) detail.findViewById(R.id.iv_discuss_comment_num)).getText().toString()), 5000);
        assertEquals("所有评论(2)", ((TextView) detail.findViewById(R.id.iv_discuss_comment_num)).getText().toString());
    }
    @Test
    public void teacherRepliesInACommentThreadAndDeletesTheComment() throws Exception {
        host.clickText(MainHost.root(board()), "Java 为什么能跨平台？");
        Activity detail = host.waitForNext(3000);
        View root = MainHost.root(detail);
        assertNotNull(host.waitForText(root, "因为字节码运行在各平台的 JVM 上。", 5000));
        assertNotNull(host.waitForText(root, "请结合 JVM 谈谈你的理解。", 5000));
        // Replies to the first comment through its own reply button, which opens the same input
        // screen as a new comment.
        detail.findViewById(R.id.item_comment_reply).performClick();
        Activity input = host.waitForNext(3000);
        ((EditText) input.findViewById(R.id.discuss_comment_content)).setText("还要靠类加载器。");
        input.findViewById(R.id.discuss_comment_send).performClick();
        assertEquals("评论成功", host.waitForToast("评论成功", 5000));
        host.resume(detail);
        host.passTime(1000);
        detail.findViewById(R.id.item_comment_list_num).performClick();
        View thread = MainHost.root(host.waitForNext(3000));
        // The thread counts two replies after this one, so the comment already carried one reply.
        assertNotNull(host.waitForText(thread, "全部回复(2)", 5000));
        assertNotNull(host.waitForText(thread, "回复张晓雨:回答正确。", 5000));
        host.passTime(1000);
        // The detail screen is still used after the thread opened: its first comment's menu leads
        // through two dialogs, 删除 and then the 移除圈子确认 confirmation.
        detail.findViewById(R.id.item_comment_more).performClick();
        host.clickInDialog(detail, "删除", "删除");
        host.clickInDialog(detail, "移除圈子确认", "确定");
        assertEquals("评论已删除", host.waitForToast("评论已删除", 5000));
        // Deleting the only comment drops the count to 0.
        host.waitFor(() -> "所有评论(0)".equals(((TextView) detail.findViewById(R.id.iv_discuss_comment_num)).getText().toString()), 5000);
        assertEquals("所有评论(0)", ((TextView) detail.findViewById(R.id.iv_discuss_comment_num)).getText().toString());
    }
}
