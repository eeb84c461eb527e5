/*
 * Drives a student's classroom sign-ins end to end in Robolectric against the local backend, which
 * is started once per class and reset before each test so every test sees the same seeded
 * activities. Each test reaches a sign-in through openList or a route, then feeds the screen its
 * input the way its widgets would. That input is text set into the code field, a finished pattern
 * handed to the locker's listener, or a decoded string handed to the scanner's callback. Results
 * are read from toasts or from the last dialog fragment, and openRecord filters the list to
 * sign-ins to open one record.
 */
package com.taltalio.wt;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.cusView.patternlocker.OnPatternChangeListener;
import com.taltalio.commonsdk.cusView.patternlocker.PatternLockerView;
import com.taltalio.main.MainHost;
import com.taltalio.module_wt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A student's sign-in and sign-out of classroom sign-ins: by code, by gesture, by QR code; the own record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class WtSignInTest {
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

    /**
     * Opens the course's 活动 menu and returns only once the seeded code sign-in is on screen, so
     * later clicks find their rows.
     */
    private Activity openList() throws Exception {
        Activity list = host.courseMenu("活动");
        see(MainHost.root(list), "第3周课堂签到");
        return list;
    }

    /**
     * Fails with the whole view tree in the message when the text does not show within 5 seconds,
     * so a failing run shows what was on screen instead.
     */
    private void see(View root, String text) {
        assertNotNull(text + " not shown in\n" + MainHost.tree(root), host.waitForText(root, text, 5000));
    }

    /** The window of the dialog fragment the screen shows last. */
    private View dialog(Activity a) {
        // Polls for up to 5 seconds of wall-clock time and advances the host's time by 100 ms each
        // round. Fragments are scanned from the last added backwards, and a DialogFragment whose
        // dialog is still null is skipped because it has no window yet.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; host.passTime(100)) {
            java.util.List<Fragment> all = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i) instanceof DialogFragment && ((DialogFragment) all.get(i)).getDialog() != null) {
                    return ((DialogFragment) all.get(i)).getDialog().getWindow().getDecorView();
                }
            }
        }
        // Reached only when no dialog fragment with a created dialog appeared in time.
        throw new AssertionError("no dialog on " + a);
    }

    /** Draws a pattern on the gesture screen (cells 0-8, row by row) as the locker reports a finished drawing. */
    private void draw(Activity gesture, Integer... cells) throws Exception {
        PatternLockerView locker = gesture.findViewById(R.id.iv_pattern_locker);
        // The pattern is not drawn by touch: the locker's private listener field is read by
        // reflection and its onComplete is called directly, so renaming that field breaks every
        // gesture test.
        java.lang.reflect.Field f = PatternLockerView.class.getDeclaredField("listener");
        f.setAccessible(true);
        ((OnPatternChangeListener) f.get(locker)).onComplete(locker, Arrays.asList(cells));
        // Lets the screen react with its toast, dialog or next step before the caller checks.
        host.passTime(300);
    }

    /** The student's sign-ins (filter 签到) and the record of one. */
    private View openRecord(Activity list, String title) throws Exception {
        // Applies the 签到 filter through the filter dialog before looking for the row.
        list.findViewById(R.id.tv_title_more_button).performClick();
        View filter = dialog(list);
        host.clickText(filter, "签到");
        filter.findViewById(R.id.iv_acitivity_submit).performClick();
        View root = MainHost.root(list);
        see(root, title);
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.iv_activity_list);
        // Only rows that are laid out are searched, and every one carrying the title gets its
        // detail link clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (MainHost.findText(rows.getChildAt(i), title) != null) rows.getChildAt(i).findViewById(R.id.iv_item_signlist_yqd_xq_ll).performClick();
        }
        // Returns the root of the record screen that the click opened.
        return MainHost.root(host.waitForNext(3000));
    }

    @Test
    public void studentSignsInWithCode() throws Exception {
        Activity list = openList();
        host.clickText(MainHost.root(list), "第3周课堂签到");
        Activity number = host.waitForNext(3000);
        EditText code = number.findViewById(R.id.sign_in_code_vification);
        // Setting the text alone starts the check, with no button pressed; a wrong first code
        // leaves two attempts, as the toast reports.
        code.setText("1357");
        assertEquals("口令错误，您还有2次机会", host.waitForToast("口令错误，您还有2次机会", 5000));
        code.setText("2468");
        View result = dialog(number);
        see(result, "签到成功");
    }

    @Test
    public void studentSignsInAndOutByGestureAndSeesRecord() throws Exception {
        Activity list = openList();
        host.clickText(MainHost.root(list), "实训课签到签退");
        host.clickText(dialog(list), "我要签到");
        Activity gesture = host.waitForNext(3000);
        // The first pattern is wrong and costs one of three tries; the second one, 0-1-2-5-8, is
        // accepted.
        draw(gesture, 0, 4, 8, 5);
        assertEquals("手势绘制错误，您还有2次机会", host.waitForToast("手势绘制错误，您还有2次机会", 5000));
        draw(gesture, 0, 1, 2, 5, 8);
        see(dialog(gesture), "签到成功");

        host.clickText(MainHost.root(list), "实训课签到签退");
        host.clickText(dialog(list), "我要签退");
        Activity out = host.waitForNext(3000);
        // Signing out uses its own pattern, different from the sign-in one.
        draw(out, 6, 3, 0, 1, 2);
        see(dialog(out), "签退成功");

        View record = openRecord(list, "实训课签到签退");
        see(record, "签退成功！");
        see(record, "张晓雨");
    }

    /** The classroom screen's QR code read by the scanner screen (its camera decode callback). */
    private void scan(Activity list, String title, String qr) throws Exception {
        host.clickText(MainHost.root(list), title);
        Activity scanner = host.waitForNext(3000);
        // Comparing the class name first makes a wrong screen fail as an assertion instead of a
        // ClassCastException in the cast below.
        assertEquals("com.taltalio.module_px.page.QRCodeActivity", scanner.getClass().getName());
        ((com.taltalio.module_px.page.QRCodeActivity) scanner).onScanQRCodeSuccess(qr);
        host.passTime(300);
    }

    /** 我的签到 has no caller in the app: opened by its route. */
    @Test
    public void studentSignsInFromOwnSignInList() throws Exception {
        host.loginToMain("student01", "Student@123");
        com.taltalio.commonsdk.manager.StartManager.actionStartSignInList();
        Activity list = host.waitForNext(3000);
        assertNotNull(host.waitForText(MainHost.root(list), "周五课堂扫码签到", 10000));
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.iv_signin_list);
        // Brings the third row into view so its view exists before the search.
        rows.scrollToPosition(2);
        see(rows, "第3周课堂签到");
        View row = MainHost.findText(rows, "第3周课堂签到");
        while (row.getParent() != rows) row = (View) row.getParent();
        row.findViewById(R.id.iv_item_signlist_gotosign_iv).performClick();
        Activity number = host.waitForNext(3000);
        ((EditText) number.findViewById(R.id.sign_in_code_vification)).setText("2468");
        see(dialog(number), "签到成功");
    }

    @Test
    public void qrCodeSignsInOnceAndWrongCodesRunOut() throws Exception {
        Activity list = openList();
        // A well-formed code for another sign-in is refused, and a string that is not such a code
        // gets a different message. The matching signId signs in once; scanning it again, even
        // with another creation time, reports the student as already signed in.
        scan(list, "周五课堂扫码签到", "{\"signId\":\"act-sign-1\",\"createTime\":\"2026-03-13 08:01\"}");
        assertEquals("二维码与签到不符", host.waitForToast("二维码与签到不符", 5000));
        scan(list, "周五课堂扫码签到", "not a sign-in code");
        assertEquals("请检查二维码", host.waitForToast("请检查二维码", 5000));
        scan(list, "周五课堂扫码签到", "{\"signId\":\"act-sign-3\",\"createTime\":\"2026-03-13 08:01\"}");
        assertEquals("签到成功", host.waitForToast("签到成功", 5000));
        scan(list, "周五课堂扫码签到", "{\"signId\":\"act-sign-3\",\"createTime\":\"2026-03-13 08:02\"}");
        assertEquals("您已签到", host.waitForToast("您已签到", 5000));

        host.clickText(MainHost.root(list), "第3周课堂签到");
        Activity number = host.waitForNext(3000);
        EditText code = number.findViewById(R.id.sign_in_code_vification);
        // Three wrong codes in a row use up the attempts, each given 500 ms to be checked, and the
        // screen then shows the failure dialog.
        for (String wrong : new String[]{"1111", "2222", "3333"}) {
            code.setText(wrong);
            host.passTime(500);
        }
        see(dialog(number), "签到失败");
    }
}
