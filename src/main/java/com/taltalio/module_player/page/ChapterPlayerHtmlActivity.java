/*
 * Shows an HTML resource inside a chapter and scrolls the inherited ivWebView in 100-pixel steps
 * on up and down clicks. Each click reports the move through sendRollIm, with "0" for up or "1"
 * for down and the tag "chapter". Here screenVisible() is called only when isScreen() is true.
 */
package com.taltalio.module_player.page;

import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_player.base.BasePlayerHtmlActivity;

public class ChapterPlayerHtmlActivity extends BasePlayerHtmlActivity {
    @Override
    protected void onInit() {
        super.onInit();
        if (BaseApplication.getInstance().isScreen()) {
            SendMessageUtil.sendProjectionResourceIm(getResourceInfo().resourceId, "chapter");
            screenVisible();
        }
    }

    @Override
    protected void icControlUpClick() {
        SendMessageUtil.sendRollIm(ZJYCommonUtils.getFileSuffixByResourceInfo(getResourceInfo()), getCurrentIdInfo().courseId,getResourceInfo().resourceId,getCurrentIdInfo().chapterId, "0", "chapter");

        // The target is computed from the current scrollY, so 250 becomes 150. X is always reset
        // to 0.
        ivWebView.scrollTo(0, ivWebView.getScrollY() - 100);
    }

    @Override
    protected void icControlDownClick() {
        SendMessageUtil.sendRollIm(ZJYCommonUtils.getFileSuffixByResourceInfo(getResourceInfo()), getCurrentIdInfo().courseId,getResourceInfo().resourceId,getCurrentIdInfo().chapterId, "1", "chapter");
        // Moves 100 pixels down from the current position, so 150 becomes 250.
        ivWebView.scrollTo(0, ivWebView.getScrollY() + 100);
    }

    @Override
    protected void icControlActivityClick() {

    }
}
