/*
 * Binds image URLs to square grid cells. A null or empty URL shows the add-picture drawable and
 * hides the clear control. Any other URL is loaded through ImageManager and shows the clear
 * control.
 */
package com.taltalio.module_quanzi.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_quanzi.R;

/**
 * Description : 话题举报图片
 */
public class QzReportPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    public QzReportPicAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }
    public boolean isOnlyOne=false;
    @Override
    protected void convert(final BaseViewHolder helper, String picUrl) {
        ImageView imageView = helper.getView(R.id.item_cricle_pic);
        // Runs on every bind. Each call adds a fresh pre-draw listener, and that listener removes
        // itself after its first pass.
        setViewWidthByHeight(imageView);
        // A null or empty entry stands for the add-picture slot rather than a real image.
        if (EmptyUtils.isNullOrEmpty(picUrl)){  //添加图片的按钮
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_create_topic_add));
            helper.setGone(R.id.item_cricle_pic_clear,true);
        }else {
            ImageManager.getInstance().displayImageDGJByM(context,picUrl,imageView);
            helper.setGone(R.id.item_cricle_pic_clear,false);
        }
    }
    /**
     * 1 根据图片宽度来设置图片高度
     * @param view  图片控件
     */
    public void setViewWidthByHeight(final ImageView view){
        ViewTreeObserver vto2 = view.getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams2= view.getLayoutParams();
                // The height is copied from the measured width, so a cell measured 240px wide
                // becomes 240px tall.
                layoutParams2.height  = width;
                view.setLayoutParams(layoutParams2);
                // Removing the listener stops the resize from running before every frame.
                // setLayoutParams above requests another layout pass, which would otherwise fire
                // the listener again.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
    }
}
