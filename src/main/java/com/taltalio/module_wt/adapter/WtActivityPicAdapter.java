/*
 * Binds image URLs for an activity post in one of two modes, chosen by the public isOnlyOne flag.
 * In grid mode each cell is made square after measurement and is loaded center-cropped through
 * ImageManager. In single mode the image has a fixed 228 dp width and is loaded as a bitmap with
 * Glide. The decoded height then decides whether the view is capped and shows a long-picture
 * marker or wraps the whole image.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.image.ImageCompression;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.DpTurnPX;
import com.taltalio.module_wt.R;

public class WtActivityPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private Context context;
    private int branchLayoutResId;
    /**
     * Read on every convert, so it must be set before binding; changing it later only affects rows
     * that are bound again.
     */
    public boolean isOnlyOne = false;

    public WtActivityPicAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView picImg = helper.getView(R.id.item_cricle_pic);
        ImageView iv_cricle_long_pic = helper.getView(R.id.item_cricle_long_pic);
        if (!isOnlyOne) {
            setViewWidthByHeight(picImg);
            picImg.setAdjustViewBounds(false);
            picImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageManager.getInstance().displayImageDGJByOri(context, item, picImg);
        } else {
            // Width is fixed here, and height is left to setOnlyPic once the bitmap arrives;
            // adjustViewBounds lets the view keep the image's aspect ratio.
            picImg.getLayoutParams().width = DpTurnPX.dip2px(context, 228);
            picImg.setAdjustViewBounds(true);
            setOnlyPic(ImageManager.getInstance().getUrlByCompressionType(item, ImageCompression.COMPRESSION_ORI), picImg, iv_cricle_long_pic);
        }
    }

    /**
     * Makes the view square by setting its height to its measured width before drawing.
     */
    public void setViewWidthByHeight(ImageView view) {
        final ImageView imageView = view;
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int viewWidth = imageView.getMeasuredWidth();
                int viewHeight = imageView.getMeasuredHeight();
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                lp.height = imageView.getMeasuredWidth();
                imageView.setLayoutParams(lp);
                // Removing the listener makes the resize run once. If it stayed, every pre-draw
                // would reset the layout params and request another layout pass. Returning true
                // lets this frame draw.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }


    private void setOnlyPic(String url, ImageView imageView, ImageView iv_cricle_long_pic) {
        Glide.with(getContext())
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(com.taltalio.commonsdk.R.drawable.ic_dgj_placeholder)
                        .error(com.taltalio.commonsdk.R.drawable.ic_dgj_placeholder)

                )
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // A null bitmap leaves the placeholder and the current layout as they are.
                        if (resource != null) {
                            // Compares the bitmap's pixel height with the value DpTurnPX.dip2px
                            // gives for 456 dp. If that value is 912, a 1200 px tall image is
                            // capped at 912, cropped and given the long-picture marker, while an
                            // 800 px image wraps and is fitted.
                            if (resource.getHeight() > DpTurnPX.dip2px(context, 456)) {
                                imageView.getLayoutParams().height = DpTurnPX.dip2px(context, 456);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                iv_cricle_long_pic.setVisibility(View.VISIBLE);
                            } else {
                                imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                iv_cricle_long_pic.setVisibility(View.GONE);
                            }
                            imageView.setImageBitmap(resource);
                        }
                    }
                });
    }
}
