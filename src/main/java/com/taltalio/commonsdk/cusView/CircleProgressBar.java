/*
 * Draws a full background ring, then a progress arc that starts at twelve o'clock and runs
 * clockwise, then the percentage centred inside; setProgress clamps the value and requests a
 * redraw.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 圆环进度（0~100），中间显示百分比
 */
public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 shows as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ConvertUtils.dp2px(4);
        float size = Math.min(getWidth(), getHeight());
        // The ring fits the largest centred square, inset by half the stroke so the stroke stays
        // inside the view; for example, 200×100 with a 12 px stroke gives 56,6 to 144,94.
        rect.set((getWidth() - size) / 2 + stroke / 2, (getHeight() - size) / 2 + stroke / 2,
                (getWidth() + size) / 2 - stroke / 2, (getHeight() + size) / 2 - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFE5E5E5);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(0xFF3E78ED);
        // -90 degrees is the top of the circle; progress 25 sweeps 90 degrees, ending at three
        // o'clock.
        canvas.drawArc(rect, -90, 360 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF333333);
        // Subtracting half of descent plus ascent moves the baseline so the text is centred
        // vertically.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
