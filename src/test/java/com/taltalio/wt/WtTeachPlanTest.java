/*
 * Exercises a course's teaching plans in Robolectric against the local backend, started once per
 * class and reset before each test so the list always starts with one seeded plan. Tests reach the
 * list through plans(), which waits for that plan, then act on the list, detail, create and edit
 * screens. They check toasts, the list's total label, the detail's WebView HTML and the JavaScript
 * the rich editor last ran.
 */
package com.taltalio.wt;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.richtext.RichEditor;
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

/** The teaching plans of a teaching course: list, detail, create, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class WtTeachPlanTest {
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
     * Opens the 教案 tile and waits for the seeded plan, so the list has loaded before a test reads
     * its total or clicks a row.
     */
    private Activity plans() throws Exception {
        Activity list = host.tile("教案");
        assertNotNull(host.waitForText(MainHost.root(list), "第一章 教案", 5000));
        return list;
    }

    /**
     * Text of the list's total label, such as 共计1个教案; tests wait on it because the list changes
     * after each create or delete.
     */
    private static String count(Activity list) {
        return ((TextView) list.findViewById(R.id.iv_course_allnum)).getText().toString();
    }

    @Test
    public void teacherViewsPlanWithLabels() throws Exception {
        Activity list = plans();
        assertEquals("共计1个教案", count(list));
        list.findViewById(R.id.iv_teachingplan_item_ll).performClick();
        Activity detail = host.waitForNext(3000);
        View root = MainHost.root(detail);
        assertNotNull(host.waitForText(root, "基础语法", 5000));
        // the labels and the plan (name, page) come from two separate answers
        host.waitFor(() -> "第一章 教案".equals(((TextView) detail.findViewById(R.id.teach_plan_name)).getText().toString()), 5000);
        assertEquals("第一章 教案", ((TextView) detail.findViewById(R.id.teach_plan_name)).getText().toString());
        // The plan's page is checked in the detail's WebView HTML, not as view text.
        assertTrue(MainHost.html(detail, R.id.teach_plan_web).contains("教学目标：了解 Java 的由来与特点。"));
    }

    @Test
    public void teacherCreatesPlanAfterChoosingType() throws Exception {
        Activity list = plans();
        Activity create = host.tap(MainHost.root(list), "新建");
        ((EditText) create.findViewById(R.id.iv_create_teaching_plan_name)).setText("第二章 教案");
        ((RichEditor) create.findViewById(R.id.rich_Editor)).setHtml("<p>掌握基本数据类型</p>");
        // Saving before a type is chosen is refused with a toast, and the same create screen is
        // used for the rest of the test.
        create.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("请选择教案类型", host.waitForToast("请选择教案类型", 2000));
        create.findViewById(R.id.iv_create_cricle_public).performClick();
        host.clickInDialog(create, "公开范围弹出框", "课中教案");
        // the label dialog lists the labels of the answer the screen asks for on opening; nothing on screen shows it
        host.waitFor(() -> WtHost.field(create, "etCricleLabelLists") != null, 5000);
        create.findViewById(R.id.iv_create_teaching_plan_label).performClick();
        host.clickInDialog(create, "选择分类", "面向对象");
        host.clickInDialog(create, "选择分类", "实验");
        ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) create).getSupportFragmentManager().findFragmentByTag("选择分类"))
                .getDialog().findViewById(com.taltalio.commonsdk.R.id.iv_title_more_button).performClick();
        host.passTime(1000);
        create.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("创建成功", host.waitForToast("创建成功", 5000));
        // Creation is counted on the list screen left open behind: the 1 seeded plan plus 1 new
        // one gives 共计2个教案.
        host.waitFor(() -> "共计2个教案".equals(count(list)), 5000);
        assertEquals("共计2个教案", count(list));
        View detail = MainHost.root(host.tap(MainHost.root(list), "第二章 教案"));
        assertNotNull(host.waitForText(detail, "面向对象", 5000));
        assertNotNull(MainHost.findText(detail, "实验"));
    }

    @Test
    public void teacherPutsAnUploadedPictureIntoThePlan() throws Exception {
        Activity create = host.tap(MainHost.root(plans()), "新建");
        android.webkit.WebView page = create.findViewById(R.id.rich_Editor);
        org.robolectric.shadows.ShadowWebView editor = org.robolectric.Shadows.shadowOf(page);
        // Robolectric's WebView loads no page, so the page-finished callback is called by hand to
        // let the editor act as loaded before an image is inserted.
        editor.getWebViewClient().onPageFinished(page, "file:///android_asset/editor.html"); // the editor page has loaded
        create.findViewById(R.id.button_image).performClick();
        host.pickPicture(create);
        // String.valueOf keeps the wait from failing on null while no script has run yet.
        host.waitFor(() -> String.valueOf(editor.getLastEvaluatedJavascript()).startsWith("RE.insertImage("), 5000);
        String js = editor.getLastEvaluatedJavascript();
        // The inserted image's URL must start with the backend's file address.
        assertTrue(js, js.startsWith("RE.insertImage('" + com.taltalio.backend.BackendServer.shared().fileAddress()));
    }

    @Test
    public void teacherRenamesPlan() throws Exception {
        Activity list = plans();
        // Edits the first plan on the list, the only one after the reset.
        list.findViewById(R.id.iv_chapter_edit_button).performClick();
        Activity edit = host.waitForNext(3000);
        EditText name = edit.findViewById(R.id.iv_create_teaching_plan_name);
        host.waitFor(() -> "第一章 教案".equals(name.getText().toString()), 3000);
        // the name comes with the screen; saving sends the plan's labels, which come from an answer
        host.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) edit.findViewById(R.id.iv_create_teaching_plan_label_list)).getAdapter().getItemCount() == 1, 5000);
        name.setText("第一章 教案（修订）");
        // Saves only after the labels have loaded; the renamed title must then show on the list
        // screen behind.
        edit.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 5000));
        assertNotNull(host.waitForText(MainHost.root(list), "第一章 教案（修订）", 5000));
    }

    @Test
    public void teacherDeletesPlan() throws Exception {
        Activity list = plans();
        list.findViewById(R.id.iv_chapter_delete_button).performClick();
        // Confirmation goes through the dialog tagged 移除教案确认, after which the total drops from 1
        // to 0.
        host.clickInDialog(list, "移除教案确认", "确定");
        assertEquals("删除教案成功", host.waitForToast("删除教案成功", 5000));
        host.waitFor(() -> "共计0个教案".equals(count(list)), 3000);
        assertEquals("共计0个教案", count(list));
    }
}
