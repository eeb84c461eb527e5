/*
 * Drives a teacher's course-notice screens under Robolectric against a local backend that is
 * started once per class and reset before every test, so each test begins from the same seeded
 * notices. Each test reaches the list through openCourseNotices and clicks through by visible
 * text. It waits on the host for the next activity, a toast, or a private field that an
 * asynchronous answer fills. Results are checked on screen and also on the server through
 * serverNotice, which reads the notice list with the app's own teaching API and turns the matching
 * entry into JSON.
 */
package com.taltalio.message;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.entity.ETNoticList;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.host.Reply;
import com.taltalio.module_message.R;
import com.taltalio.main.MainHost;
import com.taltalio.wt.WtHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * A teacher's course notices: the list filtered by type, a notice's detail with read counts, who
 * read it and who not (and a search among them); a scheduled notice sent now, deleted, edited; search by title.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationWtTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own host and no
     * screen state carries over.
     */
    private final WtHost host = new WtHost();

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the whole class; the per-test reset below restores the data instead of
        // restarting the server.
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Restores the seeded data so a deletion or edit made by one test, such as removing or
        // retitling cn-2, is not seen by the next.
        BackendServer.shared().reset();
    }

    /** The course's notices from the teaching course home's "通知" tile. */
    static Activity openCourseNotices(WtHost host) throws Exception {
        // Package-private and static so the notice-creation tests in this package open the same
        // list with their own host.
        return host.tile("通知");
    }

    @Test
    public void teacherOpensNoticeAndSeesWhoReadIt() throws Exception {
        // The unfiltered list must have arrived before a type tab is tapped, so the test first
        // waits for a known title in it.
        View list = MainHost.root(openCourseNotices(host));
        assertNotNull(host.waitForText(list, "期中考试安排", 5000));
        host.clickText(list, "作业通知");
        assertNotNull(host.waitForText(list, "第一章作业提交提醒", 5000));
        // that notice is in the unfiltered list too: the filtered list is in once the answer has replaced it
        host.waitFor(() -> MainHost.findText(list, "期中考试安排") == null, 5000);
        assertNull(MainHost.findText(list, "期中考试安排"));
        host.clickText(list, "第一章作业提交提醒");
        View detail = MainHost.root(host.waitForNext(3000));
        assertNotNull(host.waitForText(detail, "第一章课后作业请于本周五前提交。", 5000));
        // The label is matched exactly as the seeded read counts render it; tapping it opens the
        // statistics screen, whose first tab shows two readers and not a third name.
        host.clickText(detail, "已读:2/1人");
        View stats = MainHost.root(host.waitForNext(3000));
        assertNotNull(host.waitForText(stats, "张晓雨", 5000));
        assertNotNull(MainHost.findText(stats, "陈思远"));
        assertNull(MainHost.findText(stats, "赵一鸣"));

        Activity statistics = host.current();
        // Each unread row shows 未读 in its read-time field, which is found through the name's
        // parent row.
        statistics.findViewById(R.id.iv_tab_unread).performClick();
        View unread = host.waitForText(stats, "刘佳", 5000);
        assertNotNull(unread);
        assertEquals("未读", ((TextView) ((View) unread.getParent()).findViewById(R.id.iv_read_time)).getText().toString());
        statistics.findViewById(R.id.iv_search_button).performClick();
        Activity search = host.waitForNext(3000);
        EditText box = search.findViewById(R.id.iv_search);
        box.setText("陈");
        // The search is submitted through the keyboard's search action, so onEditorAction is
        // called directly after the text is set; the fragment keeps one reader and drops another.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(host.waitForText(MainHost.root(search), "陈思远", 5000));
        assertNull(MainHost.findText(MainHost.root(search), "张晓雨"));
    }

    /** Opens the detail of the list's notice with this title. */
    private Activity openNotice(String title) throws Exception {
        View list = MainHost.root(openCourseNotices(host));
        host.clickText(list, title);
        Activity detail = host.waitForNext(3000);
        // The pause lets the detail start its requests; waitForEditData then polls until the edit
        // data is in, so later edit and delete taps act on a loaded screen.
        host.passTime(500);
        waitForEditData(host, detail);
        return detail;
    }

    /** Waits for the detail's edit data (noticeDetailsEdit's answer, a request of its own), which its edit button reads. */
    static void waitForEditData(WtHost host, Activity detail) {
        // Polls the detail's etSendNotice field through WtHost.field until it is non-null, for at
        // most 5 seconds.
        host.waitFor(() -> WtHost.field(detail, "etSendNotice") != null, 5000);
    }

    /**
     * Returns the notice with this id from page 1 of course wc-java's notices, 50 per page, as a
     * JSON tree so tests can read any property by name; null when no entry on that page has the
     * id, which the delete test relies on.
     */
    private JsonObject serverNotice(String id) throws Exception {
        Reply<ETRPPagination<ETNoticList>> reply = new Reply<>();
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.courseId = "wc-java";
        request.pageNum = 1;
        request.pageSize = 50;
        // Reply acts as the subscriber and is then awaited on the host, so the request goes
        // through the same subscription path the app uses.
        Api.subscribeResponse(ApiService.getApiTeaching().getNotificationMtMainList(HttpRequestUtils.body(request)), Reply.owner(), null, reply);
        for (ETNoticList n : reply.await(host).result.data) {
            if (n.getNoticeId().equals(id)) return new Gson().toJsonTree(n).getAsJsonObject();
        }
        return null;
    }

    @Test
    public void teacherSendsScheduledNoticeNow() throws Exception {
        Activity detail = openNotice("期中考试安排");
        // the bar is shown or hidden by the details answer (noticeDetails, a request of its own), which also sets the read counts
        host.waitFor(() -> WtHost.field(detail, "readNum") != null, 5000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.notification_detail_bottom).getVisibility());
        detail.findViewById(R.id.notification_detail_send).performClick();
        assertEquals("发送成功", host.waitForToast("发送成功", 5000));
        // publishState 1 means the scheduled notice the test opened, cn-2, is now published on the
        // server.
        assertEquals(1, serverNotice("cn-2").get("publishState").getAsInt());
    }

    @Test
    public void teacherDeletesNoticeAfterConfirming() throws Exception {
        Activity detail = openNotice("期中考试安排");
        detail.findViewById(R.id.iv_title_more_button).performClick();
        host.passTime(300);
        // The title bar's more button opens a confirmation found by its fragment tag; its confirm
        // button performs the delete.
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("删除通知");
        confirm.getView().findViewById(com.taltalio.commonsdk.R.id.iv_confirm_btn).performClick();
        host.waitFor(() -> detail.isFinishing(), 5000);
        // cn-2 is gone while cn-1 remains, showing the delete hit only the opened notice.
        assertNull(serverNotice("cn-2"));
        assertNotNull(serverNotice("cn-1"));
    }

    @Test
    public void teacherEditsScheduledNotice() throws Exception {
        Activity detail = openNotice("期中考试安排");
        detail.findViewById(R.id.notification_detail_edit).performClick();
        Activity edit = host.waitForNext(3000);
        host.passTime(500);
        // sending looks the type up in the server's type list (an answer of its own)
        host.waitFor(() -> WtHost.field(edit, "typeList") != null, 5000);
        EditText title = edit.findViewById(R.id.iv_create_homework_edit);
        assertEquals("期中考试安排", title.getText().toString());
        // Only the title text is replaced; the type and recipients stay as the edit form loaded
        // them.
        title.setText("期中考试安排（更新）");
        edit.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("发送成功", host.waitForToast("发送成功", 5000));
        assertEquals("期中考试安排（更新）", serverNotice("cn-2").get("noticeTitle").getAsString());
        // only the title changed: the notice keeps its own type
        assertEquals("考试通知", serverNotice("cn-2").get("typeName").getAsString());
    }

    @Test
    public void teacherRemovesARecipientWhileEditing() throws Exception {
        Activity detail = openNotice("期中考试安排");
        detail.findViewById(R.id.notification_detail_edit).performClick();
        Activity edit = host.waitForNext(3000);
        host.waitFor(() -> WtHost.field(edit, "typeList") != null, 5000);
        // Expands the recipient area so its class chips are laid out and can be found by text.
        edit.findViewById(R.id.iv_notification_show_hide_result_container).performClick();
        host.passTime(300);
        View chip = host.waitForText(MainHost.root(edit), "Java 2班", 3000);
        while (!(chip.getParent() instanceof RecyclerView)) chip = (View) chip.getParent();
        chip.performLongClick();
        host.passTime(300);
        // The long press asks for confirmation in a dialog tagged 移除章节确认; confirming it drops that
        // class from the form before sending.
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) edit).getSupportFragmentManager().findFragmentByTag("移除章节确认");
        confirm.getView().findViewById(com.taltalio.commonsdk.R.id.iv_confirm_btn).performClick();
        host.passTime(300);
        edit.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("发送成功", host.waitForToast("发送成功", 5000));
        // the notice now goes to Java 1班 alone
        assertEquals("[{\"id\":\"wtc-java-1\",\"className\":\"Java 1班\"}]", serverNotice("cn-2").get("userClassList").toString());
    }

    @Test
    public void teacherSearchesNoticesByTitle() throws Exception {
        Activity list = openCourseNotices(host);
        list.findViewById(R.id.iv_search_btuton).performClick();
        Activity search = host.waitForNext(3000);
        EditText box = search.findViewById(R.id.iv_search);
        // The query 作业 must match both homework notice titles and leave out the exam notice.
        box.setText("作业");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = MainHost.root(search);
        assertNotNull(host.waitForText(results, "第一章作业已发布", 5000));
        assertNotNull(MainHost.findText(results, "第一章作业提交提醒"));
        assertNull(MainHost.findText(results, "期中考试安排"));
    }
}
