/*
 * Draws the pattern-lock connecting line: a thick stroked path through the centres of the selected
 * cells, extended to the touch point while fewer than 9 cells are selected, plus a filled triangle
 * at each selected cell pointing toward the next cell or the touch point. Both paints take their
 * colour from the decorator for the given state. Each triangle is drawn inside its own canvas
 * save/restore, so its rotation does not affect the path or the other triangles.
 */
package com.taltalio.commonsdk.cusView.patternlocker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

public class TriangleLockerLinkedLineView implements ILockerLinkedLineView {
        private final DefaultStyleDecorator styleDecorator;
        /**
         * Fill paint for the direction triangles; its colour is set again on each drawTriangle
         * call.
         */
        private final Paint paintTriangle;

        /**
         * Stroke paint for the connecting path; its colour and width are set on every draw.
         */
        private final Paint paint;

    public TriangleLockerLinkedLineView(DefaultStyleDecorator styleDecorator) {
        this.styleDecorator = styleDecorator;
        paintTriangle = DefaultConfig.createTrianglePaint();
        paint = DefaultConfig.createPaint();
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas, List<Integer> selectedIndexes, List<CellBean> cells, float cx, float cy, int state) {
        // Nothing is drawn when there is no selection or there are no cells.
        if (selectedIndexes.isEmpty() || cells.isEmpty()) {
            return;
        }
        int saveCount = canvas.save();
        Path path = new Path();
        // Despite its name, this flag records whether the path has started: the first in-range
        // index does moveTo, every later one does lineTo, and out-of-range indexes are skipped
        // without breaking the line.
        boolean isLastIndex = false;
        for (int i = 0; i < selectedIndexes.size(); i++) {
            int index = selectedIndexes.get(i);
            if (index >= 0 && index < cells.size()) {
                CellBean cell = cells.get(index);
                if (isLastIndex == false) {
                    isLastIndex = true;
                    path.moveTo(cell.centerX, cell.centerY);
                }
                else {
                    path.lineTo(cell.centerX, cell.centerY);
                }
            }
            // While fewer than 9 cells are selected, the last one gets a triangle aimed at the
            // touch point, but only when both touch coordinates are non-zero. Every earlier
            // selection gets a triangle aimed at the next selected cell, provided both indexes are
            // in range.
            if(i == selectedIndexes.size() - 1&&selectedIndexes.size() < 9){
                CellBean cell = cells.get(index);
                if((cx!=0&&cy!=0)){
                    drawTriangle(canvas,cell.centerX,cell.centerY,cx,cy,state);
                }
            }else if((i+1)<selectedIndexes.size()){
                int nextIndex = selectedIndexes.get(i+1);
                if(index >= 0 && index < cells.size()&&nextIndex >= 0 && nextIndex < cells.size()){
                    CellBean cell = cells.get(index);
                    CellBean nextCell = cells.get(nextIndex);
                    drawTriangle(canvas,cell.centerX,cell.centerY,nextCell.centerX,nextCell.centerY,state);
                }
            }
        }

        // The path extends to the touch point when either coordinate is non-zero and fewer than 9
        // cells are selected.
        if (cx != 0 || cy != 0) {
            if(selectedIndexes.size() < 9){
                path.lineTo(cx, cy);
            }
        }

        paint.setColor(PatternLockerUtils.parseColor(styleDecorator, state));
        paint.setStrokeWidth(styleDecorator.lineWidth * 4);
        canvas.drawPath(path, paint);
        canvas.restoreToCount(saveCount);

    }

    /**
     * Builds a triangle with its apex 60 px above the cell centre and a 40 px wide base 30 px
     * above the centre, then rotates it about the centre toward (cx, cy).
     */
    private void drawTriangle(Canvas canvas,float centerX,float centerY,float cx,float cy,int state){
        double radian = Math.atan2((cy-centerY),(cx-centerX));
        double degree = Math.toDegrees(radian);
        // The unrotated triangle points up, which is -90 degrees in canvas coordinates, so adding
        // 90 lines it up with the atan2 direction. For example, a target straight to the right
        // gives atan2 = 0, a 90 degree clockwise rotation, and an apex pointing right.
        degree+=90;
        Path path = new Path();
        path.moveTo(centerX,centerY-60);
        path.lineTo(centerX+20,centerY-60+30);
        path.lineTo(centerX-20,centerY-60+30);
        path.close();
        path.setFillType(Path.FillType.WINDING);
        paintTriangle.setColor(PatternLockerUtils.parseColor(styleDecorator, state));

        canvas.save();
        canvas.rotate((float) degree,centerX,centerY);
        canvas.drawPath(path,paintTriangle);
        canvas.restore();
    }
}
