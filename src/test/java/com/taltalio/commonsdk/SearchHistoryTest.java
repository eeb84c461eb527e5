/*
 * Runs a teacher session through the news search and the course search, switching between them. It
 * checks that each search keeps its own history and that clearing one leaves the other intact. The
 * helper open runs a route, takes the next activity and lets it settle. The helper search types
 * into the box, fires the IME search action and takes the next started intent without opening it.
 * Screens are finished and reopened so history is read back from storage, not from the screen that
 * recorded it.
 */
package com.taltalio.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.main.MainHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A search screen keeps what was searched as history of its own source, shows it when opened
 * again, and "clear" removes only that source's history. The news search opens from the school
 * home's news list; the course search by its route (its opener, FindFragment, is not in the app).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    private final MainHost host = new MainHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    /** Searches; returns the result screen it starts (left unopened), or null. */
    private Intent search(Activity screen, String text) {
        EditText box = screen.findViewById(R.id.iv_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.passTime(300);
        return shadowOf(screen).getNextStartedActivity();
    }

    private Activity open(Runnable route) throws Exception {
        route.run();
        Activity screen = host.waitForNext(3000);
        assertNotNull(screen);
        // Gives the new screen 600 ms of simulated time to show its stored history before any
        // check.
        host.passTime(600);
        return screen;
    }

    @Test
    public void searchesAreKeptPerSourceShownAgainAndCleared() throws Exception {
        Activity main = host.loginToMain("teacher01", "Teacher@123");
        host.clickText(main.findViewById(com.taltalio.module_main.R.id.iv_viewpager), "新闻资讯");
        Activity news = host.waitForNext(3000);
        // Kept as a Runnable so the news search can be opened again later through the same path.
        Runnable zxSearch = () -> {
            host.passTime(1000); // the search button ignores a tap within a second
            news.findViewById(R.id.iv_search_button).performClick();
        };
        Activity zx = open(zxSearch);
        assertEquals("com.taltalio.module_wt.page.ZxSearchActivity", zx.getClass().getName());
        View history = zx.findViewById(R.id.iv_search_history_list);
        // Nothing has been searched yet, so the history container starts hidden.
        assertEquals(View.INVISIBLE, zx.findViewById(R.id.iv_search_history_container).getVisibility());
        Intent result = search(zx, "招生");
        assertEquals("com.taltalio.module_wt.page.ZxSearchResultActivity", result.getComponent().getClassName());
        assertEquals("招生", result.getStringExtra("course_search_content"));
        // The news search reports source 6; the course search reports 1, and each source keeps its
        // own history.
        assertEquals(6, result.getIntExtra("course_search_source", 0));
        // A text of only spaces starts no screen and gives the empty-content toast instead.
        assertNull(search(zx, "  "));
        assertEquals("搜索内容不能为空", host.waitForToast("搜索内容不能为空", 1000));
        assertNotNull(host.waitForText(history, "招生", 2000));
        zx.finish();

        Activity course = open(() -> StartManager.actionStartCourseSearch(main, null));
        assertEquals("com.taltalio.module_course.page.CourseSearchActivity", course.getClass().getName());
        assertEquals(1, search(course, "护理").getIntExtra("course_search_source", 0));
        assertNotNull(host.waitForText(course.findViewById(R.id.iv_search_history_list), "护理", 2000));
        // findText checks once without waiting; the news term must be absent from the course
        // history.
        assertNull(MainHost.findText(course.findViewById(R.id.iv_search_history_list), "招生"));
        course.finish();

        // The reopened news search still lists 招生 and not the course term, so history outlives the
        // screen instance.
        zx = open(zxSearch);
        history = zx.findViewById(R.id.iv_search_history_list);
        assertNotNull(host.waitForText(history, "招生", 2000));
        assertNull(MainHost.findText(history, "护理"));

        zx.findViewById(R.id.iv_search_history_delete_button).performClick();
        host.passTime(300);
        // The confirmation is a dialog fragment found by its tag; its confirm button does the
        // clearing.
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) zx).getSupportFragmentManager().findFragmentByTag("删除历史弹框");
        assertNotNull(confirm);
        confirm.getView().findViewById(R.id.iv_confirm_btn).performClick();
        host.passTime(300);
        assertNull(MainHost.findText(history, "招生"));
        assertEquals(View.INVISIBLE, zx.findViewById(R.id.iv_search_history_container).getVisibility());

        course = open(() -> StartManager.actionStartCourseSearch(main, null));
        // Clearing the news history left the course search's 护理 in place.
        assertNotNull(host.waitForText(course.findViewById(R.id.iv_search_history_list), "护理", 2000));
    }
}
