/*
 * Marker for a PieChart. refreshContent fills a text view from the slice's ETMarkView data. draw
 * then places the marker from the touch point and the chart height itself, instead of using a
 * getOffset result.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETMarkView;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

public class MyPicMarkerView extends MarkerView {

    private TextView tvContent;

    private PieChart chart;


    public MyPicMarkerView(Context context, PieChart chart) {
        super(context, R.layout.layout_markerview_pie);
        tvContent = (TextView) findViewById(R.id.mark_view_name);
        this.chart = chart;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        PieEntry pieEntry = (PieEntry) e;
        ETMarkView etMarkView = (ETMarkView) pieEntry.getData();
        // Without ETMarkView data the text view is hidden and the marker draws its layout without
        // text.
        if (etMarkView != null) {
            tvContent.setVisibility(VISIBLE);
            Log.e("---", "refreshContent------" + e.toString());

            String unit;
            // An empty unit falls back to "次" and an empty label to the slice's own label, giving
            // label:num unit.
            if (EmptyUtils.isNullOrEmpty(etMarkView.unit)) {
                unit = "次";
            } else {
                unit = etMarkView.unit;
            }
            if (EmptyUtils.isNullOrEmpty(etMarkView.label)) {
                tvContent.setText(pieEntry.getLabel() + ":" + etMarkView.num + unit);
            } else {
                tvContent.setText(etMarkView.label + ":" + etMarkView.num + unit);
            }
            tvContent.setCompoundDrawablesWithIntrinsicBounds(etMarkView.drawable, null, null, null);

        } else {

            tvContent.setVisibility(GONE);

        }

        super.refreshContent(e, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF off = new MPPointF();
        int width = getWidth();
        int height = getHeight();
        chart.getWidth();
        int chartHeight = chart.getHeight();
        // When the right edge would pass dp_145, the marker is drawn with its right edge at dp_120
        // whatever posX is. For example, width 200, posX 400 and dp_120 of 360 give off.x -240 and
        // a span of 160..360. Otherwise it starts dp_10 left of the point.
        if (ResUtils.parseDimen(R.dimen.dp_145) < posX + width) {
            off.x = -(width + posX - ResUtils.parseDimen(R.dimen.dp_120));//右侧溢出
        } else {
            off.x = -(ResUtils.parseDimen(R.dimen.dp_10));
        }
        // Moved up only if it would run past the chart's bottom: to above the point by its height
        // plus dp_5, or, when the point is too close to the top for that, to y = dp_5.
        if (chartHeight < posY + height) {
            if (posY < (height + ResUtils.parseDimen(R.dimen.dp_5))) {
                off.y = -(posY - ResUtils.parseDimen(R.dimen.dp_5));//底部溢出自动偏移高度
            } else {
                off.y = -(height + ResUtils.parseDimen(R.dimen.dp_5));//底部溢出自动偏移高度
            }

        }
        // Save and restore keep the translation from carrying into the chart's later drawing.
        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posX + off.x, posY + off.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
