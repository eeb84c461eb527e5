/*
 * Plays video through the base player. onInit also sends a detail message with type 3, the
 * resource id and the course id when isScreen() is true.
 */
package com.taltalio.module_player.page;

import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.module_player.base.BasePlayerVideoActivity;

public class PlayerVideoActivity extends BasePlayerVideoActivity {

    @Override
    protected void onInit() {
        super.onInit();
        if (BaseApplication.getInstance().isScreen()) {
            SendMessageUtil.sendDetailIM(3, getResourceInfo().resourceId, getResourceInfo().courseId);
        }
    }

    /**
     * The three remote-control hooks do nothing for video.
     */
    @Override
    protected void icControlActivityClick() {

    }

    @Override
    protected void icControlUpClick() {

    }

    @Override
    protected void icControlDownClick() {

    }
}
