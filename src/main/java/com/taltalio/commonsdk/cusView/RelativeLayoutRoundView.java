/*
 * A RelativeLayout that clips its drawing to a rounded rectangle; the radius comes from rl_radius
 * and defaults to 0, which turns clipping off. The clip is applied in draw, which covers the
 * background, and again in dispatchDraw, which covers the children. A ViewGroup with nothing of
 * its own to draw can have dispatchDraw called without draw, so the second clip keeps the children
 * rounded in that case.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.taltalio.commonsdk.R;

/**
 * 按 rl_radius 圆角裁剪内容的 RelativeLayout
 */
public class RelativeLayoutRoundView extends RelativeLayout {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RelativeLayoutRoundView(Context context) {
        this(context, null);
    }

    public RelativeLayoutRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RelativeLayoutRoundView);
        radius = a.getDimension(R.styleable.RelativeLayoutRoundView_rl_radius, 0);
        a.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore bracket the clip so it does not affect anything drawn after this view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        if (radius <= 0) {
            super.draw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }
}
