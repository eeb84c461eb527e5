/*
 * Maps the view's status code to the color for hit cells: 1 error, 2 success, any other value
 * including 0 the hit color.
 */
package com.taltalio.commonsdk.cusView.patternlocker;

/**
 * 按状态取颜色：1 错误、2 正确、其余为选中色
 */
public class PatternLockerUtils {

    public static int parseColor(DefaultStyleDecorator decorator, int state) {
        if (state == 1) return decorator.errorColor;
        if (state == 2) return decorator.successColor;
        return decorator.hitColor;
    }
}
