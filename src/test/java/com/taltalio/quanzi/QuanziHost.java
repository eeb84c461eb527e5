package com.taltalio.quanzi;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.main.MainHost;
import com.taltalio.module_main.fragment.QuanZiFragment;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

/** Logs in, then shows the circles page (module_main's QuanZiFragment) the way a host screen would. */
class QuanziHost extends MainHost {

    /** Logs in as the account and returns a screen holding the circles page (topic square first). */
    Activity openQuanZi(String account, String password) throws Exception {
        loginToMain(account, password);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        opened.add(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new QuanZiFragment()).commitNow();
        passTime(500);
        return host;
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
