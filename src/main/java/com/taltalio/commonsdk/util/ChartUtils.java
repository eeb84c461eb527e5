package com.taltalio.commonsdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.MyMarkerView;
import com.taltalio.commonsdk.cusView.MyPicMarkerView;
import com.taltalio.commonsdk.entity.ETMarkView;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart setup for the course statistics screens: line charts of daily counts with a mean line and
 * a count marker, and ring charts of shares with a slice marker. A slice takes the colour of the
 * drawable in its ETMarkView (the legend dot beside the chart); a slice without one is an empty
 * grey filler.
 */
public class ChartUtils {

    private static final int EMPTY_COLOR = Color.rgb(247, 247, 247);

    /**
     * Line colour when none is given: the orange (#FF7214) that initChart gets for these charts.
     */
    private static final int DEFAULT_LINE_COLOR = Color.rgb(255, 114, 20);

    /**
     * Colours of ic_ds_learn_color_one … nine, used when a drawable's colour cannot be read.
     */
    private static final int[] LEARN_COLORS = {Color.rgb(62, 120, 237), Color.rgb(33, 219, 180),
            Color.rgb(255, 230, 72), Color.rgb(255, 114, 20), Color.rgb(255, 128, 44),
            Color.rgb(161, 229, 252), Color.rgb(109, 108, 255), Color.rgb(253, 170, 61), Color.rgb(255, 152, 218)};

    /**
     * Learn colours of the four buckets of showPieChart, by type: 1 completion, 2 homework progress.
     */
    private static final int[][] PIE_COLORS = {{0, 1, 2, 3}, {1, 0, 7, 2}};

    private static final int[] ACTIVITY_COLORS = {1, 4, 5, 6, 7, 2};

    /**
     * Line chart frame: x labels at the bottom, values from 0 on the left axis, and a dashed mean
     * line in the given colour labelled with the mean.
     */
    public static void initChart(LineChart chart, int color, String mean) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setTouchEnabled(true);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        chart.getAxisRight().setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.removeAllLimitLines();
        LimitLine meanLine = new LimitLine(Float.parseFloat(mean), mean);
        meanLine.setLineColor(color);
        leftAxis.addLimitLine(meanLine);
    }

    public static void notifyDataSetChanged(LineChart chart, List<Entry> values, List<String> xLabels, String label, Context context) {
        setLineData(chart, values, xLabels, label, context, DEFAULT_LINE_COLOR, 1);
    }

    public static void notifyDataSetChanged(LineChart chart, List<Entry> values, List<String> xLabels, String label, Context context, int color) {
        setLineData(chart, values, xLabels, label, context, color, 2);
    }

    /**
     * One line of the values in the given colour. Point i is labelled xLabels[i] (blank without
     * one), and a tap shows its count in a MyMarkerView of the given type.
     */
    private static void setLineData(LineChart chart, List<Entry> values, final List<String> xLabels, String label,
                                    Context context, int color, int markerType) {
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                return xLabels != null && index >= 0 && index < xLabels.size() ? xLabels.get(index) : "";
            }
        });
        LineDataSet dataSet = new LineDataSet(values, label);
        dataSet.setColor(color);
        dataSet.setLineWidth(2f);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setDrawValues(false);
        chart.setMarker(new MyMarkerView(context, R.layout.layout_markerview, markerType));
        chart.setData(new LineData(dataSet));
        chart.invalidate();
    }

    /**
     * Four-bucket ring (type 1 completion, 2 homework progress) with the label in its centre.
     */
    public static void showPieChart(Context context, PieChart chart, List<PieEntry> entries, int type, String label) {
        showRing(context, chart, entries, colors(entries, PIE_COLORS[type == 2 ? 1 : 0]), label, false);
    }

    /**
     * Completion ring of the class: the completed share and the rest, with the rate in the centre.
     */
    public static void showHomeWorkChart(Context context, PieChart chart, List<PieEntry> entries, String centerText) {
        showRing(context, chart, entries, colors(entries, new int[]{0}), centerText, false);
    }

    /**
     * Homework ring of one student: the submitted share and the rest, with the rate in the centre.
     */
    public static void showStudentHomeWorkChart(Context context, PieChart chart, List<PieEntry> entries, String centerText) {
        showRing(context, chart, entries, colors(entries, new int[]{2}), centerText, false);
    }

    /**
     * Activity types ring, each slice labelled with its percentage.
     */
    public static void showActivityChart(Context context, PieChart chart, List<PieEntry> entries) {
        showRing(context, chart, entries, colors(entries, ACTIVITY_COLORS), null, true);
    }

    /**
     * Score buckets ring in the given colours, each slice labelled with its percentage.
     */
    public static void showStudentScoreChart(Context context, PieChart chart, List<PieEntry> entries, List<Integer> colors) {
        showRing(context, chart, entries, colors, null, true);
    }

    private static void showRing(Context context, PieChart chart, List<PieEntry> entries, List<Integer> colors,
                                 String centerText, boolean drawLabels) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setUsePercentValues(false);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);
        chart.setHoleRadius(60f);
        chart.setTransparentCircleRadius(0f);
        chart.setDrawEntryLabels(drawLabels);
        chart.setDrawCenterText(centerText != null);
        chart.setCenterText(centerText == null ? "" : Html.fromHtml(centerText, Html.FROM_HTML_MODE_LEGACY));
        chart.setMarker(new MyPicMarkerView(context, chart));
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setSelectionShift(0f);
        PieData data = new PieData(dataSet);
        data.setDrawValues(false);
        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Slice i takes its ETMarkView drawable's colour, else learn colour order[i]; a slice without
     * ETMarkView is grey.
     */
    private static List<Integer> colors(List<PieEntry> entries, int[] order) {
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            if (!(entries.get(i).getData() instanceof ETMarkView)) {
                colors.add(EMPTY_COLOR);
                continue;
            }
            int fallback = LEARN_COLORS[order[Math.min(i, order.length - 1)]];
            colors.add(drawableColor(((ETMarkView) entries.get(i).getData()).drawable, fallback));
        }
        return colors;
    }

    private static int drawableColor(Drawable drawable, int fallback) {
        int color = 0;
        if (drawable instanceof ColorDrawable) {
            color = ((ColorDrawable) drawable).getColor();
        } else if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) {
            color = ((GradientDrawable) drawable).getColor().getDefaultColor();
        } else if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            color = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
        return Color.alpha(color) == 0 ? fallback : color;
    }
}
