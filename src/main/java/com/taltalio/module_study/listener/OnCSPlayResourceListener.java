/*
 * Supplies the currently playing resource's info object on request.
 */
package com.taltalio.module_study.listener;

import com.taltalio.commonsdk.entity.ETCSPlayResource;

public interface OnCSPlayResourceListener {
    ETCSPlayResource getCurrentPlayResourceInfo();
}
