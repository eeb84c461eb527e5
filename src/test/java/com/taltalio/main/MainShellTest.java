package com.taltalio.main;

import android.app.Activity;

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
    public void teacherSeesTabsAndSchoolHome() throws Exception {
        Activity main = host.loginToMain("teacher01", "Teacher@123");
        host.passTime(1500);
        System.out.println(MainHost.tree(MainHost.root(main)));
        assertNotNull(host.waitForText(MainHost.root(main), "我的", 3000));
    }
}
