/*
 * Immutable bundle of the pattern view's colors and stroke width, set once in the constructor and
 * read by the drawing code when it paints cells and the linking line.
 */
package com.taltalio.commonsdk.cusView.patternlocker;

/**
 * 手势视图的颜色与线宽
 */
public class DefaultStyleDecorator {
    public final int normalColor;
    public final int fillColor;
    public final int hitColor;
    public final int errorColor;
    public final int successColor;
    /**
     * Base stroke width; PatternLockerView draws each cell ring at twice this value.
     */
    public final float lineWidth;

    public DefaultStyleDecorator(int normalColor, int fillColor, int hitColor, int errorColor, int successColor, float lineWidth) {
        this.normalColor = normalColor;
        this.fillColor = fillColor;
        this.hitColor = hitColor;
        this.errorColor = errorColor;
        this.successColor = successColor;
        this.lineWidth = lineWidth;
    }
}
