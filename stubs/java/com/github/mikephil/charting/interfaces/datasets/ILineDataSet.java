// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from this app's calls: the type of a line data set (LineDataSet).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
