/*
 * Shows a news item as a cover image and a title, choosing the cover from two possible image
 * fields.
 */
package com.taltalio.commonsdk.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETYxModule;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;

public class YxNewsListAdapter extends BaseQuickAdapter<ETYxModule.Content, BaseViewHolder> {


    public YxNewsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETYxModule.Content contentBean) {
        RoundedImageView iv_news_cover = (RoundedImageView) holder.getView(R.id.iv_news_cover);
        // newsContentImg wins when non-empty and newsImg comes next. When both are null or empty,
        // an empty string is passed to ImageManager.
        String newsImgUrl = "";
        if(EmptyUtils.isNotNullAndEmpty(contentBean.newsContentImg)){
            newsImgUrl = contentBean.newsContentImg;
        }else if(EmptyUtils.isNotNullAndEmpty(contentBean.newsImg)){
            newsImgUrl = contentBean.newsImg;
        }
        ImageManager.getInstance().displayImageDGJByM(getContext(), newsImgUrl, iv_news_cover);
        // The title goes through the EmptyUtils fallback when null or empty.
        holder.setText(R.id.iv_news_name, EmptyUtils.ifNullOrEmpty(contentBean.newsTitle));
    }

}
