/*
 * Binds one ETBanner per page of a banner view, using the item_banner_zyk layout. onBind passes
 * the banner's pictureId through ImageUrlUtils.parseImageUrl, hands the result to ImageManager to
 * load into iv_img, and attaches a click listener. The listener reports the image view and the
 * page position to an optional OnSubViewClickListener. The width and height given to the
 * constructor are only stored.
 */
package com.taltalio.commonsdk.other;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETBanner;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * banner
 */
public class ZykBannerViewHolder implements ViewHolder<ETBanner> {
    private Context mContext;
    private int mWidth;
    private int mHeight;
    private OnSubViewClickListener mOnSubViewClickListener;

    /**
     * Width and height default to 0.
     */
    public ZykBannerViewHolder(Context context) {
        this(context, 0, 0);
    }

    /**
     * @param w
     *            显示图片的宽
     */
    public ZykBannerViewHolder(Context context, int w, int h){
        this.mContext = context;
        this.mWidth = w;
        this.mHeight = h;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner_zyk;
    }

    @Override
    public void onBind(View itemView, ETBanner data, int position, int pageSize) {
        ImageView ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
        ImageManager.getInstance().displayImageZykByM(mContext, ImageUrlUtils.parseImageUrl(data.pictureId), ivImg);
        ivImg.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnSubViewClickListener != null) {
                    mOnSubViewClickListener.onViewClick(ivImg,position);
                }
            }
        });

    }


    public void setOnSubViewClickListener(OnSubViewClickListener listener) {
        this.mOnSubViewClickListener = listener;
    }

    /**
     * Receives the clicked ImageView and the page position that onBind was given.
     */
    public interface OnSubViewClickListener {
        void onViewClick(View view, int position);
    }
}
