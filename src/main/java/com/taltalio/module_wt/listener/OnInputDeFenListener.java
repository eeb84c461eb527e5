package com.taltalio.module_wt.listener;

/**
 * Reports the score typed for the question at the given position.
 */
public interface OnInputDeFenListener {
    void onInputDeFen(float score, int position);
}
