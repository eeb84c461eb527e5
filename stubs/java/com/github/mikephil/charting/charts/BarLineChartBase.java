// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from this app's calls: charts with an x axis and left/right y axes; the
// value range comes from the axis minimum/maximum when set, else from the data (including 0).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Unlike MPAndroidChart, this base never zooms or drags. setPinchZoom only stores its flag, where
 * the library scales both axes together on a pinch.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mPinchZoom;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** {min, max} of the entries' x values. */
    protected float[] xRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Object set : mData.getDataSets()) {
            for (Entry e : ((DataSet<?>) set).getValues()) {
                min = Math.min(min, e.getX());
                max = Math.max(max, e.getX());
            }
        }
        if (min > max) {
            return new float[]{0, 1};
        }
        return new float[]{min, max > min ? max : min + 1};
    }

    /** {min, max} of the values on an axis. */
    protected float[] yRange(YAxis axis) {
        // Starting from 0 makes the range always include zero. MPAndroidChart 3 takes only the
        // data's minimum and maximum and adds 10% space above and below, unless the axis minimum
        // or maximum is set.
        float min = 0;
        float max = 0;
        for (Object set : mData.getDataSets()) {
            for (Entry e : ((DataSet<?>) set).getValues()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        if (axis.getAxisMinimum() != null) {
            min = axis.getAxisMinimum();
        }
        if (axis.getAxisMaximum() != null) {
            max = axis.getAxisMaximum();
        }
        return new float[]{min, max > min ? max : min + 1};
    }

    protected void textPaint(float sizeDp, int color, Paint.Align align) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setTextSize(dp(sizeDp));
        mPaint.setColor(color);
        mPaint.setTextAlign(align);
    }

    protected void linePaint(int color, float widthDp, boolean dashed) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(widthDp));
        mPaint.setColor(color);
        mPaint.setPathEffect(dashed ? new DashPathEffect(new float[]{dp(6), dp(4)}, 0) : null);
    }

    protected void gridLine(Canvas canvas, float x1, float y1, float x2, float y2) {
        linePaint(Color.LTGRAY, 0.5f, false);
        canvas.drawLine(x1, y1, x2, y2, mPaint);
    }
}
