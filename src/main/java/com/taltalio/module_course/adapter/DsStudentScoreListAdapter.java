/*
 * Fills one row of a student score list per ETChapterStatistic item, showing the student's full
 * name, a formatted comprehensive score and a rounded portrait loaded through ImageManager.
 */
package com.taltalio.module_course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETChapterStatistic;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_course.R;

public class DsStudentScoreListAdapter extends BaseQuickAdapter<ETChapterStatistic, BaseViewHolder> {

    public DsStudentScoreListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETChapterStatistic item) {
        helper.setText(R.id.student_name, item.fullName);
        // The score is formatted with an empty suffix and 0.3f, where the score-detail list uses
        // "分" and 0.4f. The result is joined to "" so that setText receives a String.
        helper.setText(R.id.student_grade, "" + ZJYCommonUtils.parseDsNumFloat(item.comprehensiveScore, "", 0.3f));

        RoundedImageView studentHead = helper.getView(R.id.student_head);

        // portraitId is first turned into a URL by ImageUrlUtils.parseImageUrl, and the image is
        // then loaded into the rounded head view.
        ImageManager.getInstance().displayImageDGJByM(getContext(), ImageUrlUtils.parseImageUrl(item.portraitId), studentHead);
    }
}
