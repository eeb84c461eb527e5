/*
 * Shows a web resource through the base web player. When isScreen() is true, onInit sends a
 * projection message with the file id, and each onResume sends a detail message; both then call
 * screenVisible. The up and down controls send a roll message ("0" for up, "1" for down). They
 * then scroll the web view 100 px and call the page's prePage or nextPage script.
 */
package com.taltalio.module_player.page;

import com.blankj.utilcode.util.KeyboardUtils;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.commonsdk.web.JSSurvey;
import com.taltalio.module_player.base.BasePlayerWebActivity;

public class PlayerWebActivity extends BasePlayerWebActivity {

    @Override
    protected void onResume() {
        // Applies the keyboard layout workaround before the base onResume runs.
        KeyboardUtils.fixAndroidBug5497(this);
        super.onResume();
        if (BaseApplication.getInstance().isScreen()) {
            SendMessageUtil.sendDetailIM(3, getResourceInfo().resourceId, getResourceInfo().courseId);
            screenVisible();
        }
    }

    @Override
    protected void icControlActivityClick() {
    }

    @Override
    protected void icControlUpClick() {
        SendMessageUtil.sendRollIm(ZJYCommonUtils.getFileSuffixByResourceInfo(getResourceInfo()), getResourceInfo().courseId, getResourceInfo().resourceId, getResourceInfo().chapterId, "0", "resource");
        // Scrolls up by 100 px; for example, scrollY 350 becomes 250.
        ivWeb.scrollTo(0,ivWeb.getScrollY() - 100);
        ivWeb.loadUrl("javascript:prePage()");
    }

    @Override
    protected void icControlDownClick() {
        SendMessageUtil.sendRollIm(ZJYCommonUtils.getFileSuffixByResourceInfo(getResourceInfo()), getResourceInfo().courseId, getResourceInfo().resourceId, getResourceInfo().chapterId, "1", "resource");
        ivWeb.scrollTo(0,ivWeb.getScrollY() + 100);
        ivWeb.loadUrl("javascript:nextPage()");
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Page scripts can reach the JSSurvey object under the name "android".
        ivWeb.addJavascriptInterface(new JSSurvey(),"android");
        if (BaseApplication.getInstance().isScreen()) {
            SendMessageUtil.sendProjectionResourceIm(getResourceInfo().fileId, "resource");
            screenVisible();
        }
    }

}
