package com.taltalio.message;

import android.app.Activity;
import android.view.View;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.main.MainHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** A teacher's course notices: the list filtered by type, one notice's detail with read counts, and who read it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationWtTest {
    private final MainHost host = new MainHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    static Activity openCourseNotices(MainHost host) throws Exception {
        host.loginToMain("teacher01", "Teacher@123");
        ETCurrentIdInfo course = new ETCurrentIdInfo();
        course.courseId = "wc-java";
        StartManager.actionStartNotificationWtMainWork(course, true);
        return host.waitForNext(3000);
    }

    @Test
    public void teacherOpensNoticeAndSeesWhoReadIt() throws Exception {
        View list = MainHost.root(openCourseNotices(host));
        assertNotNull(host.waitForText(list, "期中考试安排", 5000));
        host.clickText(list, "作业通知");
        assertNotNull(host.waitForText(list, "第一章作业提交提醒", 5000));
        assertNull(MainHost.findText(list, "期中考试安排"));
        host.clickText(list, "第一章作业提交提醒");
        View detail = MainHost.root(host.waitForNext(3000));
        assertNotNull(host.waitForText(detail, "第一章课后作业请于本周五前提交。", 5000));
        host.clickText(detail, "已读:2/1人");
        View stats = MainHost.root(host.waitForNext(3000));
        assertNotNull(host.waitForText(stats, "张晓雨", 5000));
        assertNotNull(MainHost.findText(stats, "陈思远"));
        assertNull(MainHost.findText(stats, "赵一鸣"));
    }
}
