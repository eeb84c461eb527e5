// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from this app's calls: lines through the entries over an x axis (labels at
// each step) and the left y axis (evenly spaced labels, limit lines), with optional fill, circles and values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * The right y axis is ignored here, although MPAndroidChart enables it by default and labels it
 * along the right edge.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        float[] xr = xRange();
        float[] yr = yRange(mAxisLeft);
        int count = Math.max(2, mAxisLeft.getLabelCount());
        textPaint(mAxisLeft.getTextSize(), mAxisLeft.getTextColor(), Paint.Align.RIGHT);
        float labelWidth = 0;
        for (int i = 0; mAxisLeft.isEnabled() && i < count; i++) {
            labelWidth = Math.max(labelWidth, mPaint.measureText(mAxisLeft.getFormattedLabel(yr[0] + (yr[1] - yr[0]) * i / (count - 1))));
        }
        float xLabelHeight = mXAxis.isEnabled() ? dp(mXAxis.getTextSize()) + dp(6) : 0;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        RectF area = new RectF(content.left + labelWidth + dp(6), content.top + (bottom ? dp(6) : xLabelHeight),
                content.right - dp(10), content.bottom - (bottom ? xLabelHeight : dp(6)));
        for (int i = 0; i < count; i++) {
            float value = yr[0] + (yr[1] - yr[0]) * i / (count - 1);
            float y = area.bottom - (value - yr[0]) / (yr[1] - yr[0]) * area.height();
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                gridLine(canvas, area.left, y, area.right, y);
            }
            if (mAxisLeft.isEnabled()) {
                textPaint(mAxisLeft.getTextSize(), mAxisLeft.getTextColor(), Paint.Align.RIGHT);
                canvas.drawText(mAxisLeft.getFormattedLabel(value), area.left - dp(4), y + dp(3), mPaint);
            }
        }
        float step = Math.max(1f, mXAxis.getGranularity());
        for (float x = (float) Math.ceil(xr[0]); x <= xr[1]; x += step) {
            float px = area.left + (x - xr[0]) / (xr[1] - xr[0]) * area.width();
            if (mXAxis.isDrawGridLinesEnabled()) {
                gridLine(canvas, px, area.top, px, area.bottom);
            }
            if (mXAxis.isEnabled()) {
                textPaint(mXAxis.getTextSize(), mXAxis.getTextColor(), Paint.Align.CENTER);
                canvas.drawText(mXAxis.getFormattedLabel(x), px, bottom ? area.bottom + xLabelHeight - dp(2) : area.top - dp(4), mPaint);
            }
        }
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            float y = area.bottom - (line.getLimit() - yr[0]) / (yr[1] - yr[0]) * area.height();
            // Limit lines are always dashed and 1 dp wide. MPAndroidChart draws them solid and 2
            // dp wide unless a dashed line is enabled.
            linePaint(line.getLineColor(), 1f, true);
            canvas.drawLine(area.left, y, area.right, y, mPaint);
            textPaint(line.getTextSize(), line.getLineColor(), Paint.Align.RIGHT);
            canvas.drawText(line.getLabel() == null ? "" : line.getLabel(), area.right, y - dp(3), mPaint);
        }
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            LineDataSet set = (LineDataSet) mData.getDataSets().get(s);
            List<Entry> entries = set.getValues();
            if (entries.isEmpty()) {
                continue;
            }
            Path path = new Path();
            float[][] points = new float[entries.size()][];
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                points[i] = new float[]{area.left + (e.getX() - xr[0]) / (xr[1] - xr[0]) * area.width(),
                        area.bottom - (e.getY() - yr[0]) / (yr[1] - yr[0]) * area.height()};
                if (i == 0) {
                    path.moveTo(points[i][0], points[i][1]);
                } else {
                    path.lineTo(points[i][0], points[i][1]);
                }
                addPoint(e, s, points[i][0], points[i][1]);
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(points[points.length - 1][0], area.bottom);
                fill.lineTo(points[0][0], area.bottom);
                fill.close();
                int save = canvas.save();
                canvas.clipPath(fill);
                if (set.getFillDrawable() != null) {
                    set.getFillDrawable().setBounds((int) area.left, (int) area.top, (int) area.right, (int) area.bottom);
                    set.getFillDrawable().draw(canvas);
                } else {
                    // With no fill drawable, this uses the first line colour at alpha 60.
                    // MPAndroidChart uses its own fill colour, light blue by default, at alpha 85.
                    canvas.drawColor(Color.argb(60, Color.red(set.getColor(0)), Color.green(set.getColor(0)), Color.blue(set.getColor(0))));
                }
                canvas.restoreToCount(save);
            }
            linePaint(set.getColor(0), set.getLineWidth(), false);
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < points.length; i++) {
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getColor(i));
                    // Circles are solid, 3 dp in radius, and use the line colours. MPAndroidChart
                    // 3 defaults to 8 dp circles with a hole, in separate circle colours.
                    canvas.drawCircle(points[i][0], points[i][1], dp(3), mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    textPaint(set.getValueTextSize(), set.getValueTextColor(), Paint.Align.CENTER);
                    canvas.drawText(set.getFormattedValue(entries.get(i).getY(), entries.get(i), s, mViewPortHandler),
                            points[i][0], points[i][1] - dp(5), mPaint);
                }
            }
        }
    }
}
