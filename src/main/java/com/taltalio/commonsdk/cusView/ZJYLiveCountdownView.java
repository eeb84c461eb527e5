/*
 * Counts down the whole seconds until a start time, ticking once a second on the view's handler
 * and telling the listener when zero is reached. setDateWithStart first cancels any pending tick,
 * then seeds the count and schedules the next tick. Clearing, and detaching from the window, both
 * remove the pending tick, so two countdowns never run at once.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Date;
import java.util.Locale;

/**
 * 直播开播倒计时：“距开播 d天 hh:mm:ss”，到点回调 onCountdownComplete
 */
public class ZJYLiveCountdownView extends AppCompatTextView {

    public interface OnLiveCountdownListener {
        void onCountdownComplete();
    }

    private OnLiveCountdownListener onLiveCountdownListener;
    /**
     * Whole seconds left. The tick reposts itself only while this stays above zero.
     */
    private long remainSeconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainSeconds--;
            show();
            if (remainSeconds <= 0) {
                if (onLiveCountdownListener != null) onLiveCountdownListener.onCountdownComplete();
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public ZJYLiveCountdownView(Context context) {
        super(context);
    }

    public ZJYLiveCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLiveCountdownListener(OnLiveCountdownListener onLiveCountdownListener) {
        this.onLiveCountdownListener = onLiveCountdownListener;
    }

    public void setDateWithStart(Date now, Date start) {
        clear();
        if (now == null || start == null) return;
        // A negative gap clamps to zero, so a start already past fires the listener at once.
        // Integer division drops the partial second, so 90,500 ms gives 90.
        remainSeconds = Math.max(0, (start.getTime() - now.getTime()) / 1000);
        show();
        if (remainSeconds > 0) postDelayed(tick, 1000);
        else if (onLiveCountdownListener != null) onLiveCountdownListener.onCountdownComplete();
    }

    public void clear() {
        removeCallbacks(tick);
    }

    private void show() {
        long s = Math.max(0, remainSeconds);
        // Example: 90,061 seconds is 1 day plus 3,661 seconds, shown as "距开播 1天 01:01:01". The day
        // part is omitted when it is zero.
        long days = s / 86400;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", s % 86400 / 3600, s % 3600 / 60, s % 60);
        setText("距开播 " + (days > 0 ? days + "天 " : "") + time);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending tick so counting stops once the view leaves the window.
        clear();
        super.onDetachedFromWindow();
    }
}
