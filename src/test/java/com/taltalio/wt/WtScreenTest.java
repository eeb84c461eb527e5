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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Pairing the teacher's phone with the classroom screen: the pairing code, a scanned screen code checked. */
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

    /** The course home's floating projection button: the pairing screen, once it shows its code. */
    private Activity pairing() throws Exception {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        host.courseHome();
        // the floating projection button the course home shows over the app
        java.lang.reflect.Field button = com.taltalio.commonsdk.util.FloatViewUtil.class.getDeclaredField("floatView");
        button.setAccessible(true);
        host.clickText((View) button.get(null), "开始投屏");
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
        // the classroom screen, once paired, tells the phone over IM that it started
        com.tencent.imsdk.v2.V2TIMManager.getInstance().sendC2CTextMessage("{\"cmd\":\"appstart\"}", "APP_u-teacher-1", null);
        host.waitFor(screen::isFinishing, 3000);
        assertTrue(screen.isFinishing());
    }
}
