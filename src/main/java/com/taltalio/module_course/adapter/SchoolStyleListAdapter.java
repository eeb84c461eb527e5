/*
 * Fills one row of a school-style gallery per ETSchool.Style. The cover is loaded through
 * ImageManager after ImageUrlUtils.parseImageUrl. The name and picture total are set on the same
 * holder.
 */
package com.taltalio.module_course.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETSchool;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.module_course.R;

public class SchoolStyleListAdapter extends ZJYListAdapter<ETSchool.Style> {

    public SchoolStyleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETSchool.Style item) {
        RoundedImageView imageView = helper.getView(R.id.iv_cover);
        ImageManager.getInstance().displayImageDGJByOri(getContext(), ImageUrlUtils.parseImageUrl(item.cover), imageView);
        // The count is wrapped in the text, so an imgTotal of 12 shows "共计12张".
        helper.setText(R.id.iv_title, EmptyUtils.ifNullOrEmpty(item.name)).setText(R.id.iv_picture_number, "共计" + item.imgTotal + "张");
    }
}
