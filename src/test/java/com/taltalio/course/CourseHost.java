package com.taltalio.course;

import android.app.Activity;
import android.view.View;

import com.taltalio.px.PxHost;

import static org.junit.Assert.assertNotNull;

/** Logs in and opens the "学习" tab of the main screen, as a user does. */
public class CourseHost extends PxHost {

    public View studyTab(String account, String password) throws Exception {
        Activity main = loginToMain(account, password);
        clickText(root(main), "学习");
        View done = waitForText(root(main), "今天还没开始学习，快去学习吧!", 5000);
        assertNotNull("study data not shown\n" + tree(root(main)), done);
        return root(main);
    }
}
