// Stand-in for ViewPagerIndicator's FixedIndicatorView, written from this app's calls: a row of the
// adapter's tab views sharing the width equally; a tap selects a tab, the selected tab gets the
// transition colours and the scroll bar under it.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class FixedIndicatorView extends LinearLayout implements IndicatorTabs.Host {
    final IndicatorTabs tabs = new IndicatorTabs(this);
    boolean fixed = true;
    boolean splitAuto = true;
    ScrollIndicatorView scroller;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public IndicatorTabs tabs() {
        return tabs;
    }

    @Override
    public View getTabFrame(int position) {
        return getChildAt(position);
    }

    @Override
    public View getTabView(int position) {
        return getChildAt(position);
    }

    @Override
    public void rebuildTabs() {
        int count = tabs.recount();
        while (getChildCount() > count) removeViewAt(getChildCount() - 1);
        for (int i = 0; i < count; i++) tabs.put(this, i, i, null);
        invalidate();
    }

    @Override
    public LayoutParams tabParams(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        LayoutParams lp = p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (fixed) {
            lp.width = 0;
            lp.weight = 1;
        } else {
            if (lp.width == 0 || lp.width == LayoutParams.MATCH_PARENT) lp.width = LayoutParams.WRAP_CONTENT;
            lp.weight = splitAuto ? 1 : 0;
        }
        return lp;
    }

    @Override
    public void onSelected(int position) {
        invalidate();
        if (scroller != null) scroller.scrollToTab(getChildAt(position));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        tabs.drawBar(canvas);
    }
}
