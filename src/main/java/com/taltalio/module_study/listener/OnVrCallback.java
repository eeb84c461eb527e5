/*
 * Empty interface that declares no methods for implementers.
 */
package com.taltalio.module_study.listener;

public interface OnVrCallback {
}
