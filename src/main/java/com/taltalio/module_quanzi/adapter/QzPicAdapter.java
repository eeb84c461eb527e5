/*
 * Binds post pictures in one of two modes chosen by the public isOnlyOne flag, which the caller
 * sets before binding. In grid mode each cell is squared by setViewWidthByHeight, centre-cropped
 * and loaded through ImageManager. In single mode the image is 228 dp wide, and setOnlyPic loads
 * the bitmap with Glide. It then picks the height, scale type and long-picture marker from the
 * bitmap's pixel height.
 */
package com.taltalio.module_quanzi.adapter;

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
import com.taltalio.module_quanzi.R;

public class QzPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Applies to every row; a change affects rows only when they are bound again.
     */
    public boolean isOnlyOne = false;
    private Context context;
    private int branchLayoutResId;

    public QzPicAdapter(int layoutResId,Context context) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imageView = helper.getView(R.id.item_cricle_pic);
        ImageView imageLong=helper.getView(R.id.item_cricle_long_pic);
        if (!isOnlyOne) {
            setViewWidthByHeight(imageView);
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageManager.getInstance().displayImageDGJByOri(context, item, imageView);
        } else {
            // Width is fixed at 228 dp, and adjustViewBounds lets the height follow the bitmap's
            // aspect ratio while it is wrap content.
            imageView.getLayoutParams().width = DpTurnPX.dip2px(context, 228);
            //设置 imagview的宽度
            imageView.setAdjustViewBounds(true);
            setOnlyPic(item, imageView,imageLong);
        }


    }


    /**
     * Same one-shot pre-draw squaring as in QzCreateTopicPicAdapter: once measured, the height is
     * set to the measured width and the listener removes itself.
     */
    public void setViewWidthByHeight(ImageView view) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = view.getMeasuredWidth();
                view.setLayoutParams(params);
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    private void setOnlyPic(String item,ImageView imageView,ImageView imageLong)
    {
        // Uses AUTOMATIC disk caching, with the shared placeholder shown while loading and again
        // on error.
        Glide.with(getContext()).asBitmap().load(item).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(com.taltalio.commonsdk.R.drawable.ic_dgj_placeholder).error(com.taltalio.commonsdk.R.drawable.ic_dgj_placeholder)
        ).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(Bitmap resource) {

                // A null bitmap leaves the view untouched.
                if (resource != null) {
                    // Bitmap height in pixels is compared with 456 dp converted to pixels. If
                    // dip2px(456) yields 1368, a 2000 px-tall bitmap is capped at 1368 px,
                    // centre-cropped and marked with imageLong. A 900 px one keeps wrap content
                    // and FIT_XY, with the marker hidden.
                    if(resource.getHeight()>DpTurnPX.dip2px(context,456)){
                        imageView.getLayoutParams().height=DpTurnPX.dip2px(context,456);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageLong.setVisibility(View.VISIBLE);
                    }else{
                        imageView.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageLong.setVisibility(View.GONE);
                    }
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }
}
