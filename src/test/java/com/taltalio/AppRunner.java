package com.taltalio;

import android.app.Activity;

import com.taltalio.host.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): starts the backend replacement, points the app at it, then starts
 * the app from its launcher as a user would (permissions granted, time passing), prints each
 * screen that opened and the view tree of the last one, and writes target/screen.png.
 * Not a test (surefire's default includes don't match it): run with -Dtest=AppRunner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @BeforeClass
    public static void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost();
        host.grantStorage();
        host.launch();
        long seconds = Long.getLong("run.seconds", 8);
        for (long end = System.currentTimeMillis() + seconds * 1000; System.currentTimeMillis() < end; ) {
            host.passTime(200);
            host.follow();
        }
        Activity last = host.current();
        System.out.println("[host] current screen: " + last.getClass().getName());
        System.out.println(AppHost.tree(last.getWindow().getDecorView()));
        File png = new File("target/screen.png");
        AppHost.png(last, png);
        System.out.println("[host] wrote " + png.getAbsolutePath());
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppRunner.class).wasSuccessful() ? 0 : 1);
    }
}
