/*
 * Chart marker for single entries. refreshContent writes the count held in the entry's ETMarkView
 * data into a text view and remembers the entry. getOffset then uses that entry to place the
 * marker above or below the point. The constructor's type picks the label text and, for type 2, a
 * different background.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETMarkView;
import com.taltalio.commonsdk.util.ResUtils;

public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    private RelativeLayout relativeLayout;
    private Entry entry;
    private int type;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public MyMarkerView(Context context, int layoutResource, int type) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.mark_view_name);
        relativeLayout = (RelativeLayout) findViewById(R.id.mark_view_container);
        this.type = type;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Log.e("---", "refreshContent------" + e.toString());

        // Each entry must carry an ETMarkView as its data, since num is read from it with no
        // check.
        ETMarkView etMarkView = (ETMarkView) e.getData();

        if (type == 1) {
            tvContent.setText("章节学习人次:" + etMarkView.num);
        } else if (type == 2) {
            tvContent.setText("章节学习人次:" + etMarkView.num);
            relativeLayout.setBackground(ResUtils.parseDrawable(R.drawable.ic_radiu_3_solid_3e78ed));
        } else {
            tvContent.setText("活跃量:" + etMarkView.num);
        }
        // Kept for getOffset, which the chart calls after refreshContent when it draws the marker.
        entry = e;
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        Log.e("---", "getHeight" + getHeight());
        Log.e("---", "getY()" + getY());
        float y;


        // Y values 0 and 1 put the marker above the point: with a 40-pixel height and a dp_5 of 15
        // pixels, y is -55, so the marker's bottom sits 15 pixels over the point. Any other value
        // draws it 15 pixels below.
        if (entry.getY() == 0 || entry.getY() == 1) {
            y = -(getHeight() + ResUtils.parseDimen(R.dimen.dp_5));

        } else {
            y = ResUtils.parseDimen(R.dimen.dp_5);
        }
        float x;
        // Centred horizontally, except that x == 6 is pushed a further dp_35 to the left.
        if (entry.getX() == 6) {
            x = -(getWidth() / 2 + ResUtils.parseDimen(R.dimen.dp_35));

        } else {
            x = -(getWidth() / 2);
        }
        return new MPPointF(x, y);
    }

}
