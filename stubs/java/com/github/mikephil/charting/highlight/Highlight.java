// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from this app's calls: the selected entry (x, y, data set index).
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
