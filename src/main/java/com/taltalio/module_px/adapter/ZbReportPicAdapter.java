/*
 * Shows a grid of report pictures in which each item is an image path or URL and an empty item
 * stands for an add slot. convert first makes the image square, then either shows the add drawable
 * with the clear button hidden, or loads the picture through the context given at construction
 * with the clear button shown.
 */
package com.taltalio.module_px.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

public class ZbReportPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public boolean isOnlyOne = false;
    private Context context;

    /**
     * @param layoutResId The layout resource id of each item.
     * @param context     context used to load the images
     */
    public ZbReportPicAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView img = holder.getView(R.id.item_cricle_pic);
        // Sizing is deferred to the next pre-draw, since the view's measured width is not yet
        // known at bind time.
        setViewWidthByHeight(img);
        // Null and empty strings both count as the add slot.
        if (EmptyUtils.isNullOrEmpty(item)) {
            img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_create_topic_add));
            holder.setGone(R.id.item_cricle_pic_clear, true);
        } else {
            ImageManager.getInstance().displayImageDGJByM(context, item, img);
            holder.setGone(R.id.item_cricle_pic_clear, false);
        }
    }

    /**
     * 设置view的宽度和高度相等
     *
     * @param imageView
     */
    public void setViewWidthByHeight(final ImageView imageView) {
        ViewTreeObserver vto = imageView.getViewTreeObserver();
        // One-shot listener: it copies the measured width into the height, removes itself so it
        // runs once, and returns true so the current draw goes ahead. Each bind registers a fresh
        // listener.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                int width = imageView.getMeasuredWidth();
                int height = imageView.getMeasuredHeight();
                //获取imageView的布局参数
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = imageView.getMeasuredWidth();
                //设置imageView的高度等于宽度
                imageView.setLayoutParams(params);
                ViewTreeObserver obs = imageView.getViewTreeObserver();
                obs.removeOnPreDrawListener(this);
                return true;
            }
        });
    }

}
