/*
 * Drives the comprehensive-teaching screens end to end under Robolectric. A student joins a class
 * from a scanned QR payload, and a teacher edits grade weights and the pass grade, splits the
 * homework weight over tasks, applies the weights to another class and deletes a course. The
 * backend starts once for the class and is reset before every test, so each test begins from the
 * same server data even though several tests save or delete. Each flow logs in, taps views by id
 * or by shown text, then checks screen text, view state or the toast text the host catches, with
 * waits bounded in milliseconds.
 */
package com.taltalio.wt;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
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
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Comprehensive teaching: a student joins a class by its QR code; the teacher's course management and grade weights. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class WtZhjxTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own host, and
     * close() releases it after that test.
     */
    private final WtHost host = new WtHost();

    @BeforeClass
    public static void backend() throws Exception {
        // Static because @BeforeClass requires it; the backend is started once and shared by all
        // tests of the class.
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Tests change server data (saved weights, a joined class, a deleted course), and without
        // this reset a later test would see those changes.
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        host.close();
    }

    private void see(View root, String text) {
        // Polls for up to 5000 ms; on failure the message carries the dumped view tree, so the
        // report shows what the screen held instead.
        assertNotNull(text + " not shown in\n" + MainHost.tree(root), host.waitForText(root, text, 5000));
    }

    /** The home page's scan button; the scanner reads a class's QR code. */
    private Activity scanClass(String code) throws Exception {
        // Defaults to course id wc-java, which these tests pair with class wtc-java-2 as a
        // joinable class; classOfAnotherCourseCannotBeJoined passes wc-none instead.
        return scanClass(code, "wc-java");
    }

    private Activity scanClass(String code, String course) throws Exception {
        Activity main = host.loginToMain("student01", "Student@123");
        main.findViewById(com.taltalio.module_main.R.id.iv_title_more_button_copy).performClick();
        // The cast fails the test at once if the title button opened anything but the scanner.
        com.taltalio.module_px.page.QRCodeActivity scanner = (com.taltalio.module_px.page.QRCodeActivity) host.waitForNext(3000);
        // Hands the scanner a decoded payload directly, so no camera is involved; for code JAVA02
        // it is
        // {"ag":"joinClass","erValidCode":"JAVA02","classId":"wtc-java-2","courseId":"wc-java"},
        // and only the code and the course vary between tests.
        scanner.onScanQRCodeSuccess("{\"ag\":\"joinClass\",\"erValidCode\":\"" + code + "\",\"classId\":\"wtc-java-2\",\"courseId\":\"" + course + "\"}");
        return host.waitForNext(3000);
    }

    @Test
    public void studentJoinsClassByQrCode() throws Exception {
        Activity home = scanClass("JAVA02");
        View root = MainHost.root(home);
        see(root, "Java 2班");
        see(root, "主讲教师:李明");
        // The confirm button sends the join, and the outcome shows only as a toast.
        home.findViewById(R.id.iv_login_next_text).performClick();
        assertEquals("学生加入成功", host.waitForToast("学生加入成功", 5000));
    }

    @Test
    public void wrongClassCodeIsRefused() throws Exception {
        // A wrong code still shows the class card, so only the join request decides, and it must
        // come back with the wrong-code toast.
        Activity home = scanClass("NOPE99");
        see(MainHost.root(home), "Java 2班");
        home.findViewById(R.id.iv_login_next_text).performClick();
        assertEquals("班级码不正确", host.waitForToast("班级码不正确", 5000));
    }

    @Test
    public void classOfAnotherCourseCannotBeJoined() throws Exception {
        Activity home = scanClass("JAVA02", "wc-none");
        // the layout shows the no-join hint from the start; the class answer (isExist) decides it and what the button does
        host.waitFor(() -> MainHost.field(home, "isExist") != null, 5000);
        // With course id wc-none, the no-join hint is still visible once the class answer has
        // arrived.
        assertEquals(View.VISIBLE, home.findViewById(R.id.wt_zhjx_home_nojoinclass).getVisibility());
        home.findViewById(R.id.iv_login_next_text).performClick();
        // After a second the page must still be open and the latest toast must not be the success
        // text; a null latest toast also passes.
        host.passTime(1000);
        assertEquals(false, home.isFinishing());
        assertEquals(false, "学生加入成功".equals(MainHost.latestToast()));
    }

    /** The weight (or pass grade) field of the weight list's row showing this text. */
    private EditText weight(Activity weights, String row) {
        // The pass-grade row reuses the same field id, so this helper serves both kinds of row.
        return row(weights, row).findViewById(R.id.item_wt_course_weight_et);
    }

    private View row(Activity weights, String row) {
        // Only laid-out children are searched, not the adapter's data, so a row outside the
        // laid-out area throws AssertionError; that is why tests needing every row run at a 4000dp
        // height.
        RecyclerView rows = weights.findViewById(R.id.iv_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (MainHost.findText(rows.getChildAt(i), row) != null) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + row);
    }

    private void save(Activity weights, String toast) {
        // The 1000 ms pass comes first, and the assertion then requires exactly the given toast,
        // whether it reports success or a broken rule.
        host.passTime(1000);
        weights.findViewById(R.id.iv_activity_exam_detail_button).performClick();
        assertEquals(toast, host.waitForToast(toast, 5000));
    }

    @Test
    @Config(qualifiers = "w400dp-h4000dp") // all five rows of the weight list laid out at once
    public void teacherOpensCourseManagementAndSavesWeights() throws Exception {
        Activity manage = management();
        manage.findViewById(R.id.wt_zhjx_course_chengji_weight).performClick();
        Activity weights = host.waitForNext(3000);
        see(MainHost.root(weights), "课后作业成绩");
        see(MainHost.root(weights), "学生成绩及格线");
        // the discussion row shows the points per topic published and per reply instead of its description
        assertEquals(View.VISIBLE, row(weights, "讨论").findViewById(R.id.item_wt_course_weight_fenshu).getVisibility());
        // The starting value 2 comes from the reset server data;
        // pickingATopicScoreKeepsEditedWeights picks 3 instead.
        assertEquals("2", ((android.widget.TextView) row(weights, "讨论").findViewById(R.id.item_wt_course_weight_timetwo)).getText().toString());
        // Typing 150 is refused as it is typed: a toast appears and the field falls back to 100.
        weight(weights, "学生成绩及格线").setText("150");
        assertEquals("及格分数不得大于100分", host.waitForToast("及格分数不得大于100分", 2000));
        assertEquals("100", weight(weights, "学生成绩及格线").getText().toString());
        // 0 stays in the field but is refused on save.
        weight(weights, "学生成绩及格线").setText("0");
        save(weights, "学生成绩及格线为不能为 0 分");
        // With homework at 40 the weights no longer add to 100 and saving is refused; setting the
        // exam weight to 30 as well makes them add up, so the next save succeeds.
        weight(weights, "学生成绩及格线").setText("70");
        weight(weights, "课后作业成绩").setText("40");
        save(weights, "权重百分比相加之后小于或大于100%，请重新调整权重百分比");
        weight(weights, "考试成绩").setText("30");
        save(weights, "保存成功");
        // A successful save also finishes the management screen behind the weight page.
        host.waitFor(manage::isFinishing, 3000);
        assertTrue("saved weights close the management screen", manage.isFinishing());
        // Closing the host and opening the screens again reads the weights back from the server,
        // which checks that they were stored and not only shown.
        host.close();
        management().findViewById(R.id.wt_zhjx_course_chengji_weight).performClick();
        Activity again = host.waitForNext(3000);
        see(MainHost.root(again), "课后作业成绩");
        // Waits on the pass grade before reading the rows, because they may still show earlier
        // values until the server's answer is applied.
        host.waitFor(() -> "70".equals(weight(again, "学生成绩及格线").getText().toString()), 5000);
        assertEquals("40", weight(again, "课后作业成绩").getText().toString());
        assertEquals("70", weight(again, "学生成绩及格线").getText().toString());
    }
    /** The course management screen of the course home's title button. */
    private Activity management() throws Exception {
        // The title's more button comes from the shared commonsdk layout; seeing the teacher's
        // name confirms the screen has loaded.
        host.courseHome().findViewById(com.taltalio.commonsdk.R.id.iv_title_more_button).performClick();
        Activity manage = host.waitForNext(3000);
        see(MainHost.root(manage), "主讲教师:李明");
        return manage;
    }

    @Test
    public void teacherDeletesCourse() throws Exception {
        Activity manage = management();
        // The delete button opens a confirm dialog fragment tagged 删除历史弹框; 200 ms pass before it
        // is looked up by that tag.
        manage.findViewById(R.id.iv_activity_zhjx_course_button).performClick();
        host.passTime(200);
        ((DialogFragment) ((FragmentActivity) manage).getSupportFragmentManager().findFragmentByTag("删除历史弹框"))
                .getDialog().findViewById(com.taltalio.commonsdk.R.id.iv_confirm_btn).performClick();
        assertEquals("删除课程成功", host.waitForToast("删除课程成功", 5000));
        host.waitFor(manage::isFinishing, 3000);
        // Logging in again as teacher01 and opening 我的 and then 我的教学 checks the deletion against
        // the server's course list.
        host.close();
        View main = MainHost.root(host.loginToMain("teacher01", "Teacher@123"));
        host.clickText(main, "我的");
        View taught = MainHost.root(host.tap(main, "我的教学"));
        // the list answer: the teacher's only course is gone, so the list is empty
        host.waitForText(taught, "您还没有创建的课程", 5000);
        // The course title must be absent, not only the empty-list hint present.
        assertEquals(null, MainHost.findText(taught, "Java 程序设计"));
    }

    @Test
    public void teacherSplitsHomeworkWeightAcrossTasks() throws Exception {
        management().findViewById(R.id.wt_zhjx_course_chengji_weight).performClick();
        Activity weights = host.waitForNext(3000);
        see(MainHost.root(weights), "课后作业成绩");
        RecyclerView rows = weights.findViewById(R.id.iv_list);
        // Taps the allocation button of every laid-out row in which findText finds 作业, which opens
        // the task split page.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (MainHost.findText(rows.getChildAt(i), "作业") != null) rows.getChildAt(i).findViewById(R.id.item_wt_course_weight_fpmx).performClick();
        }
        Activity split = host.waitForNext(3000);
        RecyclerView tasks = split.findViewById(R.id.wt_zhjx_course_rv);
        // Task rows come from the server, so the test waits for at least one before typing.
        host.waitFor(() -> tasks.getChildCount() > 0, 5000);
        // a lone decimal point (typing ".5") is no weight yet and is passed over
        ((EditText) tasks.getChildAt(0).findViewById(R.id.iv_course_dialog_et)).setText(".");
        // The first task gets 100 and every other task 0, so the shares add to 100; with three
        // tasks that is 100 + 0 + 0.
        for (int i = 0; i < tasks.getChildCount(); i++) {
            ((EditText) tasks.getChildAt(i).findViewById(R.id.iv_course_dialog_et)).setText(i == 0 ? "100" : "0");
        }
        split.findViewById(R.id.confirm).performClick();
        assertEquals("设置成功", host.waitForToast("设置成功", 5000));
    }

    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    public void pickingATopicScoreKeepsEditedWeights() throws Exception {
        management().findViewById(R.id.wt_zhjx_course_chengji_weight).performClick();
        Activity weights = host.waitForNext(3000);
        see(MainHost.root(weights), "学生成绩及格线");
        // These edits are not saved; the test checks that confirming the picker does not replace
        // them.
        weight(weights, "课后作业成绩").setText("45");
        weight(weights, "学生成绩及格线").setText("65");
        row(weights, "讨论").findViewById(R.id.item_wt_course_weight_timetwo).performClick();
        host.passTime(300);
        // The picker is a dialog fragment tagged 选择开始时间线, and its wheel is a ListView, so an item
        // is chosen by performItemClick on the view showing 3.
        View picker = ((DialogFragment) ((FragmentActivity) weights).getSupportFragmentManager().findFragmentByTag("选择开始时间线")).requireView();
        android.widget.ListView wheel = picker.findViewById(com.taltalio.commonsdk.R.id.wheelview1);
        View three = MainHost.findText(wheel, "3");
        wheel.performItemClick(three, wheel.getPositionForView(three), 0);
        host.passTime(100);
        picker.findViewById(com.taltalio.commonsdk.R.id.confirm).performClick();
        host.passTime(1000);
        // The discussion row must show the picked 3, while the unsaved 45 and 65 remain in their
        // fields.
        assertEquals("3", ((android.widget.TextView) row(weights, "讨论").findViewById(R.id.item_wt_course_weight_timetwo)).getText().toString());
        assertEquals("45", weight(weights, "课后作业成绩").getText().toString());
        assertEquals("65", weight(weights, "学生成绩及格线").getText().toString());
    }

    @Test
    public void teacherSyncsWeightsToAnotherClass() throws Exception {
        management().findViewById(R.id.wt_zhjx_course_chengji_weight).performClick();
        Activity weights = host.waitForNext(3000);
        see(MainHost.root(weights), "课后作业成绩");
        // The switch opens a class chooser screen, as the waitForNext shows.
        weights.findViewById(R.id.iv_course_audit_switch).performClick();
        Activity choose = host.waitForNext(3000);
        see(MainHost.root(choose), "Java 2班");
        // Selecting Java 2班 and agreeing returns to the weight page, whose summary then counts one
        // class.
        choose.findViewById(R.id.iv_select).performClick();
        host.passTime(300);
        choose.findViewById(R.id.iv_agree_button).performClick();
        see(MainHost.root(weights), "已选择对1个班级生效此设置");
        host.passTime(1000);
        // Saving with the chosen class must still succeed.
        weights.findViewById(R.id.iv_activity_exam_detail_button).performClick();
        assertEquals("保存成功", host.waitForToast("保存成功", 5000));
    }
}
