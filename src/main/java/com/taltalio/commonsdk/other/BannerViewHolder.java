/*
 * Binds one ETBanner to the item_banner layout for the banner view. The image is loaded from the
 * parsed pictureId, and a tap on it is forwarded to an optional listener that is set after
 * construction.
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
 * description：广告图
 */

public class BannerViewHolder implements ViewHolder<ETBanner> {

    /**
     * Read when a tap happens, not when binding, so a listener set after binding still receives
     * taps.
     */
    private OnSubViewClickListener mOnSubViewClickListener;

    private Context mContext;

    public BannerViewHolder(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner;
    }

    @Override
    public void onBind(View itemView, ETBanner data, int position, int size) {
        ImageView ivImg = itemView.findViewById(R.id.iv_img);
        // Resolves pictureId through ImageUrlUtils and loads the result into the item's image view
        // with the holder's context.
        ImageManager.getInstance().displayImageDGJByOri(
                mContext,
                ImageUrlUtils.parseImageUrl(data.pictureId),
                ivImg);

        // The click callback runs through the listener's onNoDoubleClick rather than a plain
        // onClick.
        ivImg.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (null != mOnSubViewClickListener) {
                    // Both overloads are called in this order, two-argument first. Implementers
                    // may override either one; the three-argument form is a no-op by default.
                    mOnSubViewClickListener.onViewClick(ivImg, position);
                    mOnSubViewClickListener.onViewClick(ivImg, position, data);
                }
            }
        });
    }

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        this.mOnSubViewClickListener = onSubViewClickListener;
    }

    /**
     * Only the position callback is required. The overload that also receives the bound ETBanner
     * is optional.
     */
    public interface OnSubViewClickListener {
        void onViewClick(View view, int position);

        default void onViewClick(View view, int position, ETBanner data) {
        }
    }
}
