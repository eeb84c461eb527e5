package com.taltalio.module_wt.listener;

/**
 * Click on a homework attachment: question position and attachment position in that question.
 */
public interface OnHomeworkAnnexListener {
    void onClick(int pos, int childPos);

    default void onDelete(int pos, int childPos) {
    }
}
