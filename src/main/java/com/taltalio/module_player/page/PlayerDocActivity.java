/*
 * Shows a PDF resource outside a chapter, with the same up and down paging as
 * ChapterPlayerDocActivity. It takes the course, resource and chapter ids from getResourceInfo()
 * and tags its move messages "resource". When isScreen() is true, onInit sends sendDetailIM with 3
 * and the resource and course ids, then calls screenVisible(); otherwise neither happens.
 */
package com.taltalio.module_player.page;

import butterknife.BindView;

import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.cusView.ZJYPdfView;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_player.R2;
import com.taltalio.module_player.base.BasePlayerDocActivity;

/**
 * @desc PDF
 */
public class PlayerDocActivity extends BasePlayerDocActivity {

    @Override
    protected void onInit() {
        super.onInit();
        if (BaseApplication.getInstance().isScreen()) {
            SendMessageUtil.sendDetailIM(3, getResourceInfo().resourceId, getResourceInfo().courseId);
            screenVisible();
        }
    }

    /**
     * Set by PlayerDocActivity_ViewBinding from R.id.iv_pdf; it is null after unbind.
     */
    @BindView(R2.id.iv_pdf)
    ZJYPdfView dgjPdfView;

    @Override
    protected void icControlUpClick() {
        // Unlike the chapter page, all ids here come from getResourceInfo().
        SendMessageUtil.sendRollIm(ZJYCommonUtils.getFileSuffixByResourceInfo(getResourceInfo()), getResourceInfo().courseId, getResourceInfo().resourceId, getResourceInfo().chapterId, "0", "resource");
        // At page 0, -1 is below 0, so the view stays at 0.
        if (dgjPdfView.getCurrentPage() - 1 < 0) {
            dgjPdfView.jumpTo(0);
        } else {
            dgjPdfView.jumpTo(dgjPdfView.getCurrentPage() - 1);
        }
    }

    @Override
    protected void icControlDownClick() {
        SendMessageUtil.sendRollIm(ZJYCommonUtils.getFileSuffixByResourceInfo(getResourceInfo()), getResourceInfo().courseId, getResourceInfo().resourceId, getResourceInfo().chapterId, "1", "resource");
        // The next page index goes to jumpTo with no upper check here.
        dgjPdfView.jumpTo(dgjPdfView.getCurrentPage() + 1);
    }

    @Override
    protected void icControlActivityClick() {
    }
}
