/*
 * View holder callbacks fired when a drag on it begins and ends.
 */
package com.taltalio.module_wt.helper;

public interface OnDragVHListener {

    void onItemSelected();

    void onItemFinish();
}
