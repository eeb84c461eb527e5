// Stand-in for LSwitch's BaseSwitch (com.liys.lswitch), written from this app's calls: an on/off
// switch view (rounded track with a sliding thumb) that starts checked; a tap toggles it, the thumb
// slides over the animator duration, and the listener hears every setChecked, also one that keeps
// the state.
package com.liys.lswitch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BaseSwitch extends View {
    protected int checkedColor = 0xFF4CD964;
    protected int uncheckedColor = 0xFFDDDDDD;
    protected int thumbColor = 0xFFFFFFFF;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked = true;
    private float progress = 1f;
    private long animatorDuration = 200;
    private ValueAnimator animator;
    private OnCheckedListener listener;

    public BaseSwitch(Context context) {
        this(context, null);
    }

    public BaseSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setChecked(!checked));
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(progress, checked ? 1f : 0f).setDuration(animatorDuration);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
        if (listener != null) listener.onChecked(checked);
    }

    public void setAnimatorDuration(long animatorDuration) {
        this.animatorDuration = animatorDuration;
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(50 * d), widthMeasureSpec), resolveSize(Math.round(28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = h / 2;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        paint.setColor(progress >= 0.5f ? checkedColor : uncheckedColor);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(rect.left + r + (w - h) * progress, rect.top + r, r * 0.85f, paint);
    }

    public interface OnCheckedListener {
        void onChecked(boolean isChecked);
    }
}
