package com.taltalio.quanzi;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.page.QzAdministratorManageSearchActivity;
import com.taltalio.module_quanzi.page.QzCricleSettingActivity;
import com.taltalio.module_quanzi.page.QzManageActivity;
import com.taltalio.module_quanzi.page.QzMemberActivity;
import com.taltalio.module_quanzi.page.QzMemberAuditActivity;
import com.taltalio.module_quanzi.page.QzSearchResultActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CircleManageTest {
    private final QuanziHost host = new QuanziHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    /** From "我管理的": the owner opens the management hub and members, keeps the owner, removes a member. */
    @Test
    public void ownerRemovesMemberButNotOwner() throws Exception {
        Activity manage = host.openManage(host.openQuanZi("teacher01", "Teacher@123"), "Java 学习圈");
        assertTrue(manage instanceof QzManageActivity);
        manage.findViewById(R.id.iv_member_manage).performClick();
        Activity members = host.next("成员人数:2/500");
        assertTrue(members instanceof QzMemberActivity);
        View m = QuanziHost.root(members);
        host.clickIn(host.row(m, "李明"), R.id.iv_member_delete_button);
        assertEquals("不能删除圈主", host.waitForToast("不能删除圈主", 2000));
        host.clickIn(host.row(m, "张晓雨"), R.id.iv_member_delete_button);
        host.confirmDialog();
        for (int i = 0; i < 30 && QuanziHost.shows(m, "张晓雨"); i++) host.passTime(100);
        assertFalse(QuanziHost.shows(m, "张晓雨"));
    }

    /** Vice owners: from the member page the owner makes a member vice owner; the count goes up. */
    @Test
    public void ownerAppointsViceOwner() throws Exception {
        host.openManage(host.openQuanZi("teacher01", "Teacher@123"), "Java 学习圈").findViewById(R.id.iv_member_manage).performClick();
        Activity members = host.next("成员人数:2/500");
        host.passTime(500);
        host.clickText(QuanziHost.root(members), "副圈主管理");
        Activity admins = host.next("副圈主人数:0/5");
        View a = QuanziHost.root(admins);
        host.clickIn(host.row(a, "张晓雨"), R.id.item_memeber_manage);
        assertEquals("副圈主设置成功", host.waitForToast("副圈主设置成功", 3000));
        host.row(a, "副圈主人数:1/5");
        host.row(a, "取消副圈主");

        admins.findViewById(R.id.iv_search_button).performClick();
        Activity search = host.next(null);
        assertTrue(search instanceof QzAdministratorManageSearchActivity);
        EditText field = search.findViewById(com.taltalio.commonsdk.R.id.iv_search);
        field.setText("晓雨");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView found = (TextView) QuanziHost.containing(host.row(QuanziHost.root(search), "张晓雨"), "张晓雨");
        ForegroundColorSpan[] marks = ((Spanned) found.getText()).getSpans(0, found.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(1, ((Spanned) found.getText()).getSpanStart(marks[0]));
    }

    /** Join audit: the teacher applies to the audited circle; its owner approves in the audit page. */
    @Test
    public void ownerApprovesJoinApplication() throws Exception {
        View root = host.openQuanZi("teacher01", "Teacher@123");
        host.clickText(root, "圈子广场");
        host.clickIn(host.row(root, "电工技能交流"), R.id.iv_qz_function_button);
        assertEquals("已提交申请，请等待圈主审核", host.waitForToast("已提交申请，请等待圈主审核", 3000));

        Activity manage = host.openManage(host.openQuanZi("13800000003", "Trainee@123"), "电工技能交流");
        manage.findViewById(R.id.iv_member_manage).performClick();
        Activity members = host.next("成员人数:1/200");
        host.passTime(500);
        host.clickText(QuanziHost.root(members), "成员审核");
        Activity audit = host.next("李明");
        assertTrue(audit instanceof QzMemberAuditActivity);
        host.clickIn(host.row(QuanziHost.root(audit), "李明"), R.id.item_member_audit_left);
        host.row(QuanziHost.root(audit), "已同意");
    }

    /** Settings: the owner turns on join audit (saved at once) and dissolves the circle. */
    @Test
    public void ownerChangesSettingsAndDissolvesCircle() throws Exception {
        host.openManage(host.openQuanZi("student01", "Student@123"), "书香校园").findViewById(R.id.iv_more_settings_button).performClick();
        Activity settings = host.next("更多设置");
        assertTrue(settings instanceof QzCricleSettingActivity);
        host.passTime(1000);
        settings.findViewById(R.id.iv_cricle_audit_switch).performClick();
        host.passTime(1000);
        settings.findViewById(R.id.dissolve_cricle).performClick();
        host.passTime(500);
        host.confirmDialog();
        assertEquals("圈子删除成功", host.waitForToast("圈子删除成功", 3000));
    }

    /** Search from the circles tab's search bar: the keyword finds the circle in the circle tab and the topic in the topic tab. */
    @Test
    public void searchFindsCircle() throws Exception {
        host.openQuanZi("teacher01", "Teacher@123").findViewById(com.taltalio.module_main.R.id.iv_search_rl).performClick();
        Activity search = host.next(null);
        EditText field = search.findViewById(com.taltalio.commonsdk.R.id.iv_search);
        field.setText("电工");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = host.next("电工技能交流");
        assertTrue(result instanceof QzSearchResultActivity);
        assertFalse(QuanziHost.shows(QuanziHost.root(result), "Java 学习圈"));
        host.clickText(QuanziHost.root(result), "话题");
        host.row(QuanziHost.root(result), "低压电工考证经验");
        assertFalse(QuanziHost.shows(QuanziHost.root(result), "接口和抽象类怎么选？"));
    }
}
