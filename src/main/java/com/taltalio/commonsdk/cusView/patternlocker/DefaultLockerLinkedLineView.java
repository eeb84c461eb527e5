/*
 * Draws the pattern line through the centres of the selected cells in selection order. While cells
 * remain unselected, it extends the line to the finger. The colour comes from the state via
 * PatternLockerUtils.
 */
package com.taltalio.commonsdk.cusView.patternlocker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

/**
 * 默认连线：依次连接已选格子，最后连到手指位置
 */
public class DefaultLockerLinkedLineView implements ILockerLinkedLineView {
    public final DefaultStyleDecorator styleDecorator;
    private final Paint paint;

    public DefaultLockerLinkedLineView(DefaultStyleDecorator styleDecorator) {
        this.styleDecorator = styleDecorator;
        paint = DefaultConfig.createPaint();
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas, List<Integer> selectedIndexes, List<CellBean> cells, float cx, float cy, int state) {
        // An empty selection or an empty grid draws nothing.
        if (selectedIndexes.isEmpty() || cells.isEmpty()) return;
        Path path = new Path();
        boolean first = true;
        for (int index : selectedIndexes) {
            // Skips out-of-range indexes instead of failing; the path starts at the first valid
            // cell.
            if (index < 0 || index >= cells.size()) continue;
            CellBean cell = cells.get(index);
            if (first) {
                path.moveTo(cell.centerX, cell.centerY);
                first = false;
            } else {
                path.lineTo(cell.centerX, cell.centerY);
            }
        }
        // A finger point of 0,0 counts as absent. Once every cell is selected, the tail is
        // dropped. For example, 3 of 9 selected with the finger at 200,300 adds a final segment
        // there.
        if ((cx != 0 || cy != 0) && selectedIndexes.size() < cells.size()) path.lineTo(cx, cy);
        paint.setColor(PatternLockerUtils.parseColor(styleDecorator, state));
        // Four times the decorator's line width, e.g. 4 px at density 1.
        paint.setStrokeWidth(styleDecorator.lineWidth * 4);
        canvas.drawPath(path, paint);
    }
}
