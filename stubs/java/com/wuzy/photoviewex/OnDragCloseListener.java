// Stand-in for PhotoViewEx's OnDragCloseListener, written from this app's calls: hears a
// drag-to-close gesture; intercept() returning true keeps the gesture from starting.
package com.wuzy.photoviewex;

public interface OnDragCloseListener {
    boolean intercept();

    void onDragBegin();

    /** percent: 1 at the start, falling towards 0 as the view is dragged further away. */
    void onDragging(float percent);

    void onDragEnd(boolean willClose);

    void onDragCancel();
}
