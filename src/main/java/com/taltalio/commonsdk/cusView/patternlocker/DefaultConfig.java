/*
 * Builds the default pattern styling. The decorator gets five fixed colours and a line width of
 * one density unit. The paints are anti-aliased, with round joins and caps.
 */
package com.taltalio.commonsdk.cusView.patternlocker;

import android.content.res.Resources;
import android.graphics.Paint;

/**
 * 手势视图的默认样式
 */
public class DefaultConfig {

    public static DefaultStyleDecorator createStyleDecorator() {
        // Uses the system display metrics, so no Context is needed; the value is one dp in pixels.
        float lineWidth = Resources.getSystem().getDisplayMetrics().density;
        return new DefaultStyleDecorator(0xFFB5B5B5, 0xFFFFFFFF, 0xFF3E78ED, 0xFFFC3F33, 0xFF27CDA2, lineWidth);
    }

    public static Paint createPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    public static Paint createTrianglePaint() {
        Paint paint = createPaint();
        // Keeps the rounded joins and caps but fills shapes instead of stroking them.
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }
}
