/*
 * Draws a rounded track in bgColor and, over it, a rounded bar whose length follows curProgress
 * and whose colour runs from startColor to stopColor. Setters store or clamp values and
 * invalidate, and onDraw recomputes every shape from the view size.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * 圆角横向进度条：底色 + 渐变进度（curProgress 0~1）
 */
public class ShadowProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float curProgress;
    /**
     * Zero or less, as in this default, makes the bar use the full view height; positive values
     * are capped at the view height.
     */
    private float progressHeight = -1;
    private int bgColor = 0xFFF3F3F3;
    private int startColor = 0xFF4EDBC2;
    private int stopColor = 0xFF27CDA2;

    public ShadowProgressView(Context context) {
        super(context);
    }

    public ShadowProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurProgress(float curProgress) {
        this.curProgress = Math.max(0, Math.min(1, curProgress));
        invalidate();
    }

    public void setProgressHeight(float progressHeight) {
        this.progressHeight = progressHeight;
        invalidate();
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it with the view's context; the
     * two colour setters below work the same way.
     */
    public void setBgColor(int colorRes) {
        bgColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setShowStartColor(int colorRes) {
        startColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setShowStopColor(int colorRes) {
        stopColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = progressHeight > 0 ? Math.min(progressHeight, getHeight()) : getHeight();
        float top = (getHeight() - h) / 2f;
        float r = h / 2f;
        // The shader left over from the previous progress pass must be cleared, or it would paint
        // over the background colour.
        paint.setShader(null);
        paint.setColor(bgColor);
        rect.set(0, top, getWidth(), top + h);
        canvas.drawRoundRect(rect, r, r, paint);
        if (curProgress > 0) {
            // The bar is never shorter than its height, so small progress still shows a rounded
            // end: width 400, height 20 and progress 0.01 draw 20 px instead of 4. The gradient
            // spans only the bar, so the full colour range shows at any progress.
            float right = Math.max(h, getWidth() * curProgress);
            paint.setShader(new LinearGradient(0, 0, right, 0, startColor, stopColor, Shader.TileMode.CLAMP));
            rect.set(0, top, right, top + h);
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
