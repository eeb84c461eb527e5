// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from this app's calls: one horizontal bar per entry, the entries' x values as
// rows from the top (labelled by the x axis), their values along the width (right axis, or left if the
// right is off), with optional value text at each bar's end.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Only one value axis is drawn, along the bottom. MPAndroidChart's HorizontalBarChart draws the
 * left axis above the bars and the right axis below them.
 */
public class HorizontalBarChart extends BarLineChartBase<BarData> {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        float half = mData.getBarWidth() / 2f;
        float[] xr = xRange();
        xr[0] -= half;
        xr[1] += half;
        YAxis valueAxis = mAxisRight.isEnabled() ? mAxisRight : mAxisLeft;
        float[] yr = yRange(valueAxis);
        textPaint(mXAxis.getTextSize(), mXAxis.getTextColor(), Paint.Align.RIGHT);
        float labelWidth = 0;
        float step = Math.max(1f, mXAxis.getGranularity());
        for (float x = (float) Math.ceil(xr[0]); mXAxis.isEnabled() && x <= xr[1]; x += step) {
            labelWidth = Math.max(labelWidth, mPaint.measureText(mXAxis.getFormattedLabel(x)));
        }
        float valueLabelHeight = valueAxis.isEnabled() ? dp(valueAxis.getTextSize()) + dp(6) : 0;
        RectF area = new RectF(content.left + labelWidth + dp(6), content.top + dp(6), content.right - dp(10),
                content.bottom - valueLabelHeight);
        float rowScale = area.height() / (xr[1] - xr[0]);
        for (float x = (float) Math.ceil(xr[0]); mXAxis.isEnabled() && x <= xr[1]; x += step) {
            float y = area.top + (x - xr[0]) * rowScale;
            textPaint(mXAxis.getTextSize(), mXAxis.getTextColor(), Paint.Align.RIGHT);
            canvas.drawText(mXAxis.getFormattedLabel(x), area.left - dp(4), y + dp(4), mPaint);
        }
        int count = Math.max(2, valueAxis.getLabelCount());
        for (int i = 0; i < count; i++) {
            float value = yr[0] + (yr[1] - yr[0]) * i / (count - 1);
            float px = area.left + (value - yr[0]) / (yr[1] - yr[0]) * area.width();
            if (valueAxis.isDrawGridLinesEnabled()) {
                gridLine(canvas, px, area.top, px, area.bottom);
            }
            if (valueAxis.isEnabled()) {
                textPaint(valueAxis.getTextSize(), valueAxis.getTextColor(), Paint.Align.CENTER);
                canvas.drawText(valueAxis.getFormattedLabel(value), px, area.bottom + valueLabelHeight - dp(2), mPaint);
            }
        }
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            BarDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getValues().size(); i++) {
                BarEntry e = set.getValues().get(i);
                // Here, lower x values sit nearer the top. MPAndroidChart's HorizontalBarChart
                // puts the lowest x at the bottom.
                float y = area.top + (e.getX() - xr[0]) * rowScale;
                float start = area.left + (Math.max(yr[0], 0) - yr[0]) / (yr[1] - yr[0]) * area.width();
                float end = area.left + (e.getY() - yr[0]) / (yr[1] - yr[0]) * area.width();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(Math.min(start, end), y - half * rowScale, Math.max(start, end), y + half * rowScale, mPaint);
                addPoint(e, s, end, y);
                if (set.isDrawValuesEnabled()) {
                    textPaint(set.getValueTextSize(), set.getValueTextColor(), Paint.Align.LEFT);
                    canvas.drawText(set.getFormattedValue(e.getY(), e, s, mViewPortHandler), end + dp(4), y + dp(4), mPaint);
                }
            }
        }
    }
}
