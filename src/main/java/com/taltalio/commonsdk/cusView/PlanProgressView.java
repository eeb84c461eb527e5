/*
 * Draws four evenly spaced nodes on a horizontal track and lights the nodes up to the highest
 * stage in status. onDraw parses status on every pass, draws the whole track in INACTIVE, overlays
 * the part up to the current node in ACTIVE, then draws the circles on top.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 计划四个阶段的进度条：四个节点等分，status（如 "1"、"23"）中的阶段及之前点亮
 */
public class PlanProgressView extends View {

    private static final int ACTIVE = 0xFFFC3F33;
    private static final int INACTIVE = 0xFFE5E5E5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String status = "1";
    private int marginSpacing;

    public PlanProgressView(Context context) {
        super(context);
    }

    public PlanProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(String status) {
        this.status = status == null ? "" : status;
        invalidate();
    }

    public void setMarginSpacing(int marginSpacing) {
        this.marginSpacing = marginSpacing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int current = 0;
        for (char c : status.toCharArray()) {
            // Only the digits 1 to 4 count, and the highest one wins: "23" gives 3, while "5" or
            // "" gives 0, which leaves everything unlit.
            if (c >= '1' && c <= '4') current = Math.max(current, c - '0');
        }
        float inset = marginSpacing + ConvertUtils.dp2px(8);
        // Nodes sit at inset + i × step; for example, width 300 with inset 30 gives step 80 and
        // nodes at 30, 110, 190 and 270.
        float step = (getWidth() - 2 * inset) / 3f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getHeight() / 2f, ConvertUtils.dp2px(5));
        paint.setStrokeWidth(Math.max(2, radius / 2));
        paint.setColor(INACTIVE);
        canvas.drawLine(inset, cy, inset + 3 * step, cy, paint);
        // The active line runs from the first node to the current one, so at 1 there is no segment
        // to draw.
        if (current > 1) {
            paint.setColor(ACTIVE);
            canvas.drawLine(inset, cy, inset + (current - 1) * step, cy, paint);
        }
        for (int i = 0; i < 4; i++) {
            paint.setColor(i < current ? ACTIVE : INACTIVE);
            canvas.drawCircle(inset + i * step, cy, radius, paint);
        }
    }
}
