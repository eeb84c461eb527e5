/*
 * Two integer lookups for a given ETQuestion, one for its current position and one for its total.
 */
package com.taltalio.module_wt.listener;

import com.taltalio.commonsdk.entity.ETQuestion;

public interface OnReviewPaperDetailListener {
    int getCurrentPosition(ETQuestion etQuestion);
    int getTotalPosition(ETQuestion etQuestion);
}
