// Stand-in for ViewPagerIndicator's ColorGradient, written from this app's calls: the colour at a
// step between a start and an end colour (ARGB channels blended linearly).
package com.shizhefei.view.utils;

public class ColorGradient {
    private final int startColor;
    private final int endColor;
    private final int steps;

    public ColorGradient(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
    }

    public int getColor(int step) {
        float f = Math.max(0f, Math.min(1f, steps == 0 ? 1f : (float) step / steps));
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (startColor >>> shift) & 0xff;
            int b = (endColor >>> shift) & 0xff;
            color |= Math.round(a + (b - a) * f) << shift;
        }
        return color;
    }
}
