/*
 * Plays a video resource inside a chapter. It announces the resource only when isScreen() is true,
 * leaves all three control clicks empty, and makes the inherited currentIdInfo public through
 * getCurrentIdInfo().
 */
package com.taltalio.module_player.page;

import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.module_player.base.BasePlayerVideoActivity;

public class ChapterPlayerVideoActivity extends BasePlayerVideoActivity {

    @Override
    protected void onInit() {
        super.onInit();
        if (BaseApplication.getInstance().isScreen()) {
            SendMessageUtil.sendProjectionResourceIm(getResourceInfo().resourceId,"chapter");
        }
    }

    @Override
    protected void icControlUpClick() {

    }

    @Override
    protected void icControlDownClick() {

    }

    @Override
    protected void icControlActivityClick() {

    }

    /**
     * Widens access to public and returns the inherited field as it is.
     */
    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
