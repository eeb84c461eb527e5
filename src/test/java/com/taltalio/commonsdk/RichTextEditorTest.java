/*
 * Opens the answer screen through StartManager after a teacher login and stands in for the web
 * engine. It calls the view's WebViewClient directly and reads getLastEvaluatedJavascript to see
 * what the screen told the editor. Every check therefore rests on the last script evaluated: the
 * placeholder after load, the bold command, and the image insert after the upload. The upload is
 * then checked on the server's side by looking up the inserted address and comparing its bytes.
 */
package com.taltalio.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.main.MainHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rich-text editor of the answer screen: the title stops at 30 characters, style buttons run
 * editor commands, and a picture picked from the gallery is uploaded and inserted; the editor's
 * change report enables saving. Robolectric's web view runs no JavaScript, so the test plays the
 * editor page's part: it reports the page loaded and the content changed, as editor.html does.
 */
@RunWith(RobolectricTestRunner.class)
public class RichTextEditorTest {
    private final MainHost host = new MainHost();

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() throws Exception {
        BackendServer.shared().reset();
    }

    @Test
    public void titleLimitStylesAndPictureUploadIntoEditor() throws Exception {
        host.loginToMain("teacher01", "Teacher@123");
        // The screen is started directly, not from a list, so the next activity started is the
        // answer screen.
        StartManager.actionStartInputAnswer(0, "q-1", "");
        Activity answer = host.waitForNext(3000);
        assertEquals("com.taltalio.module_wt.page.WtInputAnswerActivity", answer.getClass().getName());
        host.passTime(300);
        WebView editor = answer.findViewById(R.id.rich_Editor);
        ShadowWebView engine = shadowOf(editor);
        assertEquals("file:///android_asset/editor.html", engine.getLastLoadedUrl());
        // Only once the page reports finished does the screen send the placeholder script.
        engine.getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        assertEquals("RE.setPlaceholder('请输入你的答案');", engine.getLastEvaluatedJavascript());

        EditText title = answer.findViewById(R.id.edit_name);
        // Ten characters three times makes 30, then two more; the length of 30 shows the last two
        // were cut.
        title.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十超出");
        assertEquals(30, title.getText().length());
        assertEquals("30/30", ((TextView) answer.findViewById(R.id.iv_create_article_title_count)).getText().toString());

        answer.findViewById(R.id.button_bold).performClick();
        assertEquals("RE.command('bold');", engine.getLastEvaluatedJavascript());

        TextView save = answer.findViewById(com.taltalio.module_wt.R.id.tv_title_save_button);
        // A bare callback with no content leaves saving disabled.
        engine.getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://");
        assertFalse(save.isEnabled());
        // Storage is granted before the image button; the test then expects the tap to have
        // started an activity for a result.
        host.grantStorage();
        answer.findViewById(R.id.button_image).performClick();
        Intent gallery = shadowOf(answer).getNextStartedActivityForResult().intent;
        assertNotNull(gallery);

        // the user picks a photo; the picker hands back its compressed copy
        File photo = File.createTempFile("photo", ".png", answer.getCacheDir());
        byte[] png = BackendServer.shared().file("school-logo.png").data;
        Files.write(photo.toPath(), png);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setCompressPath(photo.getAbsolutePath());
        // The compressed path points at the same file, so whichever path the screen uploads holds
        // the logo bytes.
        media.setCompressed(true);
        media.setMimeType("image/png");
        // The result intent built by PictureSelector goes to the activity's onActivityResult as
        // the gallery's answer.
        shadowOf(answer).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));

        String inserted = null;
        // Only a script that starts with RE.insertImage ends the wait; any other script evaluated
        // meanwhile is skipped.
        for (long end = System.currentTimeMillis() + 5000; inserted == null && System.currentTimeMillis() < end; host.passTime(100)) {
            String js = engine.getLastEvaluatedJavascript();
            if (js != null && js.startsWith("RE.insertImage(")) inserted = js;
        }
        assertNotNull("no picture inserted, last: " + engine.getLastEvaluatedJavascript(), inserted);
        // Takes the text between the opening RE.insertImage(' and ','picture'. For
        // RE.insertImage('A/x.png','picture'...), that gives A/x.png.
        String url = inserted.substring("RE.insertImage('".length(), inserted.indexOf("','picture'"));
        assertTrue(url, url.startsWith(BackendServer.shared().fileAddress()));
        // Whatever follows the file address is the id under which the server stored the upload.
        String id = url.substring(BackendServer.shared().fileAddress().length());
        assertArrayEquals(png, BackendServer.shared().file(id).data);

        // the editor page reports its new content
        String html = "<b>答案</b><img src=\"" + url + "\" alt=\"picture\">";
        // Content is reported as URL-encoded HTML appended to the callback scheme; once it
        // arrives, saving becomes enabled.
        engine.getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + java.net.URLEncoder.encode(html, "UTF-8"));
        assertTrue(save.isEnabled());
    }
}
