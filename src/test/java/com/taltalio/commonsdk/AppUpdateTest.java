package com.taltalio.commonsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.taltalio.Backend;
import com.taltalio.backend.BackendServer;
import com.taltalio.main.MainHost;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen checks the app version on start; a higher version on the server is offered,
 * and "升级" downloads the package to a file.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own host.
     */
    private final MainHost host = new MainHost();

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once, before any test of the class; the backend then serves every test.
        Backend.start();
    }

    private static JsonObject published() throws Exception {
        // Gson hands back the nested object itself, so addProperty on the result edits the seed in
        // place.
        return BackendServer.shared().seed.getAsJsonObject("appVersions").getAsJsonObject("0");
    }

    @Before
    public void newerVersionPublished() throws Exception {
        // The reset comes first, so the raised version is applied to the state the test runs
        // against.
        BackendServer.shared().reset();
        published().addProperty("versionCode", 9);
        published().addProperty("versionName", "1.0.0.8");
    }

    @After
    public void installedVersionAgain() throws Exception {
        published().addProperty("versionCode", 8);
        published().addProperty("versionName", "1.0.0.7");
    }

    @Test
    public void higherServerVersionIsOfferedAndDownloadedToFile() throws Exception {
        Activity main = host.loginToMain("teacher01", "Teacher@123");
        AlertDialog offer = null;
        // Polls for up to five seconds of wall time: each pass reads the latest dialog, then
        // advances the host clock by 100 ms.
        for (long end = System.currentTimeMillis() + 5000; offer == null && System.currentTimeMillis() < end; host.passTime(100)) {
            offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        }
        assertNotNull("no update offered", offer);
        assertEquals("是否升级到1.0.0.8版本？", shadowOf(offer).getTitle().toString());
        assertEquals("修复已知问题，提升稳定性", shadowOf(offer).getMessage().toString());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The package bytes are both the target length for the wait and the expected content of
        // the file.
        byte[] served = BackendServer.shared().file("app-1.0.0.7.apk").data;
        File apk = new File(main.getExternalCacheDir(), "update/app-1.0.0.7.apk");
        // Existence alone is not enough, since the file can exist while it is still being written;
        // the loop also waits for the full length.
        for (long end = System.currentTimeMillis() + 5000; !(apk.exists() && apk.length() == served.length) && System.currentTimeMillis() < end; ) {
            host.passTime(100);
        }
        assertTrue("not downloaded: " + apk, apk.exists());
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        // Lets queued main-thread work run before the latest dialog, now the progress dialog shown
        // after the offer, is read.
        host.passTime(300);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // the download thread dismisses the dialog after closing the file, through the main looper
        host.waitFor(() -> !progress.isShowing(), 5000);
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
    }
}
