/*
 * Binds one child row of the chapter catalogue. A content-type badge gets its colours from a
 * numeric code and its text from the item's type name, a course-type badge reads elective or
 * required from a string code, and the name comes last.
 */
package com.taltalio.module_wt.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

public class WtChapterRecourseAdapter extends BaseQuickAdapter<ETWTStudyChapter, BaseViewHolder> {

    private boolean isShowDel = true;
    public WtChapterRecourseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    @Override
    protected void convert(BaseViewHolder holder, ETWTStudyChapter item) {
        TextView contentType = holder.getView(R.id.iv_chapter_main_content_type);
        // Codes 0, 1 and 2 map to blue, green and yellow. Any other value sets no colours, so the
        // recycled view keeps the background and text colour from its last bind.
        if (item.getContentType() == 0) {
            contentType.setBackground(getContext().getResources().getDrawable(R.drawable.ic_blue_corners_all_background));
            contentType.setTextColor(getContext().getResources().getColor(R.color.color6B95FF));
        } else if (item.getContentType() == 1) {
            contentType.setBackground(getContext().getResources().getDrawable(R.drawable.ic_green_corners_all_background));
            contentType.setTextColor(getContext().getResources().getColor(R.color.color2ECDB0));
        } else if (item.getContentType() == 2) {
            contentType.setBackground(getContext().getResources().getDrawable(R.drawable.ic_yellow_corners_all_background_two));
            contentType.setTextColor(getContext().getResources().getColor(R.color.colorFF9736));
        }
        item.getCourseCategory();
        // Visibility depends on the type name, not the code. An empty name makes the badge
        // INVISIBLE, so it still keeps its space in the layout.
        if(EmptyUtils.isNullOrEmpty(item.getContentTypeName())){
            contentType.setVisibility(View.INVISIBLE);
        } else {
            contentType.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.iv_chapter_main_content_type, EmptyUtils.ifNullOrEmpty(item.getContentTypeName(), ""));
        //课程分类 0:选修 1：必修
        TextView courseType = holder.getView(R.id.iv_chapter_main_course_type);
        String courseTypeValue = item.getCourseType();
        // Calling equals on the literal handles null. "0" gives a yellow "选修" (elective) badge and
        // "1" a blue "必修" (required) one. Null or any other value makes the badge GONE, unlike the
        // content badge above.
        if ("0".equals(courseTypeValue)) {
            courseType.setVisibility(View.VISIBLE);
            courseType.setBackground(getContext().getResources().getDrawable(R.drawable.ic_yellow_corners_all_background_two));
            holder.setText(R.id.iv_chapter_main_course_type, EmptyUtils.ifNullOrEmpty("选修", ""));
            courseType.setTextColor(getContext().getResources().getColor(R.color.colorFF9736));
        } else if ("1".equals(courseTypeValue)) {
            courseType.setVisibility(View.VISIBLE);
            courseType.setBackground(getContext().getResources().getDrawable(R.drawable.ic_blue_corners_all_background));
            holder.setText(R.id.iv_chapter_main_course_type, EmptyUtils.ifNullOrEmpty("必修", ""));
            courseType.setTextColor(getContext().getResources().getColor(R.color.color6B95FF));
        } else {
            courseType.setVisibility(View.GONE);
        }
        holder.setText(R.id.iv_chapter_main_name, EmptyUtils.ifNullOrEmpty(item.getChapterName(), ""));
    }
}
