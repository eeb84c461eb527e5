/*
 * Opens a preview for an attached resource. The resource's type and suffix are mapped to a numeric
 * resource type, and that number picks one of three preview paths or a toast. The picture path
 * wraps the file's image URL in a single LocalMedia and starts the picture previewer from an
 * Activity or, failing that, a Fragment. The PDF and web paths copy the same resource fields into
 * a new ETResourceInfo, differing only in the stored base address and the player started. The
 * two-argument overloads pass null for the host they lack.
 */
package com.taltalio.commonsdk.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.manager.SPManager;
import com.taltalio.commonsdk.manager.StartManager;

import java.util.ArrayList;
import java.util.List;

public class HomeworkUtils {

    public static void actionStartAnnexPreviewPage(Activity activity, ETResources newResourceListBean) {
        actionStartAnnexPreviewPage(activity, null, newResourceListBean);
    }

    public static void actionStartAnnexPreviewPage(Fragment fragment, ETResources newResourceListBean) {
        actionStartAnnexPreviewPage(null, fragment, newResourceListBean);
    }

    /**
     * Activity wins over fragment when both are given. If both are null, the picture cases do
     * nothing, while the PDF and web cases need no host at all. A resType outside the listed
     * values, for example 0, matches no case and nothing happens.
     */
    public static void actionStartAnnexPreviewPage(Activity activity, Fragment fragment, ETResources newResourceListBean) {
        int resType = ZJYDataUtils.getResTypeByAnnexTypeSuffix(newResourceListBean.type, newResourceListBean.suffix);
        switch (resType) {
            case 1:
            case 2:
            case 4:
                // Types 1, 2 and 4 only show a toast saying preview is not yet supported, and no
                // page is opened.
                ToastUtils.show("暂不支持预览");
                break;
            case 3:
            case 10:
                if (null != activity) {
                    annexPreviewPicture(activity, newResourceListBean);
                } else if (null != fragment) {
                    annexPreviewPicture(fragment, newResourceListBean);
                }
                break;
            case 5:
            case 8:
                annexPreviewPdf(newResourceListBean);
                break;
            case 6:
            case 7:
            case 9:
                annexPreviewWeb(newResourceListBean);
                break;
        }
    }

    public static void annexPreviewPicture(Activity activity, ETResources resource) {
        annexPreviewPicture(activity, null, resource);
    }

    public static void annexPreviewPicture(Fragment fragment, ETResources resource) {
        annexPreviewPicture(null, fragment, resource);
    }

    public static void annexPreviewPicture(Activity activity, Fragment fragment, ETResources resource) {
        List<LocalMedia> pictures = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        // The previewer receives the URL that DGJUrlUtils builds from fileId, not the raw fileId.
        // The index 0 passed below selects this single item.
        localMedia.setPath(DGJUrlUtils.parseImageUrl(resource.fileId));
        pictures.add(localMedia);
        if (null != activity) {
            ZJYCommonUtils.startPicturePreview(activity, 0, pictures);
        } else if (null != fragment) {
            ZJYCommonUtils.startPicturePreview(fragment, 0, pictures);
        }
    }

    public static void annexPreviewWeb(ETResources resource) {
        ETResourceInfo resourceInfo = new ETResourceInfo();
        resourceInfo.title = resource.fileName;
        resourceInfo.fileId = resource.fileId;
        resourceInfo.resourceSuffix = resource.suffix;
        resourceInfo.transId = resource.transId;
        resourceInfo.transStatus = resource.transStatus;
        resourceInfo.transSuffix = resource.transCodeFileSuffix;
        // The fields are the same as in annexPreviewPdf; only this base address and the web player
        // started differ.
        resourceInfo.baseUrl = SPManager.getCurrentOffice365NormalAddress();
        resourceInfo.unTransIsAddDocName = true;
        StartManager.actionStartWebPlayer(resourceInfo);
    }

    public static void annexPreviewPdf(ETResources resource) {
        ETResourceInfo resourceInfo = new ETResourceInfo();
        resourceInfo.title = resource.fileName;
        resourceInfo.fileId = resource.fileId;
        resourceInfo.resourceSuffix = resource.suffix;
        resourceInfo.transId = resource.transId;
        resourceInfo.transStatus = resource.transStatus;
        resourceInfo.transSuffix = resource.transCodeFileSuffix;
        resourceInfo.baseUrl = SPManager.getCurrentOffice365PdfAddress();
        resourceInfo.unTransIsAddDocName = true;
        StartManager.actionStartDocPlayer(resourceInfo);
    }
}
