/*
 * Shows a grid of pictures from image path strings. A string without 'http' is expanded to a full
 * URL first. When isOnlyOne is false, each cell is made square by copying its measured width into
 * its height before drawing, and the image is centre-cropped through ImageManager. When it is
 * true, the single picture is 228dp wide and its height is chosen after Glide decodes the bitmap,
 * capped at 456dp with a long-image marker. isOnlyOne is read on every bind, so it must be set
 * before rows are bound.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.DpTurnPX;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

/**
 * description ：动态图片 仿微信朋友圈 多张图片
 */
public class WtPicAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private Context context;
    private int branchLayoutResId;
    public boolean isOnlyOne = false;

    public WtPicAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, String s) {
        ImageView item_cricle_pic = (ImageView) holder.getView(R.id.item_cricle_pic);
        ImageView item_cricle_long_pic = (ImageView) holder.getView(R.id.item_cricle_long_pic);
        // A non-empty string that contains 'http' nowhere is treated as relative and passed
        // through DGJUrlUtils.parseImageUrl; any string containing 'http' is used as given.
        if (EmptyUtils.isNotNullAndEmpty(s) && s.indexOf("http")==-1){
            s = DGJUrlUtils.parseImageUrl(s);
        }
        if (!isOnlyOne) {
            // Adjust-view-bounds and centre crop are set again here because a recycled view may
            // still carry the single-picture configuration.
            setViewWidthByHeight(item_cricle_pic);
            item_cricle_pic.setAdjustViewBounds(false);
            item_cricle_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageManager.getInstance().displayImageDGJByOri(context, s, item_cricle_pic);
        } else {
            // 228dp is the fixed single-picture width. adjustViewBounds lets the view follow the
            // bitmap's aspect ratio while its height is wrap_content.
            item_cricle_pic.getLayoutParams().width = DpTurnPX.dip2px(context, 228);
            item_cricle_pic.setAdjustViewBounds(true);
            setOnlyPic(s, item_cricle_pic, item_cricle_long_pic);
        }

    }

    /**
     * 图片宽度按照高度设置 (宽高相等)
     *
     * @param imageView
     */
    public void setViewWidthByHeight(final ImageView imageView) {
        ViewTreeObserver vto = imageView.getViewTreeObserver();
        // The pre-draw listener runs after layout. It sets the height to the measured width,
        // removes itself so later frames are not affected, and returns true so drawing goes ahead.
        // For example, a cell measured 300px wide becomes 300px tall.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = imageView.getMeasuredWidth();
                int height = imageView.getMeasuredHeight();
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = imageView.getMeasuredWidth();
                imageView.setLayoutParams(params);
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    /**
     * 最大宽度 228 最大高度 456
     *
     * @param path
     * @param adjustImage
     * @param longImage
     */
    private void setOnlyPic(final String path, final ImageView adjustImage, final ImageView longImage) {
        // The bitmap is loaded directly so its pixel height can be checked before display; the
        // same placeholder is used while loading and on error.
        Glide.with(getContext()).asBitmap()
                .load(path)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(com.taltalio.commonsdk.R.drawable.ic_dgj_placeholder)
                        .error(com.taltalio.commonsdk.R.drawable.ic_dgj_placeholder))
                .into(new ImageViewTarget<Bitmap>(adjustImage) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        if (null != bitmap) {
                            // The bitmap's pixel height is compared with 456dp converted to
                            // pixels. A taller image gets a fixed 456dp height, centre crop and a
                            // visible long-image marker. Other images use wrap_content with FIT_XY
                            // and hide the marker. A null bitmap leaves both views untouched.
                            if (bitmap.getHeight() > DpTurnPX.dip2px(context, 456)) {
                                adjustImage.getLayoutParams().height = DpTurnPX.dip2px(context, 456);
                                adjustImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                longImage.setVisibility(View.VISIBLE);
                            } else {
                                adjustImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                adjustImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                longImage.setVisibility(View.GONE);
                            }
                            adjustImage.setImageBitmap(bitmap);
                        }
                    }
                });

    }
}
