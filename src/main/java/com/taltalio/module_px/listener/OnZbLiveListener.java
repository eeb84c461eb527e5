/*
 * Exposes the live entity and the current user's role to code that holds an implementer.
 */
package com.taltalio.module_px.listener;

import com.taltalio.commonsdk.entity.ETLive;
import com.taltalio.commonsdk.manager.UserManager;

public interface OnZbLiveListener {
    ETLive getLiveInfo();

    UserManager.ROLE getIdentity();
}
