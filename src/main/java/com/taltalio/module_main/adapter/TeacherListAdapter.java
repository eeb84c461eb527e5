/*
 * Binds a teacher's name, title and portrait. Each view is fetched with getViewOrNull and checked
 * before use, so the same adapter can serve row layouts that lack any of the three views. Missing
 * views are simply skipped. The portrait id goes through ImageUrlUtils.parseImageUrl before
 * ImageManager loads it.
 */
package com.taltalio.module_main.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETTeacher;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.module_main.R;

public class TeacherListAdapter extends BaseQuickAdapter<ETTeacher, BaseViewHolder> {

    public TeacherListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETTeacher item) {
        TextView iv_name = (TextView) holder.getViewOrNull(R.id.iv_teacher_name);
        TextView iv_school = (TextView) holder.getViewOrNull(R.id.iv_teacher_school);
        RoundedImageView iv_pic = (RoundedImageView) holder.getViewOrNull(R.id.iv_teacher_pic);

        if (EmptyUtils.isNotNull(iv_name)) {
            iv_name.setText(EmptyUtils.ifNullOrEmpty(item.teacherName));
        }

        if (EmptyUtils.isNotNull(iv_school)) {
            // The iv_teacher_school view receives teacherTitle.
            iv_school.setText(EmptyUtils.ifNullOrEmpty(item.teacherTitle));
        }

        if (EmptyUtils.isNotNull(iv_pic)) {
            ImageManager.getInstance()
                    .displayImageDGJByM(getContext(),
                            ImageUrlUtils.parseImageUrl(item.teacherPortraitId),
                            iv_pic);
        }
    }

}
