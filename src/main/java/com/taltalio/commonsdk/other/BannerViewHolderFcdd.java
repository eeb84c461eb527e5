/*
 * Binds one ETSchool.Style to the item_banner_fcdd layout. It shows the cover image, the style's
 * name and a "current/total" counter, and forwards image taps to an optional listener. It works
 * like BannerViewHolder, with the text views added.
 */
package com.taltalio.commonsdk.other;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.entity.ETSchool;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ImageUrlUtils;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * description：带名称和序号的广告图
 */

public class BannerViewHolderFcdd implements ViewHolder<ETSchool.Style> {

    /**
     * Checked at tap time, so it can be set or replaced after items are bound.
     */
    private OnSubViewClickListener mOnSubViewClickListener;

    private Context mContext;

    public BannerViewHolderFcdd(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_banner_fcdd;
    }

    @Override
    public void onBind(View itemView, ETSchool.Style data, int position, int size) {
        ImageView ivImg = itemView.findViewById(R.id.iv_img);
        // The cover field is resolved through ImageUrlUtils and then loaded into the image view.
        ImageManager.getInstance().displayImageDGJByOri(
                mContext,
                ImageUrlUtils.parseImageUrl(data.cover),
                ivImg);

        ivImg.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (null != mOnSubViewClickListener) {
                    // Both listener overloads fire, position-only first. The data overload does
                    // nothing unless the implementer overrides it.
                    mOnSubViewClickListener.onViewClick(ivImg, position);
                    mOnSubViewClickListener.onViewClick(ivImg, position, data);
                }
            }
        });

        TextView tvName = itemView.findViewById(R.id.iv_name);
        TextView tvNumber = itemView.findViewById(R.id.iv_number);
        // The name goes through EmptyUtils.ifNullOrEmpty before display rather than being set as
        // is.
        tvName.setText(EmptyUtils.ifNullOrEmpty(data.name));
        // The counter is 1-based: position 0 of 5 shows "1/5", and the last item shows "5/5".
        tvNumber.setText((position + 1) + "/" + size);
    }

    public void setOnSubViewClickListener(OnSubViewClickListener onSubViewClickListener) {
        this.mOnSubViewClickListener = onSubViewClickListener;
    }

    public interface OnSubViewClickListener {
        void onViewClick(View view, int position);

        /**
         * Optional overload that also passes the bound style; the default body is empty.
         */
        default void onViewClick(View view, int position, ETSchool.Style data) {
        }
    }
}
