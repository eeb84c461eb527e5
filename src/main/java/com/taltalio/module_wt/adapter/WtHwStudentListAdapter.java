/*
 * Binds a student row in the returned-work list, filling only the views the layout actually
 * contains. The name highlights searchKeyword matches in a fixed color. The status decides whether
 * the numeric score or a status label is shown, and review progress is drawn as
 * reviewCount/totalCount with only the reviewed count tinted.
 */
package com.taltalio.module_wt.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.SearchKeywordTextView;
import com.taltalio.commonsdk.entity.ETWtStudent;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

/**
 * 作用：学生打回列表
 */
public class WtHwStudentListAdapter extends BaseQuickAdapter<ETWtStudent, BaseViewHolder> {
    /**
     * Used only to highlight name matches; setting it does not rebind, so the host has to refresh
     * the list before the change shows.
     */
    private String searchKeyword;

    public WtHwStudentListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETWtStudent item) {
        SearchKeywordTextView iv_student_name = helper.getViewOrNull(R.id.iv_student_name);//学生姓名
        // Every view is looked up with getViewOrNull, so layouts lacking any of them still bind;
        // each block runs only when its view exists.
        if (EmptyUtils.isNotNull(iv_student_name)) {
            iv_student_name.setSpecifiedTextsColor(EmptyUtils.ifNullOrEmpty(item.stuName), searchKeyword, ResUtils.parseColor(R.color.colorFC3F33));
        }
        final RoundedImageView iv_student_avatar = helper.getViewOrNull(R.id.iv_student_avatar);//学生头像
        if (EmptyUtils.isNotNull(iv_student_avatar)) {
            ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(item.stuImage), iv_student_avatar);
        }
        final TextView iv_student_time = helper.getViewOrNull(R.id.iv_student_time);//上传时间
        if (EmptyUtils.isNotNull(iv_student_time)) {
            iv_student_time.setText(EmptyUtils.ifNullOrEmpty(item.pushTime));
        }
        final TextView iv_student_fenshu = helper.getViewOrNull(R.id.iv_student_fenshu);//分数
        if (EmptyUtils.isNotNull(iv_student_fenshu)) {
            iv_student_fenshu.setText(item.score + "");
        }
        final TextView iv_student_fenshu_status = helper.getViewOrNull(R.id.iv_student_fenshu_status);//分数状态
        if (EmptyUtils.isNotNull(iv_student_fenshu_status)) {
            // Status 1 sets the label meaning returned and status 2 the label meaning not
            // submitted; any other value leaves the label text as the recycled view had it.
            if (item.status == 1) {
                iv_student_fenshu_status.setText("已打回");
            } else if (item.status == 2) {
                iv_student_fenshu_status.setText("未提交");
            }
        }
        // Both views are hidden first and then one is shown: the label for status 1 or 2, the
        // score for status 0, and neither for any other value.
        if (EmptyUtils.isNotNull(iv_student_fenshu) && EmptyUtils.isNotNull(iv_student_fenshu_status)) {
            iv_student_fenshu.setVisibility(View.GONE);
            iv_student_fenshu_status.setVisibility(View.GONE);
            if (item.status == 1) {
                iv_student_fenshu_status.setVisibility(View.VISIBLE);
            } else if (item.status == 2) {
                iv_student_fenshu_status.setVisibility(View.VISIBLE);
            } else if (item.status == 0) {
                iv_student_fenshu.setVisibility(View.VISIBLE);
            }
        }
        final TextView iv_student_tishu = helper.getViewOrNull(R.id.iv_student_tishu);//题数
        if (EmptyUtils.isNotNull(iv_student_tishu)) {
            String content = item.reviewCount + "/" + item.totalCount;
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan correctColorSpan;
            if (item.reviewCount > 0) {
                correctColorSpan = new ForegroundColorSpan(ResUtils.parseColor(R.color.color333333));
            } else {
                correctColorSpan = new ForegroundColorSpan(ResUtils.parseColor(R.color.color888888));
            }
            // Only the part before the slash is colored: reviewCount 3 and totalCount 10 give
            // "3/10" with "3" in the dark color, while a reviewCount of 0 shows "0" in gray.
            spannableString.setSpan(correctColorSpan, 0, content.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            iv_student_tishu.setText(spannableString);
        }
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
