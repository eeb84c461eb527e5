/*
 * Sends feedback as a student from settings. openFeedback waits until the type list has four rows
 * both in the adapter and laid out as child views, because findViewHolderForAdapterPosition
 * returns null for rows that have not been laid out, which would break type(). Each test then
 * checks what the backend's feedback list holds: user, type id, text and platform. The photo test
 * writes a file to the cache directory, fakes the picker's gallery result with a LocalMedia that
 * points at it, and compares the uploaded bytes with the written ones.
 */
package com.taltalio.login;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.module_login.FeedbackActivity;
import com.taltalio.module_login.R;
import com.taltalio.module_login.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback from settings: pick a type, write, submit; the server then holds it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final UserSteps user = new UserSteps();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    @After
    public void loggedOut() throws Exception {
        UserSteps.loggedOut();
    }

    private FeedbackActivity openFeedback() throws Exception {
        SettingActivity settings = user.openSettings("student01", "Student@123");
        user.tap(settings, R.id.setting_feedback);
        FeedbackActivity feedback = user.next(FeedbackActivity.class);
        RecyclerView types = feedback.findViewById(R.id.recycler_view);
        // Both counts are required: adapter data alone can arrive before the rows exist as views.
        user.waitFor(() -> types.getAdapter().getItemCount() == 4 && types.getChildCount() == 4);
        return feedback;
    }

    /**
     * Positions are 0-based; the label TextView of the row is returned.
     */
    private static TextView type(FeedbackActivity screen, int position) {
        RecyclerView types = screen.findViewById(R.id.recycler_view);
        return types.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_feedback_type);
    }

    @Test
    public void typedFeedbackOfChosenTypeReachesServer() throws Exception {
        FeedbackActivity screen = openFeedback();
        assertEquals("功能异常", type(screen, 0).getText().toString());
        assertEquals("体验问题", type(screen, 1).getText().toString());
        user.tap(type(screen, 1));
        user.type(screen, R.id.feedback_info_content, "视频播放时偶尔卡顿");
        // The counter shows characters typed out of 200: the 9 characters typed give "9/200".
        assertEquals("9/200", ((TextView) screen.findViewById(R.id.feedback_info_content_length)).getText().toString());
        user.tap(screen, R.id.iv_next_button);
        user.expectToast("提交成功");
        assertTrue(screen.isFinishing());

        List<JsonObject> held = BackendServer.shared().feedback();
        assertEquals(1, held.size());
        assertEquals("u-student-1", held.get(0).get("userId").getAsString());
        // Tapping the second type (position 1) is sent as typeId 2.
        assertEquals(2, held.get(0).get("typeId").getAsInt());
        assertEquals("视频播放时偶尔卡顿", held.get(0).get("feedbackInfo").getAsString());
        assertEquals("uc", held.get(0).get("platform").getAsString());
    }

    @Test
    public void emptyTextIsNotSentAndNoTypeMeansTheFirst() throws Exception {
        FeedbackActivity screen = openFeedback();
        // Submitting with empty text shows a hint, sends nothing and keeps the screen open.
        user.tap(screen, R.id.iv_next_button);
        user.expectToast("请输入反馈问题");
        assertTrue(BackendServer.shared().feedback().isEmpty());
        assertFalse(screen.isFinishing());

        user.type(screen, R.id.feedback_info_content, "希望增加夜间模式");
        user.tap(screen, R.id.iv_next_button);
        user.expectToast("提交成功");
        // No type was tapped, yet typeId 1 is sent, so the first type counts as chosen by default.
        assertEquals(1, BackendServer.shared().feedback().get(0).get("typeId").getAsInt());
    }

    @Test
    public void galleryPhotoIsUploadedWithTheFeedback() throws Exception {
        FeedbackActivity screen = openFeedback();
        // A real file is written so that the upload reads actual bytes, which are compared at the
        // end.
        File photo = new File(screen.getCacheDir(), "screenshot.png");
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");
        Files.write(photo.toPath(), png);

        RecyclerView photos = screen.findViewById(R.id.iv_photo_list);
        // The photo list starts with one cell; tapping its image opens the chooser dialog, and
        // iv_tip2 there starts the gallery for a result.
        user.tap(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feedback_photo_iv_one));
        user.tap(user.dialog(screen, "选择图片方式操作弹出框").requireView().findViewById(com.taltalio.commonsdk.R.id.iv_tip2));
        // Robolectric records the for-result start instead of launching anything, so the request
        // code can be checked.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode);

        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        // Path and compress path both point at the file, so whichever one the screen reads finds
        // real bytes.
        picked.setCompressPath(photo.getPath());
        picked.setMimeType("image/png");
        // Delivers RESULT_OK with the intent PictureSelector.putIntentResult builds, in the form
        // the picker itself returns.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        user.host.passTime(300);
        // Two items: the picked photo plus the cell that was already there.
        assertEquals(2, photos.getAdapter().getItemCount());

        user.type(screen, R.id.feedback_info_content, "截图里的按钮点不动");
        user.tap(screen, R.id.iv_next_button);
        user.expectToast("提交成功");
        JsonObject held = BackendServer.shared().feedback().get(0);
        assertEquals(1, held.getAsJsonArray("feedbackImgArr").size());
        // fpName is the name under which the backend stored the uploaded file, and it is used to
        // fetch it.
        String fpName = held.getAsJsonArray("feedbackImgArr").get(0).getAsJsonObject().get("fpName").getAsString();
        assertArrayEquals(png, BackendServer.shared().file(fpName).data);
    }
}
