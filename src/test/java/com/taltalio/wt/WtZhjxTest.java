package com.taltalio.wt;

import android.app.Activity;
import android.view.View;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETQRCodeResponse;
import com.taltalio.main.MainHost;
import com.taltalio.module_wt.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Comprehensive teaching: a student joins a class by its QR code; the teacher's course management and grade weights. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class WtZhjxTest {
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

    private void see(View root, String text) {
        assertNotNull(text + " not shown in\n" + MainHost.tree(root), host.waitForText(root, text, 5000));
    }

    /** The home page's scanner (request code 3) reads a class's QR code. */
    private Activity scanClass(String code) throws Exception {
        host.loginToMain("student01", "Student@123");
        ETQRCodeResponse qr = new ETQRCodeResponse();
        qr.requestCode = 3;
        qr.msg = "{\"ag\":\"joinClass\",\"erValidCode\":\"" + code + "\",\"classId\":\"wtc-java-2\",\"courseId\":\"wc-java\"}";
        EventBus.getDefault().post(new ETEvent<>(123, qr));
        return host.waitForNext(3000);
    }

    @Test
    public void studentJoinsClassByQrCode() throws Exception {
        Activity home = scanClass("JAVA02");
        View root = MainHost.root(home);
        see(root, "Java 2班");
        see(root, "主讲教师:李明");
        home.findViewById(R.id.iv_login_next_text).performClick();
        assertEquals("学生加入成功", host.waitForToast("学生加入成功", 5000));
    }

    @Test
    public void wrongClassCodeIsRefused() throws Exception {
        Activity home = scanClass("NOPE99");
        see(MainHost.root(home), "Java 2班");
        home.findViewById(R.id.iv_login_next_text).performClick();
        assertEquals("班级码不正确", host.waitForToast("班级码不正确", 5000));
    }

    @Test
    public void teacherOpensCourseManagementAndSavesWeights() throws Exception {
        Activity courseHome = host.courseHome();
        courseHome.findViewById(com.taltalio.commonsdk.R.id.iv_title_more_button).performClick();
        Activity manage = host.waitForNext(3000);
        View root = MainHost.root(manage);
        see(root, "主讲教师:李明");
        manage.findViewById(R.id.wt_zhjx_course_chengji_weight).performClick();
        Activity weights = host.waitForNext(3000);
        View w = MainHost.root(weights);
        see(w, "课后作业成绩");
        weights.findViewById(R.id.iv_activity_exam_detail_button).performClick();
        assertEquals("保存成功", host.waitForToast("保存成功", 5000));
    }
}
