/*
 * Robolectric tests of learning stories, run against a local backend that is reset before each
 * test. They cover liking a story on the square and reading its detail, collecting a story from
 * the plan's story list, and writing a story either with a linked plan or at the portal-wide
 * scope. They also cover editing and deleting a story the user owns. The helpers reach the square
 * through the main screen's organization popup, find a story's row by climbing from its title up
 * to the view that holds the like button, and tap dialog entries by fragment tag. Counts and
 * labels are read as text and polled with waitFor until the backend's answer has been applied.
 */
package com.taltalio.px;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_px.R;
import com.taltalio.module_px.page.PxCreateStoryActivity;
import com.taltalio.module_px.page.PxStoryDetailActivity;
import com.taltalio.module_px.page.PxStoryList2Activity;
import com.taltalio.module_px.page.PxStoryListActivity;
import com.taltalio.module_px.page.PxStoryPlanActivity;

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

/** Learning stories: the square, the plan's story list, a story's detail, writing and editing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PxStoryTest {
    /**
     * A fresh host for each test instance, closed after every test, so logins and open screens
     * never carry over.
     */
    private final PxHost host = new PxHost();

    @BeforeClass
    public static void backend() throws Exception {
        // Static because @BeforeClass runs before any instance exists; the per-test reset is what
        // isolates the data.
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Restores the seeded stories, likes and collections, so the counts asserted below start
        // from the same values in every test.
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Reads the current text of the TextView with this id; the cast fails if the id belongs to
     * another kind of view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Finds the dialog fragment shown under this tag and taps the view carrying this text inside
     * it. The 200 ms pass first lets the pending fragment transaction run; before that runs,
     * findFragmentByTag can still return null.
     */
    private void clickInDialog(Activity a, String tag, String text) {
        host.passTime(200);
        DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, d);
        // A dialog fragment that has a Dialog keeps its views in the dialog window's decor view,
        // and one without a dialog keeps them in its own view, hence the two branches.
        host.clickText(d.getDialog() != null ? d.getDialog().getWindow().getDecorView() : d.requireView(), text);
    }

    /**
     * The story square from the training home's "学习故事" button: the teacher switches the home to the
     * training organization, whose side menu item 机构首页 opens that home (the drawer has no opener: its route).
     */
    private Activity square(String user, String pwd) throws Exception {
        Activity main = host.loginToMain(user, pwd);
        // Tapping the title opens a popup window, and the organization name is then tapped inside
        // the latest popup's content view.
        main.findViewById(com.taltalio.module_main.R.id.iv_title).performClick();
        host.passTime(200);
        host.clickText(org.robolectric.Shadows.shadowOf(host.app()).getLatestPopupWindow().getContentView(), "启航职业培训中心");
        // Called only after the switch, so the home it opens belongs to the training organization
        // just chosen.
        StartManager.actionStartOrganizationHome();
        Activity square = host.tap(PxHost.root(host.next("training home")), "学习故事");
        assertTrue(square instanceof PxStoryListActivity);
        // The square must show the seeded story before callers look up its row.
        assertNotNull(host.waitForText(PxHost.root(square), "教学反思：如何提问", 3000));
        return square;
    }

    /** The vertical list's row of the story "教学反思：如何提问". */
    private static View row(Activity square) {
        // The title is searched only inside the vertical list, and the loop climbs parents until
        // it reaches the one containing a like button, which is that story's row.
        View row = PxHost.findText(square.findViewById(R.id.iv_story_list_ver), "教学反思：如何提问");
        while (row.findViewById(R.id.iv_story_like_button) == null) row = (View) row.getParent();
        return row;
    }

    private static String likes(Activity square) {
        // The row's like count as displayed text, for example "0" before the like and "1" after
        // it.
        return ((TextView) row(square).findViewById(R.id.iv_story_like_button_text)).getText().toString();
    }

    /** Job: story square: the teacher likes a story in the list, then reads it (views counted) and takes the like back. */
    @Test
    public void squareLikeAndDetail() throws Exception {
        Activity square = square("teacher01", "Teacher@123");
        // The seeded story starts with no likes, and the tap must raise its count to 1 once the
        // backend has answered.
        assertEquals("0", likes(square));
        row(square).findViewById(R.id.iv_story_like_button).performClick();
        host.waitFor(() -> "1".equals(likes(square)), 3000);
        assertEquals("1", likes(square));
        View row = row(square);

        host.clickText(row, "教学反思：如何提问");
        Activity detail = host.next("story detail");
        assertTrue(detail instanceof PxStoryDetailActivity);
        // Opening the detail is counted as a view, which is why the expected figure is 31; the
        // like made on the square carries over as 1.
        host.waitFor(() -> text(detail, R.id.iv_story_pageviews).equals("浏览量 31"), 3000);
        assertEquals("浏览量 31", text(detail, R.id.iv_story_pageviews));
        assertEquals("1", text(detail, R.id.iv_story_like_button_text));
        assertTrue(PxHost.html(detail, R.id.iv_web_view).contains("好的问题能激发学生思考"));
        // A second passes so that the detail's like tap is kept apart from the earlier taps.
        host.passTime(1000);
        detail.findViewById(R.id.iv_story_like_button).performClick();
        // Tapping like on the detail takes the like back and drops the count to 0.
        host.waitFor(() -> text(detail, R.id.iv_story_like_button_text).equals("0"), 3000);
        assertEquals("0", text(detail, R.id.iv_story_like_button_text));
    }

    /** Job: story detail: the student collects and uncollects, shows the linked plan; job: plan story list. */
    @Test
    public void planStoryListAndDetail() throws Exception {
        // The student's plan home opens the plan's own story list, not the square.
        Activity list = host.tap(PxHost.root(host.studentPlanHome()), "写故事");
        assertTrue(list instanceof PxStoryList2Activity);
        Activity detail = host.tap(PxHost.root(list), "我的第一次公开课");
        assertTrue(detail instanceof PxStoryDetailActivity);
        // The linked plan's name appears once the detail has loaded, so the collection label is
        // read only after that.
        assertNotNull(host.waitForText(PxHost.root(detail), "2026 年新教师培训计划", 3000));
        assertEquals("收藏", text(detail, R.id.iv_story_collection_button_text));
        // Collecting toggles the label from 收藏 to 已收藏, and a second tap one second later turns it
        // back.
        detail.findViewById(R.id.iv_story_collection_button).performClick();
        host.waitFor(() -> text(detail, R.id.iv_story_collection_button_text).equals("已收藏"), 3000);
        assertEquals("已收藏", text(detail, R.id.iv_story_collection_button_text));
        host.passTime(1000);
        detail.findViewById(R.id.iv_story_collection_button).performClick();
        host.waitFor(() -> text(detail, R.id.iv_story_collection_button_text).equals("收藏"), 3000);
        assertEquals("收藏", text(detail, R.id.iv_story_collection_button_text));
    }

    /** Job: write a story: a plan-wide story needs a linked plan; with one picked it is saved and listed. */
    @Test
    public void writeStoryWithPlan() throws Exception {
        Activity list = host.tap(PxHost.root(host.studentPlanHome()), "写故事");
        list.findViewById(R.id.iv_write_story_button).performClick();
        Activity create = host.next("write story");
        assertTrue(create instanceof PxCreateStoryActivity);
        host.passTime(300);
        ((EditText) create.findViewById(R.id.edit_name)).setText("第一次带实训课");
        // The rich-editor body is supplied through PxDiscussTest's typeRich helper.
        PxDiscussTest.typeRich(create, "<p>学生动手能力很强。</p>");
        create.findViewById(R.id.tv_title_save_button).performClick();
        // The first save has no plan picked and must be refused.
        assertEquals("请选择关联计划", host.waitForToast("请选择关联计划", 2000));

        create.findViewById(R.id.iv_plan_container).performClick();
        Activity plans = host.next("plan list");
        assertTrue(plans instanceof PxStoryPlanActivity);
        host.clickText(PxHost.root(plans), "2026 年新教师培训计划");
        host.passTime(200);
        // The picked plan's name must be shown in the editor before the second save is tried.
        assertEquals("2026 年新教师培训计划", text(create, R.id.iv_plan_text));
        host.passTime(1000);
        create.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("创建成功", host.waitForToast("创建成功", 3000));
        // The list is resumed by hand, as returning to it would do, so that it reloads and shows
        // the new story.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        assertNotNull(host.waitForText(PxHost.root(list), "第一次带实训课", 3000));
    }

    /** Job: write a story 培训门户内公开 (the scope starts at 计划内公开): it reaches the teacher's square, where the student's plan-only story does not show. */
    @Test
    public void portalStoryReachesOthersSquare() throws Exception {
        Activity list = host.tap(PxHost.root(host.studentPlanHome()), "写故事");
        list.findViewById(R.id.iv_write_story_button).performClick();
        Activity create = host.next("write story");
        host.passTime(1000);
        assertEquals("计划内公开", text(create, R.id.create_story_scope_conent));
        create.findViewById(R.id.create_story_scope_conent).performClick();
        clickInDialog(create, "撰写故事选择范围弹出框", "培训门户内公开");
        assertEquals("培训门户内公开", text(create, R.id.create_story_scope_conent));
        ((EditText) create.findViewById(R.id.edit_name)).setText("实训周的收获");
        PxDiscussTest.typeRich(create, "<p>学会了和企业导师沟通。</p>");
        host.passTime(1000);
        create.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("创建成功", host.waitForToast("创建成功", 3000));
        // Closing the student's screens lets the same host log in again as the teacher.
        host.close();

        Activity square = square("teacher01", "Teacher@123");
        // The portal-wide story shows in the teacher's vertical list, while the student's seeded
        // plan-only story is absent from the whole square.
        assertNotNull(host.waitForText(square.findViewById(R.id.iv_story_list_ver), "实训周的收获", 3000));
        assertNull(PxHost.findText(PxHost.root(square), "我的第一次公开课"));
    }

    /** The owner's menu: edit reopens the editor filled in and saves; delete removes the story. */
    @Test
    public void ownerEditsThenDeletesStory() throws Exception {
        Activity list = host.tap(PxHost.root(host.studentPlanHome()), "写故事");
        Activity detail = host.tap(PxHost.root(list), "我的第一次公开课");
        // 编辑 hands the editor the story as the detail's answer gives it (the list's row has no linked plan)
        assertNotNull(host.waitForText(PxHost.root(detail), "2026 年新教师培训计划", 3000));
        detail.findViewById(R.id.iv_title_more_button).performClick();
        // The title bar's more button opens the owner's function dialog, and its 编辑 entry starts
        // the editor.
        clickInDialog(detail, "功能对话框", "编辑");
        Activity edit = host.next("edit story");
        assertTrue(edit instanceof PxCreateStoryActivity);
        host.passTime(300);
        EditText title = edit.findViewById(R.id.edit_name);
        // The editor opens already filled with the story's current title.
        assertEquals("我的第一次公开课", title.getText().toString());
        title.setText("我的第一次公开课（修订）");
        edit.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 3000));

        host.passTime(1000); // the menu button ignores a tap within a second
        detail.findViewById(R.id.iv_title_more_button).performClick();
        // Deleting takes two dialogs: 删除 in the function menu, then 确定 in the confirm dialog.
        clickInDialog(detail, "功能对话框", "删除");
        clickInDialog(detail, "删除对话框", "确定");
        // The detail finishes only after the backend confirms the delete.
        host.waitFor(detail::isFinishing, 3000);
        assertTrue(detail.isFinishing());
        // Resuming makes the list reload, and one second lets that answer land before the renamed
        // story is checked as gone.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        host.passTime(1000);
        assertNull(PxHost.findText(PxHost.root(list), "我的第一次公开课（修订）"));
    }
}
