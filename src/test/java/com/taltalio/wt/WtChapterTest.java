/*
 * Robolectric UI tests for the teaching and training course chapter screens, run against a backend
 * that starts once per class and is reset before each test. Each test opens the chapter screen
 * through a WtHost and clicks views and dialog buttons. It then waits, with a timeout, for text, a
 * toast or the next activity, and reads chapter names back from the list adapter through
 * WtHost.item. The sort tests count the sort screen's list loads through sortLoads, so a drag is
 * made only after the screen's own loads have arrived.
 */
package com.taltalio.wt;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The teaching course's chapters: the tree, adding, renaming, deleting and reordering chapters and sections. */
@RunWith(RobolectricTestRunner.class)
public class WtChapterTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own host, and close
     * shuts it afterwards.
     */
    private final WtHost host = new WtHost();

    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the class only; the per-test reset below is what keeps one test's edits
        // from reaching the next.
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Restores the sample data before every test, so the fixed names, counts and toasts
        // asserted below hold whatever order the tests run in.
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * The chapter list of the chapter screen; its adapter items are read as ETWTStudyChapter
     * through WtHost.item.
     */
    private static RecyclerView chapters(View root) {
        return root.findViewById(R.id.iv_chapter_list);
    }

    @Test
    public void teacherBrowsesChapterTree() throws Exception {
        View root = MainHost.root(host.tile("章节"));

        assertNotNull(host.waitForText(root, "第一章 Java 概述", 5000));
        assertNotNull(MainHost.findText(root, "1.2 第一个程序"));
        // Index 1 is the second top-level item of the chapter list, so chapters and sections are
        // not shown as one flat run of adapter items here.
        assertEquals("第二章 基本语法", WtHost.<ETWTStudyChapter>item(chapters(root), 1).getChapterName());
    }

    @Test
    public void teacherOpensASectionsVideo() throws Exception {
        View root = MainHost.root(host.tile("章节"));
        host.clickText(root, "1.2 第一个程序");
        host.clickText(root, "HelloWorld 演示");
        Activity player = host.waitForNext(3000);
        assertEquals("ChapterPlayerVideoActivity", player.getClass().getSimpleName());
    }

    @Test
    public void teacherDeletesASection() throws Exception {
        Activity chapters = host.tile("章节");
        View root = MainHost.root(chapters);
        host.waitForText(root, "1.1 Java 简介", 5000);
        // The row is found by its text, so the loop climbs from the text view to its
        // iv_chapter_container ancestor. The delete button is then searched in that container's
        // parent, which scopes the lookup to this section rather than to the first delete button
        // on the screen.
        View section = MainHost.findText(root, "1.1 Java 简介");
        while (section.getId() != R.id.iv_chapter_container) section = (View) section.getParent();
        ((View) section.getParent()).findViewById(R.id.iv_chapter_delete_button).performClick();
        host.clickInDialog(chapters, "移除章节确认", "确定");
        assertEquals("1.1 Java 简介删除成功", host.waitForToast("1.1 Java 简介删除成功", 5000));
        // sections gives List.toString form, so after 1.1 is gone the first chapter reads "[1.2
        // 第一个程序]".
        host.waitFor(() -> sections(root, 0).equals("[1.2 第一个程序]"), 5000);
        assertEquals("[1.2 第一个程序]", sections(root, 0));
    }

    @Test
    public void teacherAddsSectionAndRenamesChapter() throws Exception {
        Activity chapters = host.tile("章节");
        View root = MainHost.root(chapters);
        host.waitForText(root, "第一章 Java 概述", 5000);
        // findViewById on the root returns the first match, which is the add-section button of the
        // first chapter.
        root.findViewById(R.id.item_chapter_branch_add).performClick();
        Activity add = host.waitForNext(3000);
        assertEquals("添加新节", ((TextView) add.findViewById(R.id.iv_title)).getText().toString());
        ((EditText) add.findViewById(R.id.chapter_add_name)).setText("1.3 开发工具");
        add.findViewById(R.id.tv_title_save_button).performClick();
        assertNotNull(host.waitForText(root, "1.3 开发工具", 5000));
        // The add screen closes itself after a successful save.
        assertTrue(add.isFinishing());
        host.passTime(1000);
        // Again the first match, so the menu and the rename act on the first chapter.
        root.findViewById(R.id.iv_more_button).performClick();
        host.clickInDialog(chapters, "章节操作弹出框", "编辑");
        Activity edit = host.waitForNext(3000);
        ((EditText) edit.findViewById(R.id.chapter_add_name)).setText("第一章 走进 Java");
        // leaving the app and coming back keeps the typed name
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStop(edit);
        // Stop then start, with no destroy in between, is the leave-and-return case checked by the
        // assert below.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStart(edit);
        assertEquals("第一章 走进 Java", ((EditText) edit.findViewById(R.id.chapter_add_name)).getText().toString());
        edit.findViewById(R.id.tv_title_save_button).performClick();
        assertNotNull(host.waitForText(root, "第一章 走进 Java", 5000));
    }

    @Test
    public void teacherAddsChapterAndDeletesOne() throws Exception {
        Activity chapters = host.tile("章节");
        View root = MainHost.root(chapters);
        host.waitForText(root, "第一章 Java 概述", 5000);
        root.findViewById(R.id.item_chapter_add).performClick();
        Activity add = host.waitForNext(3000);
        ((EditText) add.findViewById(R.id.chapter_add_name)).setText("第三章 面向对象");
        add.findViewById(R.id.tv_title_save_button).performClick();
        // The sample has two chapters at indices 0 and 1, so a count of 3 means the new one has
        // arrived, at index 2.
        host.waitFor(() -> chapters(root).getAdapter().getItemCount() == 3, 5000);
        assertEquals("第三章 面向对象", WtHost.<ETWTStudyChapter>item(chapters(root), 2).getChapterName());
        host.passTime(1000);
        // The first chapter's menu is opened, which is why the delete toast below names 第一章.
        root.findViewById(R.id.iv_more_button).performClick();
        host.clickInDialog(chapters, "章节操作弹出框", "删除");
        host.clickInDialog(chapters, "移除章节确认", "确定");
        assertEquals("第一章 Java 概述删除成功", host.waitForToast("第一章 Java 概述删除成功", 5000));
        host.waitFor(() -> MainHost.findText(root, "第一章 Java 概述") == null, 3000);
        assertNull(MainHost.findText(root, "第一章 Java 概述"));
    }

    @Test
    public void teacherReordersChapters() throws Exception {
        Activity chapters = host.tile("章节");
        View root = MainHost.root(chapters);
        host.waitForText(root, "第一章 Java 概述", 5000);
        chapters.findViewById(R.id.tv_title_more_button).performClick();
        host.clickInDialog(chapters, "章节操作弹出框", "章排序");
        // Registered before the sort activity is created so the hook sees it when it appears.
        int[] loads = sortLoads(R.id.iv_chapter_sort_list);
        Activity sort = host.waitForNext(3000);
        host.waitForText(MainHost.root(sort), "第二章 基本语法", 5000);
        // Both loads, on start and on resume, must be in before dragging; otherwise a late answer
        // would put the old order back over the drag.
        host.waitFor(() -> loads[0] >= 2, 5000);
        host.drag(sort, R.id.iv_chapter_sort_list, 1, 0);
        // leaving the screen and coming back before saving keeps the dragged order
        int dragged = loads[0];
        host.resume(sort);
        host.waitFor(() -> loads[0] > dragged, 2000);
        // On the sort screen this title button saves; the assert below shows it also finishes the
        // screen.
        sort.findViewById(R.id.tv_title_more_button).performClick();
        host.waitFor(() -> "第二章 基本语法".equals(WtHost.<ETWTStudyChapter>item(chapters(root), 0).getChapterName()), 8000);
        assertTrue(sort.isFinishing());
        assertEquals("第二章 基本语法", WtHost.<ETWTStudyChapter>item(chapters(root), 0).getChapterName());
    }

    /**
     * Counts the list loads of the sort screen opened next: it loads its list on start and again on
     * resume (both answers come in at their own time), and the later answer puts back the order of a
     * drag made before it.
     */
    private int[] sortLoads(int listId) {
        // A one-element array, so the lambda and the observer can raise a count the test reads; a
        // captured local int can't be changed.
        int[] loads = {0};
        // Each created activity that has this list with an adapter gets an observer. Only
        // onChanged is counted, so item-range notifications do not raise the count.
        host.onEachCreated(a -> {
            RecyclerView list = a.findViewById(listId);
            if (list != null && list.getAdapter() != null) list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    loads[0]++;
                }
            });
        });
        return loads;
    }

    /** The section names under a chapter of the chapter screen. */
    private static String sections(View root, int chapter) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Reads the chapter's children from the adapter item, not from the views, so rows that are
        // not laid out still count.
        for (ETWTStudyChapter section : WtHost.<ETWTStudyChapter>item(chapters(root), chapter).getChildren()) names.add(section.getChapterName());
        return names.toString();
    }

    @Test
    public void teacherReordersSectionsAndMovesOneToAnotherChapter() throws Exception {
        Activity chapters = host.tile("章节");
        View root = MainHost.root(chapters);
        host.waitForText(root, "第一章 Java 概述", 5000);
        chapters.findViewById(R.id.tv_title_more_button).performClick();
        host.clickInDialog(chapters, "章节操作弹出框", "节排序");
        int[] loads = sortLoads(R.id.iv_branch_sort_list);
        Activity sort = host.waitForNext(3000);
        host.waitForText(MainHost.root(sort), "2.1 数据类型", 5000);
        host.waitFor(() -> loads[0] >= 2, 5000);
        // The expected result fits a flat sort list of chapters and sections: [第一章, 1.1, 1.2, 第二章,
        // 2.1] becomes [第一章, 1.2, 1.1, 第二章, 2.1], then [第一章, 1.2, 1.1, 2.1, 第二章]. So 2.1 ends
        // under the first chapter and the second chapter is left empty.
        host.drag(sort, R.id.iv_branch_sort_list, 2, 1);
        host.drag(sort, R.id.iv_branch_sort_list, 4, 3);
        int dragged = loads[0];
        host.resume(sort);
        host.waitFor(() -> loads[0] > dragged, 2000);
        sort.findViewById(R.id.tv_title_more_button).performClick();
        host.waitFor(() -> sections(root, 0).equals("[1.2 第一个程序, 1.1 Java 简介, 2.1 数据类型]"), 8000);
        assertTrue(sort.isFinishing());
        assertEquals("[1.2 第一个程序, 1.1 Java 简介, 2.1 数据类型]", sections(root, 0));
        assertEquals("[]", sections(root, 1));
    }

    /** The training chapter menu offers only 节排序 (its 章排序 entry is hidden). */
    @Test
    public void trainingTeacherReordersSections() throws Exception {
        Activity chapters = host.tap(MainHost.root(host.trainingCourseHome()), "章节");
        View root = MainHost.root(chapters);
        // The dumped view tree is the failure message if the chapter text never shows.
        assertNotNull(MainHost.tree(root), host.waitForText(root, "第一章 Java 概述", 5000));
        assertNotNull(MainHost.findText(root, "1.1 开发环境"));
        chapters.findViewById(R.id.tv_title_more_button).performClick();
        host.clickInDialog(chapters, "章节操作弹出框", "节排序");
        int[] loads = sortLoads(R.id.iv_branch_sort_list);
        Activity sort = host.waitForNext(3000);
        host.waitForText(MainHost.root(sort), "1.2 第一个程序", 5000);
        host.waitFor(() -> loads[0] >= 2, 5000);
        // No leave-and-return step here: the drag is saved straight after the two loads.
        host.drag(sort, R.id.iv_branch_sort_list, 2, 1);
        sort.findViewById(R.id.tv_title_more_button).performClick();
        // A prefix is enough to stop waiting; the exact list is asserted below.
        host.waitFor(() -> sections(root, 0).startsWith("[1.2 第一个程序, 1.1 开发环境"), 8000);
        // The latest toast is the failure message, showing what the save answered if the screen
        // stayed open.
        assertTrue(MainHost.latestToast(), sort.isFinishing());
        assertEquals("[1.2 第一个程序, 1.1 开发环境]", sections(root, 0));
    }

    @Test
    public void trainingTeacherAddsRenamesAndDeletesChapter() throws Exception {
        Activity chapters = host.tap(MainHost.root(host.trainingCourseHome()), "章节");
        View root = MainHost.root(chapters);
        host.waitForText(root, "第一章 Java 概述", 5000);
        root.findViewById(R.id.item_chapter_add).performClick();
        Activity add = host.waitForNext(3000);
        ((EditText) add.findViewById(R.id.chapter_add_name)).setText("第三章 面向对象");
        add.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("章节添加成功", host.waitForToast("章节添加成功", 5000));
        // The last index is worked out on every poll, because the count changes when the new
        // chapter arrives.
        host.waitFor(() -> "第三章 面向对象".equals(WtHost.<ETWTStudyChapter>item(chapters(root), chapters(root).getAdapter().getItemCount() - 1).getChapterName()), 5000);
        // The new chapter's index equals the count before it was added, so the count should return
        // to this value after deletion.
        int added = chapters(root).getAdapter().getItemCount() - 1;
        assertEquals("第三章 面向对象", WtHost.<ETWTStudyChapter>item(chapters(root), added).getChapterName());
        host.passTime(1000);
        // findViewByPosition only returns rows that are laid out, so the new row is scrolled to
        // and time is let pass before looking it up.
        chapters(root).scrollToPosition(added);
        host.passTime(300);
        View row = chapters(root).getLayoutManager().findViewByPosition(added);
        row.findViewById(R.id.iv_more_button).performClick();
        host.clickInDialog(chapters, "章节操作弹出框", "编辑");
        Activity edit = host.waitForNext(3000);
        ((EditText) edit.findViewById(R.id.chapter_add_name)).setText("第三章 类与对象");
        edit.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 5000));
        host.waitFor(() -> "第三章 类与对象".equals(WtHost.<ETWTStudyChapter>item(chapters(root), added).getChapterName()), 5000);
        assertEquals("第三章 类与对象", WtHost.<ETWTStudyChapter>item(chapters(root), added).getChapterName());
        host.passTime(1000);
        chapters(root).getLayoutManager().findViewByPosition(added).findViewById(R.id.iv_more_button).performClick();
        host.clickInDialog(chapters, "章节操作弹出框", "删除");
        host.clickInDialog(chapters, "移除章节确认", "确定");
        assertEquals("第三章 类与对象删除成功", host.waitForToast("第三章 类与对象删除成功", 5000));
        // Waits for the count to drop by one, back to the count before the add.
        host.waitFor(() -> chapters(root).getAdapter().getItemCount() == added, 5000);
        assertEquals(added, chapters(root).getAdapter().getItemCount());
    }
}
