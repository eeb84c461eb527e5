// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from this app's calls: the chart view. It keeps the data and settings, draws
// plainly with Canvas (no animation, zoom or drag), and on a tap highlights the nearest entry, shows the
// marker there and tells the selection listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap picks the nearest recorded point by straight-line distance, with no distance limit, on any
 * ACTION_UP, even one that ends a drag. MPAndroidChart highlights only on a single tap and within
 * a maximum highlight distance.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    /**
     * This is only kept for its settings, because onDraw never draws it. MPAndroidChart draws the
     * description text in the bottom-right corner while it is enabled.
     */
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTap = true;
    private OnChartValueSelectedListener mSelectionListener;
    private String mNoDataText = "No chart data available.";
    private float mExtraLeft;
    private float mExtraTop;
    private float mExtraRight;
    private float mExtraBottom;
    private MarkerView mMarker;
    private final List<Entry> mPointEntries = new ArrayList<>();
    private final List<float[]> mPoints = new ArrayList<>();
    private Entry mHighlightedEntry;
    private float[] mHighlightedPoint;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mHighlightedEntry = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTop = offset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRight = offset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Draws the data into the content area and records each entry's position with addPoint. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    protected void addPoint(Entry entry, int dataSetIndex, float x, float y) {
        mPointEntries.add(entry);
        mPoints.add(new float[]{x, y, dataSetIndex});
    }

    /** Legend rows: one per data set (label and first colour); the pie lists its slices. */
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (Object set : mData.getDataSets()) {
            labels.add(((DataSet<?>) set).getLabel());
            colors.add(((DataSet<?>) set).getColor(0));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (mData == null) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12));
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        RectF content = new RectF(getPaddingLeft() + dp(mExtraLeft), getPaddingTop() + dp(mExtraTop),
                getWidth() - getPaddingRight() - dp(mExtraRight), getHeight() - getPaddingBottom() - dp(mExtraBottom));
        if (mLegend.isEnabled()) {
            drawLegend(canvas, content);
        }
        mViewPortHandler.setContentRect(content);
        mPointEntries.clear();
        mPoints.clear();
        drawChart(canvas, content);
        if (mMarker != null && mHighlightedEntry != null) {
            mMarker.refreshContent(mHighlightedEntry, highlight());
            mMarker.draw(canvas, mHighlightedPoint[0], mHighlightedPoint[1]);
        }
    }

    private void drawLegend(Canvas canvas, RectF content) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        mPaint.setTextSize(dp(mLegend.getTextSize()));
        mPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8);
        float space = dp(mLegend.getXEntrySpace());
        float width = 0;
        for (String label : labels) {
            width += form + dp(4) + mPaint.measureText(label == null ? "" : label) + space;
        }
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? content.left
                : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? content.right - width
                : content.centerX() - width / 2;
        float rowHeight = Math.max(form, mPaint.getTextSize()) + dp(6);
        boolean top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float baseline = top ? content.top + rowHeight - dp(4) : content.bottom - dp(4);
        for (int i = 0; i < labels.size(); i++) {
            mPaint.setColor(colors.get(i));
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2, baseline - form / 2, form / 2, mPaint);
            } else {
                canvas.drawRect(x, baseline - form, x + form, baseline, mPaint);
            }
            x += form + dp(4);
            String label = labels.get(i) == null ? "" : labels.get(i);
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x, baseline, mPaint);
            x += mPaint.measureText(label) + space;
        }
        if (top) {
            content.top += rowHeight;
        } else {
            content.bottom -= rowHeight;
        }
    }

    private Highlight highlight() {
        return new Highlight(mHighlightedEntry.getX(), mHighlightedEntry.getY(), (int) mHighlightedPoint[2]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mHighlightPerTap) {
            int nearest = -1;
            double best = Double.MAX_VALUE;
            for (int i = 0; i < mPoints.size(); i++) {
                double d = Math.hypot(mPoints.get(i)[0] - event.getX(), mPoints.get(i)[1] - event.getY());
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
            // Tapping the entry that is already highlighted selects it again and calls
            // onValueSelected. MPAndroidChart instead clears the highlight and calls
            // onNothingSelected.
            mHighlightedEntry = nearest < 0 ? null : mPointEntries.get(nearest);
            mHighlightedPoint = nearest < 0 ? null : mPoints.get(nearest);
            if (mSelectionListener != null) {
                if (mHighlightedEntry != null) {
                    mSelectionListener.onValueSelected(mHighlightedEntry, highlight());
                } else {
                    mSelectionListener.onNothingSelected();
                }
            }
            invalidate();
        }
        return true;
    }
}
