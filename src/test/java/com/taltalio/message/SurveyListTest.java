/*
 * Signs in as a student, goes from the 我的 tab to the survey list, checks that two seeded surveys
 * are listed, and opens one. The check is on the Intent that started the web screen rather than on
 * page content.
 */
package com.taltalio.message;

import android.app.Activity;
import android.view.View;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.main.MainHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** 我的 → 调查问卷: the surveys of the plans the student joined; one opens in the web player. */
@RunWith(RobolectricTestRunner.class)
public class SurveyListTest {
    private final MainHost host = new MainHost();

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the class; every test then begins from data restored by the reset below.
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    @Test
    public void studentSeesPlanSurveysAndOpensOne() throws Exception {
        Activity main = host.loginToMain("student01", "Student@123");
        host.clickText(MainHost.root(main), "我的");
        host.clickText(MainHost.root(main), "调查问卷");
        // The survey list opens as a new activity, so its root is taken from the next activity
        // rather than from the main screen.
        View list = MainHost.root(host.waitForNext(3000));
        assertNotNull(host.waitForText(list, "培训需求调研", 5000));
        assertNotNull(MainHost.findText(list, "课程满意度调查"));
        host.clickText(list, "培训需求调研");
        Activity web = host.waitForNext(3000);
        assertNotNull("the survey did not open", web);
        // The web screen receives an ETResourceInfo serialized under play_info; its url must
        // contain libid=qlib-1 for the tapped survey, and its title is fixed to the list's label.
        String url = ((ETResourceInfo) web.getIntent().getSerializableExtra("play_info")).url;
        assertTrue(url, url.contains("libid=qlib-1"));
        assertEquals("调查问卷", ((ETResourceInfo) web.getIntent().getSerializableExtra("play_info")).title);
    }
}
