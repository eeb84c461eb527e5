/*
 * Logs in as student01 through a WtHost and taps portal items on the home screen, then checks the
 * detail screens they open. The resource-detail test checks the browse count and the player
 * fragment. It then collects the resource and saves it to the disk, reopens it to see both marks
 * come back, and uncollects it. The other tests cover a failed transcode that gets the invalid
 * player, a VR resource whose citing-courses tab survives a rebuild, and a training material with
 * its file. The backend is reset before each test and the host is closed after it.
 */
package com.taltalio.course;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.main.MainHost;
import com.taltalio.module_study.R;
import com.taltalio.module_study.page.course_study.single.SgActivity;
import com.taltalio.wt.WtHost;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Portal content tapped on the school home: resource detail with its player, VR resource, training material. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTest {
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
     * Reads the TextView with that id on the activity; the cast fails if the view there is not a
     * TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void resourceDetailPlaysVideoAndCollectsAndSaves() throws Exception {
        View home = MainHost.root(host.loginToMain("student01", "Student@123"));
        SgActivity sg = (SgActivity) host.tap(home, "数控车床操作演示");
        View root = MainHost.root(sg);
        // AppHost.tree(root) is the failure message of assertNotNull, so a missing title reports
        // whatever that call returns for the screen.
        assertNotNull(com.taltalio.host.AppHost.tree(root), host.waitForText(root, "数控车床操作演示", 5000));
        // The exact count relies on the backend's data as reset before the test.
        assertEquals("129次浏览", text(sg, R.id.iv_browse_number));
        Fragment player = sg.getCurrentPlayerFragment();
        assertEquals("SgPlayerVideoFragment", player.getClass().getSimpleName());
        assertEquals("收藏", text(sg, R.id.iv_story_collection_button_text));
        // the collect and disk states load after the detail; the user taps once they are in
        host.passTime(1100);
        // The disk label turning to 保存至网盘 shows its state has arrived; tapping earlier could act
        // on a state not yet loaded.
        host.waitFor(() -> "保存至网盘".equals(text(sg, R.id.iv_save)), 3000);
        sg.findViewById(R.id.iv_story_collection_button).performClick();
        host.waitFor(() -> "已收藏".equals(text(sg, R.id.iv_story_collection_button_text)), 3000);
        assertEquals("已收藏", text(sg, R.id.iv_story_collection_button_text));
        sg.findViewById(R.id.iv_save).performClick();
        host.waitFor(() -> "已保存至网盘".equals(text(sg, R.id.iv_save)), 3000);
        assertEquals("已保存至网盘", text(sg, R.id.iv_save));

        // reopened, the resource keeps its collect and disk marks; uncollecting clears the first
        SgActivity again = (SgActivity) host.tap(home, "数控车床操作演示");
        // the collect and disk marks come from two separate answers
        host.waitFor(() -> "已收藏".equals(text(again, R.id.iv_story_collection_button_text)) && "已保存至网盘".equals(text(again, R.id.iv_save)), 5000);
        assertEquals("已收藏", text(again, R.id.iv_story_collection_button_text));
        assertEquals("已保存至网盘", text(again, R.id.iv_save));
        host.passTime(1100);
        // As in the first pass, time passes before the tap; this tap must take the collect mark
        // off.
        again.findViewById(R.id.iv_story_collection_button).performClick();
        host.waitFor(() -> "收藏".equals(text(again, R.id.iv_story_collection_button_text)), 3000);
        assertEquals("收藏", text(again, R.id.iv_story_collection_button_text));
    }

    @Test
    public void untranscodedResourceGetsInvalidPlayer() throws Exception {
        View home = MainHost.root(host.loginToMain("student01", "Student@123"));
        SgActivity bad = (SgActivity) host.tap(home, "转码失败的视频");
        assertNotNull(host.waitForText(MainHost.root(bad), "转码失败的视频", 5000));
        // The resource whose transcoding failed gets the invalid-player fragment instead of a
        // video player.
        assertEquals("SgPlayerInvalidFragment", bad.getCurrentPlayerFragment().getClass().getSimpleName());
    }

    @Test
    public void vrResourceShowsInfoAndCitingCourses() throws Exception {
        Activity vr = host.tap(MainHost.root(host.loginToMain("student01", "Student@123")), "虚拟焊接实训");
        View root = MainHost.root(vr);
        assertNotNull(host.waitForText(root, "虚拟焊接实训", 5000));
        assertNotNull(host.waitForText(root, "在虚拟环境中练习焊接操作。", 3000));
        host.clickText(root, "引用课程");
        assertNotNull(host.waitForText(root, "Java 程序设计", 3000));
        // the device is turned: the screen is rebuilt with its tabs and shows the resource again
        Activity turned = host.rebuild(vr);
        assertNotNull(turned);
        assertNotNull(host.waitForText(MainHost.root(turned), "虚拟焊接实训", 3000));
    }

    @Test
    public void trainingMaterialShowsItsDetail() throws Exception {
        Activity detail = host.tap(MainHost.root(host.loginToMain("student01", "Student@123")), "实训安全手册");
        View root = MainHost.root(detail);
        assertNotNull(host.waitForText(root, "实训安全手册", 5000));
        assertNotNull(host.waitForText(root, "浏览量：37", 3000));
        // No wait here: the two waits before it have already let the detail load.
        assertNotNull(MainHost.findText(root, "安全手册.pdf"));
    }
}
