/*
 * Nine-cell gesture lock view: onSizeChanged lays out a centered 3x3 grid, touch events mark cells
 * as the finger passes and record their ids in order, and onDraw paints the linking line and then
 * each cell. The owner listens for onComplete, judges the list, and calls updateStatus to recolor
 * hit cells; status 1 schedules clearHitState after one second. clearHitState resets the pattern
 * on a new touch, on cancel and from that delayed runnable, and notifies onClear each time.
 */
package com.taltalio.commonsdk.cusView.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势视图：划过的格子按顺序记下（下标 0~8），抬手回调 onComplete；updateStatus 给出结果颜色
 */
public class PatternLockerView extends View {

    /**
     * Public so callers can swap the line renderer; if the replacement is not a
     * DefaultLockerLinkedLineView, decorator() falls back to a fresh default style for the cell
     * colors.
     */
    public ILockerLinkedLineView linkedLineView = new DefaultLockerLinkedLineView(DefaultConfig.createStyleDecorator());
    private final List<CellBean> cells = new ArrayList<>();
    /**
     * Cell ids in hit order; each id appears at most once because hit() skips cells already
     * marked.
     */
    private final List<Integer> hitIndexList = new ArrayList<>();
    private final Paint cellPaint = DefaultConfig.createPaint();
    private OnPatternChangeListener listener;
    /**
     * Last touch point, handed to the line renderer as cx/cy; zeroed on lift and on clear.
     */
    private float fingerX;
    private float fingerY;
    /**
     * 0 normal, 1 error, 2 success; it changes the color of hit cells and is passed to the line
     * renderer.
     */
    private int status;

    /**
     * Kept as one instance so removeCallbacks in clearHitState can cancel a pending error clear.
     */
    private final Runnable clearRunnable = this::clearHitState;

    public PatternLockerView(Context context) {
        super(context);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 0 普通、1 错误（1 秒后清除）、2 正确
     */
    public void updateStatus(int status) {
        this.status = status;
        invalidate();
        // The error state clears itself after 1000 ms; any other status stays until the next touch
        // or an explicit clear.
        if (status == 1) postDelayed(clearRunnable, 1000);
    }

    public void clearHitState() {
        // Dropping a pending delayed clear first stops it from wiping a pattern the user starts
        // drawing within that second.
        removeCallbacks(clearRunnable);
        hitIndexList.clear();
        for (CellBean cell : cells) cell.isHit = false;
        status = 0;
        fingerX = fingerY = 0;
        invalidate();
        if (listener != null) listener.onClear(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The grid is rebuilt from scratch on every size change so cell positions follow the new
        // bounds.
        cells.clear();
        // The grid is a centered square of the shorter side. Example: a 600x900 view gives size
        // 600, unit 200, left 0, top 150, so cell 4 sits at (300, 450) with radius 50.
        float size = Math.min(w, h);
        float unit = size / 3f;
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        for (int i = 0; i < 9; i++) {
            // Ids run row by row: i % 3 gives the column and i / 3 the row.
            cells.add(new CellBean(i, left + unit * (i % 3 + 0.5f), top + unit * (i / 3 + 0.5f), unit / 4f));
        }
    }

    /**
     * Cell colors come from the default renderer's style when it is in use, so the line and the
     * cells share one palette.
     */
    private DefaultStyleDecorator decorator() {
        return linkedLineView instanceof DefaultLockerLinkedLineView
                ? ((DefaultLockerLinkedLineView) linkedLineView).styleDecorator : DefaultConfig.createStyleDecorator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line goes down first so the cell circles paint over its ends.
        linkedLineView.draw(canvas, hitIndexList, cells, fingerX, fingerY, status);
        DefaultStyleDecorator d = decorator();
        // Each cell gets a fill disc, then a ring at twice the line width in the status color if
        // hit or the normal color if not, then a solid dot of a third of the radius when hit.
        for (CellBean cell : cells) {
            cellPaint.setStyle(Paint.Style.FILL);
            cellPaint.setColor(d.fillColor);
            canvas.drawCircle(cell.centerX, cell.centerY, cell.radius, cellPaint);
            cellPaint.setStyle(Paint.Style.STROKE);
            cellPaint.setStrokeWidth(d.lineWidth * 2);
            cellPaint.setColor(cell.isHit ? PatternLockerUtils.parseColor(d, status) : d.normalColor);
            canvas.drawCircle(cell.centerX, cell.centerY, cell.radius, cellPaint);
            if (cell.isHit) {
                cellPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cell.centerX, cell.centerY, cell.radius / 3f, cellPaint);
            }
        }
    }

    private void hit(float x, float y) {
        for (CellBean cell : cells) {
            // Every not-yet-hit cell whose of(x, y) check passes is marked, so one event can add
            // several cells, appended in id order.
            if (!cell.isHit && cell.of(x, y)) {
                cell.isHit = true;
                hitIndexList.add(cell.id);
                // The listener receives the live list, not a copy, so it keeps growing as more
                // cells are hit.
                if (listener != null) listener.onChange(this, hitIndexList);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch always starts from an empty pattern, which fires onClear before
                // onStart.
                clearHitState();
                if (listener != null) listener.onStart(this);
                fingerX = event.getX();
                fingerY = event.getY();
                hit(fingerX, fingerY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                fingerX = event.getX();
                fingerY = event.getY();
                hit(fingerX, fingerY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Only the finger point is dropped on lift; the hit cells and status stay drawn
                // until updateStatus or a new touch changes them.
                fingerX = fingerY = 0;
                invalidate();
                // onComplete gets a copy, so later clears do not empty the list the listener
                // holds; a gesture that hit no cell reports nothing.
                if (!hitIndexList.isEmpty() && listener != null) listener.onComplete(this, new ArrayList<>(hitIndexList));
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is discarded without onComplete.
                clearHitState();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
