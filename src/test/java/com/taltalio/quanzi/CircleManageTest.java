package com.taltalio.quanzi;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.entity.ETCricleStatus;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.host.Reply;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.page.QzAdministratorManageSearchActivity;
import com.taltalio.module_quanzi.page.QzCricleSettingActivity;
import com.taltalio.module_quanzi.page.QzManageActivity;
import com.taltalio.module_quanzi.page.QzMemberActivity;
import com.taltalio.module_quanzi.page.QzMemberAuditActivity;
import com.taltalio.module_quanzi.page.QzSearchResultActivity;
import com.taltalio.module_quanzi.page.QzTopicDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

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
        host.waitFor(() -> !QuanziHost.shows(m, "张晓雨"), 3000);
        assertFalse(QuanziHost.shows(m, "张晓雨"));
    }

    /** Vice owners: from the member page the owner makes a member vice owner (the count goes up) and takes the role back (it goes down, the row offers 设为副圈主 again); the search lists only members whose name matches. */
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
        host.clickIn(host.row(a, "张晓雨", R.id.item_memeber_manage, "取消副圈主"), R.id.item_memeber_manage);
        assertEquals("已取消副圈主", host.waitForToast("已取消副圈主", 3000));
        host.row(a, "副圈主人数:0/5");
        host.row(a, "张晓雨", R.id.item_memeber_manage, "设为副圈主");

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
        field.setText("王");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.waitFor(() -> !QuanziHost.shows(QuanziHost.root(search), "张晓雨"), 3000);
        assertFalse(QuanziHost.shows(QuanziHost.root(search), "张晓雨"));
    }

    /** Join audit: the teacher applies to the audited circle; its owner sees two pending, approves the teacher, rejects the student. */
    @Test
    public void ownerApprovesAndRejectsJoinApplications() throws Exception {
        View root = host.openQuanZi("teacher01", "Teacher@123");
        host.clickText(root, "圈子广场");
        host.clickIn(host.row(root, "电工技能交流"), R.id.iv_qz_function_button);
        assertEquals("已提交申请，请等待圈主审核", host.waitForToast("已提交申请，请等待圈主审核", 3000));

        Activity manage = host.openManage(host.openQuanZi("13800000003", "Trainee@123"), "电工技能交流");
        manage.findViewById(R.id.iv_member_manage).performClick();
        Activity members = host.next("成员人数:1/200");
        host.passTime(500);
        host.waitFor(() -> "2".equals(((TextView) members.findViewById(R.id.qz_member_audit_num)).getText().toString()), 5000);
        assertEquals("2", ((TextView) members.findViewById(R.id.qz_member_audit_num)).getText().toString());
        host.clickText(QuanziHost.root(members), "成员审核");
        Activity audit = host.next("剩余可加入人员:199人");
        assertTrue(audit instanceof QzMemberAuditActivity);
        View a = QuanziHost.root(audit);
        host.clickIn(host.row(a, "李明"), R.id.item_member_audit_left);
        host.row(a, "李明", R.id.item_member_audit_right, "已同意");
        host.row(a, "剩余可加入人员:198人");
        host.clickIn(host.row(a, "张晓雨"), R.id.item_member_audit_right);
        host.row(a, "张晓雨", R.id.item_member_audit_right, "已拒绝");
        host.row(a, "李明", R.id.item_member_audit_right, "已同意");
    }

    /**
     * Settings: the owner turns on join audit and picks invite-only join (each saved at once); reopened, the screen shows
     * invite-only join and sends the settings back as they are; then the owner dissolves the circle.
     */
    @Test
    public void ownerChangesSettingsAndDissolvesCircle() throws Exception {
        Activity manage = host.openManage(host.openQuanZi("student01", "Student@123"), "书香校园");
        int[] loads = settingsLoads();
        manage.findViewById(R.id.iv_more_settings_button).performClick();
        Activity settings = host.next("自由加入");
        assertTrue(settings instanceof QzCricleSettingActivity);
        host.waitFor(() -> loads[0] >= 2, 5000);
        settings.findViewById(R.id.iv_cricle_audit_switch).performClick();
        host.passTime(1000);
        settings.findViewById(R.id.iv_create_cricle_join_way).performClick();
        host.clickText(host.dialogView(settings), "邀请加入");
        host.passTime(1000);
        ETRQCircle rq = new ETRQCircle();
        rq.circleId = "qz-1003";
        host.waitFor(() -> "1".equals(Reply.call(host, ApiService.getApiCircle().getStatus(HttpRequestUtils.body(rq))).result.getCircleJoinType()), 3000);
        ETCricleStatus status = Reply.call(host, ApiService.getApiCircle().getStatus(HttpRequestUtils.body(rq))).result;
        assertEquals("1", status.getIfJoinAudit());
        assertEquals("1", status.getCircleJoinType());
        assertEquals(0, status.getIfTopicAnony());

        settings.findViewById(R.id.iv_title_back_button).performClick();
        int shown = loads[0], sent = joinTypesSent().size();
        host.passTime(1000); // the app ignores a second tap within a second
        manage.findViewById(R.id.iv_more_settings_button).performClick();
        Activity again = host.next("邀请加入");
        // each of the two answers sets both switches, and each switch sends the settings
        host.waitFor(() -> loads[0] >= shown + 2 && joinTypesSent().size() >= sent + 4, 5000);
        List<String> types = joinTypesSent().subList(sent, joinTypesSent().size());
        assertFalse(types.isEmpty());
        assertFalse(types.toString(), types.contains("0"));
        status = Reply.call(host, ApiService.getApiCircle().getStatus(HttpRequestUtils.body(rq))).result;
        assertEquals("1", status.getCircleJoinType());
        assertEquals("1", status.getIfJoinAudit());

        again.findViewById(R.id.dissolve_cricle).performClick();
        host.passTime(500);
        host.confirmDialog();
        assertEquals("圈子删除成功", host.waitForToast("圈子删除成功", 3000));
        assertTrue(again.isFinishing());
        Reply.assertFails(Reply.call(host, ApiService.getApiCircle().getStatus(HttpRequestUtils.body(rq))), 10101, "圈子不存在或已解散");
    }

    /**
     * Counts the settings loads of the settings screens opened next: each answer sets the join-type label. The screen loads
     * its settings twice (both answers come in at their own time), and a later answer puts back a switch changed before it.
     */
    private int[] settingsLoads() {
        int[] loads = {0};
        host.onEachCreated(a -> {
            if (a instanceof QzCricleSettingActivity) ((TextView) a.findViewById(R.id.iv_cricle_join_way_tv)).addTextChangedListener(new android.text.TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override
                public void afterTextChanged(android.text.Editable s) {
                    loads[0]++;
                }
            });
        });
        return loads;
    }

    /** The join types (circleJoinType) of the settings the app has sent so far, in order, as its HTTP log shows the request bodies. */
    private static List<String> joinTypesSent() {
        List<String> types = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("调试-HTTP")) {
            if (item.msg.startsWith("{") && item.msg.contains("\"circleJoinType\"") && !item.msg.contains("\"code\"")) {
                types.add(JsonParser.parseString(item.msg).getAsJsonObject().get("circleJoinType").getAsString());
            }
        }
        return types;
    }

    /** Search from the circles tab's search bar: the keyword finds the circle in the circle tab and the topic in the topic tab, which is followed from its row and opened from its content. */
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
        host.clickIn(host.row(QuanziHost.root(result), "低压电工考证经验"), R.id.iv_topic_attention);
        host.row(QuanziHost.root(result), "低压电工考证经验", R.id.iv_topic_attention, "已关注");
        assertFalse(QuanziHost.shows(QuanziHost.root(result), "接口和抽象类怎么选？"));
        View content = host.row(QuanziHost.root(result), "低压电工考证经验").findViewById(R.id.iv_topic_ll_content);
        assertTrue(content.isShown());
        host.passTime(1000); // the app ignores a second tap within a second
        content.performClick();
        Activity topic = host.next("电工技能交流");
        assertTrue(topic instanceof QzTopicDetailActivity);
        assertEquals("tp-2003", QuanziHost.field(topic, "topicId"));
    }

    /** A circle found by search is joined from its row (keyword marked in its name) and opened; its home then offers no join button. */
    @Test
    public void searchJoinsAndOpensCircle() throws Exception {
        host.openQuanZi("teacher01", "Teacher@123").findViewById(com.taltalio.module_main.R.id.iv_search_rl).performClick();
        EditText field = host.next(null).findViewById(com.taltalio.commonsdk.R.id.iv_search);
        field.setText("书香");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View r = QuanziHost.root(host.next("书香校园"));
        TextView name = r.findViewById(R.id.iv_qz_name);
        assertEquals(1, ((Spanned) name.getText()).getSpans(0, 2, ForegroundColorSpan.class).length);
        host.clickIn(host.row(r, "书香校园"), R.id.iv_qz_function_button);
        assertEquals("加入成功", host.waitForToast("加入成功", 3000));
        host.row(r, "书香校园", R.id.iv_qz_function_button, "已加入");
        host.passTime(1000);
        host.row(r, "书香校园").performClick();
        Activity home = host.next("成员2人");
        assertEquals(View.GONE, home.findViewById(R.id.iv_qz_join_button).getVisibility());
    }
}
