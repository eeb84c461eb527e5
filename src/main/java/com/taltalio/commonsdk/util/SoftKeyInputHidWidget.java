/*
 * Shrinks the first child of an activity's content frame to the visible window area when the
 * keyboard hides a large part of the screen, and gives it back the full root height otherwise.
 * assistActivity attaches a global layout listener to that child. The listener recomputes the
 * child's layout-params height only when the visible frame's bottom edge has moved.
 */
package com.taltalio.commonsdk.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏/沉浸式页面弹出软键盘时，把内容区高度缩到可见区域，避免输入框被遮挡
 */
public class SoftKeyInputHidWidget {
    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftKeyInputHidWidget(activity);
    }

    private SoftKeyInputHidWidget(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Counts as keyboard-open only when more than a quarter of the root height is hidden:
            // root 2000 and bottom 1200 give 800 > 500, so the height becomes 1200.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                layoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                layoutParams.height = usableHeightSansKeyboard;
            }
            childOfContent.requestLayout();
            // Recording the bottom edge keeps the layout pass triggered by requestLayout from
            // resizing the child again.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
