// Part of the ViewPagerIndicator stand-in (written from this app's calls): the Indicator calls, tab
// building and the selection, tap, transition and scroll-bar state shared by the three indicator views.
package com.shizhefei.view.indicator;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

class IndicatorTabs {
    /** An indicator whose calls all go to its tabs. */
    interface Tabbed extends Indicator {
        IndicatorTabs tabs();

        @Override
        default void setAdapter(IndicatorAdapter adapter) {
            tabs().setAdapter(adapter);
        }

        @Override
        default IndicatorAdapter getIndicatorAdapter() {
            return tabs().adapter;
        }

        @Override
        default void setCurrentItem(int item) {
            tabs().select(item);
        }

        @Override
        default int getCurrentItem() {
            return tabs().selected;
        }

        @Override
        default void setScrollBar(ScrollBar scrollBar) {
            tabs().scrollBar = scrollBar;
            tabs().host.invalidate();
        }

        @Override
        default void setOnTransitionListener(OnTransitionListener listener) {
            tabs().transition = listener;
            tabs().refreshStates();
        }

        @Override
        default void setOnItemSelectListener(OnItemSelectedListener listener) {
            tabs().selectListener = listener;
        }

        @Override
        default void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
            tabs().clickListener = listener;
        }
    }

    interface Host extends Tabbed {
        /** The view laid out for the tab (for the bar), or null. */
        View getTabFrame(int position);

        /** The adapter's own view of the tab, or null when not laid out. */
        View getTabView(int position);

        void rebuildTabs();

        void onSelected(int position);

        void invalidate();

        /** Layout params for a tab view put in the strip, or null to keep the view's own. */
        default ViewGroup.LayoutParams tabParams(View tabView) {
            return null;
        }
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

    /** The tab count, with the selection moved back onto the last tab when tabs went away. */
    int recount() {
        int count = count();
        if (selected >= count) selected = Math.max(0, count - 1);
        return count;
    }

    /**
     * Puts the adapter's view of a tab at index of parent, in place of the view there, and wires it:
     * a tap on clickTarget (the tab view itself when null) selects the tab.
     */
    void put(ViewGroup parent, int index, int position, View clickTarget) {
        View old = parent.getChildAt(index);
        View tabView = adapter.getView(position, old, parent);
        ViewGroup.LayoutParams params = host.tabParams(tabView);
        if (tabView != old) {
            if (old != null) parent.removeViewAt(index);
            if (params == null) parent.addView(tabView, index);
            else parent.addView(tabView, index, params);
        } else if (params != null) {
            tabView.setLayoutParams(params);
        }
        (clickTarget == null ? tabView : clickTarget).setOnClickListener(v -> click(tabView, position));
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
