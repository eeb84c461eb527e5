/*
 * Binds each string item to one picture cell. An empty string puts the cell into its no-picture
 * state; any other string is parsed into an image URL and loaded into the picture view.
 */
package com.taltalio.module_login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.taltalio.module_login.R;

public class FeedBackPictureListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    public FeedBackPictureListAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.context=context;


    }

    @Override
    protected void convert(BaseViewHolder holder, String data) {
        // Empty or null items show only the feedback_photo_iv_one view. Returning here skips the
        // URL parsing and the image load.
        if (TextUtils.isEmpty(data)) {
            holder.setGone(R.id.feedback_photo_iv_one_clear,true);
            holder.setGone(R.id.feedback_photo_iv_one,false);
            holder.getView(R.id.iv_picture).setVisibility(View.GONE);
            return;
        }
        holder.setGone(R.id.feedback_photo_iv_one_clear,false);
        holder.setGone(R.id.feedback_photo_iv_one,true);
        ImageView imageView = holder.getView(R.id.iv_picture);
        Log.e("----",ImageUrlUtils.parseImageUrl(data));
        // Each branch sets the picture view's visibility, so a recycled cell that last held an
        // empty item shows the image again.
        holder.getView(R.id.iv_picture).setVisibility(View.VISIBLE);
        ImageManager.getInstance().displayImageDGJByM(context, ImageUrlUtils.parseImageUrl(data),imageView);
    }
}
