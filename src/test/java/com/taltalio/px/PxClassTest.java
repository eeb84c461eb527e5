/*
 * Tests a teacher's class pages in the training module against the local backend, which is reset
 * before each test; the PxHost is closed after each one. planClass and courseClass open a class
 * from the teacher's plan or course home, check which activity came up, and wait for its seeded
 * member count. Tests change data through the screens by removing members, rejecting an applicant
 * or saving assessment criteria. They then check the result again, often by closing the host and
 * signing in on the learner side. host.rebuild stands in for turning the device, to check that
 * each list returns with its tabs and rows.
 */
package com.taltalio.px;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.main.MainHost;
import com.taltalio.module_px.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The teacher's class pages: plan class (overview, roster, audit) and course class (overview, roster, assessment criteria). */
@RunWith(RobolectricTestRunner.class)
public class PxClassTest {
    /**
     * A fresh host per test; tests that switch to the learner side close it mid-test, and close
     * below ends it after every test.
     */
    private final PxHost host = new PxHost();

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
        // Runs even when a test fails, so a half-finished session does not reach the next test.
        host.close();
    }

    private void see(View root, String text) {
        // Waits up to 5 seconds for the text; on failure the message carries the dumped view tree,
        // so a missing label shows what was on screen instead.
        assertNotNull(text + " not shown in\n" + MainHost.tree(root), host.waitForText(root, text, 5000));
    }

    private Activity planClass() throws Exception {
        // The plan class 一班 seeds one member, so the header must read 班级成员:1人 before a test goes
        // on.
        Activity home = host.teacherPlanHome();
        Activity cls = host.tap(MainHost.root(home), "一班");
        assertEquals("PxCourseClassActivity", cls.getClass().getSimpleName());
        see(MainHost.root(cls), "班级成员:1人");
        return cls;
    }

    private Activity courseClass() throws Exception {
        // The course class 2026春季一期 seeds one current student, which its header shows as 班级学生（1人）.
        Activity home = host.teacherCourseHome();
        Activity cls = host.tap(MainHost.root(home), "2026春季一期");
        assertEquals("PxClassActivity", cls.getClass().getSimpleName());
        see(MainHost.root(cls), "班级学生（1人）");
        return cls;
    }

    /**
     * Removes the first row of the class's student list: waits for a bound row, taps its delete
     * control, confirms the dialog titled listTag, confirms any wheel dialog then open, and
     * expects the 移除成功 toast.
     */
    private void removeFirstRow(Activity cls, String listTag) throws Exception {
        RecyclerView list = cls.findViewById(R.id.iv_student_list);
        host.waitFor(() -> list.getChildCount() > 0, 3000);
        // the teacher reaches the remove control only where the screen shows it (a teaching role may remove)
        View remove = list.getChildAt(0).findViewById(R.id.iv_chapter_delete_button);
        assertTrue("the remove control is not shown", remove.isShown());
        remove.performClick();
        host.clickInDialog(cls, listTag, "确定");
        host.passTime(500);
        // A DGJWheelDialog may open as part of the removal; its confirm is pressed, and when none
        // is open the loop does nothing.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) cls).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.taltalio.commonsdk.dialog.DGJWheelDialog) ((com.taltalio.commonsdk.dialog.DGJWheelDialog) f).getDialog().findViewById(com.taltalio.commonsdk.R.id.confirm).performClick();
        }
        assertEquals("移除成功", host.waitForToast("移除成功", 5000));
    }

    @Test
    public void planClassOverviewRemovesMember() throws Exception {
        Activity cls = planClass();
        View root = MainHost.root(cls);
        see(root, "张晓雨");
        // 招生对象 from the class's data (一班: 内部)
        assertEquals("内部", ((android.widget.TextView) cls.findViewById(R.id.class_student_recruitmentTarget)).getText().toString());
        removeFirstRow(cls, "移除该学生确认");
        // The list shows 共计0人 and its empty text once the only member is gone.
        see(root, "共计0人");
        see(root, "暂无学员");
        // the header counts the members left
        see(root, "班级成员:0人");
        // the removed member no longer studies the plan: its detail offers signing up again
        host.close();
        see(MainHost.root(host.planDetail("student01", "Student@123")), "立即报名");
    }

    @Test
    public void planClassRosterListsAdmitted() throws Exception {
        Activity cls = planClass();
        cls.findViewById(R.id.go_to_student_list).performClick();
        Activity roster = host.next("roster");
        assertEquals("PxCourseStudentListActivity", roster.getClass().getSimpleName());
        see(MainHost.root(roster), "张晓雨");
        // the device is turned: the roster is rebuilt with its tabs and lists the class again
        Activity turned = host.rebuild(roster);
        see(MainHost.root(turned), "张晓雨");
        // 已录取(1) is the admitted tab's count, which must also come back after the rebuild.
        see(MainHost.root(turned), "已录取(1)");
    }

    @Test
    public void auditApplicantOnPersonPage() throws Exception {
        Activity cls = planClass();
        cls.findViewById(R.id.go_to_ass_cri_list).performClick();
        Activity audit = host.next("audit");
        assertEquals("PxAuditStudentListActivity", audit.getClass().getSimpleName());
        see(MainHost.root(audit), "王磊");
        // the device is turned: the audit list is rebuilt with its tabs and opens the applicant again
        Activity turned = host.rebuild(audit);
        Activity person = host.tap(MainHost.root(turned), "王磊");
        assertEquals("PxPersonInfoActivity", person.getClass().getSimpleName());
        see(MainHost.root(person), "启航职业培训中心");
        // 是否住宿 reads the stored answer (否)
        RecyclerView answers = person.findViewById(R.id.iv_info_list);
        // Scrolls to the last answer so that row is bound; a RecyclerView only lays out rows near
        // the visible area.
        answers.scrollToPosition(answers.getAdapter().getItemCount() - 1);
        View lodging = host.waitForText(MainHost.root(person), "是否住宿", 5000);
        assertNotNull(lodging);
        // The answer sits in item_person_info, in the same row as the question label.
        assertEquals("否", ((android.widget.TextView) ((View) lodging.getParent()).findViewById(R.id.item_person_info)).getText().toString());
        person.findViewById(R.id.iv_agree_button).performClick();
        assertEquals("已同意", host.waitForToast("已同意", 5000));
    }

    @Test
    public void rejectingFromTheListAsksAReasonAndMovesToRejected() throws Exception {
        Activity cls = planClass();
        cls.findViewById(R.id.go_to_ass_cri_list).performClick();
        Activity audit = host.next("audit");
        View name = host.waitForText(MainHost.root(audit), "王磊", 5000);
        assertNotNull(name);
        View row = name;
        while (row.findViewById(R.id.item_audit_right) == null) row = (View) row.getParent();
        row.findViewById(R.id.item_audit_right).performClick();
        host.passTime(500);
        // The reason wheel is a child fragment of a tab fragment, so the child fragments of each
        // added tab are searched; tabs not added are skipped.
        for (androidx.fragment.app.Fragment tab : ((androidx.fragment.app.FragmentActivity) audit).getSupportFragmentManager().getFragments()) {
            if (!tab.isAdded()) continue;
            for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof com.taltalio.commonsdk.dialog.DGJWheelDialog) ((com.taltalio.commonsdk.dialog.DGJWheelDialog) f).getDialog().findViewById(com.taltalio.commonsdk.R.id.confirm).performClick();
            }
        }
        assertEquals("已驳回", host.waitForToast("已驳回", 5000));
        // The rejected tab's label now counts one applicant, and opening it lists the same name.
        host.clickText(MainHost.root(audit), "已驳回(1)");
        see(MainHost.root(audit), "王磊");
        // the rejected applicant's plan detail offers applying again
        host.close();
        // The applicant signs in on the training home and opens the plan, which now offers 重新报名.
        see(MainHost.root(host.tap(host.trainingHome("13800000003", "Trainee@123"), "2026 年新教师培训计划")), "重新报名");
    }

    /** Swipes the pager from right to left across most of its width. */
    private void swipeLeft(View pager) {
        // With a 400-pixel-wide pager the drag goes from x 360 to x 40 at half height: eight MOVE
        // events 20 ms apart step 40 pixels each, and UP follows at 200 ms.
        long t = android.os.SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f, from = pager.getWidth() * 0.9f, to = pager.getWidth() * 0.1f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 8; i++) pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 8, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, to, y, 0));
        // The pause lets the pager settle before its current item is read.
        host.passTime(500);
    }

    @Test
    public void batchModeHoldsTheTabsUntilCancelled() throws Exception {
        Activity cls = planClass();
        cls.findViewById(R.id.go_to_ass_cri_list).performClick();
        Activity audit = host.next("audit");
        see(MainHost.root(audit), "王磊");
        ViewPager pager = audit.findViewById(R.id.iv_viewpager);
        host.passTime(1000);
        host.clickText(MainHost.root(audit), "批量");
        see(MainHost.root(audit), "取消");
        swipeLeft(pager);
        // While batch mode is on, the swipe leaves the pager on tab 0; after 取消 the same swipe
        // moves it to tab 1.
        assertEquals(0, pager.getCurrentItem());
        host.passTime(1000);
        host.clickText(MainHost.root(audit), "取消");
        see(MainHost.root(audit), "批量");
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void courseClassOverviewRemovesStudent() throws Exception {
        Activity cls = courseClass();
        View root = MainHost.root(cls);
        // 完成度需达80% is the seeded completion rule that the class overview shows.
        see(root, "完成度需达80%");
        // 招生对象 from the class's data (2026春季一期: 外部)
        assertEquals("外部", ((android.widget.TextView) cls.findViewById(R.id.class_student_recruitmentTarget)).getText().toString());
        removeFirstRow(cls, "移除该学生确认");
        see(root, "共计0人");
        // the header counts the students left
        see(root, "班级学生（0人）");
    }

    @Test
    public void courseClassRosterHasCurrentAndRemoved() throws Exception {
        Activity cls = courseClass();
        // Waits until the class's delNum field is filled, so the roster opens after the removed
        // count is known and its tab reads 已移除(1).
        host.waitFor(() -> MainHost.field(cls, "delNum") != null, 5000);
        cls.findViewById(R.id.go_to_student_list).performClick();
        Activity roster = host.next("roster");
        assertEquals("PxStudentListActivity", roster.getClass().getSimpleName());
        see(MainHost.root(roster), "张晓雨");
        host.clickText(MainHost.root(roster), "已移除(1)");
        see(MainHost.root(roster), "王磊");
        // the device is turned: the roster is rebuilt on the removed tab and lists it again
        Activity turned = host.rebuild(roster);
        assertNotNull(turned);
        see(MainHost.root(turned), "王磊");
    }

    @Test
    public void classroomAssessmentCriteria() throws Exception {
        Activity cls = courseClass();
        cls.findViewById(R.id.go_to_ass_cri_list).performClick();
        Activity cri = host.next("criteria");
        assertEquals("PxClassroomAssCriActivity", cri.getClass().getSimpleName());
        // The criteria screen shows the class's overall completion, 35% in the seeded data.
        see(MainHost.root(cri), "整体完成度:35%");
        // the setting screen gets the criteria (its id, type and percentage) that a second answer, after the students', fills in
        see(MainHost.root(cri), "完成度需达80%");
        cri.findViewById(R.id.iv_right_button).performClick();
        Activity setting = host.next("criteria setting");
        android.widget.EditText percent = setting.findViewById(R.id.ass_cri_swith_grade_edit);
        // Waits for the stored 80 to appear before clearing it, so the test edits the loaded
        // value.
        host.waitFor(() -> "80".equals(percent.getText().toString()), 3000);
        percent.setText("");
        setting.findViewById(R.id.iv_bottom_button).performClick();
        // An empty percentage is refused with the 0% message and nothing is saved.
        assertEquals("课程完成度不能为0%", host.waitForToast("课程完成度不能为0%", 3000));
        host.passTime(1000);
        percent.setText("60");
        setting.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("保存成功", host.waitForToast("保存成功", 5000));
        // Finishing the criteria screen and reopening it from the class reloads the rule, now read
        // back as 60%.
        cri.finish();
        cls.findViewById(R.id.go_to_ass_cri_list).performClick();
        Activity again = host.next("criteria again");
        see(MainHost.root(again), "完成度需达60%");
        // by lessons: two chosen lessons are saved and read back as that mode
        again.findViewById(R.id.iv_right_button).performClick();
        Activity lessons = host.next("criteria setting by lessons");
        android.widget.EditText shown = lessons.findViewById(R.id.ass_cri_swith_grade_edit);
        host.waitFor(() -> "60".equals(shown.getText().toString()), 3000);
        // Switches the setting to the by-lessons mode, which loads the chapter list below.
        lessons.findViewById(R.id.ass_cri_swith_class).performClick();
        RecyclerView chapters = lessons.findViewById(R.id.iv_list);
        host.waitFor(() -> chapters.getAdapter().getItemCount() > 0, 3000);
        lessons.findViewById(R.id.ass_cri_swith_grade_select).performClick();
        android.widget.TextView button = lessons.findViewById(R.id.iv_bottom_button);
        // Waits for the button to read 确定 and for at least three rows, so that index 2 exists for
        // the second pick.
        host.waitFor(() -> "确定".equals(button.getText().toString()) && chapters.getChildCount() > 2, 3000);
        // 1.1 and 2.1: 张晓雨 finished the one, not the other
        chapters.getChildAt(0).findViewById(R.id.iv_select).performClick();
        host.passTime(1100);
        // Rows 0 and 2 are the two chosen lessons; the pauses of 1100 ms keep the taps a second or
        // more apart.
        chapters.getChildAt(2).findViewById(R.id.iv_select).performClick();
        button.performClick();
        host.waitFor(() -> "保存".equals(button.getText().toString()), 3000);
        see(MainHost.root(lessons), "已选择2节课时");
        host.passTime(1100);
        // The same button, now reading 保存, sends the by-lessons setting.
        button.performClick();
        // the screen closes only once the server kept the setting
        host.waitFor(lessons::isFinishing, 5000);
        assertTrue(lessons.isFinishing());
        again.finish();
        cls.findViewById(R.id.go_to_ass_cri_list).performClick();
        Activity byLessons = host.next("criteria by lessons");
        see(MainHost.root(byLessons), "按课时完成度");
        // 共计1人/0人已完成: one student, and none has finished both chosen lessons.
        see(MainHost.root(byLessons), "共计1人/0人已完成");
        // the learner's 考核 of the class reads that mode: the two chosen lessons, 1.1 finished
        host.close();
        Activity exam = host.tap(MainHost.root(host.studentCourseHome()), "考核");
        see(MainHost.root(exam), "按课时完成度");
        // 1/2: one of the two chosen lessons is finished for this learner.
        see(MainHost.root(exam), "当前完成情况1/2");
    }
}
