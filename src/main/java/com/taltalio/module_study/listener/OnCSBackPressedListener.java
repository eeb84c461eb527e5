/*
 * Single back-press hook that returns a boolean to its caller.
 */
package com.taltalio.module_study.listener;

public interface OnCSBackPressedListener {
    boolean onBackPressed();
}
