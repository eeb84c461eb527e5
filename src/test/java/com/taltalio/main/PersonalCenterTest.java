package com.taltalio.main;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.module_main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** 我的 → 个人信息: the profile the server holds, a new signature, a label from
 * the server's groups; 我的 → 编辑资料: a new name. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    private final MainHost host = new MainHost();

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

    @Test
    public void teacherSeesProfileAndSavesSignature() throws Exception {
        Activity main = host.loginToMain("teacher01", "Teacher@123");
        host.clickText(MainHost.root(main), "我的");
        host.clickText(MainHost.root(main), "个人信息");
        Activity profile = host.waitForNext(3000);
        View root = MainHost.root(profile);
        assertNotNull(host.waitForText(root, "讲师", 5000));
        assertEquals("liming@school.example", ((TextView) profile.findViewById(R.id.iv_personal_center_emil)).getText().toString());

        ((EditText) profile.findViewById(R.id.report_info_content)).setText("认真上好每一节课");
        profile.findViewById(R.id.iv_personal_center_gxqm_tv).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 5000));
        assertEquals("认真上好每一节课", BackendServer.shared().findUser("userName", "teacher01").get("introduction").getAsString());
    }

    @Test
    public void teacherRenamesFromEditInformation() throws Exception {
        Activity main = host.loginToMain("teacher01", "Teacher@123");
        host.clickText(MainHost.root(main), "我的");
        main.findViewById(R.id.iv_edit_information_button).performClick();
        Activity info = host.waitForNext(3000);
        assertEquals("滨江职业技术学院", ((TextView) info.findViewById(R.id.iv_editinformation_university_content)).getText().toString());
        info.findViewById(R.id.iv_editinformation_name_content).performClick();
        Activity rename = host.waitForNext(3000);
        ((EditText) rename.findViewById(R.id.edit_username)).setText("李明远");
        rename.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("姓名修改成功", host.waitForToast("姓名修改成功", 5000));
        assertEquals("李明远", BackendServer.shared().findUser("userName", "teacher01").get("fullName").getAsString());
        assertEquals("李明远", com.taltalio.commonsdk.manager.UserManager.getInstance().getCurrentUserName());
    }

    @Test
    public void teacherAddsLabelFromTheServersGroups() throws Exception {
        Activity main = host.loginToMain("teacher01", "Teacher@123");
        host.clickText(MainHost.root(main), "我的");
        host.clickText(MainHost.root(main), "个人信息");
        Activity profile = host.waitForNext(3000);
        host.waitForText(MainHost.root(profile), "讲师", 5000);
        profile.findViewById(R.id.iv_personal_center_add).performClick();
        DialogFragment labels = null;
        for (long end = System.currentTimeMillis() + 5000; labels == null && System.currentTimeMillis() < end; host.passTime(100)) {
            labels = (DialogFragment) ((FragmentActivity) profile).getSupportFragmentManager().findFragmentByTag("选择分类");
        }
        assertNotNull("no label picker", labels);
        host.clickText(labels.getView(), "编程");
        labels.getView().findViewById(com.taltalio.commonsdk.R.id.iv_title_more_button).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 5000));
        assertEquals("教学,信息技术,编程", BackendServer.shared().findUser("userName", "teacher01").get("labels").getAsString());
    }
}
