/*
 * Adapter callback that receives the from and to adapter positions of a drag step.
 */
package com.taltalio.module_wt.helper;

public interface OnItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
