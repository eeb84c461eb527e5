package com.taltalio.wt;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.main.MainHost;

import static org.junit.Assert.assertNotNull;

/** The teacher's teaching course "wc-java" as the taught-course list opens it, and its function tiles. */
public class WtHost extends MainHost {

    /** Screens of earlier tests stay registered on the static event bus: each test gets a new bus. */
    public WtHost() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The teacher's course home: tab 我的 → 我的教学 → the course. */
    public Activity courseHome() throws Exception {
        View main = root(loginToMain("teacher01", "Teacher@123"));
        clickText(main, "我的");
        return tap(root(tap(main, "我的教学")), "Java 程序设计");
    }

    /** The student's course detail (tab 我的 → 我的学习 → the course), its menu, and the screen this menu item opens. */
    public Activity courseMenu(String item) throws Exception {
        View main = root(loginToMain("student01", "Student@123"));
        clickText(main, "我的");
        Activity detail = tap(root(tap(main, "我的学习")), "Java 程序设计");
        assertNotNull(waitForText(root(detail), "马上学习", 5000));
        detail.findViewById(com.taltalio.module_course.R.id.ivLoadMoreButton).performClick();
        clickInDialog(detail, "按钮列表", item);
        Activity next = waitForNext(3000);
        assertNotNull("no screen from menu item " + item, next);
        return next;
    }

    /** The teacher's training course home: the training course list (no in-app caller) → the course. */
    public Activity trainingCourseHome() throws Exception {
        loginToMain("teacher01", "Teacher@123");
        com.taltalio.commonsdk.manager.StartManager.actionStartPxPlanCourseList();
        return tap(root(waitForNext(3000)), "Java 程序设计");
    }

    /** The teacher's plan home: the plan list (no in-app caller), tab 进行中 → the plan. */
    public Activity planHome() throws Exception {
        loginToMain("teacher01", "Teacher@123");
        com.taltalio.commonsdk.manager.StartManager.actionStartPxPlanList();
        View list = root(waitForNext(3000));
        clickText(list, "进行中");
        return tap(list, "2026 年新教师培训计划");
    }

    /** Taps a tile of the course home (通知, 讨论, 作业, 教案, 章节, 资料…) and returns the screen it opens. */
    public Activity tile(String name) throws Exception {
        Activity home = courseHome();
        clickText(root(home), name);
        Activity next = waitForNext(3000);
        assertNotNull("no screen from tile " + name, next);
        return next;
    }

    /** Taps the view showing this text and returns the screen it starts. */
    public Activity tap(View root, String text) throws Exception {
        clickText(root, text);
        Activity next = waitForNext(3000);
        assertNotNull("no screen from " + text, next);
        return next;
    }

    /** On a class's screen: 邀请学生 with this name and phone or job number, confirmed. */
    public void invite(Activity cls, String name, String phone) {
        cls.findViewById(com.taltalio.module_wt.R.id.wt_class_invitation_student).performClick();
        passTime(200);
        DialogFragment d = (DialogFragment) ((FragmentActivity) cls).getSupportFragmentManager().findFragmentByTag("创建邀请学生");
        View v = d.getDialog().getWindow().getDecorView();
        ((android.widget.EditText) v.findViewById(com.taltalio.commonsdk.R.id.invitation_student_name_edit)).setText(name);
        ((android.widget.EditText) v.findViewById(com.taltalio.commonsdk.R.id.invitation_student_phone_edit)).setText(phone);
        v.findViewById(com.taltalio.commonsdk.R.id.invitation_student_confirm_button).performClick();
    }

    /** Taps a text in the dialog fragment shown under this tag. */
    public void clickInDialog(Activity a, String tag, String text) {
        passTime(200);
        DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, d);
        clickText(d.getDialog() != null ? d.getDialog().getWindow().getDecorView() : d.requireView(), text);
    }

    /** Moves an item of a drag-sort list as one drag step does. */
    public void drag(Activity a, int listId, int from, int to) {
        ((com.taltalio.module_wt.helper.OnItemMoveListener) ((RecyclerView) a.findViewById(listId)).getAdapter()).onItemMove(from, to);
        passTime(100);
    }

    /** The item at this position of a BRVAH list (whether laid out or not). */
    @SuppressWarnings("unchecked")
    public static <T> T item(RecyclerView list, int position) {
        return (T) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(position);
    }

    /** Hands the screen's picture-picker request a picked PNG file (the PictureSelector result). */
    public void pickPicture(Activity a) throws Exception {
        java.io.File photo = new java.io.File(app().getCacheDir(), "picked.png");
        java.nio.file.Files.write(photo.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        com.luck.picture.lib.entity.LocalMedia picked = new com.luck.picture.lib.entity.LocalMedia();
        picked.setPath(photo.getPath());
        picked.setCompressPath(photo.getPath());
        picked.setMimeType("image/png");
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no picture picker opened", gallery);
        org.robolectric.Shadows.shadowOf(a).getNextStartedActivity(); // the picker screen is answered here, not opened
        org.robolectric.Shadows.shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(picked))));
        passTime(300);
    }

    /** The floating projection button the app shows over its screens. */
    public static View floatButton() throws ReflectiveOperationException {
        java.lang.reflect.Field button = com.taltalio.commonsdk.util.FloatViewUtil.class.getDeclaredField("floatView");
        button.setAccessible(true);
        return (View) button.get(null);
    }

    /** Each message the app sent to its IM room (the group the server made for the user) as "cmd[ type][ direction]", in order. */
    @SuppressWarnings("unchecked")
    public static java.util.List<String> roomCommands() {
        java.util.Map<String, java.util.List<String>> groups = (java.util.Map<String, java.util.List<String>>) field(com.tencent.imsdk.v2.V2TIMManager.getInstance(), "groupTexts");
        java.util.List<String> commands = new java.util.ArrayList<>();
        for (String text : groups.getOrDefault(com.taltalio.commonsdk.base.BaseApplication.getInstance().getRoomId(), new java.util.ArrayList<>())) {
            com.google.gson.JsonObject m = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
            String command = m.get("cmd").getAsString() + (m.has("type") ? " " + m.get("type").getAsString() : "");
            commands.add(command + (m.getAsJsonObject("param").has("direction") ? " " + m.getAsJsonObject("param").get("direction").getAsString() : ""));
        }
        return commands;
    }

    /** The course the server holds as shared in the user's IM room (null when no share is on). */
    public String roomShare() {
        com.taltalio.commonsdk.api.request.ETRQIm rq = new com.taltalio.commonsdk.api.request.ETRQIm();
        rq.groupId = com.taltalio.commonsdk.base.BaseApplication.getInstance().getRoomId();
        return com.taltalio.host.Reply.call(this, com.taltalio.commonsdk.api.ApiService.getApiIm().screenRecord(
                com.taltalio.commonsdk.util.HttpRequestUtils.body(rq))).result.businessId;
    }

    /** Brings back a screen after the one on top of it finished (the host starts screens but does not resume them). */
    public void resume(Activity a) {
        passTime(200);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        passTime(100);
    }
}
