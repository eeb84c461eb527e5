/*
 * Shows a list of image paths in the fixed item_qz_image layout, forcing each image and its shade
 * overlay into a square as wide as the image before the first draw. picnum is the total number of
 * pictures; when the list holds exactly three paths, the third row shows a "+N" overlay for the
 * pictures beyond three. The index field is rewritten on every bind and is not meant to carry
 * state between rows.
 */
package com.taltalio.commonsdk.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.image.ImageManager;

public class ItemTopicWtListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Holds the bound row's one-based position while the data holds exactly three images, else 0.
     * It reaches 3 only when the third image is bound, whatever the bind order.
     */
    int index = 0;
    private int picnum;

    /**
     * picnum is the total picture count, for example 5 with three paths shown gives the third row
     * "+2".
     */
    public ItemTopicWtListAdapter(int picnum) {
        super(R.layout.item_qz_image);
        this.picnum = picnum;
    }


    @Override
    protected void convert(BaseViewHolder holder, String item) {
        Log.e("---", "---图片路径" + item);
        RoundedImageView mRoundedImageView = holder.getView(R.id.iv_topic_item_qzimage);
        TextView moshadeText = holder.getView(R.id.iv_topic_item_shade);
        setViewWidthByHeight(mRoundedImageView,moshadeText);

        // Header rows are subtracted so data rows count from 1; with one header, the first data
        // row at layout position 1 gets index 1.
        index = getData().size() == 3 ? holder.getLayoutPosition() - getHeaderLayoutCount() + 1 : 0;
        // When the list size is not three, index is 0 and never equals the size, so every row
        // hides the shade.
        if (index == getData().size()) {
            index = 0;
            // Exactly three pictures leave nothing extra to count, so no overlay is shown.
            if (picnum == 3) {
                moshadeText.setVisibility(View.GONE);
            } else {
                moshadeText.setVisibility(View.VISIBLE);
                moshadeText.setText("+" + (picnum - 3));
            }
        } else {
            moshadeText.setVisibility(View.GONE);
        }
        // Centre-crop fills the square set up in setViewWidthByHeight without distorting the
        // picture.
        mRoundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageManager.getInstance().displayImageDGJByM(getContext(), item, mRoundedImageView);

    }

    //先添加监听器 然后获取到view宽高 让view的高等于宽度 再移除掉监听器
    public void setViewWidthByHeight(ImageView view, TextView shadeView) {//第二个为阴影的控件 让它宽高都等于view的宽
        // The pre-draw listener runs after measuring, so the measured width is known when it is
        // read below.
        view.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        int width = view.getMeasuredWidth();
                        int height = view.getMeasuredHeight();
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        // Setting the height to the measured width makes the image square.
                        params.height = view.getMeasuredWidth();
                        view.setLayoutParams(params);

                        // The shade's layout params are sized to the same square so it covers the
                        // image exactly.
                        shadeView.getLayoutParams().height = view.getMeasuredWidth();
                        shadeView.getLayoutParams().width = view.getMeasuredWidth();
                        // The listener removes itself after the first pass so the resize runs once
                        // per registration.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Returning true lets the current frame draw.
                        return true;
                    }
                });
    }

}
