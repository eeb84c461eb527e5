// Part of the ViewPagerIndicator stand-in (written from this app's calls): the selection, tap,
// transition and scroll-bar state shared by the three indicator views.
package com.shizhefei.view.indicator;

import android.graphics.Canvas;
import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

class IndicatorTabs {
    interface Host {
        /** The view laid out for the tab (for the bar), or null. */
        View getTabFrame(int position);

        /** The adapter's own view of the tab, or null when not laid out. */
        View getTabView(int position);

        void rebuildTabs();

        void onSelected(int position);
    }

    private final Host host;
    Indicator.IndicatorAdapter adapter;
    int selected;
    ScrollBar scrollBar;
    Indicator.OnTransitionListener transition;
    Indicator.OnItemSelectedListener selectListener;
    Indicator.OnIndicatorItemClickListener clickListener;
    private final Runnable observer;

    IndicatorTabs(Host host) {
        this.host = host;
        observer = host::rebuildTabs;
    }

    void setAdapter(Indicator.IndicatorAdapter a) {
        if (adapter != null) adapter.observers.remove(observer);
        adapter = a;
        if (a != null) a.observers.add(observer);
        host.rebuildTabs();
    }

    int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Wires a freshly bound tab view for its position. */
    void bind(View tabView, View clickTarget, int position) {
        clickTarget.setOnClickListener(v -> click(tabView, position));
        applyState(tabView, position);
    }

    void applyState(View tabView, int position) {
        tabView.setSelected(position == selected);
        if (transition != null) transition.onTransition(tabView, position, position == selected ? 1f : 0f);
    }

    void refreshStates() {
        for (int i = 0; i < count(); i++) {
            View v = host.getTabView(i);
            if (v != null) applyState(v, i);
        }
    }

    private void click(View tabView, int position) {
        if (clickListener != null && clickListener.onItemClick(tabView, position)) return;
        int pre = selected;
        select(position);
        if (selectListener != null) selectListener.onItemSelected(tabView, position, pre);
    }

    void select(int position) {
        selected = position;
        refreshStates();
        host.onSelected(position);
    }

    void drawBar(Canvas canvas) {
        View frame = scrollBar == null ? null : host.getTabFrame(selected);
        if (frame != null) scrollBar.draw(canvas, frame);
    }
}
