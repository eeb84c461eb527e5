/*
 * Robolectric tests that drive the circle module's UI against a local backend. Each test logs in
 * through a shared QuanziHost, opens a circle home from the 圈子广场 list, and then works through one
 * flow: publishing a topic, an article or a question, browsing tabs and pinning, joining, editing
 * the circle, or acting on rows. The backend starts once for the class and is reset before every
 * test, so each test begins from the same seeded users, circles and topics. The host does the
 * clicking, waiting, file picking and toast checks, and returns the activity each action opens.
 */
package com.taltalio.quanzi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.adapter.QZTopicListAdapterNew;
import com.taltalio.module_quanzi.adapter.QzPicAdapter;
import com.taltalio.module_quanzi.fragment.QzDetailHtListFragment;
import com.taltalio.module_quanzi.page.QzCreateArticleActivity;
import com.taltalio.module_quanzi.page.QzCreateTopicActivity;
import com.taltalio.module_quanzi.page.QzCricleSettingActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.URLEncoder;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CircleHomeTest {
    /**
     * JUnit 4 builds a new instance for each test method, so every test gets its own host.
     */
    private final QuanziHost host = new QuanziHost();

    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the class. Per-test isolation comes from the reset below, not from a
        // restart.
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Restores the seeded data before each test, because tests change it. For example,
        // memberActsOnTopicsInHome deletes "接口和抽象类怎么选？", which ownerBrowsesTabsAndPinsOwnTopic
        // still expects to find under 关注.
        BackendServer.shared().reset();
    }

    /**
     * Logs in, switches to 圈子广场, taps the row showing the circle name and returns the activity the
     * host reports next for that name, which is the circle home.
     */
    private Activity openHome(String account, String password, String circle) throws Exception {
        View root = host.openQuanZi(account, password);
        host.clickText(root, "圈子广场");
        host.row(root, circle).performClick();
        return host.next(circle);
    }

    /**
     * Depth-first search that returns the first GridView that is shown, skipping hidden ones. It
     * returns null when none is found, and callers use the result directly, so a panel that failed
     * to open ends the test with an exception.
     */
    private static GridView grid(View v) {
        if (v instanceof GridView && v.isShown()) return (GridView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = grid(((ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        }
        return null;
    }

    /** Circle home and publishing: a member posts a long topic with an emoji and a video anonymously through "+" → 发话题; the home lists it under the anonymous name, its page plays the uploaded video. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measurement: the long body wraps
    public void memberPublishesTopicFromCircleHome() throws Exception {
        Activity home = openHome("student01", "Student@123", "Java 学习圈");
        // The row is not used; the call only checks that the home list shows the seeded topic
        // before the "+" menu is opened.
        host.row(QuanziHost.root(home), "本周作业");
        home.findViewById(R.id.iv_add_button).performClick();
        // Gives the publish menu dialog time to appear before its button is looked up.
        host.passTime(500);
        host.dialogView(home).findViewById(com.taltalio.commonsdk.R.id.iv_fht_button).performClick();
        Activity create = host.next("新建话题");
        assertTrue(create instanceof QzCreateTopicActivity);
        create.findViewById(R.id.tv_title_save_button).performClick();
        // Saving with an empty body leaves the screen open and shows only this toast.
        assertEquals("请填写内容", host.waitForToast("请填写内容", 2000));
        EditText content = create.findViewById(R.id.create_topic_connect);
        // The body is 9 characters plus 20 × 11, which is 229 characters, enough to wrap past two
        // lines in the list.
        String body = "期末复习资料已上传" + "，含各章练习与往年试题".repeat(20); // more than two lines in the list
        content.setText(body);
        // Puts the cursor at the end, so the emoji lands after the body, as the assertion below
        // expects.
        content.setSelection(content.length());
        create.findViewById(R.id.iv_create_tocip_expression).performClick();
        host.passTime(500);
        GridView emoji = grid(QuanziHost.root(create));
        // Grid position 1 is the emoji that inserts "[大笑]".
        emoji.performItemClick(emoji.getChildAt(1), 1, 1);
        assertEquals(body + "[大笑]", content.getText().toString());
        RecyclerView aliases = create.findViewById(R.id.iv_create_tocip_anonymity_list);
        // The anonymous-name list is filled from the backend. The anonymous toggle is used only
        // once that list has entries, because the home later shows the alias "匿名的小蓝".
        host.waitFor(() -> aliases.getAdapter().getItemCount() > 0, 5000);
        create.findViewById(R.id.iv_anonymity_reply).performClick();
        RecyclerView pics = create.findViewById(R.id.create_topic_pic_list);
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_create_pic_qz).performClick();
        host.clickText(host.dialogView(create), "从手机相册选择");
        // The picked file is sent as video/mp4. The final assertion compares its stored upload
        // with the decoded QuanziHost.PNG bytes.
        host.pick(create, new File(create.getCacheDir(), "review.mp4"), "video/mp4");
        host.passTime(1000);
        create.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("创建成功", host.waitForToast("创建成功", 5000));
        assertTrue(create.isFinishing());
        View row = host.row(QuanziHost.root(home), "期末复习资料已上传");
        // The row must show the alias and must not show the member's real name.
        assertTrue(QuanziHost.shows(row, "匿名的小蓝") && !QuanziHost.shows(row, "张晓雨"));
        row.performClick();
        Activity detail = host.next("期末复习资料已上传");
        com.taltalio.commonsdk.cusView.DGJVideoPlayer player = detail.findViewById(R.id.iv_toptic_video);
        host.waitFor(() -> player.getVisibility() == View.VISIBLE, 3000);
        // The player keeps its source in the private field mOriginUrl. It is read by reflection,
        // and the backend's file store is then asked for the bytes at that address.
        java.lang.reflect.Field url = com.shuyu.gsyvideoplayer.video.base.GSYVideoView.class.getDeclaredField("mOriginUrl");
        url.setAccessible(true);
        assertArrayEquals(Base64.getDecoder().decode(QuanziHost.PNG), BackendServer.shared().file((String) url.get(player)).data);
    }

    /**
     * Publishing an article: "+" → 发文章 opens the rich editor; a picked picture is uploaded and inserted, and the
     * styled body (reported by the editor page as re-callback://html, since Robolectric runs no JavaScript) is
     * published with its title, listed on the home and shown by the article page.
     */
    @Test
    public void memberPublishesArticleFromCircleHome() throws Exception {
        Activity home = openHome("student01", "Student@123", "Java 学习圈");
        host.row(QuanziHost.root(home), "本周作业");
        home.findViewById(R.id.iv_add_button).performClick();
        host.passTime(500);
        host.dialogView(home).findViewById(com.taltalio.commonsdk.R.id.iv_fwz_button).performClick();
        Activity create = host.next("新建文章");
        assertTrue(create instanceof QzCreateArticleActivity);
        WebView editor = create.findViewById(R.id.rich_Editor);
        ShadowWebView page = shadowOf(editor);
        // Robolectric loads no page, so the page-finished callback is invoked by hand to let the
        // activity treat the editor as ready.
        page.getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        ((EditText) create.findViewById(R.id.edit_name)).setText("集合框架复习提纲");
        create.findViewById(R.id.button_bold).performClick();
        // Each toolbar button becomes a JavaScript call on the editor, which the shadow records as
        // the last evaluated script.
        assertEquals("RE.command('bold');", page.getLastEvaluatedJavascript());
        create.findViewById(R.id.button_image).performClick();
        host.pickPicture(create, new File(create.getCacheDir(), "uml.png"));
        // The picture is uploaded first, and only then is an insertImage call evaluated. The test
        // waits up to 3 s for that call.
        host.waitFor(() -> page.getLastEvaluatedJavascript().startsWith("RE.insertImage("), 3000);
        String js = page.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("RE.insertImage('" + BackendServer.shared().fileAddress()) && js.endsWith("','picture',0,0);"));
        // Cuts out the uploaded address, which sits between the "RE.insertImage('" prefix and
        // "','picture'".
        String url = js.substring("RE.insertImage('".length(), js.indexOf("','picture'"));
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // the phone's storage
        create.findViewById(R.id.button_emo).performClick();
        host.passTime(500);
        GridView emoji = grid(QuanziHost.root(create));
        emoji.performItemClick(emoji.getChildAt(1), 1, 1);
        // The emoji is also inserted as an image from the file address, but tagged 'biaoqing' at
        // 18 × 18 instead of 'picture' at 0 × 0.
        host.waitFor(() -> page.getLastEvaluatedJavascript().contains("'biaoqing'"), 3000);
        js = page.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("RE.insertImage('" + BackendServer.shared().fileAddress()) && js.endsWith("','biaoqing',18,18);"));
        String html = "<p><b>List</b> 与 <i>Set</i> 的区别</p><img src=\"" + url + "\" alt=\"picture\">";
        page.getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode(html, "UTF-8"));
        assertTrue(create.findViewById(R.id.tv_title_save_button).isEnabled());
        create.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("创建成功", host.waitForToast("创建成功", 5000));
        assertTrue(create.isFinishing());
        host.row(QuanziHost.root(home), "集合框架复习提纲").performClick();
        Activity detail = host.next("集合框架复习提纲");
        String shown = null;
        // Polls up to 30 times, 100 ms apart (about 3 s), until the article page's web view has
        // HTML.
        for (int i = 0; i < 30 && shown == null; i++, host.passTime(100)) shown = QuanziHost.html(detail, R.id.iv_toptic_webview);
        assertTrue(shown, shown != null && shown.contains(html));
    }

    /** The circle home's topic tab with this page_label (1 关注, 4 我的). */
    private static View tab(Activity home, int label) {
        // Only fragments that have a view are considered, so a tab must have been opened before it
        // can be found. The tests use label 0 for 全部, 1 for 关注, 3 for 赞过 and 4 for 我的.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof QzDetailHtListFragment && f.getView() != null && f.requireArguments().getInt("page_label") == label) return f.getView();
        }
        throw new AssertionError("no tab " + label);
    }

    /** The owner's tabs 关注 (the followed topic) and 我的 (the own topic), where the row menu unpins and pins it again. */
    @Test
    public void ownerBrowsesTabsAndPinsOwnTopic() throws Exception {
        Activity home = openHome("teacher01", "Teacher@123", "Java 学习圈");
        host.clickText(QuanziHost.root(home), "关注");
        View followed = tab(home, 1);
        host.row(followed, "接口和抽象类怎么选？");
        // The 关注 tab lists the followed topic but not the owner's own pinned one.
        assertFalse(QuanziHost.shows(followed, "本周作业"));
        host.clickText(QuanziHost.root(home), "我的");
        View mine = tab(home, 4);
        host.clickIn(host.row(mine, "本周作业"), R.id.iv_topic_item_more);
        host.clickText(host.dialogView(home), "取消置顶");
        assertEquals("取消置顶成功", host.waitForToast("取消置顶成功", 3000));
        QZTopicListAdapterNew own = (QZTopicListAdapterNew) ((RecyclerView) mine.findViewById(R.id.iv_ht_list)).getAdapter();
        // The toast alone does not prove the change. The test waits until the first adapter item's
        // ifTop is "0", meaning it is no longer pinned.
        host.waitFor(() -> "0".equals(own.getItem(0).getData().ifTop), 5000);
        host.clickIn(host.row(mine, "本周作业"), R.id.iv_topic_item_more);
        host.clickText(host.dialogView(home), "置顶");
        assertEquals("置顶成功", host.waitForToast("置顶成功", 3000));
        // After pinning again, the 我的 tab must not list the other member's topic.
        assertFalse(QuanziHost.shows(mine, "接口和抽象类怎么选？"));
    }

    /**
     * A user who has not joined gets the join prompt instead of the publish menu; after joining from the home, "+" → 提问题
     * publishes a question with a title and a picked picture, which the home lists and the topic page shows.
     */
    @Test
    public void nonMemberJoinsThenAsksQuestionWithPicture() throws Exception {
        Activity home = openHome("13800000003", "Trainee@123", "Java 学习圈");
        host.passTime(500);
        home.findViewById(R.id.iv_add_button).performClick();
        // A non-member gets this toast instead of the publish menu.
        assertEquals("您还不是圈子成员，快去加入吧！", host.waitForToast("您还不是圈子成员，快去加入吧！", 2000));
        home.findViewById(R.id.iv_qz_join_button).performClick();
        assertEquals("加入成功", host.waitForToast("加入成功", 3000));
        // Leaves time before the second "+" tap, after the join has gone through.
        host.passTime(1000);
        home.findViewById(R.id.iv_add_button).performClick();
        host.passTime(500);
        host.dialogView(home).findViewById(com.taltalio.commonsdk.R.id.iv_twt_button).performClick();
        Activity create = host.next("新建问题");
        ((EditText) create.findViewById(R.id.create_topic_title)).setText("电工证怎么报名？\n去年考过了\n今年还要考吗");
        ((EditText) create.findViewById(R.id.create_topic_connect)).setText("附上去年的报名表");
        RecyclerView pics = create.findViewById(R.id.create_topic_pic_list);
        pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_create_pic_qz).performClick();
        host.clickText(host.dialogView(create), "从手机相册选择");
        host.pickPicture(create, new File(create.getCacheDir(), "form.png"));
        // Two items means one picture plus the trailing add cell. The add cell is what is tapped
        // next, at position 1.
        assertEquals(2, pics.getAdapter().getItemCount());
        // a second picture: the picker hands back its whole selection, in the order picked
        pics.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_create_pic_qz).performClick();
        host.clickText(host.dialogView(create), "从手机相册选择");
        host.pick(create, "image/png", new File(create.getCacheDir(), "form.png"), new File(create.getCacheDir(), "plan.png"));
        // The picker returns both files. Three items (two pictures plus the add cell), rather than
        // four, show that the earlier selection is replaced by the new one rather than appended to
        // it.
        assertEquals(3, pics.getAdapter().getItemCount());
        create.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("创建成功", host.waitForToast("创建成功", 5000));
        View row = host.row(QuanziHost.root(home), "电工证怎么报名？");
        // the title of more than two lines is cut to two with "..."
        String title = ((TextView) QuanziHost.containing(row, "电工证怎么报名？")).getText().toString();
        // The three-line title must end in "..." and must drop its third line.
        assertTrue(title, title.endsWith("...") && !title.contains("今年还要考吗"));
        row.performClick();
        // The topic page is recognised by the body text, since the title is cut.
        Activity detail = host.next("附上去年的报名表");
        RecyclerView shown = detail.findViewById(R.id.iv_topic_pic_list);
        host.waitFor(() -> shown.getAdapter().getItemCount() > 0, 3000);
        String file = ((QzPicAdapter) shown.getAdapter()).getData().get(0);
        // The first shown picture's stored bytes must equal the decoded QuanziHost.PNG bytes.
        assertArrayEquals(Base64.getDecoder().decode(QuanziHost.PNG), BackendServer.shared().file(file).data);
        // the pictures show in the order picked
        assertEquals("form.png", BackendServer.shared().file(file).fileName);
        // The stored file names check the order: form.png first, then plan.png.
        assertEquals("plan.png", BackendServer.shared().file(((QzPicAdapter) shown.getAdapter()).getData().get(1)).fileName);
    }

    /** The owner's header icons: the QR code card names the circle; the menu opens 编辑圈子 (filled in) and 设置圈子. */
    @Test
    public void ownerMenuOpensEditAndSettings() throws Exception {
        Activity home = openHome("teacher01", "Teacher@123", "Java 学习圈");
        host.passTime(1000);
        home.findViewById(R.id.iv_qz_gj).performClick();
        // The QR code card is checked only by finding the circle name in its dialog.
        host.row(host.dialogView(home), "Java 学习圈");
        host.passTime(1000);
        home.findViewById(R.id.iv_qz_gj2).performClick();
        host.clickText(host.dialogView(home), "编辑圈子");
        Activity edit = host.next("编辑圈子");
        EditText name = edit.findViewById(R.id.iv_create_cricle_name);
        // The edit form fills the name from the backend after it opens, so the test waits for it.
        host.waitFor(() -> "Java 学习圈".equals(name.getText().toString()), 5000);
        assertEquals("Java 学习圈", name.getText().toString());
        host.passTime(1000);
        // The home is still alive under the edit screen, so its menu icon can be tapped again.
        home.findViewById(R.id.iv_qz_gj2).performClick();
        host.clickText(host.dialogView(home), "设置圈子");
        // The settings screen is recognised by its "自由加入" label.
        assertTrue(host.next("自由加入") instanceof QzCricleSettingActivity);
    }

    /** Rows of the home's tabs: a member likes and follows a topic, finds the liked one under 赞过, deletes an own question and opens a topic from its text. */
    @Test
    public void memberActsOnTopicsInHome() throws Exception {
        Activity home = openHome("student01", "Student@123", "Java 学习圈");
        View all = tab(home, 0);
        host.clickIn(host.row(all, "接口和抽象类怎么选？"), R.id.iv_topic_give);
        // Waits until the praise count on the liked row reads "1".
        host.row(all, "接口和抽象类怎么选？", R.id.iv_topic_item_praiseNum, "1");
        assertEquals("1", ((TextView) host.row(all, "接口和抽象类怎么选？").findViewById(R.id.iv_topic_item_praiseNum)).getText().toString());
        host.clickIn(host.row(all, "本周作业"), R.id.iv_topic_attention);
        // Waits until the follow button reads 已关注.
        host.row(all, "本周作业", R.id.iv_topic_attention, "已关注");
        host.clickText(QuanziHost.root(home), "赞过");
        // The 赞过 tab, which has label 3, must list 本周作业.
        host.row(tab(home, 3), "本周作业");
        host.clickText(QuanziHost.root(home), "全部");
        host.clickIn(host.row(all, "接口和抽象类怎么选？"), R.id.iv_topic_item_more);
        host.clickText(host.dialogView(home), "删除");
        host.passTime(300);
        // The delete confirmation is the latest dialog, and its confirm button is pressed
        // directly.
        ShadowDialog.getLatestDialog().findViewById(com.taltalio.commonsdk.R.id.iv_confirm_btn).performClick();
        assertEquals("删除话题成功", host.waitForToast("删除话题成功", 3000));
        // The list refreshes after the toast, so the test waits for the row to disappear before
        // asserting it is gone.
        host.waitFor(() -> !QuanziHost.shows(all, "接口和抽象类怎么选？"), 3000);
        assertFalse(QuanziHost.shows(all, "接口和抽象类怎么选？"));
        // a tap on a row's text opens its topic
        View content = host.row(all, "本周作业").findViewById(R.id.iv_topic_ll_content);
        assertTrue(content.isShown());
        host.passTime(1000); // the app ignores a second tap within a second
        content.performClick();
        // The opened topic page carries the topicId of 本周作业, which is read through
        // QuanziHost.field.
        assertEquals("tp-2001", QuanziHost.field(host.next("Java 学习圈"), "topicId"));
    }
}
