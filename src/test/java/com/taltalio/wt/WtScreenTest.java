package com.taltalio.wt;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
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

    @Test
    public void teacherGetsPairingCodeAndScreenCodeIsChecked() throws Exception {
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

        screen.findViewById(R.id.go_to_scancode).performClick();
        QRCodeActivity scanner = (QRCodeActivity) host.waitForNext(3000);
        scanner.onScanQRCodeSuccess("{\"erValidCode\":\"000000x\"}");
        assertEquals("验证码无效或已过期", host.waitForToast("验证码无效或已过期", 5000));
    }
}
