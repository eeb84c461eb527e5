package com.taltalio.main;

import android.app.Activity;
import android.view.View;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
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
    public void teacherSeesSchoolHomeAndOwnTab() throws Exception {
        Activity main = host.loginToMain("teacher01", "Teacher@123");
        View root = MainHost.root(main);
        assertNotNull(host.waitForText(root, "合作企业", 8000));
        host.clickText(root, "我的");
        assertNotNull(host.waitForText(root, "李明", 3000));
        assertNotNull(MainHost.findText(root, "我的教学"));
    }
}
