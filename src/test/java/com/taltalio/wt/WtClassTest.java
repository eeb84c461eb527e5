/*
 * Robolectric tests that open a class of the teaching course from the course home and check its
 * roster, student list, homework, discussions and notices against the reset sample backend.
 * openClass is the shared entry point and waits until the class shows its three sample students.
 * The header text 班级学生（N人） is how invite and remove outcomes are measured. The last test skips the
 * class screen: it logs in and starts the notice screen directly.
 */
package com.taltalio.wt;

import android.app.Activity;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.StartManager;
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

/** A class of the teaching course: its roster (invite, remove), student list, homework and notices. */
@RunWith(RobolectricTestRunner.class)
public class WtClassTest {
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
     * Waits for the starting roster of 3, from which the later counts are taken: 4 after an
     * invite, 2 after a removal, 3 when an invite is refused.
     */
    private Activity openClass() throws Exception {
        Activity home = host.courseHome();
        Activity cls = host.tap(MainHost.root(home), "Java 1班");
        assertNotNull(host.waitForText(MainHost.root(cls), "班级学生（3人）", 5000));
        return cls;
    }

    @Test
    public void teacherInvitesStudentByPhone() throws Exception {
        Activity cls = openClass();
        assertNotNull(host.waitForText(MainHost.root(cls), "张晓雨", 3000));
        // Invites by name and phone number; the toast and the header rising to 4 confirm the add.
        host.invite(cls, "王磊", "13800000003");
        assertEquals("添加成功", host.waitForToast("添加成功", 5000));
        assertNotNull(host.waitForText(MainHost.root(cls), "班级学生（4人）", 5000));
    }

    @Test
    public void inviteChecksTheUserFirst() throws Exception {
        Activity cls = openClass();
        // An unknown phone number is refused with 未找到该用户 before anything is added.
        host.invite(cls, "无名", "13900009999");
        assertEquals("未找到该用户", host.waitForToast("未找到该用户", 5000));
        // Lets time pass so the first toast is past before the second invite.
        host.passTime(1000);
        // An identifier of a student already in the class gets the duplicate answer, and the
        // header stays at 3.
        host.invite(cls, "张晓雨", "S2023001");
        assertEquals("您已经添加过该学生了", host.waitForToast("您已经添加过该学生了", 5000));
        assertEquals("班级学生（3人）", ((TextView) cls.findViewById(R.id.class_student_allnum)).getText().toString());
    }

    @Test
    public void teacherRemovesStudent() throws Exception {
        Activity cls = openClass();
        host.waitForText(MainHost.root(cls), "张晓雨", 3000);
        // The first delete button on the screen, which is the first student row's.
        MainHost.root(cls).findViewById(R.id.iv_chapter_delete_button).performClick();
        host.clickInDialog(cls, "移除该学生确认", "确定");
        assertEquals("删除成功", host.waitForToast("删除成功", 5000));
        assertNotNull(host.waitForText(MainHost.root(cls), "班级学生（2人）", 5000));
    }

    @Test
    public void teacherOpensStudentList() throws Exception {
        Activity cls = openClass();
        cls.findViewById(R.id.wt_class_student_list).performClick();
        Activity list = host.waitForNext(3000);
        assertEquals("WtClassStudentListActivity", list.getClass().getSimpleName());
        assertNotNull(host.waitForText(MainHost.root(list), "陈思远", 5000));
    }

    @Test
    public void teacherOpensClassHomeworkAndItsSubmissions() throws Exception {
        Activity cls = openClass();
        cls.findViewById(R.id.wt_class_homework).performClick();
        Activity hw = host.waitForNext(3000);
        Activity students = host.tap(MainHost.root(hw), "第一章 课后作业");
        assertEquals("WtHwStudentListActivity", students.getClass().getSimpleName());
        assertNotNull(host.waitForText(MainHost.root(students), "陈思远", 5000));
        // answers reviewed of the questions: 陈思远's are, the others' not yet
        assertNotNull(MainHost.findText(MainHost.root(students), "2/2"));
        // 0/2 is the unreviewed count of the other students.
        assertNotNull(MainHost.findText(MainHost.root(students), "0/2"));
    }

    @Test
    public void teacherOpensTheClassDiscussionsAndNotices() throws Exception {
        Activity cls = openClass();
        cls.findViewById(R.id.wt_class_discuss).performClick();
        Activity board = host.waitForNext(3000);
        assertEquals("WtTalkOverActivity", board.getClass().getSimpleName());
        assertNotNull(host.waitForText(MainHost.root(board), "Java 为什么能跨平台？", 5000));
        // Time passes before going back to the class screen's notice button, which is still
        // clickable here.
        host.passTime(1000);
        cls.findViewById(R.id.wt_class_notice).performClick();
        assertEquals("NotificationWtActivity", host.waitForNext(3000).getClass().getSimpleName());
    }

    @Test
    public void classNoticesShowTheSampleList() throws Exception {
        host.loginToMain("teacher01", "Teacher@123");
        // Opened through StartManager after logging in, not from the class screen.
        StartManager.actionStartWTClassNotice();
        Activity notices = host.waitForNext(3000);
        assertNotNull(host.waitForText(MainHost.root(notices), "2021年新一年计划学习目标0", 5000));
    }
}
