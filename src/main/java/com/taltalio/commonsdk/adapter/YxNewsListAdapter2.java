/*
 * Binds each news item of a module into a list row. It loads the cover from newsImg and shows the
 * title with the current search keyword highlighted in a fixed red. Author, release time and
 * abstract each pass through EmptyUtils.ifNullOrEmpty before display. The keyword lives on the
 * adapter and is read only in convert, so only rows bound after setSearchKeyword show the new
 * highlight.
 */
package com.taltalio.commonsdk.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.SearchKeywordTextView;
import com.taltalio.commonsdk.entity.ETYxModule;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

public class YxNewsListAdapter2 extends ZJYListAdapter<ETYxModule.Content> {
    /**
     * Starts as an empty string, so the highlight call gets a non-null keyword until the setter is
     * handed null.
     */
    private String searchKeyword = "";

    public YxNewsListAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETYxModule.Content data) {
        RoundedImageView iv_cover = helper.getView(R.id.iv_zx_cover);
        ImageManager.getInstance().displayImageDGJByM(getContext(), data.newsImg, iv_cover);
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
