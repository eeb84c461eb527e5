package com.taltalio.quanzi;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.page.QzReportComplaintActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CircleEditReportTest {
    private final QuanziHost host = new QuanziHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    /** Edit circle: the form is filled from the server; a new name is saved and listed in the square. */
    @Test
    public void ownerRenamesCircle() throws Exception {
        host.loginToMain("teacher01", "Teacher@123");
        StartManager.actionStartCreateCricle("qz-1001");
        Activity edit = host.next("编辑圈子");
        EditText name = edit.findViewById(R.id.iv_create_cricle_name);
        for (int i = 0; i < 50 && !"Java 学习圈".equals(name.getText().toString()); i++) host.passTime(100);
        assertEquals("Java 学习圈", name.getText().toString());
        name.setText("Java 进阶圈");
        edit.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 3000));

        View root = QuanziHost.root(host.openQuanZi("student01", "Student@123"));
        host.clickText(root, "圈子广场");
        host.row(root, "Java 进阶圈");
    }

    /** Report: "举报" in a topic's menu opens the report page; a report without a reason or a picture is refused. */
    @Test
    public void reportNeedsReasonAndPicture() throws Exception {
        View root = QuanziHost.root(host.openQuanZi("student01", "Student@123"));
        host.clickIn(host.row(root, "低压电工考证经验"), R.id.iv_topic_item_more);
        Activity a = host.current();
        View dialog = null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) dialog = f.getView();
        }
        host.clickText(dialog, "举报");
        Activity report = host.next("广告营销");
        assertTrue(report instanceof QzReportComplaintActivity);
        report.findViewById(R.id.report_comment).performClick();
        assertEquals("请选择举报原因", host.waitForToast("请选择举报原因", 2000));
        host.clickIn(host.row(QuanziHost.root(report), "广告营销"), R.id.item_report_type_checkbox);
        report.findViewById(R.id.report_comment).performClick();
        assertEquals("至少添加一张图片", host.waitForToast("至少添加一张图片", 2000));
    }
}
