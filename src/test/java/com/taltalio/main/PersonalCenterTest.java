package com.taltalio.main;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.module_main.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** 我的 → 个人信息: the profile the server holds, and a new signature saved to it. */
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
}
