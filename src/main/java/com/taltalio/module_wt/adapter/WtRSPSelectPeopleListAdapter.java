/*
 * Lists students by name and avatar. The row whose student id equals the current user's id gets a
 * selection marker and orange text. A reference width is measured once from the iv_text_copy view
 * of the first holder created and is used to cap long names.
 */
package com.taltalio.module_wt.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETStudentInfo;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

import java.util.List;

public class WtRSPSelectPeopleListAdapter extends BaseQuickAdapter<ETStudentInfo, BaseViewHolder> {
    public WtRSPSelectPeopleListAdapter(int layoutResId, List<ETStudentInfo> students) {
        super(layoutResId, students);
    }

    private int maxTextWidth = 0;
    private int maxTextSize = 4;

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder holder, int viewType) {
        super.onItemViewHolderCreated(holder, viewType);
        // maxTextWidth is measured only while it is still 0, so it comes from the first holder
        // created; every later row reuses that width.
        if (maxTextWidth == 0) {
            TextView iv_text_copy = holder.getView(R.id.iv_text_copy);
            maxTextWidth = SizeUtils.getMeasuredWidth(iv_text_copy);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ETStudentInfo item) {
        TextView iv_text = holder.getView(R.id.iv_text);
        // 学生名过长时限制最大宽度
        iv_text.setText(EmptyUtils.ifNullOrEmpty(item.studentName));
        int measuredWidth = SizeUtils.getMeasuredWidth(iv_text);
        // A name wider than the reference is capped at reference × (maxTextSize + 1); for example,
        // a 40px reference gives a 200px limit.
        if (measuredWidth > maxTextWidth) {
            iv_text.setMaxWidth(maxTextWidth * (maxTextSize + 1));
        }

        // equals is called on the result of getCurrentUserId, so that id must not be null. The
        // current user's row shows iv_avatar_select with #FF814B-named text; other rows hide the
        // marker and use #333333.
        if (UserManager.getInstance().getCurrentUserId().equals(item.getStudentId())) {
            holder.setVisible(R.id.iv_avatar_select, true);
            iv_text.setTextColor(ResUtils.parseColor(R.color.colorFF814B));
        } else {
            holder.setGone(R.id.iv_avatar_select, true);
            iv_text.setTextColor(ResUtils.parseColor(R.color.color333333));
        }

        RoundedImageView iv_avatar = holder.getView(R.id.iv_avatar);
        // portraitId is passed to ImageManager as it is, with no URL expansion.
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), item.portraitId, iv_avatar);

    }
}
