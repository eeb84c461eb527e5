// Stand-in for ViewPagerIndicator's ScrollBar, written from this app's calls: draws the mark under
// the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.view.View;

public interface ScrollBar {
    /** tab is laid out in the indicator whose canvas this is. */
    void draw(Canvas canvas, View tab);
}
