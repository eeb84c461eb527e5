/*
 * Robolectric tests that drive a teacher through a course's homework screens against a local
 * backend. They cover the hub's published and library lists, deleting, copying, writing and paging
 * library items, adding a picture, assigning and editing a push, and correcting or returning a
 * student's submission. Each test goes through WtHost, which logs in, opens the course and taps
 * the 作业 tile, then finds views by text or id, polls until they appear, and advances the clock.
 * Private helpers read list contents straight from the BRVAH adapters and reach dialog fragments
 * by their tags.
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

/** Homework of a teaching course: the hub (published and library), a library item, writing, assigning and correcting. */
@RunWith(RobolectricTestRunner.class)
public class WtHomeworkTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh host, and the host's
     * constructor drops the event bus default instance so screens from earlier tests stop
     * receiving events.
     */
    private final WtHost host = new WtHost();

    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the whole class; only the reset before each test brings the server data
        // back between tests.
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Tests delete, copy and write homework, yet later tests still expect 第一章 课后作业 and 第二章 练习
        // to exist, so the shared server is reset before each one.
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        // Tests also call close part-way through and then open the tile again, so the host must
        // still work after closing.
        host.close();
    }

    @Test
    public void hubListsPublishedHomeworkAndLibrary() throws Exception {
        Activity hub = host.tile("作业");
        View root = MainHost.root(hub);
        // The hub shows published homework first; the library items appear only after the 作业库 tab
        // is tapped, which is why there is a second wait.
        assertNotNull(host.waitForText(root, "第一章 课后作业", 5000));
        host.clickText(root, "作业库");
        assertNotNull(host.waitForText(root, "第二章 练习", 5000));
    }

    /**
     * Waits for the published list so the tab is ready, then switches to 作业库 and taps the name
     * inside the library list view only. 第一章 课后作业 is in both lists, so searching from the root
     * could open the published row instead of the library item.
     */
    private Activity libraryItem(String name) throws Exception {
        Activity hub = host.tile("作业");
        host.waitForText(MainHost.root(hub), "第一章 课后作业", 5000);
        host.clickText(MainHost.root(hub), "作业库");
        View library = hub.findViewById(R.id.iv_homework_list);
        host.waitForText(library, name, 5000);
        return host.tap(library, name);
    }

    /** The names in the hub's library list. */
    private static java.util.List<String> library(View v) {
        // The same walk as names, with the filter set to library entries.
        return names(v, true);
    }

    /** The names in the hub's library list, or in its lists of published homework. */
    private static java.util.List<String> names(View v, boolean library) {
        // Walks the view tree depth first: a RecyclerView with a BaseQuickAdapter adds the task
        // names from its adapter data, and any other ViewGroup is searched child by child. Library
        // entries and published homework are told apart by entity class, so one walk from the root
        // can collect either list.
        java.util.List<String> names = new java.util.ArrayList<>();
        // Reads getData rather than visible rows, so the result does not depend on scrolling or on
        // which rows are laid out.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
            for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData()) {
                if (library && o instanceof com.taltalio.commonsdk.entity.ETWtHomeworkLibrary) names.add(((com.taltalio.commonsdk.entity.ETWtHomeworkLibrary) o).taskName);
                if (!library && o instanceof com.taltalio.commonsdk.entity.ETWtHomework) names.add(((com.taltalio.commonsdk.entity.ETWtHomework) o).taskName);
            }
        } else if (v instanceof android.view.ViewGroup) {
            // Child results are appended in child order, so names follow the screen's order of
            // lists and then each adapter's order.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) names.addAll(names(((android.view.ViewGroup) v).getChildAt(i), library));
        }
        return names;
    }

    @Test
    public void teacherDeletesPublishedHomeworkAfterTheDataWarning() throws Exception {
        Activity hub = host.tile("作业");
        View root = MainHost.root(hub);
        host.waitForText(root, "第一章 课后作业", 5000);
        // findViewById returns the first match in the tree, which is the delete button of the
        // first published row.
        root.findViewById(R.id.iv_course_wt_study_work_delete_button).performClick();
        View warning = dialog(hub, "删除作业弹框");
        // The warning is a dialog fragment tagged 删除作业弹框; its text is checked before it is
        // confirmed.
        assertNotNull(MainHost.findText(warning, "所有已提交的作业数据将会被删除，您是否确认删除？"));
        host.clickText(warning, "确定");
        assertEquals("删除成功", host.waitForToast("删除成功", 5000));
        // Closing and opening the tile again makes both lists load anew, rather than reading the
        // adapter that the delete just changed.
        host.close();
        View again = MainHost.root(host.tile("作业"));
        host.clickText(again, "作业库");
        // Waiting for the library's second item makes sure both lists have loaded before they are
        // read.
        host.waitForText(again, "第二章 练习", 5000);
        // The published list must be empty, while the library still holds both items, so deleting
        // a push does not remove its library entry.
        assertEquals("[]", names(again, false).toString());
        assertEquals("[第一章 课后作业, 第二章 练习]", library(again).toString());
    }

    @Test
    public void teacherCopiesALibraryItemAndGoesOnToAssignIt() throws Exception {
        Activity hub = host.tile("作业");
        View hubRoot = MainHost.root(hub);
        host.waitForText(hubRoot, "第一章 课后作业", 5000);
        host.clickText(hubRoot, "作业库");
        // The wait for the first question makes sure the detail screen has loaded before the copy
        // button is used.
        Activity detail = host.tap(hubRoot, "第二章 练习");
        host.waitForText(MainHost.root(detail), "1. 列举 Java 的八种基本类型", 5000);
        detail.findViewById(R.id.iv_copy_button).performClick();
        // The copy dialog asks for a new name; a distinct name lets the copy be told apart from
        // its source in the library.
        View name = dialog(detail, "复制作业弹框");
        ((EditText) name.findViewById(com.taltalio.commonsdk.R.id.iv_create_homework_edit)).setText("第二章 练习（B）");
        name.findViewById(com.taltalio.commonsdk.R.id.iv_create_homework_confirm_button).performClick();
        Activity edit = host.waitForNext(3000);
        // Lets the edit screen settle before the save is tapped.
        host.passTime(1000);
        // Save-and-push stores the copy and then goes on to the assigning step.
        edit.findViewById(R.id.iv_save_push_homework_button).performClick();
        assertEquals("保存成功", host.waitForToast("保存成功", 5000));
        Activity setup = host.waitForNext(3000);
        assertEquals("WtHwSetupActivity", setup.getClass().getSimpleName());
        // The source item's detail screen finishes once the setup screen is started.
        assertTrue(detail.isFinishing());
        // The hub beneath refreshes its library without being reopened, and the copy is appended
        // after the two existing items.
        host.waitFor(() -> library(hubRoot).contains("第二章 练习（B）"), 5000);
        assertEquals("[第一章 课后作业, 第二章 练习, 第二章 练习（B）]", library(hubRoot).toString());
        // The setup screen's intent carries the push request; its task id must have the server
        // prefix t- and must not be t-wt-2, so the setup does not reuse that existing task.
        String taskId = ((com.taltalio.commonsdk.api.request.ETRQPushHomework) setup.getIntent().getSerializableExtra("wt_push_homework_info")).taskId;
        assertTrue(taskId, taskId.startsWith("t-") && !taskId.equals("t-wt-2"));
    }

    @Test
    public void teacherOpensLibraryItemAndDeletesIt() throws Exception {
        Activity hub = host.tile("作业");
        View hubRoot = MainHost.root(hub);
        host.waitForText(hubRoot, "第一章 课后作业", 5000);
        host.clickText(hubRoot, "作业库");
        host.waitForText(hubRoot, "第二章 练习", 5000);
        Activity detail = host.tap(hubRoot, "第二章 练习");
        assertNotNull(host.waitForText(MainHost.root(detail), "1. 列举 Java 的八种基本类型", 5000));
        // On the detail screen, the title bar's more button deletes the item at once, with no
        // dialog to confirm.
        detail.findViewById(R.id.iv_title_more_button).performClick();
        // The hub stays underneath, and its library list drops the item without being reopened,
        // leaving only 第一章 课后作业.
        host.waitFor(() -> !library(hubRoot).contains("第二章 练习"), 3000);
        assertEquals("[第一章 课后作业]", library(hubRoot).toString());
    }

    @Test
    public void teacherPagesThroughTheLibraryToItsLastItem() throws Exception {
        // Opened from the library list, so the paging is through library items and their
        // questions.
        Activity detail = libraryItem("第一章 课后作业");
        assertNotNull(host.waitForText(MainHost.root(detail), "1. 简述 JDK 与 JRE 的区别", 5000));
        // Next moves to the following library item, 第二章 练习.
        detail.findViewById(R.id.iv_next_button).performClick();
        assertNotNull(host.waitForText(MainHost.root(detail), "1. 列举 Java 的八种基本类型", 5000));
        host.passTime(1000);
        detail.findViewById(R.id.iv_next_button).performClick();
        // 第二章 练习 is the last of the two library items, so next only shows this toast.
        assertEquals("最后一份作业了", host.waitForToast("最后一份作业了", 3000));
    }

    @Test
    public void teacherWritesHomeworkIntoLibrary() throws Exception {
        Activity hub = host.tile("作业");
        host.waitForText(MainHost.root(hub), "第一章 课后作业", 5000);
        // The hub's title more button opens the create dialog tagged 创建作业弹框, looked up here the
        // same way the dialog helper does it.
        hub.findViewById(R.id.iv_title_more_button).performClick();
        host.passTime(200);
        View dialog = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) hub).getSupportFragmentManager()
                .findFragmentByTag("创建作业弹框")).getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(com.taltalio.commonsdk.R.id.iv_create_homework_edit)).setText("第三章 练习");
        dialog.findViewById(com.taltalio.commonsdk.R.id.iv_create_homework_confirm_button).performClick();
        Activity edit = host.waitForNext(3000);
        host.passTime(300);
        // A first save with no question filled in must not report 保存成功.
        edit.findViewById(R.id.iv_save_homework_library_button).performClick();
        host.passTime(300);
        // The expression is null when no toast was shown or when a different toast was shown, and
        // non-null only for 保存成功, so the assertion fails only if the empty homework was saved.
        assertEquals(null, MainHost.latestToast() == null ? null : (MainHost.latestToast().equals("保存成功") ? "saved without a question" : null));
        ((EditText) edit.findViewById(R.id.iv_question_name)).setText("什么是对象？");
        ((EditText) edit.findViewById(R.id.iv_question_score)).setText("100");
        // With a question name and a score of 100 entered, a second passes before the save is
        // tried again.
        host.passTime(1000);
        edit.findViewById(R.id.iv_save_homework_library_button).performClick();
        assertEquals("保存成功", host.waitForToast("保存成功", 5000));
        // After a successful save the next screen is a hub, and the new item is looked for in its
        // library tab.
        Activity back = host.waitForNext(3000);
        host.waitForText(MainHost.root(back), "第一章 课后作业", 5000);
        host.clickText(MainHost.root(back), "作业库");
        assertNotNull(host.waitForText(MainHost.root(back), "第三章 练习", 5000));
    }

    @Test
    public void teacherAddsAPictureToAQuestion() throws Exception {
        Activity hub = host.tile("作业");
        host.waitForText(MainHost.root(hub), "第一章 课后作业", 5000);
        hub.findViewById(R.id.iv_title_more_button).performClick();
        View name = dialog(hub, "创建作业弹框");
        ((EditText) name.findViewById(com.taltalio.commonsdk.R.id.iv_create_homework_edit)).setText("第三章 练习");
        name.findViewById(com.taltalio.commonsdk.R.id.iv_create_homework_confirm_button).performClick();
        Activity edit = host.waitForNext(3000);
        host.passTime(300);
        ((EditText) edit.findViewById(R.id.iv_question_name)).setText("画出类图");
        ((EditText) edit.findViewById(R.id.iv_question_score)).setText("100");
        ((RecyclerView) edit.findViewById(R.id.iv_question_pictures)).getChildAt(0).findViewById(R.id.iv_picture).performClick();
        // The first picture slot of the first question starts a picker for result; pickPicture
        // answers that request with a PNG file instead of opening the picker.
        host.pickPicture(edit);
        RecyclerView questions = edit.findViewById(R.id.iv_question_list);
        // Polls the question list's adapter data, because the picked picture is not attached to
        // the first question at once.
        host.waitFor(() -> WtHost.<com.taltalio.commonsdk.entity.ETWtQuestion>item(questions, 0).questionPictureList.size() == 1, 5000);
        edit.findViewById(R.id.iv_save_homework_library_button).performClick();
        assertEquals("保存成功", host.waitForToast("保存成功", 5000));
        // Saving leads back to a hub, and the new item is opened from its library tab.
        View back = MainHost.root(host.waitForNext(3000));
        host.clickText(back, "作业库");
        Activity detail = host.tap(back, "第三章 练习");
        host.waitForText(MainHost.root(detail), "1. 画出类图", 5000);
        // The stored item's first question still has its one picture after the round trip.
        assertEquals(1, WtHost.<com.taltalio.commonsdk.entity.ETWtQuestion>item(detail.findViewById(R.id.iv_question_list), 0).questionPictureList.size());
    }

    @Test
    public void assigningNeedsAClassAndEditingAPushKeepsItsTimes() throws Exception {
        Activity detail = libraryItem("第二章 练习");
        host.waitForText(MainHost.root(detail), "列举 Java 的八种基本类型", 5000);
        detail.findViewById(R.id.iv_setup_button).performClick();
        Activity setup = host.waitForNext(3000);
        setup.findViewById(R.id.iv_release_button).performClick();
        // Releasing from setup with no class chosen is refused with 请选择发放对象.
        assertEquals("请选择发放对象", host.waitForToast("请选择发放对象", 2000));
        host.close();

        Activity hub = host.tile("作业");
        host.waitForText(MainHost.root(hub), "第一章 课后作业", 5000);
        // The first edit button belongs to the first published row; its edit screen shows the
        // push's stored deadline and duration.
        MainHost.root(hub).findViewById(R.id.iv_course_wt_study_work_edit_button).performClick();
        Activity modify = host.waitForNext(3000);
        assertEquals("2030-12-31 23:59:00", ((TextView) modify.findViewById(R.id.iv_text_zyjzsj)).getText().toString());
        assertEquals("2小时", ((TextView) modify.findViewById(R.id.iv_text_dcjzy)).getText().toString());
        modify.findViewById(R.id.iv_text_dcjzy).performClick();
        // The duration field opens a wheel dialog tagged 小时弹框; pick taps the 1小时 row, and confirm
        // writes it back to the field.
        View hours = dialog(modify, "小时弹框");
        pick(hours, com.taltalio.commonsdk.R.id.wheelview1, "1小时");
        hours.findViewById(com.taltalio.commonsdk.R.id.confirm).performClick();
        // Over a second passes before the next field is tapped.
        host.passTime(1100);
        modify.findViewById(R.id.iv_text_tjcs).performClick();
        // The submission-count field uses the same wheel dialog id, under the tag 提交次数弹框.
        View times = dialog(modify, "提交次数弹框");
        pick(times, com.taltalio.commonsdk.R.id.wheelview1, "2次");
        times.findViewById(com.taltalio.commonsdk.R.id.confirm).performClick();
        host.passTime(1100);
        modify.findViewById(R.id.iv_release_button).performClick();
        assertEquals("作业修改成功", host.waitForToast("作业修改成功", 5000));
        host.passTime(1000);
        // Opening the edit screen again from the same hub must show 1小时 and 2次, so the edit was
        // kept.
        MainHost.root(hub).findViewById(R.id.iv_course_wt_study_work_edit_button).performClick();
        Activity again = host.waitForNext(3000);
        assertEquals("1小时", ((TextView) again.findViewById(R.id.iv_text_dcjzy)).getText().toString());
        assertEquals("2次", ((TextView) again.findViewById(R.id.iv_text_tjcs)).getText().toString());
    }

    /** The window of the dialog fragment shown under this tag. */
    private View dialog(Activity a, String tag) {
        // Gives the fragment time to show before looking it up by tag; if it is missing, the test
        // fails with the tag in the message.
        host.passTime(300);
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, d);
        // Returns the decor view of the dialog window, so later searches cover the whole dialog.
        return d.getDialog().getWindow().getDecorView();
    }

    /** Taps the row of a time picker wheel showing this text, as a finger does. */
    private void pick(View picker, int wheelId, String text) {
        android.widget.ListView wheel = picker.findViewById(wheelId);
        View row = MainHost.findText(wheel, text);
        // If the text is missing, the failure message includes a dump of the wheel's view tree.
        assertNotNull(text + " not on the wheel\n" + MainHost.tree(wheel), row);
        int position = wheel.getPositionForView(row);
        // performItemClick calls the list's item-click listener with the row's position and id, so
        // the wheel sees the choice as it would from a tap.
        wheel.performItemClick(row, position, wheel.getItemIdAtPosition(position));
        host.passTime(100);
    }

    /** Picks a day in the time dialog that this field opens (the time of day stays now) and confirms. */
    private void pickDay(Activity setup, int field, String tag, String day) {
        // Lets over a second pass before the field is tapped, spacing this tap from the previous
        // one as the other tests do.
        host.passTime(1100);
        setup.findViewById(field).performClick();
        View picker = dialog(setup, tag);
        // Rows are matched by their text, so day must use the wheel's format; callers pass
        // LocalDate.toString, which is yyyy-MM-dd.
        pick(picker, com.taltalio.commonsdk.R.id.wheelview1, day);
        picker.findViewById(com.taltalio.commonsdk.R.id.confirm).performClick();
        host.passTime(200);
    }

    @Test
    public void teacherAssignsHomeworkThroughTheClassAndTimePickersEndingAfterTheStart() throws Exception {
        Activity detail = libraryItem("第二章 练习");
        host.waitForText(MainHost.root(detail), "列举 Java 的八种基本类型", 5000);
        detail.findViewById(R.id.iv_setup_button).performClick();
        Activity setup = host.waitForNext(3000);
        setup.findViewById(R.id.iv_text_ffdx).performClick();
        Activity classes = host.waitForNext(3000);
        host.waitForText(MainHost.root(classes), "Java 2班", 5000);
        host.clickText(MainHost.root(classes), "Java 2班");
        host.passTime(1100);
        // After Java 2班 is chosen on the class list screen, its title more button confirms the
        // choice back into setup.
        classes.findViewById(R.id.iv_title_more_button).performClick();
        host.passTime(200);
        assertEquals("Java 2班", ((TextView) setup.findViewById(R.id.iv_text_ffdx)).getText().toString());
        // Both days are taken relative to today so they stay on the wheel.
        String tomorrow = java.time.LocalDate.now().plusDays(1).toString(), later = java.time.LocalDate.now().plusDays(3).toString();
        pickDay(setup, R.id.iv_text_zykssj, "选择开始时间线", later);
        // A start three days ahead and an end tomorrow puts the start after the end, which release
        // rejects.
        pickDay(setup, R.id.iv_text_zyjzsj, "选择结束时间线", tomorrow);
        host.passTime(1100);
        setup.findViewById(R.id.iv_release_button).performClick();
        assertEquals("开始时间不能大于结束时间", host.waitForToast("开始时间不能大于结束时间", 2000));
        pickDay(setup, R.id.iv_text_zykssj, "选择开始时间线", tomorrow);
        pickDay(setup, R.id.iv_text_zyjzsj, "选择结束时间线", later);
        String start = ((TextView) setup.findViewById(R.id.iv_text_zykssj)).getText().toString();
        String end = ((TextView) setup.findViewById(R.id.iv_text_zyjzsj)).getText().toString();
        // Only the first ten characters, the date, are compared, since the time of day stays the
        // current one.
        assertEquals(tomorrow, start.substring(0, 10));
        assertEquals(later, end.substring(0, 10));
        host.passTime(1100);
        setup.findViewById(R.id.iv_release_button).performClick();
        assertEquals("作业发布成功", host.waitForToast("作业发布成功", 5000));
        View hub = MainHost.root(host.waitForNext(3000));
        // The hub row shows the range as each setup time plus :00, joined by 至, so setup shows
        // times without seconds.
        assertNotNull(MainHost.tree(hub), host.waitForText(hub, start + ":00 至 " + end + ":00", 5000));
        // From the class text, parents are climbed until one holds an edit button, so the button
        // used is that row's own.
        View row = MainHost.findText(hub, "Java 2班");
        assertNotNull(row);
        // the push starts tomorrow: its edit screen still lets the class be changed
        while (row.findViewById(R.id.iv_course_wt_study_work_edit_button) == null) row = (View) row.getParent();
        row.findViewById(R.id.iv_course_wt_study_work_edit_button).performClick();
        Activity modify = host.waitForNext(3000);
        // The edit screen shows the stored start with its seconds.
        assertEquals(start + ":00", ((TextView) modify.findViewById(R.id.iv_text_zykssj)).getText().toString());
        host.passTime(1100);
        modify.findViewById(R.id.iv_text_ffdx).performClick();
        // Because the push has not started yet, the class field still opens the class selection
        // screen.
        assertEquals("WtHwIssuedObjectActivity", host.waitForNext(3000).getClass().getSimpleName());
    }

    /**
     * Opens the published homework's student list, moves to its search screen, searches for the
     * student and taps the result, returning the correcting screen.
     */
    private Activity correct(String student) throws Exception {
        Activity hub = host.tile("作业");
        Activity students = host.tap(MainHost.root(hub), "第一章 课后作业");
        host.waitForText(MainHost.root(students), "张晓雨", 5000);
        // The same id names a button on the student list and the text field on the search screen.
        students.findViewById(R.id.ivSearch).performClick();
        Activity search = host.waitForNext(3000);
        EditText keyword = search.findViewById(R.id.ivSearch);
        keyword.setText(student);
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Waits until the results list exists and shows the name, since results arrive after the
        // search is fired.
        host.waitFor(() -> search.findViewById(R.id.ivStudentList) != null
                && MainHost.findText(search.findViewById(R.id.ivStudentList), student) != null, 5000);
        // Kept so a test can bring the search screen back after the correcting screen finishes.
        searched = search;
        return host.tap(search.findViewById(R.id.ivStudentList), student);
    }

    /** The student search screen the last correct(...) went through. */
    private Activity searched;

    @Test
    public void teacherCorrectsASubmission() throws Exception {
        Activity correct = correct("张晓雨");
        View root = MainHost.root(correct);
        assertNotNull(MainHost.tree(root), host.waitForText(root, "JDK 包含编译器等开发工具，JRE 只含运行环境。", 5000));
        EditText score = root.findViewById(R.id.iv_evaluation_fenshu);
        score.setText("50");
        // An entry of 50 is replaced by 40 at once, so scores above a limit are capped.
        assertEquals("40", score.getText().toString());
        score.setText("35");
        // the total sums the stored scores after each entry
        assertNotNull(host.waitForText(root, "总分 35.0分", 3000));
        root.findViewById(R.id.iv_submit_button).performClick();
        assertEquals("批阅成功", host.waitForToast("批阅成功", 3000));
        // The host does not resume screens, so the search screen is resumed by hand, and its list
        // must then show the score 35.
        host.resume(searched);
        assertNotNull(host.waitForText(searched.findViewById(R.id.ivStudentList), "35", 5000));
    }

    @Test
    public void teacherReturnsASubmissionButNotAMissingOne() throws Exception {
        Activity correct = correct("刘佳");
        // For 刘佳 the bottom bar stays hidden, so that screen offers nothing to return.
        host.waitFor(() -> correct.findViewById(R.id.iv_bottom_container) != null
                && correct.findViewById(R.id.iv_bottom_container).getVisibility() == View.GONE, 5000);
        assertEquals(View.GONE, correct.findViewById(R.id.iv_bottom_container).getVisibility());
        // The first correcting screen is unregistered from the event bus before the second one is
        // opened, so it receives no events meant for that screen.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(correct);
        host.close();
        View root = MainHost.root(correct("张晓雨"));
        host.waitForText(root, "JDK 包含编译器等开发工具，JRE 只含运行环境。", 5000);
        // 张晓雨's submission has content, so its return button works and reports 已打回.
        root.findViewById(R.id.iv_return_button).performClick();
        assertEquals("已打回", host.waitForToast("已打回", 3000));
    }
}
