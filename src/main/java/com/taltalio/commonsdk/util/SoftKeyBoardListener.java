/*
 * Reports soft keyboard show and hide events by comparing the decor view's visible window height,
 * on each global layout pass, with the last recorded height. A fall of more than 200 pixels counts
 * as shown and a rise of more than 200 as hidden. The static flag behind isShow() follows each
 * change.
 */
package com.taltalio.commonsdk.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘显示/隐藏监听（根视图可见高度变化超过200像素视为键盘显示/隐藏）
 */
public class SoftKeyBoardListener {
    /**
     * Static, so every activity that registered a listener shares it, and it holds the last change
     * seen by any of them; each setListener call resets it to false.
     */
    private static boolean isShow;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static boolean isShow() {
        return isShow;
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        isShow = false;
        View rootView = activity.getWindow().getDecorView();
        // A one-element array lets the lambda update the baseline; 0 means no baseline yet, so the
        // first layout pass only records the height.
        final int[] rootViewVisibleHeight = {0};
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (rootViewVisibleHeight[0] == 0) {
                rootViewVisibleHeight[0] = visibleHeight;
                return;
            }
            if (rootViewVisibleHeight[0] == visibleHeight) {
                return;
            }
            // Example: baseline 1800 and visible 1000 gives 800 > 200, so keyBoardShow(800) fires
            // and 1000 becomes the new baseline; a change of 200 or less fires nothing and keeps
            // the old baseline.
            if (rootViewVisibleHeight[0] - visibleHeight > 200) {
                isShow = true;
                if (listener != null) {
                    listener.keyBoardShow(rootViewVisibleHeight[0] - visibleHeight);
                }
                rootViewVisibleHeight[0] = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight[0] > 200) {
                isShow = false;
                if (listener != null) {
                    listener.keyBoardHide(visibleHeight - rootViewVisibleHeight[0]);
                }
                rootViewVisibleHeight[0] = visibleHeight;
            }
        });
    }
}
