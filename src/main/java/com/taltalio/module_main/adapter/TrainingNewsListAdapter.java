/*
 * Binds training news rows: a pinned marker, cover image, title, and release time shown after a
 * "创建时间：" prefix.
 */
package com.taltalio.module_main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETTraining;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.module_main.R;

public class TrainingNewsListAdapter extends BaseQuickAdapter<ETTraining.News, BaseViewHolder> {

    public TrainingNewsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETTraining.News item) {
        // The marker shows only when isTop equals exactly 1, so any other value hides it.
        helper.setVisible(R.id.iv_label, item.isTop == 1);

        RoundedImageView iv_cover = helper.getView(R.id.iv_cover);
        // newsImg is an image id turned into a URL by ImageUrlUtils.parseImageUrl before loading.
        ImageManager.getInstance().displayImageDGJByM(getContext(), ImageUrlUtils.parseImageUrl(item.newsImg), iv_cover);

        helper.setText(R.id.iv_title, EmptyUtils.ifNullOrEmpty(item.newsTitle));

        helper.setText(R.id.iv_time, "创建时间： " + EmptyUtils.ifNullOrEmpty(item.releaseTime));
    }
}
