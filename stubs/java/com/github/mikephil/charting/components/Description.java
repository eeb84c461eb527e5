// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from this app's calls: the chart description (shown or not; this stand-in draws no description text).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
