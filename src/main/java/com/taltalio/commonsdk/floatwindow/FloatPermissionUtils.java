/*
 * Reports whether the app may draw overlay windows.
 */
package com.taltalio.commonsdk.floatwindow;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限
 */
public class FloatPermissionUtils {

    public static boolean hasPermission(Context context) {
        // Below Android M (API 23) there is no runtime overlay check, so true is returned; from M
        // on the system setting decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
