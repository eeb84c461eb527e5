// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), written from this app's calls: one pie slice (value, label, optional data).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        this(value, label, null);
    }

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
