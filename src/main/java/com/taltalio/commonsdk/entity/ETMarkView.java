/*
 * Holds a count, a drawable, a label and a unit; the constructors set the count alone or longer
 * leading runs of these four, leaving the rest null.
 */
package com.taltalio.commonsdk.entity;

import android.graphics.drawable.Drawable;

/**
 * Description:首页查看更多左侧实体类
 */

public class ETMarkView {
    public int num;
    public Drawable drawable;
    public String label;
    public String unit;

    public ETMarkView() {
    }

    public ETMarkView(int num, Drawable drawable) {
        this.num = num;
        this.drawable = drawable;
    }

    public ETMarkView(int num, Drawable drawable, String label) {
        this.num = num;
        this.drawable = drawable;
        this.label = label;
    }

    public ETMarkView(int num, Drawable drawable, String label, String unit) {
        this.num = num;
        this.drawable = drawable;
        this.label = label;
        this.unit = unit;
    }

    /**
     * Sets only the count; drawable, label and unit stay null, so display code must handle them.
     */
    public ETMarkView(int num) {
        this.num = num;
    }
}
