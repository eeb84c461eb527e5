/*
 * Tests the 我的 tab's profile screens against the backend: reading a teacher's and a student's
 * profile, saving a signature, changing the avatar, renaming, and adding or dropping a label. Each
 * test logs in, reaches the screen by clicking shown texts, acts on it, and then checks both what
 * the screen shows (a toast or a view) and the user record the server holds, read with
 * BackendServer.findUser. The backend is reset before each test, and after each test the host
 * takes down the windows of the screens it opened.
 */
package com.taltalio.main;

import android.app.Activity;
import android.view.View;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 我的 → 个人信息: the profile the server holds (faculty and major in their rows), a new signature, a label from
 * the server's groups; 我的 → 编辑资料: a new name. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    private final MainHost host = new MainHost();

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

    /** The value a profile row shows next to its label. */
    private static String rowValue(View root, String label) {
        // The label is matched by its exact text, so it must match the screen's wording.
        View name = MainHost.findText(root, label);
        assertNotNull("no row " + label, name);
        // Reads the value as the second child of the label's parent; a row laid out another way
        // fails here.
        return ((TextView) ((android.view.ViewGroup) name.getParent()).getChildAt(1)).getText().toString();
    }

    @Test
    public void teacherSeesProfileAndSavesSignature() throws Exception {
        Activity main = host.loginToMain("teacher01", "Teacher@123");
        host.clickText(MainHost.root(main), "我的");
        host.clickText(MainHost.root(main), "个人信息");
        Activity profile = host.waitForNext(3000);
        View root = MainHost.root(profile);
        // 讲师 comes from the server's profile reply, so seeing it means the screen has been filled.
        assertNotNull(host.waitForText(root, "讲师", 5000));
        assertEquals("liming@school.example", ((TextView) profile.findViewById(R.id.iv_personal_center_emil)).getText().toString());
        com.google.gson.JsonObject teacher = BackendServer.shared().findUser("userName", "teacher01");
        // The expected faculty and major come from the server's own record, so the test follows
        // whatever the seed data holds.
        assertEquals(teacher.get("facultyName").getAsString(), rowValue(root, "院系"));
        assertEquals(teacher.get("majorName").getAsString(), rowValue(root, "专业"));

        ((EditText) profile.findViewById(R.id.report_info_content)).setText("认真上好每一节课");
        // The save is checked twice: by the toast and by the introduction field of the server's
        // record.
        profile.findViewById(R.id.iv_personal_center_gxqm_tv).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 5000));
        assertEquals("认真上好每一节课", BackendServer.shared().findUser("userName", "teacher01").get("introduction").getAsString());
    }

    /** A student sees the student profile the server holds; sex is not editable for a school role (no pick list opens). */
    @Test
    public void studentSeesOwnProfileWithoutSexPicker() throws Exception {
        Activity main = host.loginToMain("student01", "Student@123");
        host.clickText(MainHost.root(main), "我的");
        host.clickText(MainHost.root(main), "个人信息");
        Activity profile = host.waitForNext(3000);
        assertNotNull(host.waitForText(MainHost.root(profile), "浙江宁波", 5000));
        assertNotNull(MainHost.findText(MainHost.root(profile), "共青团员"));
        assertEquals("专科", rowValue(MainHost.root(profile), "学习层次"));
        // Clicking the sex row must not open a picker; after half a second, none of the screen's
        // fragments may be a DGJWheelDialog.
        profile.findViewById(R.id.personal_center_sex_ll).performClick();
        host.passTime(500);
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) profile).getSupportFragmentManager().getFragments()) {
            assertFalse("a pick list opened", f instanceof com.taltalio.commonsdk.dialog.DGJWheelDialog);
        }
    }

    /** A new avatar picked from the gallery is uploaded and becomes the user's portrait. */
    @Test
    public void teacherSetsAvatarFromGallery() throws Exception {
        Activity main = host.loginToMain("teacher01", "Teacher@123");
        host.clickText(MainHost.root(main), "我的");
        host.clickText(MainHost.root(main), "个人信息");
        Activity profile = host.waitForNext(3000);
        host.waitForText(MainHost.root(profile), "讲师", 5000);
        // Permissions are granted once the profile has filled and before the avatar is clicked.
        org.robolectric.Shadows.shadowOf(host.app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.passTime(1000);
        profile.findViewById(R.id.iv_user_avatar).performClick();
        host.passTime(300);
        // The source choice is a dialog fragment found by its tag; its text is searched in the
        // dialog's window when it has one, and otherwise in its view.
        DialogFragment sources = (DialogFragment) ((FragmentActivity) profile).getSupportFragmentManager().findFragmentByTag("章节操作弹出框");
        host.clickText(sources.getDialog() != null ? sources.getDialog().getWindow().getDecorView() : sources.requireView(), "从手机相册选择");

        // The picked photo is the server's own avatar-student.png, written to a temp file in the
        // screen's cache, so the upload sends a real PNG.
        java.io.File photo = java.io.File.createTempFile("avatar", ".png", profile.getCacheDir());
        java.nio.file.Files.write(photo.toPath(), BackendServer.shared().file("avatar-student.png").data);
        com.luck.picture.lib.entity.LocalMedia picked = new com.luck.picture.lib.entity.LocalMedia();
        picked.setPath(photo.getPath());
        picked.setCompressPath(photo.getPath());
        picked.setCompressed(true);
        picked.setMimeType("image/png");
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(profile);
        // The gallery never runs. The result of the activity the screen started for a result is
        // delivered directly, carrying one LocalMedia marked as compressed, with both of its paths
        // pointing to the temp file.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(picked))));

        String before = BackendServer.shared().findUser("userName", "teacher01").get("portraitId").getAsString();
        // The loop advances app time until the server's portrait id differs from the old one or
        // five seconds pass.
        for (long end = System.currentTimeMillis() + 5000; before.equals(portrait()) && System.currentTimeMillis() < end; ) host.passTime(100);
        String now = portrait();
        // The new id must differ from the old one and name a file the server holds, so a changed
        // id without an upload still fails.
        assertTrue(now, !before.equals(now) && BackendServer.shared().file(now) != null);
        // the server holds the new portrait before its answer reaches the screen, which then stores it
        for (long end = System.currentTimeMillis() + 5000; !now.equals(com.taltalio.commonsdk.manager.UserManager.getInstance().queryUser(
                com.taltalio.commonsdk.manager.UserManager.getInstance().getCurrentUserId()).getPortraitId()) && System.currentTimeMillis() < end; ) host.passTime(100);
        // The local record, found by the current user id, must end up with the same portrait id as
        // the server.
        assertEquals(now, com.taltalio.commonsdk.manager.UserManager.getInstance().queryUser(
                com.taltalio.commonsdk.manager.UserManager.getInstance().getCurrentUserId()).getPortraitId());
    }

    private static String portrait() throws Exception {
        // Reads teacher01's portraitId from the server record on every call, so the polling loop
        // sees each change.
        return BackendServer.shared().findUser("userName", "teacher01").get("portraitId").getAsString();
    }

    @Test
    public void teacherRenamesFromEditInformation() throws Exception {
        Activity main = host.loginToMain("teacher01", "Teacher@123");
        host.clickText(MainHost.root(main), "我的");
        main.findViewById(R.id.iv_edit_information_button).performClick();
        Activity info = host.waitForNext(3000);
        // The edit screen shows the teacher's school name before any change is made.
        assertEquals("滨江职业技术学院", ((TextView) info.findViewById(R.id.iv_editinformation_university_content)).getText().toString());
        info.findViewById(R.id.iv_editinformation_name_content).performClick();
        Activity rename = host.waitForNext(3000);
        ((EditText) rename.findViewById(R.id.edit_username)).setText("李明远");
        // The rename is checked three ways: the toast, the server's fullName, and the name
        // UserManager keeps.
        rename.findViewById(R.id.tv_title_save_button).performClick();
        assertEquals("姓名修改成功", host.waitForToast("姓名修改成功", 5000));
        assertEquals("李明远", BackendServer.shared().findUser("userName", "teacher01").get("fullName").getAsString());
        assertEquals("李明远", com.taltalio.commonsdk.manager.UserManager.getInstance().getCurrentUserName());
    }

    @Test
    public void teacherAddsLabelFromTheServersGroups() throws Exception {
        Activity profile = labelPicker();
        DialogFragment labels = null;
        // The picker opens later, so its fragment is looked up by tag every 100 ms for up to five
        // seconds.
        for (long end = System.currentTimeMillis() + 5000; labels == null && System.currentTimeMillis() < end; host.passTime(100)) {
            labels = (DialogFragment) ((FragmentActivity) profile).getSupportFragmentManager().findFragmentByTag("选择分类");
        }
        assertNotNull("no label picker", labels);
        host.clickText(labels.getView(), "编程");
        // Selecting 编程 does not save it; the picker's title button confirms, and the server's
        // labels become the two already held followed by 编程.
        labels.getView().findViewById(com.taltalio.commonsdk.R.id.iv_title_more_button).performClick();
        assertEquals("修改成功", host.waitForToast("修改成功", 5000));
        assertEquals("教学,信息技术,编程", BackendServer.shared().findUser("userName", "teacher01").get("labels").getAsString());
    }

    /** Leaving the app while the label picker is open closes the picker unsaved; the profile comes back as it was. */
    @Test
    public void leavingTheAppClosesTheLabelPicker() throws Exception {
        Activity profile = labelPicker();
        androidx.fragment.app.FragmentManager fm = ((FragmentActivity) profile).getSupportFragmentManager();
        host.waitFor(() -> fm.findFragmentByTag("选择分类") != null, 5000);
        assertNotNull("no label picker", fm.findFragmentByTag("选择分类"));
        android.app.Instrumentation app = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Runs the screen through pause, stop, state save, restart, start and resume, as leaving
        // the app and coming back would.
        app.callActivityOnPause(profile);
        app.callActivityOnStop(profile);
        app.callActivityOnSaveInstanceState(profile, new android.os.Bundle());
        app.callActivityOnRestart(profile);
        app.callActivityOnStart(profile);
        app.callActivityOnResume(profile);
        host.passTime(300);
        // Afterwards the picker fragment must be gone, the profile screen still open, and the
        // server's labels unchanged.
        assertNull(fm.findFragmentByTag("选择分类"));
        assertFalse(profile.isFinishing());
        assertEquals("教学,信息技术", BackendServer.shared().findUser("userName", "teacher01").get("labels").getAsString());
    }

    /** The teacher's 个人信息 screen, with its label picker asked for (添加). */
    private Activity labelPicker() throws Exception {
        Activity main = host.loginToMain("teacher01", "Teacher@123");
        host.clickText(MainHost.root(main), "我的");
        host.clickText(MainHost.root(main), "个人信息");
        Activity profile = host.waitForNext(3000);
        host.waitForText(MainHost.root(profile), "讲师", 5000);
        // The 添加 button asks for the picker; callers wait for its fragment themselves, because it
        // opens later.
        profile.findViewById(R.id.iv_personal_center_add).performClick();
        return profile;
    }
}
