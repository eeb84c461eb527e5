package com.taltalio.px;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.main.MainHost;
import com.taltalio.module_px.R;
import com.taltalio.module_px.page.QRCodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The learner's tools in a course or plan: assessment progress, switch class, QR sign-in, homework and the plan sign-up form. */
@RunWith(RobolectricTestRunner.class)
public class PxLearnerTest {
    private final PxHost host = new PxHost();
    private final List<ETEvent<?>> events = new ArrayList<>();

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
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        host.close();
    }

    @Subscribe
    public void onEvent(ETEvent<?> event) {
        events.add(event);
    }

    private void see(View root, String text) {
        assertNotNull(text + " not shown in\n" + MainHost.tree(root), host.waitForText(root, text, 5000));
    }

    @Test
    public void assessmentProgressShowsCompletionAndChapters() throws Exception {
        Activity home = host.studentCourseHome();
        Activity exam = host.tap(MainHost.root(home), "考核");
        assertEquals("PxExamineActivity", exam.getClass().getSimpleName());
        see(MainHost.root(exam), "完成度需达80%");
        see(MainHost.root(exam), "当前整体完成度35%");
    }

    @Test
    public void switchClassListsMyClassesAndRefusesASecondEnrolment() throws Exception {
        Activity home = host.studentCourseHome();
        home.findViewById(com.taltalio.module_study.R.id.iv_switch_class_button).performClick();
        Activity sw = host.next("switch class");
        assertEquals("PxSwitchingClassesActivity", sw.getClass().getSimpleName());
        see(MainHost.root(sw), "2026春季一期");
        see(MainHost.root(sw), "当前完成进度：35%");
        sw.findViewById(R.id.iv_title_more_button).performClick();
        RecyclerView classes = sw.findViewById(R.id.iv_select_class_list);
        host.waitFor(() -> classes.getChildCount() > 0, 5000);
        classes.getChildAt(0).performClick();
        host.passTime(300);
        sw.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("您已报名该课程", host.waitForToast("您已报名该课程", 5000));

        // a plan's study home sends only its class: the plan's classes of mine are listed
        host.close();
        Activity plan = host.studentPlanHome();
        see(MainHost.root(plan), "一班");
        host.passTime(1100);
        plan.findViewById(com.taltalio.module_study.R.id.iv_switch_class_button).performClick();
        Activity planSwitch = host.next("switch plan class");
        see(MainHost.root(planSwitch), "一班");
        see(MainHost.root(planSwitch), "当前完成进度：20%");
    }

    private Activity signList() throws Exception {
        Activity home = host.studentPlanHome();
        Activity list = host.tap(MainHost.root(home), "签到");
        assertEquals("PxSignListActivity", list.getClass().getSimpleName());
        Shadows.shadowOf(host.app()).grantPermissions(android.Manifest.permission.CAMERA);
        return list;
    }

    @Test
    public void signInByScannedCode() throws Exception {
        Activity list = signList();
        QRCodeActivity qr = (QRCodeActivity) host.tap(MainHost.root(list), "第一次集中培训签到");
        qr.onScanQRCodeSuccess("SIGN2026A,2026-12-31 23:59");
        assertTrue(qr.isFinishing());
        assertEquals("签到成功", host.waitForToast("签到成功", 5000));
    }

    @Test
    public void signInRejectsMalformedAndWrongCodes() throws Exception {
        Activity list = signList();
        QRCodeActivity qr = (QRCodeActivity) host.tap(MainHost.root(list), "第一次集中培训签到");
        qr.onScanQRCodeSuccess("SIGN2026A");
        assertEquals("此二维码不正确", host.waitForToast("此二维码不正确", 3000));
        host.passTime(1000);
        qr = (QRCodeActivity) host.tap(MainHost.root(list), "第一次集中培训签到");
        qr.onScanQRCodeSuccess("OTHER,2026-12-31 23:59");
        assertEquals("签到码无效", host.waitForToast("签到码无效", 5000));
    }

    @Test
    public void qrScannerPostsTheResultWithItsRequestCode() throws Exception {
        host.loginToMain("student01", "Student@123");
        Shadows.shadowOf(host.app()).grantPermissions(android.Manifest.permission.CAMERA);
        EventBus.getDefault().register(this);
        StartManager.actionQRCodeActivity(7);
        QRCodeActivity qr = (QRCodeActivity) host.next("scanner");
        qr.onScanQRCodeSuccess("hello");
        assertTrue(qr.isFinishing());
        ETEvent<?> e = events.get(events.size() - 1);
        assertEquals(123, e.code);
        assertEquals("hello", ((com.taltalio.commonsdk.entity.ETQRCodeResponse) e.data).msg);
        assertEquals(7, ((com.taltalio.commonsdk.entity.ETQRCodeResponse) e.data).requestCode);
    }

    @Test
    public void homeworkListDetailAndSubmit() throws Exception {
        Activity home = host.studentPlanHome();
        Activity list = host.tap(MainHost.root(home), "作业");
        assertEquals("PxWorkListActivity", list.getClass().getSimpleName());
        see(MainHost.root(list), "课堂观察记录");
        Activity detail = host.tap(MainHost.root(list), "教学设计作业");
        assertEquals("PxHomeworkDetailActivity", detail.getClass().getSimpleName());
        see(MainHost.root(detail), "教学设计作业");
        View submitButton = detail.findViewById(R.id.do_homework_bt);
        host.waitFor(() -> submitButton.getVisibility() == View.VISIBLE, 3000);
        submitButton.performClick();
        Activity doIt = host.next("do homework");
        assertEquals("PxDoHomeworkActivity", doIt.getClass().getSimpleName());
        host.passTime(300);
        android.webkit.WebView editor = doIt.findViewById(R.id.rich_Editor);
        org.robolectric.shadows.ShadowWebView engine = Shadows.shadowOf(editor);
        engine.getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        engine.getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + java.net.URLEncoder.encode("<p>我的教学设计</p>", "UTF-8"));
        doIt.findViewById(R.id.do_homework_submit).performClick();
        assertEquals("创建成功", host.waitForToast("创建成功", 5000));
    }

    @Test
    public void homeworkPastDeadlineOffersNoSubmit() throws Exception {
        Activity home = host.studentPlanHome();
        Activity list = host.tap(MainHost.root(home), "作业");
        Activity detail = host.tap(MainHost.root(list), "课堂观察记录");
        see(MainHost.root(detail), "课堂观察记录");
        host.waitFor(() -> detail.findViewById(R.id.homework_details_stop).getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.homework_details_stop).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.do_homework_bt).getVisibility());
    }

    @Test
    public void signUpFormValidatesThenEnrols() throws Exception {
        host.loginToMain("13800000003", "Trainee@123");
        ETCurrentIdInfo info = new ETCurrentIdInfo();
        info.planId = "pl-2026";
        info.selectClassId = "plc-2026-1";
        StartManager.actionStartPxWriteApplyInfo(info);
        Activity form = host.next("sign-up form");
        host.waitFor(() -> form.findViewById(R.id.iv_info_list) != null && ((RecyclerView) form.findViewById(R.id.iv_info_list)).getAdapter().getItemCount() == 7, 5000);
        form.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("请输入姓名", host.waitForToast("请输入姓名", 3000));
        RecyclerView fields = form.findViewById(R.id.iv_info_list);
        String[] typed = {"王磊", "13800000003", null, "文三路 1 号", "启航职业培训中心", null, null};
        String[] picked = {null, null, "1", "浙江省-杭州市-西湖区", null, "0", "1"};
        for (int i = 0; i < 7; i++) {
            com.taltalio.commonsdk.entity.ETApplyInfo field = PxHost.item(fields, i);
            if (typed[i] != null) field.answer = typed[i];
            if (picked[i] != null) field.selectAnswer = picked[i];
        }
        form.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("保存成功", host.waitForToast("保存成功", 5000));
        assertEquals("PxWriteApplyInfoResultActivity", host.next("result").getClass().getSimpleName());
    }
}
