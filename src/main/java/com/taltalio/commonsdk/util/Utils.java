/*
 * Reads the screen size and status bar height, caching each in a static field so later calls can
 * reuse the values.
 */
package com.taltalio.commonsdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class Utils {

    /**
     * The same Point instance is returned on every call, so a caller that modifies it changes the
     * cached size.
     */
    private final static Point screenSize = new Point();

    /**
     * 获取屏幕尺寸
     */
    public static Point getScreenSize(Activity activity) {
        if (activity == null)
            return screenSize;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                display.getMetrics(dm);
                int w = dm.widthPixels;
                int h = dm.heightPixels;
                // A reading replaces the cache when its area is positive and either side exceeds
                // the cached one. Example: cached 1080x1920, then a read of 1920x1080 after
                // rotation, gives 1920x1080.
                if (w * h > 0 && (w > screenSize.x || h > screenSize.y)) {
                    screenSize.set(w, h);
                }
            }
        }
        return screenSize;
    }

    private static int statusBarHeight;

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // First tries the top of the window's visible frame; context must be an Activity. That top
        // is 0 before layout or when the window covers the status bar.
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        // Falls back to the framework's internal dimen class via reflection. A failure is printed
        // and leaves 0, so the next call retries both steps.
        if (statusBarHeight <= 0) {
            try {
                Class<?> c_dim = Class.forName("com.android.internal.R$dimen");
                Object localObject = c_dim.newInstance();
                Field height = c_dim.getField("status_bar_height");
                int res = Integer.parseInt(height.get(localObject).toString());
                statusBarHeight =  context.getResources().getDimensionPixelSize(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }
}
