/*
 * Binds each ETSchool.Enterprise to a row with a rounded logo image and a name. The logo id is
 * turned into a URL by ImageUrlUtils.parseImageUrl and loaded through the ImageManager singleton.
 * The name is passed through EmptyUtils.ifNullOrEmpty before it is set on the text view.
 */
package com.taltalio.module_main.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETSchool;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.module_main.R;

/**
 * @Description: 合作企业
 */
public class CooperationEnterpriseListAdapter extends ZJYListAdapter<ETSchool.Enterprise> {


    public CooperationEnterpriseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETSchool.Enterprise item) {
        RoundedImageView iv_pic = holder.getView(R.id.iv_icon);
        // getContext() is the adapter's context from BaseQuickAdapter, used to load the image into
        // the recycled view.
        ImageManager.getInstance()
                .displayImageDGJByM(getContext(),
                        ImageUrlUtils.parseImageUrl(item.esLogo),
                        iv_pic);

        holder.setText(R.id.iv_name,
                EmptyUtils.ifNullOrEmpty(item.esName));
    }
}
