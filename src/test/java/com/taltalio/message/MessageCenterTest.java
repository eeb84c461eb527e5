/*
 * Logs in as a student, opens the message list from the 我的 tab, and checks that only this user's
 * messages appear. It then opens one message and reads its web content. The backend is shared by
 * the class and reset before each test.
 */
package com.taltalio.message;

import android.app.Activity;
import android.view.View;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.main.MainHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 我的 → 我的消息: the user's messages, then one message's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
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
    public void studentOpensOwnMessageDetail() throws Exception {
        Activity main = host.loginToMain("student01", "Student@123");
        host.clickText(MainHost.root(main), "我的");
        host.clickText(MainHost.root(main), "我的消息");
        View list = MainHost.root(host.waitForNext(3000));
        assertNotNull(host.waitForText(list, "期中教学检查通知", 5000));
        // findText gives null when no view shows the text, which must hold here for a message that
        // belongs to another user.
        assertNull("another user's message", MainHost.findText(list, "电工培训开班通知"));
        host.clickText(list, "期中教学检查通知");
        Activity detail = host.waitForNext(3000);
        assertNotNull(host.waitForText(MainHost.root(detail), "发布人：教务处", 5000));
        // The message body is read from the WebView's HTML, not from a text view.
        assertTrue(MainHost.html(detail, com.taltalio.module_message.R.id.iv_web_view).contains("学校将于下周开展期中教学检查"));
    }
}
