/*
 * One cell of the pattern grid, with a fixed centre and radius and a mutable hit flag. of tests
 * whether a point falls inside its circle.
 */
package com.taltalio.commonsdk.cusView.patternlocker;

/**
 * 手势九宫格中的一个格子
 */
public class CellBean {
    public final int id;
    public final float centerX;
    public final float centerY;
    public final float radius;
    public boolean isHit;

    public CellBean(int id, float centerX, float centerY, float radius) {
        this.id = id;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    public boolean of(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        // Compares squared distances to avoid a square root. A point exactly on the rim counts as
        // inside.
        return dx * dx + dy * dy <= radius * radius;
    }
}
