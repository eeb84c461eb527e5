package com.taltalio.quanzi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.main.MainHost;
import com.taltalio.module_main.fragment.QuanZiFragment;
import com.taltalio.module_quanzi.R;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Logs in, then reaches the circles part as a user does: the main screen's "圈子" tab (module_main's QuanZiFragment). */
class QuanziHost extends MainHost {

    /** Logs in as the account, taps the "圈子" tab and returns its page (topic square first). */
    View openQuanZi(String account, String password) throws Exception {
        FragmentActivity main = (FragmentActivity) loginToMain(account, password);
        clickText(root(main), "圈子");
        passTime(500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuanZiFragment && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no 圈子 tab\n" + tree(root(main)));
    }

    /** The page of the tab whose fragment has this class (all pages of a tab bar stay laid out side by side). */
    View page(Class<? extends Fragment> type) {
        java.util.ArrayDeque<androidx.fragment.app.FragmentManager> todo = new java.util.ArrayDeque<>();
        todo.add(((FragmentActivity) current()).getSupportFragmentManager());
        while (!todo.isEmpty()) {
            for (Fragment f : todo.poll().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return f.getView();
                todo.add(f.getChildFragmentManager());
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** On the circles tab: 圈子广场 → 我管理的 → the circle's "管理" button; returns the management hub. */
    Activity openManage(View root, String circle) throws Exception {
        clickText(root, "圈子广场");
        clickText(root, "我管理的");
        clickIn(row(root, circle, R.id.iv_qz_function_button, "管理"), R.id.iv_qz_function_button);
        return next(circle);
    }

    /** Opens the screen started next (after a click) and waits until it shows the text. */
    Activity next(String text) throws Exception {
        Activity a = waitForNext(5000);
        assertNotNull("no screen opened; toast: " + latestToast(), a);
        if (text != null) row(root(a), text);
        return a;
    }

    /** The row (item view) of the shown list that contains the text. */
    View row(View root, String text) {
        View v = null;
        for (long end = System.currentTimeMillis() + 8000; v == null && System.currentTimeMillis() < end; passTime(100)) {
            v = containing(root, text);
        }
        assertNotNull("no " + text + " shows\n" + tree(root), v);
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The row showing the text whose view with this id shows the label (e.g. the "管理" row of a tab). */
    View row(View root, String text, int id, String label) {
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; passTime(100)) {
            java.util.List<View> found = new java.util.ArrayList<>();
            all(root, text, found);
            for (View v : found) {
                while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
                View b = v.findViewById(id);
                if (b instanceof android.widget.TextView && label.equals(((android.widget.TextView) b).getText().toString())) return v;
            }
        }
        throw new AssertionError("no row " + text + " with " + label + "\n" + tree(root));
    }

    private static void all(View v, String text, java.util.List<View> out) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) out.add(v);
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** Clicks the view with this id inside the row. */
    void clickIn(View row, int id) {
        View v = row.findViewById(id);
        assertNotNull("no view " + id + " in row", v);
        passTime(1000); // the app ignores a second tap within a second
        v.performClick();
        passTime(500);
    }

    /** The view of the dialog shown last on the screen. */
    View dialogView(Activity a) {
        passTime(300);
        View shown = null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) shown = f.getView();
        }
        assertNotNull("no dialog on " + a.getClass().getSimpleName(), shown);
        return shown;
    }

    /** Hands the screen's picture-picker request the PNG file the user picks (PictureSelector result). */
    void pickPicture(Activity a, File photo) throws Exception {
        pick(a, photo, "image/png");
    }

    /** Hands back a picked file of this type (its bytes are the PNG; nothing decodes them here). */
    void pick(Activity a, File photo, String mimeType) throws Exception {
        pick(a, mimeType, photo);
    }

    /** Hands back the files picked, in the order picked (the picker's whole selection). */
    void pick(Activity a, String mimeType, File... photos) throws Exception {
        ArrayList<LocalMedia> selection = new ArrayList<>();
        for (File photo : photos) {
            Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
            LocalMedia picked = new LocalMedia();
            picked.setPath(photo.getPath());
            picked.setCompressPath(photo.getPath());
            picked.setMimeType(mimeType);
            selection.add(picked);
        }
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no picture picker opened", gallery);
        shadowOf(a).getNextStartedActivity(); // the picker screen is answered here, not opened
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(selection));
        passTime(300);
    }

    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    /** Taps the confirm button of the hint dialog shown on the current screen. */
    void confirmDialog() {
        FragmentActivity a = (FragmentActivity) current();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) {
                View ok = f.requireView().findViewById(com.taltalio.commonsdk.R.id.iv_confirm_btn);
                if (ok != null) {
                    ok.performClick();
                    passTime(500);
                    return;
                }
            }
        }
        throw new AssertionError("no hint dialog on " + a.getClass().getSimpleName());
    }

    /** A shown text view whose text contains the given text (list rows pad titles for their icons). */
    static View containing(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = containing(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets a screen that was covered come back to the front (its onResume runs). */
    void resume(Activity a) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        passTime(1000);
    }

    static boolean shows(View root, String text) {
        return containing(root, text) != null;
    }

    static ViewGroup group(Activity a) {
        return (ViewGroup) root(a);
    }
}
