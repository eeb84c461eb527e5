// Stand-in for ViewPagerIndicator's ScrollIndicatorView, written from this app's calls: a
// horizontally scrolling row of tabs (stretched to fill the width when they fit and split-auto is
// on) that scrolls the selected tab into view.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final FixedIndicatorView strip;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new FixedIndicatorView(context);
        strip.fixed = false;
        strip.scroller = this;
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setSplitAuto(true);
    }

    public void setSplitAuto(boolean splitAuto) {
        strip.splitAuto = splitAuto;
        setFillViewport(splitAuto);
        strip.rebuildTabs();
    }

    void scrollToTab(View tab) {
        if (tab != null) post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        strip.setAdapter(adapter);
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return strip.getIndicatorAdapter();
    }

    @Override
    public void setCurrentItem(int item) {
        strip.setCurrentItem(item);
    }

    @Override
    public int getCurrentItem() {
        return strip.getCurrentItem();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        strip.setScrollBar(scrollBar);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        strip.setOnTransitionListener(listener);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        strip.setOnItemSelectListener(listener);
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        strip.setOnIndicatorItemClickListener(listener);
    }
}
