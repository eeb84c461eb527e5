/*
 * Binds picture attachment rows. Each row loads the image for the item's fileId, using a URL built
 * by DGJUrlUtils.parseImageUrlWithS, into a rounded image view. Each row also shows or hides a
 * delete button according to a flag fixed when the adapter is created.
 */
package com.taltalio.module_wt.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_wt.R;

import java.util.List;

public class WtHwPictureListAdapter extends BaseQuickAdapter<ETResources, BaseViewHolder> {

    /**
     * Fixed at construction. The two-argument constructor passes true, so the delete button is
     * shown unless a caller passes false.
     */
    private boolean enableDelete = true;

    /**
     * @param enableDelete 允许删除
     */
    public WtHwPictureListAdapter(int layoutResId, List<ETResources> data, boolean enableDelete) {
        super(layoutResId, data);
        this.enableDelete = enableDelete;
    }

    public WtHwPictureListAdapter(int layoutResId, List<ETResources> data) {
        this(layoutResId, data, true);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETResources item) {
        ImageView deleteIv = helper.getView(R.id.iv_delete);
        // Hidden with GONE rather than INVISIBLE, so a hidden delete button takes no layout space.
        deleteIv.setVisibility(enableDelete ? View.VISIBLE : View.GONE);

        RoundedImageView pic = helper.getView(R.id.iv_picture);
        ImageManager.getInstance().displayImageDGJByM(getContext(), DGJUrlUtils.parseImageUrlWithS(item.fileId), pic);
    }
}
