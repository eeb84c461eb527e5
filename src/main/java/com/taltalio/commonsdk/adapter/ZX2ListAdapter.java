/*
 * Binds news items into rows that use the same view ids as YxNewsListAdapter2, so the row layout
 * must provide every iv_zx_* id used here. The cover comes from objImg passed through
 * parseImageUrlWithS, and the title is highlighted with the adapter's search keyword. Only rows
 * bound after setSearchKeyword pick up a new keyword.
 */
package com.taltalio.commonsdk.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.SearchKeywordTextView;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

public class ZX2ListAdapter extends ZJYListAdapter<ETZx> {
    /**
     * An empty default keeps the value handed to setSpecifiedTextsColor non-null until the setter
     * is called with null.
     */
    private String searchKeyword = "";

    public ZX2ListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETZx data) {
        RoundedImageView iv_cover = helper.getView(R.id.iv_zx_cover);
        // The image comes from the single objImg field, not from a list, and the URL is converted
        // before loading.
        ImageManager.getInstance().displayImageDGJByM(getContext(), DGJUrlUtils.parseImageUrlWithS(data.objImg), iv_cover);
        SearchKeywordTextView tv_title = helper.getView(R.id.iv_zx_title);
        tv_title.setSpecifiedTextsColor(EmptyUtils.ifNullOrEmpty(data.newsTitle), searchKeyword,
                ResUtils.parseColor(R.color.colorFC3F33));
        helper.setText(R.id.iv_zx_user, EmptyUtils.ifNullOrEmpty(data.authorName));
        helper.setText(R.id.iv_zx_push_time, EmptyUtils.ifNullOrEmpty(data.releaseTime));
        helper.setText(R.id.iv_zx_desc, EmptyUtils.ifNullOrEmpty(data.newsAbstract));
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
