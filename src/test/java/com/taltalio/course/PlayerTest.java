/*
 * Drives the app's resource players through a CourseHost against a backend that is started once
 * for the class and reset before each test. Both video tests walk the view tree for the GSY player
 * and check it reaches the playing state once its start button is clicked; the first also checks
 * it is idle before that. The gallery test posts, as a teacher, a topic with three pictures and
 * opens it from the student side. It then registers this instance on the default EventBus, so
 * onEvent fills pages while the gallery is turned. close unregisters it after each test.
 */
package com.taltalio.course;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.main.MainHost;
import com.taltalio.wt.WtHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The resource players: a video played full screen, a picture gallery reporting the page shown. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own host and an
     * empty pages list.
     */
    private final CourseHost host = new CourseHost();
    /**
     * Filled only while this instance is registered on the EventBus, and only the gallery test
     * registers it.
     */
    private final List<Integer> pages = new ArrayList<>();

    @BeforeClass
    public static void backend() throws Exception {
        // Static and run once before any test of the class, so every test shares the one backend.
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        // Resetting before each test drops what an earlier test stored, such as the topic the
        // gallery test posts.
        BackendServer.shared().reset();
    }

    @After
    public void close() {
        host.close();
        // Only the gallery test registers, so the check keeps the other tests from unregistering
        // an object that never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ETEvent<?> event) {
        // Only events with code 118 are kept, and their data is taken as the Integer page number;
        // events with any other code are ignored.
        if (event.code == 118) pages.add((Integer) event.data);
    }

    /**
     * Depth-first, in child order: a view nested in child 0 is found before child 1 is looked at.
     * Returns null when the tree holds no StandardGSYVideoPlayer.
     */
    private static StandardGSYVideoPlayer player(View v) {
        if (v instanceof StandardGSYVideoPlayer) return (StandardGSYVideoPlayer) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                StandardGSYVideoPlayer p = player(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    @Test
    public void videoOpensFullScreenAndPlaysWhenStarted() throws Exception {
        // a video of the plan's materials (plan study home "资料")
        Activity materials = host.tap(MainHost.root(host.studentPlanHome()), "资料");
        Activity video = host.tap(MainHost.root(materials), "破冰活动.mp4");
        assertEquals("PlayerVideoActivity", video.getClass().getSimpleName());
        host.passTime(200);
        StandardGSYVideoPlayer view = player(MainHost.root(video));
        assertNotNull(view);
        // The current player is asked for again at each later step rather than kept, so each state
        // read comes from the player the library reports at that moment.
        GSYVideoView current = view.getCurrentPlayer();
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, current.getCurrentState());
        view.getCurrentPlayer().getStartButton().performClick();
        // The wait allows up to 2000; the assertion after it reports the state actually reached if
        // playing never comes.
        host.waitFor(() -> view.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING, 2000);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, view.getCurrentPlayer().getCurrentState());
    }

    @Test
    public void chapterVideoWithoutProjectionPlaysLikeTheResourcePlayer() throws Exception {
        // the teacher's course home "章节": a section's video opens the chapter player
        View chapters = MainHost.root(host.tile("章节"));
        host.clickText(chapters, "1.2 第一个程序");
        // The resource's text sits inside a row, and the clickable container is looked up in that
        // parent.
        View resource = (View) host.waitForText(chapters, "HelloWorld 演示", 3000).getParent();
        resource.findViewById(com.taltalio.module_wt.R.id.iv_chapter_rexourse_container).performClick();
        Activity video = host.next("chapter player");
        assertEquals("ChapterPlayerVideoActivity", video.getClass().getSimpleName());
        host.passTime(200);
        StandardGSYVideoPlayer view = player(MainHost.root(video));
        // For this chapter video the control container must be hidden (GONE) before playback
        // starts.
        assertEquals(View.GONE, video.findViewById(com.taltalio.module_player.R.id.ic_control_container).getVisibility());
        view.getCurrentPlayer().getStartButton().performClick();
        host.waitFor(() -> view.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING, 2000);
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, view.getCurrentPlayer().getCurrentState());
    }

    /** A classmates' topic (同学说) with three pictures: tapping the second opens the gallery there; turning the page reports it. */
    @Test
    public void galleryOpensAtChosenPictureAndReportsPageTurns() throws Exception {
        // Posted as teacher01 for class wtc-java-1, with three files of fileType 4, so the topic
        // row holds exactly the three pictures checked below.
        CourseStatisticsTest.post("teacher01", "api/teaching/api/v1/app/discuss/saveDiscuss", "{\"courseId\":\"wc-java\",\"title\":\"课堂板书照片\","
                + "\"classId\":[\"wtc-java-1\"],\"discussFileQueryVo\":[{\"id\":\"course-cover-java.png\",\"fileType\":\"4\"},"
                + "{\"id\":\"course-cover-web.png\",\"fileType\":\"4\"},{\"id\":\"course-cover-comm.png\",\"fileType\":\"4\"}]}");
        Activity detail = host.studentWtDetail();
        View root = MainHost.root(detail);
        host.clickText(root, "同学说");
        View first = host.waitForText(root, "Java 为什么能跨平台？", 5000);
        while (!(first.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) first = (View) first.getParent();
        androidx.recyclerview.widget.RecyclerView topics = (androidx.recyclerview.widget.RecyclerView) first.getParent();
        // Scans every adapter item by title, because only rows near the screen are laid out. If
        // two items shared the title, the last one would be scrolled to.
        for (int i = 0; i < topics.getAdapter().getItemCount(); i++) {
            if ("课堂板书照片".equals(((com.taltalio.commonsdk.api.response.ETDiscussStudentList) WtHost.item(topics, i)).title)) topics.scrollToPosition(i);
        }
        View row = host.waitForText(root, "课堂板书照片", 3000);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // The pictures are a list nested inside the topic row, found by id within that row only.
        androidx.recyclerview.widget.RecyclerView pictures = row.findViewById(com.taltalio.module_course.R.id.iv_talk_rv);
        assertEquals(3, pictures.getAdapter().getItemCount());
        // Registered only now, so the only page reports collected are those made from here on.
        EventBus.getDefault().register(this);
        host.passTime(1100);
        // Child 1 is the second laid-out picture, so the gallery should open at index 1.
        pictures.getChildAt(1).findViewById(com.taltalio.module_course.R.id.iv_topic_item_image).performClick();
        Activity gallery = host.next("gallery");
        assertEquals("PlayerPicturesActivity", gallery.getClass().getSimpleName());
        host.passTime(200);
        ViewPager pager = gallery.findViewById(com.taltalio.module_player.R.id.iv_view_pager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        host.passTime(200);
        // Only the last report is read, so any reports made before the page turn do not affect the
        // check.
        assertEquals(Integer.valueOf(2), pages.get(pages.size() - 1));
    }
}
