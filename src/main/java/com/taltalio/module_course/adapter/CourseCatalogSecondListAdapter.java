/*
 * Binds chapter rows with a title, an optional progress view and an icon picked by courseware
 * format. Visibility of the progress view depends on the shared ETCurrentIdInfo's studyStatus. Its
 * percentage is set from the item's chapterProgress string whatever the visibility.
 */
package com.taltalio.module_course.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.DGJProgressView;
import com.taltalio.commonsdk.entity.ETCourseChildCatalog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_course.R;

import java.util.List;

public class CourseCatalogSecondListAdapter extends BaseQuickAdapter<ETCourseChildCatalog, BaseViewHolder> {

    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * Assigned only by the three-argument constructor; convert reads studyStatus from it whenever
     * the row has a progress view.
     */
    private ETCurrentIdInfo currentIdInfo;

    public CourseCatalogSecondListAdapter(int layoutResId, List<ETCourseChildCatalog> data) {
        super(layoutResId, data);
    }

    public CourseCatalogSecondListAdapter(ETCurrentIdInfo currentIdInfo, int layoutResId, List<ETCourseChildCatalog> data) {
        super(layoutResId, data);
        this.currentIdInfo = currentIdInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCourseChildCatalog item) {
        helper.setText(R.id.iv_course_catalog_second_title, EmptyUtils.ifNullOrEmpty(item.chapterName));
        DGJProgressView progressView = (DGJProgressView) helper.findView(R.id.iv_course_catalog_second_progress);
        if (EmptyUtils.isNotNull(progressView)) {
            //这两种学习状态下隐藏进度
            if (getCurrentIdInfo().studyStatus == 5 || getCurrentIdInfo().studyStatus == 1) {
                // INVISIBLE rather than GONE keeps the view's space, so rows lay out the same with
                // progress hidden or shown.
                progressView.setVisibility(View.INVISIBLE);
            } else {
                progressView.setVisibility(View.VISIBLE);
            }
            // chapterProgress is a fraction in a string, e.g. "0.35" becomes 35.0; a non-numeric
            // or null string makes Float.parseFloat throw.
            progressView.setPercentage(Float.parseFloat(item.chapterProgress) * 100.0f);
        }
        helper.setImageResource(R.id.iv_course_catalog_second_icon, parseIconByFormat(item.coursewareFormat));
    }

    /**
     * 根据课件类型获取课件icon
     */
    private int parseIconByFormat(int format) {
        // Formats 1 to 4 pick document, video, audio and picture icons; any other value, such as
        // 0, falls back to the format 1 icon.
        switch (format) {
            case 1:
                return R.drawable.ic_course_catalog_doc_2;
            case 2:
                return R.drawable.ic_course_catalog_video_2;
            case 3:
                return R.drawable.ic_course_catalog_audio_2;
            case 4:
                return R.drawable.ic_course_catalog_picture_2;
            default:
                return R.drawable.ic_course_catalog_doc_2;
        }
    }
}
