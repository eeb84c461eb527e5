/*
 * Shows a PDF resource inside a chapter and pages it with the up and down controls. Each click
 * first reports the move through SendMessageUtil.sendRollIm, using the course and chapter ids from
 * getCurrentIdInfo() and the tag "chapter", then moves the bound PDF view one page. onInit always
 * calls screenVisible(), but announces the resource only when isScreen() is true.
 */
package com.taltalio.module_player.page;

import butterknife.BindView;

import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.cusView.ZJYPdfView;
import com.taltalio.commonsdk.util.SendMessageUtil;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_player.R2;
import com.taltalio.module_player.base.BasePlayerDocActivity;

public class ChapterPlayerDocActivity extends BasePlayerDocActivity {

    @Override
    protected void onInit() {
        super.onInit();
        screenVisible();
        if (BaseApplication.getInstance().isScreen()) {
            SendMessageUtil.sendProjectionResourceIm(getResourceInfo().resourceId, "chapter");
        }
    }

    /**
     * Set by ChapterPlayerDocActivity_ViewBinding from R.id.iv_pdf and set back to null on unbind.
     */
    @BindView(R2.id.iv_pdf)
    ZJYPdfView dgjPdfView;

    @Override
    protected void icControlUpClick() {
        // "0" marks the up direction; the message is sent even when the view is already on the
        // first page.
        SendMessageUtil.sendRollIm(ZJYCommonUtils.getFileSuffixByResourceInfo(getResourceInfo()), getCurrentIdInfo().courseId,getResourceInfo().resourceId,getCurrentIdInfo().chapterId, "0", "chapter");
        // Clamps at the first page: on page 0, 0 - 1 = -1 is below 0, so it jumps to 0 instead of
        // -1.
        if (dgjPdfView.getCurrentPage() - 1 < 0) {
            dgjPdfView.jumpTo(0);
        } else {
            dgjPdfView.jumpTo(dgjPdfView.getCurrentPage() - 1);
        }
    }

    @Override
    protected void icControlDownClick() {
        SendMessageUtil.sendRollIm(ZJYCommonUtils.getFileSuffixByResourceInfo(getResourceInfo()), getCurrentIdInfo().courseId,getResourceInfo().resourceId,getCurrentIdInfo().chapterId, "1", "chapter");
        // No upper bound is checked here; the next index goes straight to jumpTo, with "1" marking
        // the down direction.
        dgjPdfView.jumpTo(dgjPdfView.getCurrentPage() + 1);
    }

    @Override
    protected void icControlActivityClick() {
    }
}
