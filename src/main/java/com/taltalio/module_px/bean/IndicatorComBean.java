/*
 * Holds one indicator tab: its title, the Fragment it shows, and a count. The three-argument
 * constructor sets both number and total from the same value; the two-argument one leaves both at
 * 0.
 */
package com.taltalio.module_px.bean;

import androidx.fragment.app.Fragment;

public class IndicatorComBean {
    public String name;
    public Fragment fragment;
    public int number = 0;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int total;
    public IndicatorComBean(String name, int total, Fragment fragment) {
        this.name = name;
        this.fragment = fragment;
        this.total = total;
        this.number = total;
    }

    public IndicatorComBean(String name, Fragment fragment) {
        this.name = name;
        this.fragment = fragment;
    }
}
