/*
 * Binds course items into list rows. Cover and teacher-avatar ids are turned into URLs by
 * DGJUrlUtils and loaded through ImageManager. The course name is highlighted with the adapter's
 * search keyword when the layout has a name view. A school line, the chapter count and the credit
 * fill the other text views. Only rows bound after setSearchKeyword use a new keyword.
 */
package com.taltalio.commonsdk.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.SearchKeywordTextView;
import com.taltalio.commonsdk.entity.ETZykCourse;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

public class ZykCourseListAdapter extends BaseQuickAdapter<ETZykCourse, BaseViewHolder> {
    /**
     * Empty by default, so the highlight call receives a non-null keyword until the setter is
     * given null.
     */
    private String searchKeyword = "";

    public ZykCourseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETZykCourse data) {
        ImageManager.getInstance().displayImageZykByM(getContext(), DGJUrlUtils.parseImageUrl(data.coverFileId),
                (ImageView) helper.getView(R.id.iv_course_cover));
        // getViewOrNull lets layouts without a name view reuse this adapter; for those layouts the
        // highlight step is skipped.
        SearchKeywordTextView textView = helper.getViewOrNull(R.id.iv_course_name);
        if (EmptyUtils.isNotNull(textView)) {
            textView.setSpecifiedTextsColor(EmptyUtils.ifNullOrEmpty(data.courseName), searchKeyword,
                    ResUtils.parseColor(R.color.colorFC3F33));
        }
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(data.portraitId)
                , (ImageView) helper.getView(R.id.iv_course_teacher_avatar));
        String school = "";
        // The two parts are joined with "·" only when both are present, so "A" and "B" give "A·B".
        // Otherwise the two ifNullOrEmpty results are simply concatenated, leaving no separator.
        if (EmptyUtils.isNotNullAndEmpty(data.courseAscriptionName) && EmptyUtils.isNotNullAndEmpty(data.titleName)) {
            school = data.courseAscriptionName + "·" + data.titleName;
        } else {
            school = EmptyUtils.ifNullOrEmpty(data.courseAscriptionName) + EmptyUtils.ifNullOrEmpty(data.titleName);
        }
        helper.setText(R.id.iv_course_teacher_name_school, school);
        // The chapter count is concatenated as is, so 12 shows "共12节".
        helper.setText(R.id.iv_chapter_number, "共" + data.chapterNum + "节");
        // A missing credit falls back to "0", so a null or empty credit shows "0学分".
        helper.setText(R.id.iv_score, EmptyUtils.ifNullOrEmpty(data.credit, "0") + "学分");
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
