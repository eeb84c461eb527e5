/*
 * Holds this container's layout height at either a collapsed start height or a full content
 * height. setExpand switches between them at once, and expand and collapse animate the change over
 * 300 ms. The full height stays zero until reSetViewDimensions supplies it, and until then
 * setExpand only records the flag. Every change goes through the layout params, so nothing happens
 * while the view has none.
 */
package com.taltalio.commonsdk.cusView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可展开/收起的容器：收起时高度为 startHeight，展开时为内容全高（reSetViewDimensions 给出）
 */
public class UMExpandLayout extends FrameLayout {

    public interface OnUMExpandCallback {
        void onReAfter(int oldHeight, int height);
    }

    private OnUMExpandCallback onUMExpandCallback;
    /**
     * Collapsed height. setExpand and collapse never apply it above viewHeight.
     */
    private int startHeight;
    /**
     * Full content height. It is zero until reSetViewDimensions runs, and that zero keeps
     * setExpand from resizing.
     */
    private int viewHeight;
    private boolean isExpand;

    public UMExpandLayout(Context context) {
        super(context);
    }

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnUMExpandCallback(OnUMExpandCallback onUMExpandCallback) {
        this.onUMExpandCallback = onUMExpandCallback;
    }

    public void setStartHeight(int startHeight) {
        this.startHeight = startHeight;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
        // Example: with startHeight 200 and viewHeight 150, collapsing applies min(200, 150) =
        // 150, so the view never grows past its content.
        if (viewHeight > 0) setViewHeight(expand ? viewHeight : Math.min(startHeight, viewHeight));
    }

    /**
     * 内容高度变化后重设全高，并回调 onReAfter
     */
    public void reSetViewDimensions(int height) {
        int oldHeight = viewHeight;
        viewHeight = height;
        // The callback runs before the new height is applied, so it still sees the old layout.
        if (onUMExpandCallback != null) onUMExpandCallback.onReAfter(oldHeight, height);
        // Re-applies the current state, so an expanded view takes the new full height at once.
        setExpand(isExpand);
    }

    /**
     * 按当前状态套用起始高度
     */
    public void updateViewStartHeight() {
        // Unlike collapse, this applies startHeight without clamping, even when it exceeds
        // viewHeight.
        if (!isExpand) setViewHeight(startHeight);
    }

    public void expand() {
        isExpand = true;
        animateHeight(viewHeight);
    }

    public void collapse() {
        isExpand = false;
        animateHeight(Math.min(startHeight, viewHeight));
    }

    private void animateHeight(int target) {
        // Starts from the last laid-out height rather than a stored target, so a reversal
        // mid-animation continues from the current size.
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), target);
        animator.setDuration(300);
        animator.addUpdateListener(a -> setViewHeight((int) a.getAnimatedValue()));
        animator.start();
    }

    private void setViewHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) return;
        lp.height = height;
        setLayoutParams(lp);
    }
}
