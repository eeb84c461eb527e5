/*
 * Follows a student from the training-plan home through the notice list to one notice's detail,
 * then asks the server directly whether that notice is now marked read. PxHost supplies the plan
 * home and the taps, and the same host is passed to Reply.call for the direct API calls. The
 * backend starts once per class and is reset before each test.
 */
package com.taltalio.message;

import android.app.Activity;
import android.view.View;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.main.MainHost;
import com.taltalio.px.PxHost;
import com.taltalio.host.Reply;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.util.HttpRequestUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A student's training-plan notices: the class's list, one notice read (the server records it). */
@RunWith(RobolectricTestRunner.class)
public class CoursePlanAnnouncementTest {
    private final PxHost host = new PxHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    @Test
    public void studentReadsPlanNotice() throws Exception {
        // studentPlanHome opens the plan page; tapping 公告 there yields the notice list screen.
        View list = MainHost.root(host.tap(MainHost.root(host.studentPlanHome()), "公告"));
        assertNotNull(host.waitForText(list, "开班说明", 5000));
        assertNotNull(MainHost.findText(list, "调研问卷已发布"));
        host.clickText(list, "开班说明");
        Activity detail = host.waitForNext(3000);
        assertNotNull(host.waitForText(MainHost.root(detail), "发布人：李明", 5000));
        // The notice body is rendered in a WebView, so its text is read from the HTML rather than
        // from a TextView.
        String html = MainHost.html(detail, com.taltalio.module_message.R.id.iv_webview);
        assertTrue(html, html != null && html.contains("请先完成第一门课程"));

        // A list query for this class and plan, asking for the first page of 20 items.
        ETRQCommonCourse request = new ETRQCommonCourse();
        request.classId = "plc-2026-1";
        request.planId = "pl-2026";
        request.pageNum = 1;
        request.pageSize = 20;
        // the detail reports the notice read by a request of its own, whose answer it ignores: ask until the server has it
        host.waitFor(() -> Reply.call(host, ApiService.getApiTraining().getStudentPlanNoticeList(HttpRequestUtils.body(request))).result.data.get(0).isRead == 1, 5000);
        // The first item of that list is taken as the notice opened above, and it must report
        // isRead 1.
        assertEquals(1, Reply.call(host, ApiService.getApiTraining().getStudentPlanNoticeList(HttpRequestUtils.body(request))).result.data.get(0).isRead);
    }
}
