/*
 * Robolectric tests for the course materials list of a teaching course, a training course and a
 * plan. A teacher opens and deletes materials, a student opens a document, and training or plan
 * teachers change a material's setting and delete one. Each test reaches the list through WtHost,
 * reads the count label through total, and polls because loads and deletions land after the click.
 * The backend starts once per class and is reset before each test, so counts start from the same
 * data.
 */
package com.taltalio.wt;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.entity.ETCourseMaterial;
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

/** Course materials of a teaching course, and of a training course or plan (delete, student permissions). */
@RunWith(RobolectricTestRunner.class)
public class WtMaterialTest {
    /**
     * A new host for each test instance, with a fresh event bus.
     */
    private final WtHost host = new WtHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Deletions in one test must not change the counts that the next test expects.
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * Text of the label above the list that states how many materials there are.
     */
    private static String total(Activity a) {
        return ((TextView) a.findViewById(R.id.iv_total_course_material_number)).getText().toString();
    }

    @Test
    public void teacherOpensAndDeletesCourseMaterial() throws Exception {
        Activity list = host.tile("资料");
        View root = MainHost.root(list);
        assertNotNull(host.waitForText(root, "课程大纲.html", 5000));
        assertEquals("共计2个资料", total(list));
        // 封面图.png opens a picture player screen.
        host.clickText(root, "封面图.png");
        assertNotNull("picture player", host.waitForNext(3000));
        host.passTime(1000);
        // The first delete button in the tree removes 课程大纲.html, as the wait that follows shows.
        root.findViewById(R.id.iv_course_material_delete).performClick();
        host.clickInDialog(list, "删除课程资料提示框", "确定");
        host.waitFor(() -> MainHost.findText(root, "课程大纲.html") == null, 5000);
        assertNotNull(MainHost.findText(root, "封面图.png"));
        assertEquals("共计1个资料", total(list));
        host.close();
        // Reopening loads the list again, and the count stays at one, so the delete was stored.
        Activity again = host.tile("资料");
        host.waitFor(() -> total(again).startsWith("共计"), 5000);
        assertEquals("共计1个资料", total(again));
    }

    @Test
    public void studentOpensADocumentMaterial() throws Exception {
        Activity list = host.courseMenu("资料");
        host.clickText(MainHost.root(list), "课程大纲.html");
        // A document material opens in a web player screen.
        assertEquals("PlayerWebActivity", host.waitForNext(3000).getClass().getSimpleName());
    }

    @Test
    public void trainingTeacherDeniesDownloadAndRemovesMaterial() throws Exception {
        Activity home = host.trainingCourseHome();
        Activity list = host.tap(MainHost.root(home), "资料");
        View root = MainHost.root(list);
        assertNotNull(host.waitForText(root, "Java 环境搭建.pdf", 5000));
        root.findViewById(R.id.iv_course_material_setting).performClick();
        host.passTime(200);
        DialogFragment d = (DialogFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("资料设置弹出框");
        // Taps the allow_download toggle in the settings dialog.
        d.getDialog().getWindow().getDecorView().findViewById(com.taltalio.commonsdk.R.id.allow_download).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 5000));
        // Finishes the list and taps the tile again so the setting is read back from a new load.
        list.finish();
        host.passTime(1000);
        list = host.tap(MainHost.root(home), "资料");
        host.waitForText(MainHost.root(list), "Java 环境搭建.pdf", 5000);
        ETCourseMaterial m = WtHost.item(list.findViewById(R.id.iv_list), 0);
        // After the change, dataSetUp reads 0 while dataSee stays 1.
        assertEquals(0, m.dataSetUp);
        assertEquals(1, m.dataSee);
        RecyclerView rows = list.findViewById(R.id.iv_list);
        // Counted before the delete, so the wait can expect exactly one item fewer.
        int before = rows.getAdapter().getItemCount();
        host.passTime(1000);
        MainHost.root(list).findViewById(R.id.iv_course_material_delete).performClick();
        host.clickInDialog(list, "删除课程资料提示框", "确定");
        host.waitFor(() -> rows.getAdapter().getItemCount() == before - 1, 5000);
        assertEquals(before - 1, rows.getAdapter().getItemCount());
    }

    @Test
    public void planTeacherDeniesDownloadAndRemovesPlanMaterial() throws Exception {
        Activity list = host.tap(MainHost.root(host.planHome()), "资料");
        View root = MainHost.root(list);
        host.waitFor(() -> total(list).startsWith("共计"), 5000);
        // The plan's count is not fixed by the test, so it is read from the label once the list
        // has loaded.
        String before = total(list);
        root.findViewById(R.id.iv_course_material_setting).performClick();
        host.passTime(200);
        ((DialogFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("资料设置弹出框"))
                .getDialog().getWindow().getDecorView().findViewById(com.taltalio.commonsdk.R.id.allow_download).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 5000));
        host.passTime(1000);
        root.findViewById(R.id.iv_course_material_delete).performClick();
        host.clickInDialog(list, "删除课程资料提示框", "确定");
        // Removing the non-digits turns the label into its number, so 共计3个资料 gives 3, and the list
        // must then hold 2 items.
        host.waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.iv_list)).getAdapter().getItemCount() == Integer.parseInt(before.replaceAll("\\D", "")) - 1, 5000);
        assertEquals(Integer.parseInt(before.replaceAll("\\D", "")) - 1, ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.iv_list)).getAdapter().getItemCount());
        // The label must also show the reduced count.
        assertEquals("共计" + (Integer.parseInt(before.replaceAll("\\D", "")) - 1) + "个资料", total(list));
    }
}
