/*
 * Shows a web resource inside a chapter. Up and down clicks scroll ivWeb 100 pixels and also call
 * the page's prePage() or nextPage() script functions. onInit registers a JSSurvey object under
 * the name "android" and always calls screenVisible(), then announces the resource only when
 * isScreen() is true. Each click reports the move with "0" or "1" and the tag "chapter" before
 * moving.
 */
package com.taltalio.module_player.page;

import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.commonsdk.web.JSSurvey;
import com.taltalio.module_player.base.BasePlayerWebActivity;

public class ChapterPlayerWebActivity extends BasePlayerWebActivity {
    @Override
    protected void onInit() {
        super.onInit();
        // Registered after super.onInit(), so page script can reach this object as window.android.
        ivWeb.addJavascriptInterface(new JSSurvey(),"android");
        screenVisible();
        if (BaseApplication.getInstance().isScreen()) {
            SendMessageUtil.sendProjectionResourceIm(getResourceInfo().resourceId,"chapter");
        }
    }

    @Override
    protected void icControlUpClick() {
        SendMessageUtil.sendRollIm(ZJYCommonUtils.getFileSuffixByResourceInfo(getResourceInfo()), getCurrentIdInfo().courseId,getResourceInfo().resourceId,getCurrentIdInfo().chapterId, "0","chapter");
        ivWeb.scrollTo(0, ivWeb.getScrollY() - 100);
        // Both the scroll and the script call run; the script call only does something if the
        // loaded page defines prePage().
        ivWeb.loadUrl("javascript:prePage()");
    }

    @Override
    protected void icControlDownClick() {
        SendMessageUtil.sendRollIm(ZJYCommonUtils.getFileSuffixByResourceInfo(getResourceInfo()), getCurrentIdInfo().courseId,getResourceInfo().resourceId,getCurrentIdInfo().chapterId, "1","chapter");
        ivWeb.scrollTo(0, ivWeb.getScrollY() + 100);
        // The same pairing for the down direction: a 100-pixel scroll, then the page's nextPage().
        ivWeb.loadUrl("javascript:nextPage()");
    }

    @Override
    protected void icControlActivityClick() {

    }
}
