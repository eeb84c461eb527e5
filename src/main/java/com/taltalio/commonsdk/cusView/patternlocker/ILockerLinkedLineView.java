/*
 * Strategy for drawing the line through selected cells; the locker view calls it before painting
 * the cells.
 */
package com.taltalio.commonsdk.cusView.patternlocker;

import android.graphics.Canvas;

import java.util.List;

/**
 * 画连接已选格子的线；state：0 普通、1 错误、2 正确
 */
public interface ILockerLinkedLineView {
    void draw(Canvas canvas, List<Integer> selectedIndexes, List<CellBean> cells, float cx, float cy, int state);
}
