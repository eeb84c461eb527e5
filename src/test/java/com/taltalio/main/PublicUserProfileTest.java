/*
 * Drives the profile screens end to end under Robolectric as a platform account. It clicks real
 * views through a MainHost and checks both the labels shown and the user record held by the shared
 * BackendServer. Every test logs in, opens the 我的 tab, clears the notice dialog tagged 选择分类, opens
 * 个人信息, and then follows one editing path. Server answers arrive asynchronously, so waits use
 * host.passTime and polling loops bounded by wall-clock time. The backend starts once per class
 * and is reset before each test, so writes to the stored user do not carry over.
 */
package com.taltalio.main;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.module_main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A platform user (no school): the 我的 tab's one-time notice, then from 个人信息 a new e-mail
 * address, a school picked from the search, name and ID card after an SMS check, and attesting as
 * the student the school holds for the phone. */
@RunWith(RobolectricTestRunner.class)
public class PublicUserProfileTest {
    private final MainHost host = new MainHost();

    @BeforeClass
    public static void backend() throws Exception {
        // Static and run once per class, before any instance exists, so every test here shares one
        // backend.
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Restores the server's seeded data before each test, because several tests write to the
        // same user record.
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void platformUserSetsEmail() throws Exception {
        Activity main = host.loginToMain("public01", "Public@123");
        host.clickText(MainHost.root(main), "我的");
        // The notice is found by its fragment tag; if it was not shown, the lookup gives null and
        // the assertion below fails.
        DialogFragment notice = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("选择分类");
        assertNotNull("no platform-user notice", notice);
        // This test confirms through the dialog's own button, where the other tests call dismiss,
        // so the confirm handler also runs; passTime lets the dialog close.
        notice.getView().findViewById(com.taltalio.commonsdk.R.id.register_dialog_zcsb_qd_tv).performClick();
        host.passTime(200);

        host.clickText(MainHost.root(main), "个人信息");
        Activity profile = host.waitForNext(3000);
        // Waiting for a value the profile loads from the server ensures the page holds its data
        // before any row is clicked.
        assertNotNull(host.waitForText(MainHost.root(profile), "本科", 5000));
        host.clickText(MainHost.root(profile), "邮箱");
        Activity email = host.waitForNext(3000);
        assertNotNull("no e-mail editor from the 邮箱 row", email);
        ((EditText) email.findViewById(R.id.iv_search)).setText("sunyue@mail.example");
        // The back button is the submit path here: after pressing it, the test expects the success
        // toast.
        email.findViewById(R.id.iv_title_back_button).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 5000));
        host.passTime(300);
        // Both the profile label and the stored record must carry the new address, showing the
        // screen was updated and the server was written.
        assertEquals("sunyue@mail.example", ((TextView) profile.findViewById(R.id.iv_personal_center_emil)).getText().toString());
        assertEquals("sunyue@mail.example", BackendServer.shared().findUser("userName", "public01").get("email").getAsString());
    }

    /** Picks the item at this position of the shown wheel dialog and confirms. */
    private void pickInWheel(Activity a, int position) {
        // Gives the tap time to start the request for the pick list before polling begins.
        host.passTime(500);
        // the dialog opens when the server's pick list has come in
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; host.passTime(100)) {
            // Each round scans every fragment and takes the first DGJWheelDialog whose view
            // exists. A dialog with no view yet is skipped until a later round.
            for (androidx.fragment.app.Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof com.taltalio.commonsdk.dialog.DGJWheelDialog && f.getView() != null) {
                    ((com.wx.wheelview.widget.WheelView<?>) f.getView().findViewById(com.taltalio.commonsdk.R.id.wheelview1)).setSelection(position);
                    host.passTime(100);
                    f.getView().findViewById(com.taltalio.commonsdk.R.id.confirm).performClick();
                    host.passTime(300);
                    return;
                }
            }
        }
        // Reached only when five seconds pass with no wheel dialog showing a view.
        throw new AssertionError("no wheel dialog");
    }

    /** The platform user's own fields: sex and nation from the server's pick lists, native place on its own page. */
    @Test
    public void platformUserPicksSexNationAndNativePlace() throws Exception {
        Activity main = host.loginToMain("public01", "Public@123");
        host.clickText(MainHost.root(main), "我的");
        ((DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("选择分类")).dismiss();
        host.clickText(MainHost.root(main), "个人信息");
        Activity profile = host.waitForNext(3000);
        // Waits for the nation label of the seeded profile, so the rows hold server data before
        // being clicked.
        assertNotNull(host.waitForText(MainHost.root(profile), "汉族", 5000));

        profile.findViewById(R.id.personal_center_sex_ll).performClick();
        pickInWheel(profile, 0);
        assertEquals("修改成功", host.waitForToast("修改成功", 5000));
        // Wheel position 0 is stored on the server as sex 1, and the label then reads 男.
        assertEquals(1, BackendServer.shared().findUser("userName", "public01").get("sex").getAsInt());
        host.waitForText(MainHost.root(profile), "男", 3000);
        assertEquals("男", ((TextView) profile.findViewById(R.id.iv_personal_center_sex)).getText().toString());

        profile.findViewById(R.id.iv_personal_center_mz_ll).performClick();
        // Picks position 1 of the nation list. The label check expects 回族, and the reopened
        // profile later confirms it was saved.
        pickInWheel(profile, 1);
        assertNotNull(host.waitForText(MainHost.root(profile), "回族", 5000));

        profile.findViewById(R.id.iv_personal_center_jg_ll).performClick();
        Activity place = host.waitForNext(3000);
        ((EditText) place.findViewById(R.id.iv_search)).setText("浙江杭州");
        // Counts toasts before submitting, so the wait below can spot the update's answer as any
        // new toast, whatever its text.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        place.findViewById(R.id.iv_title_back_button).performClick();
        host.passTime(300);
        assertEquals("浙江杭州", ((TextView) profile.findViewById(R.id.iv_personal_center_jg)).getText().toString());
        // the label is set at once; the profile opened below reads the server, so wait for the update's answer (its toast)
        host.waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() != toasts, 5000);
        // Reopening from the main screen loads a fresh profile from the server, so native place
        // and nation are read back from storage rather than from the old page.
        host.clickText(MainHost.root(main), "个人信息");
        Activity again = host.waitForNext(3000);
        assertNotNull(host.waitForText(MainHost.root(again), "浙江杭州", 5000));
        assertNotNull(MainHost.findText(MainHost.root(again), "回族"));
    }

    @Test
    public void platformUserPicksSchool() throws Exception {
        Activity main = host.loginToMain("public01", "Public@123");
        host.clickText(MainHost.root(main), "我的");
        ((DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("选择分类")).dismiss();
        host.clickText(MainHost.root(main), "个人信息");
        Activity profile = host.waitForNext(3000);
        host.waitForText(MainHost.root(profile), "本科", 5000);
        // School fields are edited on a separate page, reached through the edit button.
        profile.findViewById(R.id.iv_personal_center_edit).performClick();
        Activity edit = host.waitForNext(3000);
        edit.findViewById(R.id.edit_school_yuanxiao_ll).performClick();
        Activity search = host.waitForNext(3000);
        EditText box = search.findViewById(R.id.iv_search);
        box.setText("滨江");
        // The search runs on the keyboard's search action, not on typing, so the editor action is
        // fired by hand after setting the text.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        host.clickText(MainHost.root(search), "滨江职业技术学院");
        // Choosing a result returns to the edit page with the school field filled in.
        assertEquals("滨江职业技术学院", ((TextView) edit.findViewById(R.id.iv_edit_school_yuanxiao)).getText().toString());
        // 入学时间: the picker opens on today
        edit.findViewById(R.id.iv_edit_school_rxsj).performClick();
        // The date picker is a plain dialog, found as the latest one Robolectric recorded; 确定
        // accepts the date it opened on.
        host.clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The expected text is today's date in yyyy-MM-dd, the form the field shows.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                ((TextView) edit.findViewById(R.id.iv_edit_school_rxsj)).getText().toString());
        ((EditText) edit.findViewById(R.id.iv_edit_school_zy)).setText("软件技术");
        // After saving, the record must carry the school under enterpriseName and the major under
        // majorName.
        edit.findViewById(R.id.iv_edit_school_baocun).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 5000));
        com.google.gson.JsonObject user = BackendServer.shared().findUser("userName", "public01");
        assertEquals("滨江职业技术学院", user.get("enterpriseName").getAsString());
        assertEquals("软件技术", user.get("majorName").getAsString());
    }

    @Test
    public void platformUserChangesNameAndIdCardAfterSmsCheck() throws Exception {
        Activity main = host.loginToMain("public01", "Public@123");
        host.clickText(MainHost.root(main), "我的");
        ((DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("选择分类")).dismiss();
        host.clickText(MainHost.root(main), "个人信息");
        Activity profile = host.waitForNext(3000);
        host.waitForText(MainHost.root(profile), "本科", 5000);
        profile.findViewById(R.id.iv_personal_center_idcard_ll).performClick();
        Activity revise = host.waitForNext(3000);
        // Asks the server to send an SMS code to the account's phone.
        revise.findViewById(R.id.iv_verification_code_button).performClick();
        String code = null;
        // Polls the server for the latest code sent to that phone until one exists or five seconds
        // pass; code stays null if none arrives.
        for (long end = System.currentTimeMillis() + 5000; code == null && System.currentTimeMillis() < end; host.passTime(100)) {
            code = BackendServer.shared().lastCode("13800000020", 6);
        }
        ((EditText) revise.findViewById(R.id.iv_revise_idcard_edit_yzm)).setText(code);
        // This first press of the submit button sends only the code for checking.
        revise.findViewById(R.id.iv_revise_idcard_tj).performClick();
        host.passTime(1000);
        // the same button submits the name only once the code check's answer has opened the second step
        for (long end = System.currentTimeMillis() + 5000; revise.findViewById(R.id.iv_revise_idcard_edit_ll_two).getVisibility() != android.view.View.VISIBLE
                && System.currentTimeMillis() < end; ) host.passTime(100);
        ((EditText) revise.findViewById(R.id.iv_revise_idcard_edit_name)).setText("孙悦然");
        ((EditText) revise.findViewById(R.id.iv_revise_idcard_edit_sfz)).setText("33010019990909002X");
        revise.findViewById(R.id.iv_revise_idcard_tj).performClick();
        // After the change the app moves to a login screen. The startsWith check accepts any class
        // whose name begins with LoginActivity, such as LoginActivity2.
        Activity next = host.waitForNext(5000);
        assertNotNull("no screen after the change", next);
        assertTrue(next.getClass().getName().startsWith("com.taltalio.module_login.LoginActivity"));
        // The stored full name shows that the second submit reached the server.
        assertEquals("孙悦然", BackendServer.shared().findUser("userName", "public01").get("fullName").getAsString());
    }

    @Test
    public void platformUserAttestsAsTheSchoolsStudent() throws Exception {
        Activity main = host.loginToMain("public01", "Public@123");
        host.clickText(MainHost.root(main), "我的");
        ((DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("选择分类")).dismiss();
        host.clickText(MainHost.root(main), "个人信息");
        Activity profile = host.waitForNext(3000);
        host.waitForText(MainHost.root(profile), "本科", 5000);
        // the row passes the key of the profile's attestation answer, a request of its own
        host.waitFor(() -> !"".equals(MainHost.field(profile, "key")), 5000);
        // Clicked only after the wait above, so the row has a non-empty key to pass on.
        profile.findViewById(R.id.iv_personal_center_cxrz).performClick();
        Activity role = host.waitForNext(3000);
        // Selecting the student role and pressing next leads to the page showing the school's
        // record for this phone.
        role.findViewById(R.id.iv_register_std_iv).performClick();
        role.findViewById(R.id.iv_register_next).performClick();
        Activity school = host.waitForNext(5000);
        // The class name appears once that record has loaded.
        assertNotNull(host.waitForText(MainHost.root(school), "软件2401班", 5000));
        // Starts attestation; the button label and the stored identity change only after the
        // server answers.
        school.findViewById(R.id.register_thr_zbbind).performClick();
        // Waits up to fifteen seconds for both signals at once: the button reading 现在就去 and
        // identityId 0 on the server. If time runs out, the assertions below fail.
        for (long end = System.currentTimeMillis() + 15000; !("现在就去".equals(((TextView) school.findViewById(R.id.register_thr_zbbind)).getText().toString())
                && "0".equals(BackendServer.shared().findUser("userName", "public01").get("identityId").getAsString()))
                && System.currentTimeMillis() < end; ) host.passTime(100);
        com.google.gson.JsonObject user = BackendServer.shared().findUser("userName", "public01");
        assertEquals("0", user.get("identityId").getAsString());
        // Attesting links the user to the school's organization as the first entry and copies the
        // class name onto the user.
        assertEquals("org-school-1", user.getAsJsonArray("organizations").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("软件2401班", user.get("className").getAsString());
    }
}
