/*
 * Wheel picker built on the wheelview library's WheelView with two additions: under the DGJ skin
 * it draws two lines bounding the middle row after the children draw, and styleRow resizes the
 * text of non-selected rows by their distance using selectedTextSizes. It keeps its own copies of
 * the style and the wheel size because line drawing and row styling need them.
 */
package com.taltalio.commonsdk.cusView.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;

import java.util.List;

/**
 * 项目样式的滚轮：DGJ 皮肤在中间行上下画分隔线；selectedTextSizes 为离选中行 1、2、3… 行的字号
 */
public class DGJWheelView<T> extends WheelView<T> {

    public enum Skin {
        None, DGJ
    }

    public static class WheelViewStyle extends WheelView.WheelViewStyle {
        /** In sp, by distance from the selected row. */
        public int[] selectedTextSizes;
    }

    public interface OnWheelItemSelectedListener<T> extends WheelView.OnWheelItemSelectedListener<T> {
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Skin dgjSkin = Skin.None;
    private WheelViewStyle dgjStyle;
    /**
     * Mirror of the wheel size, default 3, used to find the middle row when drawing lines.
     */
    private int size = 3;

    public DGJWheelView(Context context) {
        this(context, null);
    }

    public DGJWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paint for the DGJ skin's two row lines, stroke width 2 px.
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(2);
    }

    public void setSkin(Skin skin) {
        dgjSkin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        dgjStyle = style;
        // Stored before being passed on, so styleRow can read the extra sizes array.
        super.setStyle(style);
    }

    @Override
    public void setWheelSize(int wheelSize) {
        size = wheelSize;
        super.setWheelSize(wheelSize);
    }

    /**
     * 换一组数据并回到第一项
     */
    public void resetDataFromTop(List<T> list) {
        setWheelData(list);
        setSelection(0);
    }

    public void setSelectionNotDelayed(int position) {
        setSelection(position);
    }

    @Override
    public void styleRow(View row, int index) {
        super.styleRow(row, index);
        int current = getCurrentPosition();
        // Rows keep the superclass styling when no sizes are set, for the selected row itself, and
        // for rows that are not TextViews.
        if (dgjStyle == null || dgjStyle.selectedTextSizes == null || index == current || !(row instanceof TextView)) return;
        int distance = Math.abs(index - current);
        // Example: sizes {14, 12} give 14sp one row away and 12sp two rows away, and leave rows
        // three or more away as the base style set them.
        if (distance >= 1 && distance <= dgjStyle.selectedTextSizes.length) {
            ((TextView) row).setTextSize(TypedValue.COMPLEX_UNIT_SP, dgjStyle.selectedTextSizes[distance - 1]);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dgjSkin == Skin.DGJ && size > 0) {
            // The lines bound the middle row. Example: height 300 and size 5 give row 60 and top
            // 60 * 2 = 120, so lines at y 120 and 180.
            float row = getHeight() / (float) size;
            float top = row * (size / 2);
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + row, getWidth(), top + row, linePaint);
        }
    }
}
