/*
 * Sends error and debug messages to Android's log under one shared tag.
 */
package com.taltalio.commonsdk.floatwindow;

import android.util.Log;

class LogUtil {

    private static final String TAG = "FloatWindow";

    static void e(String msg) {
        Log.e(TAG, msg);
    }

    static void d(String msg) {
        Log.d(TAG, msg);
    }
}
