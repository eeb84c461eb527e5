/*
 * When isGradient is set, paints a pill-shaped, left-to-right gradient behind the text before the
 * text view draws its own content. The setters only store values and do not request a redraw, so a
 * change shows on the next draw.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 按钮式 TextView：isGradient 时在文字下画左到右渐变的圆角（胶囊）背景
 */
public class ZJYGradientTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * On by default, so the pill appears unless a caller turns it off.
     */
    private boolean isGradient = true;
    private int gradientStartColor = 0xFF5B9BFF;
    private int gradientEndColor = 0xFF3E78ED;

    public ZJYGradientTextView(Context context) {
        super(context);
    }

    public ZJYGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZJYGradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsGradient(boolean isGradient) {
        this.isGradient = isGradient;
    }

    public void setGradientStartColor(int gradientStartColor) {
        this.gradientStartColor = gradientStartColor;
    }

    public void setGradientEndColor(int gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isGradient) {
            rect.set(0, 0, getWidth(), getHeight());
            // Builds a new shader each frame, which picks up the current width and colours.
            paint.setShader(new LinearGradient(0, 0, getWidth(), 0, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
            // A corner radius of half the height rounds the short ends fully. For example, a 40 px
            // tall view gets radius 20.
            float r = getHeight() / 2f;
            canvas.drawRoundRect(rect, r, r, paint);
        }
        // Drawn after the background, so the text and any compound drawables sit above the
        // gradient.
        super.onDraw(canvas);
    }
}
