/*
 * Binds topic items into list rows. The cover URL goes through DGJUrlUtils.parseImageUrlWithS
 * before loading, and the name is shown with the adapter's search keyword highlighted.
 * Description, platform and creation time fill the remaining text views. As in the other keyword
 * adapters, a new keyword takes effect only for rows bound after setSearchKeyword.
 */
package com.taltalio.commonsdk.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.SearchKeywordTextView;
import com.taltalio.commonsdk.entity.ETZt;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

public class ZTListAdapter extends ZJYListAdapter<ETZt> {
    /**
     * Starts as an empty string, so every bind passes a non-null keyword unless the setter is
     * given null.
     */
    private String searchKeyword = "";

    public ZTListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETZt data) {
        RoundedImageView iv_coin = helper.getView(R.id.iv_zt_cover);
        ImageManager.getInstance().displayImageDGJByM(getContext(), DGJUrlUtils.parseImageUrlWithS(data.specialImg), iv_coin);
        SearchKeywordTextView tv_title = helper.getView(R.id.iv_zt_title);
        tv_title.setSpecifiedTextsColor(EmptyUtils.ifNullOrEmpty(data.specialName), searchKeyword,
                ResUtils.parseColor(R.color.colorFC3F33));
        helper.setText(R.id.iv_zt_desc, EmptyUtils.ifNullOrEmpty(data.specialDesc));
        // The system label is always written, even when platform is missing; only the part after
        // the colon comes from ifNullOrEmpty.
        helper.setText(R.id.iv_zt_xt, "所属系统：" + EmptyUtils.ifNullOrEmpty(data.platform));
        helper.setText(R.id.iv_zt_push_time, EmptyUtils.ifNullOrEmpty(data.createTime));
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }
}
