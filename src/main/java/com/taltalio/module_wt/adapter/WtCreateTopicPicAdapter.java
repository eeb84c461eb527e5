/*
 * Adapter for topic picture slots. A null or empty string item draws the add-picture drawable and
 * hides the clear button. Any other string is loaded as an image through ImageManager and shows
 * the clear button. Each bound image view is made square by copying its measured width into its
 * height just before its next draw.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

public class WtCreateTopicPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /*上下文对象*/
    private Context context;
    public boolean isOnlyOne = false;

    public WtCreateTopicPicAdapter(int layoutResId, Context c) {
        super(layoutResId);
        this.context = c;
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView pic = holder.getView(R.id.item_create_pic);
        // Called on every bind, so a recycled view gets a new pre-draw listener each time it is
        // bound.
        setViewWidthByHeight(pic);
        if (EmptyUtils.isNullOrEmpty(item)) {
            pic.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_create_topic_add));
            holder.setGone(R.id.item_create_pic_clear, true);
        } else {
            ImageManager.getInstance().displayImageDGJByM(context, item, pic);
            holder.setGone(R.id.item_create_pic_clear, false);
        }

    }

    /**
     * Registers a one-shot pre-draw listener. By the time the listener runs, layout has measured
     * the view, so its width is known; the listener then removes itself so the resize happens once
     * per registration.
     */
    public void setViewWidthByHeight(final ImageView view) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getMeasuredWidth();
                view.getMeasuredHeight();
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Copying width into height gives a square, e.g. a measured width of 200 px gives
                // a height of 200 px.
                lp.height = view.getMeasuredWidth();
                view.setLayoutParams(lp);
                ViewTreeObserver obs = view.getViewTreeObserver();
                obs.removeOnPreDrawListener(this);
                // Returning true lets the pending draw go ahead. The changed layout params take
                // effect on the next layout pass.
                return true;
            }
        });

    }

}
