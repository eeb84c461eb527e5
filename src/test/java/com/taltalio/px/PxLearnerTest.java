/*
 * Robolectric tests that drive the learner screens of the training module against a backend
 * started once for the class and reset before each test. Each test signs in through PxHost as the
 * student or the public account, opens a screen from a home tile or through StartManager, then
 * taps, types or feeds scan results as a user would. It checks the shown texts, toasts and the
 * class of the next activity. Several tests call host.close() partway through before signing in
 * again, so the teacher and the applicant can act in turn. Events posted on the default EventBus
 * are collected in events, but only while a test has registered this instance.
 */
package com.taltalio.px;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.api.ApiService;
import com.taltalio.commonsdk.api.request.ETRQCommonCourse;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.HttpRequestUtils;
import com.taltalio.host.Reply;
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
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own host,
     * which close() shuts after the test.
     */
    private final PxHost host = new PxHost();
    /**
     * Filled by onEvent in the order events are posted; only the scanner test registers, so only
     * that test reads it.
     */
    private final List<ETEvent<?>> events = new ArrayList<>();

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once before any test of the class; the per-test reset below works on this started
        // backend.
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Runs before every test, so each test starts after the shared backend's reset rather than
        // from state left by the previous test.
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        // The check matters because only qrScannerPostsTheResultWithItsRequestCode registers; the
        // other tests reach here unregistered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        host.close();
    }

    @Subscribe
    public void onEvent(ETEvent<?> event) {
        events.add(event);
    }

    private void see(View root, String text) {
        // Waits up to five seconds; on failure the message includes the whole view tree from root,
        // which shows what was on screen instead.
        assertNotNull(text + " not shown in\n" + MainHost.tree(root), host.waitForText(root, text, 5000));
    }

    @Test
    public void assessmentProgressShowsCompletionAndChapters() throws Exception {
        Activity home = host.studentCourseHome();
        Activity exam = host.tap(MainHost.root(home), "考核");
        assertEquals("PxExamineActivity", exam.getClass().getSimpleName());
        see(MainHost.root(exam), "完成度需达80%");
        see(MainHost.root(exam), "当前整体完成度35%");
        RecyclerView chapters = exam.findViewById(R.id.iv_list);
        // The chapter list is filled asynchronously, so the rings are read only once the adapter
        // has items.
        host.waitFor(() -> chapters.getAdapter().getItemCount() > 0, 3000);
        // each chapter's ring shows what the player saved: 1.1 finished, 2.1 studied a tenth
        assertEquals(100f, MainHost.field(ring(chapters, 0), "progressPercent"));
        assertEquals(10f, MainHost.field(ring(chapters, 2), "progressPercent"));
        // The view is scrolled back to the top so that the 1.1 row is laid out before the tap
        // looks it up by text.
        chapters.scrollToPosition(0);
        host.passTime(300);
        // a chapter without a file of its own opens the file the study player gives it
        Activity video = host.tap(MainHost.root(exam), "1.1 开发环境");
        assertEquals("ChapterPlayerVideoActivity", video.getClass().getSimpleName());
        video.finish();
        // Clock time is advanced before the next tap on the assessment screen, as the tests do
        // between taps throughout.
        host.passTime(1100);
        // a chapter opens its own file: the transcoded PDF of 3.1
        int at = 0;
        while (!"3.1 Java 语法速查".equals(PxHost.<com.taltalio.commonsdk.api.response.ETCourseAssessmentInfo.CourseChapterVoListBean>item(chapters, at).chapterName)) at++;
        chapters.scrollToPosition(at);
        Activity doc = host.tap(MainHost.root(exam), "3.1 Java 语法速查");
        assertEquals("ChapterPlayerDocActivity", doc.getClass().getSimpleName());
    }

    /** The progress ring of the assessment row at this position, scrolled into view. */
    private View ring(RecyclerView chapters, int position) {
        // Scrolls first, then waits until the layout manager has bound a view at that position,
        // because off-screen positions return null.
        chapters.scrollToPosition(position);
        host.waitFor(() -> chapters.getLayoutManager().findViewByPosition(position) != null, 3000);
        return chapters.getLayoutManager().findViewByPosition(position).findViewById(R.id.iv_course_catalog_second_progress);
    }

    @Test
    public void switchClassListsMyClassesAndRefusesASecondEnrolment() throws Exception {
        Activity home = host.studentCourseHome();
        see(MainHost.root(home), "2026春季一期");
        home.findViewById(com.taltalio.module_study.R.id.iv_switch_class_button).performClick();
        Activity sw = host.next("switch class");
        assertEquals("PxSwitchingClassesActivity", sw.getClass().getSimpleName());
        see(MainHost.root(sw), "2026春季一期");
        see(MainHost.root(sw), "当前完成进度：35%");
        // scrolling past my two classes asks for the next page, which adds none
        RecyclerView mine = sw.findViewById(R.id.iv_list);
        ((SmartRefreshLayout) sw.findViewById(R.id.iv_refresh)).autoLoadMore();
        host.passTime(2000);
        assertEquals(2, mine.getChildCount());
        // The title button opens the list of selectable classes; choosing the first and confirming
        // is refused because the student is already enrolled.
        sw.findViewById(R.id.iv_title_more_button).performClick();
        RecyclerView classes = sw.findViewById(R.id.iv_select_class_list);
        host.waitFor(() -> classes.getChildCount() > 0, 5000);
        classes.getChildAt(0).performClick();
        host.passTime(300);
        sw.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("您已报名该课程", host.waitForToast("您已报名该课程", 5000));
        // switching to my other class of the course: the course home answers for it
        View other = host.waitForText(MainHost.root(sw), "2026春季二期", 5000);
        while (other.findViewById(R.id.switching_button) == null) other = (View) other.getParent();
        other.findViewById(R.id.switching_button).performClick();
        // Switching closes the switch screen at once, and the course home then shows the chosen
        // class.
        assertTrue(sw.isFinishing());
        see(MainHost.root(home), "2026春季二期");
        // 考核 answers for that class, which has no standard of its own
        see(MainHost.root(host.tap(MainHost.root(home), "考核")), "该课程暂无考核标准");

        // a plan's study home sends only its class: the plan's classes of mine are listed
        host.close();
        Activity plan = host.studentPlanHome();
        see(MainHost.root(plan), "一班");
        host.passTime(1100);
        plan.findViewById(com.taltalio.module_study.R.id.iv_switch_class_button).performClick();
        Activity planSwitch = host.next("switch plan class");
        see(MainHost.root(planSwitch), "一班");
        // the plan's progress: the mean of my tasks (the course at 35%, the survey and the sign-in not begun)
        see(MainHost.root(planSwitch), "当前完成进度：11%");
    }

    private Activity signList() throws Exception {
        Activity home = host.studentPlanHome();
        Activity list = host.tap(MainHost.root(home), "签到");
        assertEquals("PxSignListActivity", list.getClass().getSimpleName());
        // Camera permission is granted to the app before any scanner opens from this list.
        Shadows.shadowOf(host.app()).grantPermissions(android.Manifest.permission.CAMERA);
        return list;
    }

    @Test
    public void signInByScannedCode() throws Exception {
        Activity list = signList();
        // scrolling past the one sign-in asks for the next page, which adds none
        see(MainHost.root(list), "第一次集中培训签到");
        RecyclerView rows = list.findViewById(R.id.iv_list);
        ((SmartRefreshLayout) list.findViewById(R.id.iv_refresh)).autoLoadMore();
        host.passTime(2000);
        assertEquals(1, rows.getChildCount());
        QRCodeActivity qr = (QRCodeActivity) host.tap(MainHost.root(list), "第一次集中培训签到");
        // A scan result is a code and a time separated by a comma; a valid pair finishes the
        // scanner and confirms with a toast.
        qr.onScanQRCodeSuccess("SIGN2026A,2026-12-31 23:59");
        assertTrue(qr.isFinishing());
        assertEquals("签到成功", host.waitForToast("签到成功", 5000));
        // the list reloads from its first page, the sign-in still listed
        host.passTime(1000);
        assertNotNull(MainHost.findText(MainHost.root(list), "第一次集中培训签到"));
    }

    @Test
    public void signInRejectsMalformedAndWrongCodes() throws Exception {
        Activity list = signList();
        QRCodeActivity qr = (QRCodeActivity) host.tap(MainHost.root(list), "第一次集中培训签到");
        qr.onScanQRCodeSuccess("SIGN2026A");
        assertEquals("此二维码不正确", host.waitForToast("此二维码不正确", 3000));
        host.passTime(1000);
        // The scanner is opened again from the list for the second attempt.
        qr = (QRCodeActivity) host.tap(MainHost.root(list), "第一次集中培训签到");
        qr.onScanQRCodeSuccess("OTHER,2026-12-31 23:59");
        assertEquals("签到码无效", host.waitForToast("签到码无效", 5000));
    }

    @Test
    public void qrScannerPostsTheResultWithItsRequestCode() throws Exception {
        host.loginToMain("student01", "Student@123");
        Shadows.shadowOf(host.app()).grantPermissions(android.Manifest.permission.CAMERA);
        EventBus.getDefault().register(this);
        // Starts the scanner with request code 7; the result comes back through the bus rather
        // than as an activity result.
        StartManager.actionQRCodeActivity(7);
        QRCodeActivity qr = (QRCodeActivity) host.next("scanner");
        qr.onScanQRCodeSuccess("hello");
        assertTrue(qr.isFinishing());
        // The last event posted carries code 123 and an ETQRCodeResponse holding the scanned text
        // and the request code passed in.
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
        // The submit button becomes visible only after the detail has loaded, so the click waits
        // for it.
        host.waitFor(() -> submitButton.getVisibility() == View.VISIBLE, 3000);
        submitButton.performClick();
        Activity doIt = host.next("do homework");
        assertEquals("PxDoHomeworkActivity", doIt.getClass().getSimpleName());
        host.passTime(300);
        // Back (keyboard hidden) closes the screen, editor and all
        doIt.onBackPressed();
        assertTrue("Back left the 写作业 screen open", doIt.isFinishing());
        host.passTime(1100);
        submitButton.performClick();
        // A second tap on the same detail button opens a new editor screen after the first one
        // closed.
        doIt = host.next("do homework again");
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
        // For a homework past its deadline the stop label is shown and the submit button stays
        // gone.
        host.waitFor(() -> detail.findViewById(R.id.homework_details_stop).getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.homework_details_stop).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.do_homework_bt).getVisibility());
    }

    @Test
    public void signUpFormValidatesThenEnrols() throws Exception {
        host.loginToMain("public01", "Public@123");
        ETCurrentIdInfo info = new ETCurrentIdInfo();
        info.planId = "pl-2026";
        info.selectClassId = "plc-2026-1";
        // The form is started directly with the plan and class ids, not from a plan page.
        StartManager.actionStartPxWriteApplyInfo(info);
        Activity form = host.next("sign-up form");
        host.waitFor(() -> form.findViewById(R.id.iv_info_list) != null && ((RecyclerView) form.findViewById(R.id.iv_info_list)).getAdapter().getItemCount() == 7, 5000);
        // Submitting the empty form fails on the name, the first field checked.
        form.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("请输入姓名", host.waitForToast("请输入姓名", 3000));
        RecyclerView fields = form.findViewById(R.id.iv_info_list);
        // The two arrays are parallel by row: typed fills a row's text field, and picked sets its
        // answer directly on the item data. Row 3 uses both: the region string is picked and the
        // street is typed.
        String[] typed = {"孙悦", "13800000020", null, "文三路478号华星时代广场A座1201室", "启航职业培训中心", null, null};
        String[] picked = {null, null, "0", "浙江省-杭州市-西湖区", null, "0", "1"};
        for (int i = 0; i < 7; i++) {
            if (typed[i] != null) {
                // typed into the row's field as a user does; its watcher keeps the answer
                fields.scrollToPosition(i);
                // A final copy of the index is needed for the lambda.
                int row = i;
                host.waitFor(() -> fields.getLayoutManager().findViewByPosition(row) != null, 3000);
                android.widget.EditText edit = fields.getLayoutManager().findViewByPosition(i).findViewById(R.id.item_apply_info_edit_edit);
                assertTrue(edit.isShown());
                edit.setText(typed[i]);
                assertEquals(typed[i], edit.getText().toString());
            }
            // The answer is written to the adapter item, bypassing the row's picker.
            if (picked[i] != null) PxHost.<com.taltalio.commonsdk.entity.ETApplyInfo>item(fields, i).selectAnswer = picked[i];
        }
        form.findViewById(R.id.iv_bottom_button).performClick();
        assertEquals("保存成功", host.waitForToast("保存成功", 5000));
        assertEquals("PxWriteApplyInfoResultActivity", host.next("result").getClass().getSimpleName());
        // the applicant's plan detail waits for the audit
        host.close();
        see(MainHost.root(host.planDetail("public01", "Public@123")), "已报名，等待审核");
        // the teacher's audit of 一班 lists the applicant with the answers sent
        host.close();
        Activity cls = host.tap(MainHost.root(host.teacherPlanHome()), "一班");
        // From the teacher's 一班 screen this button opens the applicant audit list.
        cls.findViewById(R.id.go_to_ass_cri_list).performClick();
        Activity audit = host.next("audit");
        RecyclerView applicants = audit.findViewById(R.id.iv_student_list);
        // The audit list is expected to hold two applicants; the view scrolls to the second row so
        // the new applicant can be tapped by name.
        host.waitFor(() -> applicants.getAdapter() != null && applicants.getAdapter().getItemCount() == 2, 5000);
        applicants.scrollToPosition(1);
        Activity person = host.tap(MainHost.root(audit), "孙悦");
        see(MainHost.root(person), "13800000020");
        see(MainHost.root(person), "文三路478号华星时代广场A座1201室");
        // approved, the applicant studies the plan
        person.findViewById(R.id.iv_agree_button).performClick();
        assertEquals("已同意", host.waitForToast("已同意", 5000));
        host.close();
        Activity detail = host.planDetail("public01", "Public@123");
        see(MainHost.root(detail), "马上学习");
        host.passTime(1100);
        host.clickText(MainHost.root(detail), "马上学习");
        Activity tasks = host.next("plan tasks");
        assertEquals("CoursePlanStudyTaskActivity", tasks.getClass().getSimpleName());
        see(MainHost.root(tasks), "第一次集中培训签到");
        // and gets the notices of the class
        ETRQCommonCourse notices = new ETRQCommonCourse();
        notices.classId = "plc-2026-1";
        notices.planId = "pl-2026";
        notices.pageNum = 1;
        notices.pageSize = 20;
        // Calls the training API directly with the class and plan ids and checks the first
        // notice's name on page 1 of 20.
        assertEquals("开班说明", Reply.call(host, ApiService.getApiTraining().getStudentPlanNoticeList(HttpRequestUtils.body(notices))).result.data.get(0).noticeName);
    }
}
