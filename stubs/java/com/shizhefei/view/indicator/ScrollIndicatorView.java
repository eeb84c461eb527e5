// Stand-in for ViewPagerIndicator's ScrollIndicatorView, written from this app's calls: a
// horizontally scrolling row of tabs (stretched to fill the width when they fit and split-auto is
// on) that scrolls the selected tab into view.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class ScrollIndicatorView extends HorizontalScrollView implements IndicatorTabs.Tabbed {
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
    public IndicatorTabs tabs() {
        return strip.tabs;
    }
}
