package com.taltalio.commonsdk.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.blankj.utilcode.util.ConvertUtils;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 学员头像叠放列表：后一个头像压住前一个的一部分
 */
public class StudentAvatarStackedListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StudentAvatarStackedListAdapter(List<String> portraitIds) {
        super(R.layout.item_student_avatar_stacked, portraitIds);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, String portraitId) {
        RoundedImageView avatar = holder.getView(R.id.iv_avatar);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) avatar.getLayoutParams();
        lp.leftMargin = holder.getLayoutPosition() == 0 ? 0 : -ConvertUtils.dp2px(8);
        avatar.setLayoutParams(lp);
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl(portraitId), avatar);
    }
}
