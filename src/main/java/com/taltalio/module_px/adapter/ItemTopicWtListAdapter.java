/*
 * Binds image URLs into square grid cells and, when exactly three images are shown, lays a "+N"
 * shade over the third to count the images left out. picnum is the full image count given at
 * construction, while the shown list may be shorter. Each bound cell registers a one-shot pre-draw
 * listener that makes the image and its shade square, using the measured width.
 */
package com.taltalio.module_px.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.module_px.R;

public class ItemTopicWtListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Total number of images, which can exceed the three cells shown; it drives the "+N" label.
     */
    private int picnum;

    public ItemTopicWtListAdapter(int picnum) {
        super(R.layout.item_qz_image);
        this.picnum = picnum;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        RoundedImageView girdItem_small = holder.getView(R.id.iv_topic_item_qzimage);
        TextView iv_shade = holder.getView(R.id.iv_topic_item_shade);
        // Sizing is deferred to the pre-draw pass, so it runs after binding and before the cell is
        // drawn.
        setViewWidthByHeight(girdItem_small, iv_shade);
        // index is the 1-based position of the cell being bound, set only when exactly three
        // items are shown. With any other size it is 0 and never equals the size, so the shade
        // stays hidden.
        if (getData().size()==3) {
            index = holder.getLayoutPosition() - getHeaderLayoutCount() + 1;
        } else {
            index = 0;
        }

        // The third cell brings index to 3, and the shade is shown over it.
        if (index == getData().size()) {
            index = 0;
            // When all images fit in the three cells there is nothing to count, so the shade stays
            // hidden.
            if (picnum == 3) {
                iv_shade.setVisibility(View.GONE);
            } else {
                iv_shade.setVisibility(View.VISIBLE);
                // With picnum 7 the third cell reads "+4".
                iv_shade.setText("+" + (picnum - 3));
            }
        } else {
            iv_shade.setVisibility(View.GONE);
        }
        girdItem_small.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageManager.getInstance().displayImageDGJByM(getContext(), item, girdItem_small);
    }

    /**
     * Kept as a field, but convert assigns it before every read, so no value carries between
     * binds.
     */
    int index = 0;

    /**
     * Width is only known once the view is measured, so the work waits for the first pre-draw
     * callback; removing the listener at once stops it from running again on every frame.
     */
    public void setViewWidthByHeight(ImageView mv, TextView iv_shade) {
        final ImageView imageView = mv;
        mv.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    // 视图即将绘制前回调的接口
                    @Override
                    public boolean onPreDraw() {
                        // 获得当前控件的高
                        int h = imageView.getMeasuredHeight();
                        // 获得当前控件的宽
                        int w = imageView.getMeasuredWidth();
                        // 获取到imageview控件的属性参数
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        // 将当前控件的宽作为当前控件的高
                        lp.height = imageView.getMeasuredWidth();
                        imageView.setLayoutParams(lp);

                        // The shade gets the same square size so it covers the whole image.
                        iv_shade.getLayoutParams().height = imageView.getMeasuredWidth();
                        iv_shade.getLayoutParams().width = imageView.getMeasuredWidth();
                        imageView.getViewTreeObserver().removeOnPreDrawListener(this);

                        // 如果该回调的返回值为ture的话那么绘制将继续进行，否则绘制将被跳过。
                        return true;
                    }
                });
    }
}
