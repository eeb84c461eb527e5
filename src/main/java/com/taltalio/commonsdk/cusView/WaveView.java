/*
 * Draws rings that spread from the centre and fade out. A self-reposting runnable stamps a
 * creation time into waves about every speed milliseconds. onDraw turns each stamp's age into a
 * radius and an alpha, and drops rings older than duration. While any ring remains, onDraw
 * schedules another frame 16 ms later. stop cancels the runnable and clears all rings at once.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波纹扩散动画：每 speed 毫秒从 initialRadius 发出一圈，duration 毫秒内扩到控件边缘并淡出
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Creation times of live rings in milliseconds, oldest first.
     */
    private final List<Long> waves = new ArrayList<>();
    private float initialRadius;
    private long duration = 2000;
    private int speed = 500;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    /**
     * Time of the last ring. A post that arrives before speed has passed adds nothing. For
     * example, stop followed by start 200 ms after a ring, with speed 500, adds no ring at once.
     */
    private long lastCreateTime;

    private final Runnable createWave = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            long now = System.currentTimeMillis();
            if (now - lastCreateTime >= speed) {
                waves.add(now);
                lastCreateTime = now;
                invalidate();
            }
            // Reposts whether or not a ring was added, so the cycle runs until running is cleared.
            postDelayed(this, speed);
        }
    };

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (running) return;
        running = true;
        // Runs the first cycle synchronously so a ring normally appears at once.
        createWave.run();
    }

    public void stop() {
        running = false;
        removeCallbacks(createWave);
        waves.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rings end at the edge of the shorter side. For example, a 300×200 view gives a maximum
        // radius of 100.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = System.currentTimeMillis();
        int color = paint.getColor();
        Iterator<Long> it = waves.iterator();
        while (it.hasNext()) {
            // Age as a fraction of duration. For example, a ring 500 ms old with duration 2000 is
            // at t = 0.25.
            float t = (now - it.next()) / (float) duration;
            if (t >= 1) {
                it.remove();
                continue;
            }
            float p = interpolator.getInterpolation(t);
            // Scales the colour's own alpha down as the ring grows. A linear interpolator at t =
            // 0.25 turns an opaque 255 into (int)(255 × 0.75) = 191.
            paint.setAlpha((int) (colorAlpha(color) * (1 - p)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * p, paint);
        }
        // Restores the colour, because setAlpha overwrote its alpha, so the next frame reads the
        // real value.
        paint.setColor(color);
        // Keeps frames coming between ring creations. Once every ring has expired, redrawing waits
        // for the next new ring.
        if (!waves.isEmpty()) postInvalidateDelayed(16);
    }

    private static int colorAlpha(int color) {
        // The unsigned shift keeps the top byte non-negative, giving an alpha from 0 to 255.
        return color >>> 24;
    }
}
