package com.taltalio.wt;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.main.MainHost;
import com.taltalio.module_px.page.QRCodeActivity;
import com.taltalio.module_wt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Pairing the teacher's phone with the classroom screen: the pairing code, a scanned screen code checked; projecting to the room and ending it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class WtScreenTest {
    private final WtHost host = new WtHost();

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

    private Activity home;

    /** The course home's floating projection button: the pairing screen, once it shows its code. */
    private Activity pairing() throws Exception {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        home = host.courseHome();
        // the floating projection button the course home shows over the app
        host.clickText(WtHost.floatButton(), "开始投屏");
        // with the overlay permission the toast library shows toasts as overlay windows, not toasts
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false);
        Activity screen = host.waitForNext(3000);
        TextView code = screen.findViewById(R.id.code_vification);
        host.waitFor(() -> code.getText().length() == 6, 5000);
        assertTrue(code.getText().toString(), code.getText().toString().matches("\\d{6}"));
        return screen;
    }

    /** Scans the classroom screen's QR code carrying this code. */
    private void scan(Activity screen, String code) throws Exception {
        screen.findViewById(R.id.go_to_scancode).performClick();
        QRCodeActivity scanner = (QRCodeActivity) host.waitForNext(3000);
        scanner.onScanQRCodeSuccess("{\"erValidCode\":\"" + code + "\"}");
    }

    @Test
    public void teacherGetsPairingCodeAndScreenCodeIsChecked() throws Exception {
        scan(pairing(), "000000x");
        assertEquals("验证码无效或已过期", host.waitForToast("验证码无效或已过期", 5000));
    }

    @Test
    public void pairedScreenStartsAndClosesThePairingScreen() throws Exception {
        Activity screen = pairing();
        assertTrue(com.taltalio.commonsdk.base.BaseApplication.getInstance().isScreen());
        scan(screen, ((TextView) screen.findViewById(R.id.code_vification)).getText().toString());
        host.resume(screen);
        host.passTime(1000);
        assertFalse("验证码无效或已过期".equals(MainHost.latestToast()));
        assertFalse(screen.isFinishing());
        // the server holds the course as shared in the room it made for the teacher at IM login
        assertEquals("wc-java", host.roomShare());
        // an ordinary text (not a command) on the teacher's IM account leaves the pairing screen open
        com.tencent.imsdk.v2.V2TIMManager.getInstance().sendC2CTextMessage("你好", "APP_u-teacher-1", null);
        host.passTime(500);
        assertFalse(screen.isFinishing());
        startedScreen(screen);
    }

    /** The classroom screen, once paired, tells the phone over IM that it started: the pairing screen closes. */
    private void startedScreen(Activity screen) {
        com.tencent.imsdk.v2.V2TIMManager.getInstance().sendC2CTextMessage("{\"cmd\":\"appstart\"}", "APP_u-teacher-1", null);
        host.waitFor(screen::isFinishing, 3000);
        assertTrue(screen.isFinishing());
    }

    /**
     * A paired teacher's projection controls (chapter resource, teaching plan) send their commands to the room;
     * 结束投屏 on the floating button ends the share without an error and the button reads 开始投屏 again.
     */
    @Test
    public void pairedTeacherProjectsToTheRoomAndEndsTheShare() throws Exception {
        Activity screen = pairing();
        // the teacher's room is new: IM login asked no "正在投屏,是否继续"
        for (Activity a : host.opened) {
            assertNull(((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("获取同屏记录"));
        }
        startedScreen(screen);
        host.resume(home);
        assertNotNull(com.taltalio.commonsdk.base.BaseApplication.getInstance().getRoomId());
        // a chapter's document: shown on the screen, then paged back and on with the controls
        Activity chapters = host.tap(MainHost.root(home), "章节");
        // an ordinary text on the IM account is ignored by the chapter list
        com.tencent.imsdk.v2.V2TIMManager.getInstance().sendC2CTextMessage("你好", "APP_u-teacher-1", null);
        host.passTime(500);
        host.clickText(MainHost.root(chapters), "1.1 Java 简介");
        Activity document = host.tap(MainHost.root(chapters), "Java 简介讲义");
        document.findViewById(R.id.ic_control_up).performClick();
        document.findViewById(R.id.ic_control_down).performClick();
        document.finish();
        chapters.finish();
        host.resume(home);
        // the teaching plan: shown on the screen, then scrolled up and down with the controls
        Activity plans = host.tap(MainHost.root(home), "教案");
        assertNotNull(host.waitForText(MainHost.root(plans), "第一章 教案", 5000));
        plans.findViewById(R.id.iv_teachingplan_item_ll).performClick();
        Activity plan = host.waitForNext(3000);
        plan.findViewById(R.id.ic_control_up).performClick();
        plan.findViewById(R.id.ic_control_down).performClick();
        plan.finish();
        plans.finish();
        host.resume(home);
        List<String> sent = new ArrayList<>(Arrays.asList("projection chapter", "projection file", "roll html 0", "roll html 1",
                "projection teachPlan", "projection teachPlanDetail", "roll teachPlanDetail 0", "roll teachPlanDetail 1"));
        assertEquals(sent, WtHost.roomCommands());

        View button = WtHost.floatButton();
        assertEquals(View.VISIBLE, button.getVisibility());
        org.robolectric.shadows.ShadowToast.reset();
        host.clickText(button, "结束投屏");
        host.waitFor(() -> host.roomShare() == null, 5000);
        assertNull(host.roomShare());
        host.passTime(300);
        assertNull(MainHost.latestToast());
        assertFalse(com.taltalio.commonsdk.base.BaseApplication.getInstance().isScreen());
        assertNotNull(MainHost.findText(button, "开始投屏"));
        sent.add("end");
        assertEquals(sent, WtHost.roomCommands());
    }
}
