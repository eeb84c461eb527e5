/*
 * Robolectric UI tests drive the circle module's create, edit and report screens against a local
 * backend, then check the outcome through the app's own API calls or the backend's stored data.
 * The backend starts once for the class and is reset before each test, so every test begins from
 * the same data. The host signs users in, clicks views, waits for activities, dialogs and toasts,
 * and moves the clock forward. The helpers chain together: managedTab reaches the 我管理的 list,
 * newCircle opens the form from it, and labelPicker opens that form's label dialog.
 */
package com.taltalio.quanzi;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.backend.CircleArea;
import com.taltalio.commonsdk.api.Api;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCircle;
import com.taltalio.commonsdk.api.response.ETRPPagination;
import com.taltalio.commonsdk.entity.ETCricleStatus;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.host.Reply;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.page.QzCreateCricleActivity;
import com.taltalio.module_quanzi.page.QzReportComplaintActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CircleEditReportTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so every test gets its own host and
     * its own activities.
     */
    private final QuanziHost host = new QuanziHost();

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before any test; JUnit requires this method to be static.
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Resetting before each test keeps one test's changes from leaking into the next, such as
        // a new circle, a rename of Java 学习圈 that managedTab looks for, or a filed report.
        BackendServer.shared().reset();
    }

    /**
     * Create circle: from "我管理的" the teacher fills the form; without a cover it is refused; the teacher turns off join audit
     * (both switches show on at first), picks a cover, and the new circle is listed with it and saved without join audit.
     */
    @Test
    public void teacherCreatesCircleWithCover() throws Exception {
        // Signs in as the teacher, and the tab's create button opens the form.
        View root = host.openQuanZi("teacher01", "Teacher@123");
        View tab = managedTab(root);
        tab.findViewById(R.id.iv_create_qz).performClick();
        // host.next returns the next activity to start, found by the text 新建圈子.
        Activity create = host.next("新建圈子");
        assertTrue(create instanceof QzCreateCricleActivity);
        ((EditText) create.findViewById(R.id.iv_create_cricle_name)).setText("植物观察社");
        ((EditText) create.findViewById(R.id.iv_create_circle_introduce_edit)).setText("记录校园里的花草树木");
        host.passTime(500);
        // Reads the form's own fields to wait until both the category list and the label list have
        // loaded; the pickers opened below need them.
        host.waitFor(() -> QuanziHost.field(create, "etCricleCategoryLists") != null && QuanziHost.field(create, "etCricleLabelLists") != null, 5000);
        create.findViewById(R.id.iv_create_cricle_category).performClick();
        host.row(host.dialogView(create), "校园生活").performClick();
        host.passTime(300);
        create.findViewById(R.id.iv_create_cricle_label).performClick();
        View labels = host.dialogView(create);
        host.row(labels, "读书").performClick();
        host.passTime(1000);
        // The label dialog is confirmed through the button in its title bar.
        labels.findViewById(com.taltalio.commonsdk.R.id.iv_title_more_button).performClick();
        host.passTime(1000); // the app ignores a second tap within a second
        // The first submit has no cover, so it must be refused with a toast while the form stays
        // open.
        create.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("请选择封面", host.waitForToast("请选择封面", 2000));
        assertFalse(create.isFinishing());
        // The join-audit switch starts on, so one click turns it off; this is why the server later
        // reports "0".
        create.findViewById(R.id.iv_create_cricle_audit_switch).performClick();
        host.passTime(1000);
        create.findViewById(R.id.ic_create_circle_cover).performClick();
        // The picked file's bytes are compared with QuanziHost.PNG further down.
        host.pickPicture(create, new File(create.getCacheDir(), "leaf.png"));
        host.passTime(1000);
        create.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("圈子创建成功", host.waitForToast("圈子创建成功", 5000));
        assertTrue(create.isFinishing());

        ((SmartRefreshLayout) tab.findViewById(R.id.iv_refresh)).autoRefresh();
        host.row(root, "植物观察社", R.id.iv_qz_function_button, "管理");
        Reply<ETRPPagination<ETQz>> mine = new Reply<>();
        ETRQCircle rq = new ETRQCircle();
        rq.pageNum = 1;
        // Only the first page of 20 is read, so the new circle must appear in it.
        rq.pageSize = 20;
        Api.subscribeResponse(ApiService.getApiCircle().myCircleList(HttpRequestUtils.body(rq)), Reply.owner(), null, mine);
        ETQz made = null;
        // If several circles had this name, the last one listed would be the one checked.
        for (ETQz q : mine.await(host).result.data) if ("植物观察社".equals(q.circleName)) made = q;
        // On failure the message shows the whole reply.
        assertNotNull(mine.toString(), made);
        assertEquals(java.util.Collections.singletonList("读书"), made.labelNameList);
        // The cover URL saved with the circle must resolve to a backend file holding exactly the
        // picked PNG.
        assertArrayEquals(Base64.getDecoder().decode(QuanziHost.PNG), BackendServer.shared().file(made.coverUrl).data);
        ETRQCircle status = new ETRQCircle();
        status.circleId = made.circleId;
        // Reply.call performs the status request and waits for its result.
        ETCricleStatus settings = Reply.call(host, ApiService.getApiCircle().getStatus(HttpRequestUtils.body(status))).result;
        assertEquals("0", settings.getIfJoinAudit());
        assertEquals(0, settings.getIfTopicAnony());
    }

    /** With the most labels (four) checked, tapping a checked label unchecks it; the form keeps the other three. */
    @Test
    public void labelCheckedAtTheCapCanBeUnchecked() throws Exception {
        Activity create = newCircle();
        View labels = labelPicker(create);
        // The first four clicks reach the cap of four labels; the fifth click, on 读书 again,
        // unchecks it and leaves Java, 考证 and 电工 checked.
        for (String label : new String[]{"Java", "考证", "读书", "电工", "读书"}) {
            host.row(labels, label).performClick();
            host.passTime(300);
        }
        labels.findViewById(com.taltalio.commonsdk.R.id.iv_title_more_button).performClick();
        host.passTime(300);
        // After confirming, the form must show 电工 and must no longer show 读书.
        View form = QuanziHost.root(create);
        assertNotNull(host.waitForText(form, "电工", 3000));
        assertNull(QuanziHost.findText(form, "读书"));
    }

    /** Turning the device with the label picker open rebuilds the new-circle form without a crash. */
    @Test
    public void turningTheDeviceWithTheLabelPickerOpen() throws Exception {
        Activity create = newCircle();
        host.row(labelPicker(create), "读书").performClick();
        // rebuild recreates the activity, much like a rotation; the label dialog comes back on the
        // new activity and is confirmed and closed first.
        Activity turned = host.rebuild(create);
        host.dialogView(turned).findViewById(com.taltalio.commonsdk.R.id.iv_title_more_button).performClick();
        host.passTime(1000);
        // The picker is reopened on the rebuilt form, which shows that its loaded labels survived
        // the rebuild.
        View labels = labelPicker(turned);
        host.row(labels, "Java").performClick();
        host.passTime(1000);
        labels.findViewById(com.taltalio.commonsdk.R.id.iv_title_more_button).performClick();
        assertNotNull(host.waitForText(QuanziHost.root(turned), "Java", 3000));
    }

    /** Edit circle: from the management hub the form is filled from the server; a new name is saved and listed in the square. */
    @Test
    public void ownerRenamesCircle() throws Exception {
        // Opens the management hub of Java 学习圈 and taps its edit button.
        host.openManage(host.openQuanZi("teacher01", "Teacher@123"), "Java 学习圈").findViewById(R.id.iv_qz_info_edit_button).performClick();
        Activity edit = host.next("编辑圈子");
        EditText name = edit.findViewById(R.id.iv_create_cricle_name);
        // The name field is filled later from the server, so the test waits for it before
        // overwriting it.
        host.waitFor(() -> "Java 学习圈".equals(name.getText().toString()), 5000);
        assertEquals("Java 学习圈", name.getText().toString());
        name.setText("Java 进阶圈");
        edit.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 3000));

        // A fresh student session sees the new name in the square, which shows the rename was
        // saved on the server and not just on the screen.
        View root = host.openQuanZi("student01", "Student@123");
        host.clickText(root, "圈子广场");
        host.row(root, "Java 进阶圈");
    }

    /**
     * Report: "举报" in the menu of another's topic (no 删除 there) opens the report page; a report without a reason or a picture is refused;
     * with a reason, a picked picture and a description it is filed (the server holds the uploaded picture).
     */
    @Test
    public void studentReportsTopicWithPicture() throws Exception {
        View root = host.openQuanZi("student01", "Student@123");
        // clickIn taps the more icon inside the row of another user's topic.
        host.clickIn(host.row(root, "低压电工考证经验"), R.id.iv_topic_item_more);
        View menu = host.dialogView(host.current());
        View delete = QuanziHost.containing(menu, "删除");
        // The delete entry may be left out of the menu or only hidden; either one passes.
        assertTrue("another's topic offers 删除", delete == null || !delete.isShown());
        host.clickText(menu, "举报");
        // The report page is recognised by 广告营销, one of its reason entries.
        Activity report = host.next("广告营销");
        assertTrue(report instanceof QzReportComplaintActivity);
        // The checks run in order: with no reason the reason toast appears; once a reason is set,
        // the missing picture is reported.
        report.findViewById(R.id.report_comment).performClick();
        assertEquals("请选择举报原因", host.waitForToast("请选择举报原因", 2000));
        host.clickIn(host.row(QuanziHost.root(report), "广告营销"), R.id.item_report_type_checkbox);
        report.findViewById(R.id.report_comment).performClick();
        assertEquals("至少添加一张图片", host.waitForToast("至少添加一张图片", 2000));

        // The count taken before submitting lets the test find exactly one new report.
        int before = CircleArea.reports().size();
        androidx.recyclerview.widget.RecyclerView photos = report.findViewById(R.id.iv_photo_list);
        // The first cell of the photo list opens the picture-source dialog.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cricle_pic).performClick();
        host.clickText(host.dialogView(report), "从手机相册选择");
        host.pickPicture(report, new File(report.getCacheDir(), "ad.png"));
        assertEquals(2, photos.getAdapter().getItemCount());
        ((EditText) report.findViewById(R.id.report_info_content)).setText("帖子里有培训广告");
        report.findViewById(R.id.report_comment).performClick();
        assertEquals("提交成功", host.waitForToast("提交成功", 3000));
        assertTrue(report.isFinishing());
        List<JsonObject> reports = CircleArea.reports();
        assertEquals(before + 1, reports.size());
        // The newest report is the last in the list.
        JsonObject filed = reports.get(reports.size() - 1);
        // These ids belong to the seeded topic 低压电工考证经验 and its author.
        assertEquals("tp-2003", filed.get("businessId").getAsString());
        assertEquals("rt-ad", filed.get("reportType").getAsString());
        assertEquals("HT", filed.get("businessType").getAsString());
        assertEquals("u-trainee-1", filed.get("businessAuthor").getAsString());
        assertEquals(1, filed.getAsJsonArray("fjList").size()); // the uploaded picture goes along as an attachment
        // imgIds names the stored upload, whose bytes must equal the picked PNG.
        assertArrayEquals(Base64.getDecoder().decode(QuanziHost.PNG), BackendServer.shared().fileByName(filed.get("imgIds").getAsString()).data);
    }

    /** The new-circle form, opened from 我管理的. */
    private Activity newCircle() throws Exception {
        // Signs in as the teacher on each call, then opens the form from the managed tab.
        managedTab(host.openQuanZi("teacher01", "Teacher@123")).findViewById(R.id.iv_create_qz).performClick();
        return host.next("新建圈子");
    }

    /** The form's label picker, opened once the labels are loaded. */
    private View labelPicker(Activity form) throws Exception {
        // Clicking before the labels have loaded would open no usable picker.
        host.waitFor(() -> QuanziHost.field(form, "etCricleLabelLists") != null, 5000);
        form.findViewById(R.id.iv_create_cricle_label).performClick();
        return host.dialogView(form);
    }

    /** The square's "我管理的" tab, the view holding its list and the new-circle button. */
    private View managedTab(View root) throws Exception {
        host.clickText(root, "圈子广场");
        host.clickText(root, "我管理的");
        // Waits for the seeded circle's row with its 管理 button, which shows the managed list has
        // loaded.
        View tab = host.row(root, "Java 学习圈", R.id.iv_qz_function_button, "管理");
        while (tab.findViewById(R.id.iv_create_qz) == null) tab = (View) tab.getParent();
        return tab;
    }
}
