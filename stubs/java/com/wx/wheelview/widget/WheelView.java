// Stand-in for WheelView's (com.wx.wheelview) WheelView, written from this app's calls: a ListView
// showing wheelSize rows with the current item in the middle row; scrolling snaps to a row, a tap on
// a row selects it. New data and asked selections take effect once the view runs (posted): the wheel
// then scrolls to the asked row (within the data) and the listener hears the item shown there after
// each new data set and each change of the current item.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {
    private BaseWheelAdapter<T> adapter;
    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin = Skin.None;
    private int wheelSize = 3;
    private int current = -1;
    /** The row asked for by setSelection (or a tap/scroll); kept when new data comes. */
    private int selection = 0;
    private final int rowHeight;
    private OnWheelItemSelectedListener<T> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = Math.round(40 * context.getResources().getDisplayMetrics().density);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) snap();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        setOnItemClickListener((parent, view, row, id) -> setSelection(row - wheelSize / 2));
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setWheel(this);
        setAdapter(adapter);
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        if (style.backgroundColor != 0) setBackgroundColor(style.backgroundColor);
        invalidateViews();
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        if (adapter != null) adapter.notifyDataSetChanged();
        requestLayout();
    }

    public int getWheelSize() {
        return wheelSize;
    }

    public void setWheelData(List<T> list) {
        adapter.setData(list);
        current = -1;
        post(this::showSelection);
    }

    @Override
    public void setSelection(int position) {
        selection = position;
        post(this::showSelection);
    }

    private void showSelection() {
        int count = adapter == null ? 0 : adapter.getDataCount();
        if (count == 0) return;
        int position = selection = Math.max(0, Math.min(count - 1, selection));
        super.setSelection(position);
        if (position != current) {
            current = position;
            invalidateViews();
            if (listener != null) listener.onItemSelected(position, adapter.getItem(position));
        }
    }

    public int getCurrentPosition() {
        return current;
    }

    public int getSelection() {
        return selection;
    }

    public T getSelectionItem() {
        return current < 0 || adapter == null || current >= adapter.getDataCount() ? null : adapter.getItem(current);
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private void snap() {
        View first = getChildAt(0);
        if (first == null) return;
        int row = getFirstVisiblePosition() + (-first.getTop() > rowHeight / 2 ? 1 : 0);
        int target = Math.max(0, Math.min(adapter.getDataCount() - 1, row));
        setSelection(target);
    }

    /** Sizes a row and gives it the selected or the plain look of the style. */
    public void styleRow(View row, int index) {
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        if (!(row instanceof TextView)) return;
        TextView text = (TextView) row;
        boolean selected = index == current;
        int color = selected ? style.selectedTextColor : style.textColor;
        if (color != 0) text.setTextColor(color);
        float size = style.textSize > 0 ? style.textSize : 16;
        if (selected) size = style.selectedTextSize > 0 ? style.selectedTextSize : size * style.selectedTextZoom;
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * wheelSize, MeasureSpec.EXACTLY));
    }

    public enum Skin {
        /** No frame around the middle row. */
        None
    }

    public static class WheelViewStyle {
        /** Colours; 0: the default. */
        public int textColor;
        public int selectedTextColor;
        /** In sp; -1: 16. */
        public int textSize = -1;
        /** In sp; -1: textSize times selectedTextZoom. */
        public int selectedTextSize = -1;
        public float selectedTextZoom = 1f;
        public int backgroundColor;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }
}
