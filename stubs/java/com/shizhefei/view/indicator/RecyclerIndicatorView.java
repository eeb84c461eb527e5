// Stand-in for ViewPagerIndicator's RecyclerIndicatorView, written from this app's calls: a
// horizontal RecyclerView whose items are the adapter's tab views; a tap selects a tab, the selected
// tab gets the transition colours and the scroll bar under it and is scrolled into view.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerIndicatorView extends RecyclerView implements IndicatorTabs.Host {
    private final IndicatorTabs tabs = new IndicatorTabs(this);

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        super.setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                FrameLayout frame = new FrameLayout(parent.getContext());
                frame.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                return new ViewHolder(frame) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                tabs.put((ViewGroup) holder.itemView, 0, position, holder.itemView);
            }

            @Override
            public int getItemCount() {
                return tabs.count();
            }
        });
    }

    @Override
    public IndicatorTabs tabs() {
        return tabs;
    }

    @Override
    public View getTabFrame(int position) {
        LayoutManager lm = getLayoutManager();
        return lm == null ? null : lm.findViewByPosition(position);
    }

    @Override
    public View getTabView(int position) {
        View frame = getTabFrame(position);
        return frame == null ? null : ((ViewGroup) frame).getChildAt(0);
    }

    @Override
    public void rebuildTabs() {
        tabs.recount();
        RecyclerView.Adapter<?> a = getAdapter();
        if (a != null) a.notifyDataSetChanged();
    }

    @Override
    public void onSelected(int position) {
        invalidate();
        if (position < tabs.count()) smoothScrollToPosition(position);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        tabs.drawBar(canvas);
    }
}
