// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from this app's calls: named colour palettes (plain colours of this stand-in).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {Color.rgb(190, 230, 160), Color.rgb(250, 240, 150),
            Color.rgb(250, 200, 150), Color.rgb(150, 210, 240), Color.rgb(250, 150, 150)};
    public static final int[] JOYFUL_COLORS = {Color.rgb(220, 60, 120), Color.rgb(250, 140, 20),
            Color.rgb(250, 210, 40), Color.rgb(100, 190, 90), Color.rgb(60, 150, 220)};
    public static final int[] COLORFUL_COLORS = {Color.rgb(190, 40, 50), Color.rgb(240, 120, 20),
            Color.rgb(250, 200, 20), Color.rgb(40, 150, 80), Color.rgb(40, 90, 170)};
    public static final int[] LIBERTY_COLORS = {Color.rgb(200, 230, 230), Color.rgb(140, 200, 200),
            Color.rgb(100, 160, 170), Color.rgb(60, 120, 130), Color.rgb(30, 80, 90)};
    public static final int[] PASTEL_COLORS = {Color.rgb(70, 90, 140), Color.rgb(100, 70, 130),
            Color.rgb(130, 100, 90), Color.rgb(110, 140, 110), Color.rgb(180, 130, 110)};

    /**
     * MPAndroidChart returns rgb(51, 181, 229).
     */
    public static int getHoloBlue() {
        return Color.rgb(50, 180, 230);
    }
}
