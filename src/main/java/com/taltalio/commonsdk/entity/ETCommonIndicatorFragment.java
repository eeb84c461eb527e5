/*
 * Tab descriptor that pairs a Fragment with its label, selected and unselected icon resources, an
 * optional size, and either an int id or a string sId. The shorter constructors delegate to the
 * longer ones and pass 0 for both icons.
 */
package com.taltalio.commonsdk.entity;

import androidx.fragment.app.Fragment;

public class ETCommonIndicatorFragment{

    public Fragment fragment;
    public String tabName;
    public int tabIcon;
    public int tabUnIcon;

    public int width, height;
    public String sId;
    public int id;

    /**
     * Leaves every field at its default: fragment, tab name and sId are null, and the icons, size
     * and id are 0.
     */
    public ETCommonIndicatorFragment() {
    }

    public ETCommonIndicatorFragment(String tabName, int tabIcon, int tabUnIcon, Fragment fragment) {
        this.tabName = tabName;
        this.tabIcon = tabIcon;
        this.tabUnIcon = tabUnIcon;
        this.fragment = fragment;
    }

    /**
     * Sets the int id and leaves sId null. No single constructor sets both identifiers.
     */
    public ETCommonIndicatorFragment(int id, String tabName, int tabIcon, int tabUnIcon, Fragment fragment) {
        this.id = id;
        this.tabName = tabName;
        this.tabIcon = tabIcon;
        this.tabUnIcon = tabUnIcon;
        this.fragment = fragment;
    }

    /**
     * Sets the string sId and leaves id at 0.
     */
    public ETCommonIndicatorFragment(String sId, String tabName, int tabIcon, int tabUnIcon, Fragment fragment) {
        this.sId = sId;
        this.tabName = tabName;
        this.tabIcon = tabIcon;
        this.tabUnIcon = tabUnIcon;
        this.fragment = fragment;
    }

    /**
     * The only constructor that sets width and height; every other one leaves them at 0.
     */
    public ETCommonIndicatorFragment(String tabName, Fragment fragment, int width, int height) {
        this(tabName, 0, 0, fragment);
        this.width = width;
        this.height = height;
    }

    public ETCommonIndicatorFragment(String tabName, Fragment fragment) {
        this(tabName, 0, 0, fragment);
    }

    /**
     * Delegates with 0 for both icons, so callers see 0 for the icon resources.
     */
    public ETCommonIndicatorFragment(int id, String tabName, Fragment fragment) {
        this(id, tabName, 0, 0, fragment);
    }

    public ETCommonIndicatorFragment(String sId, String tabName, Fragment fragment) {
        this(sId, tabName, 0, 0, fragment);
    }
}
