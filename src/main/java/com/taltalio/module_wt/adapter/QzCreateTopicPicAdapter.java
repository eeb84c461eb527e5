/*
 * Shows the picture slots of a topic being created. An empty string stands for the add button, and
 * any other string is an image id shown with a clear control. Each bound image view is made square
 * by copying its measured width into its height on the next draw.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

public class QzCreateTopicPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    public boolean isOnlyOne = false;

    public QzCreateTopicPicAdapter(int layoutResId, Context mcontext) {
        super(layoutResId);
        this.context = mcontext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String string) {

        RoundedImageView imageView = baseViewHolder.getView(R.id.item_create_pic_qz);
        setViewWidthByHeight(imageView);//高度与宽度一致
        // An empty or null entry shows the add drawable and hides the clear button. A real id
        // loads the image and shows the clear button.
        if (EmptyUtils.isNullOrEmpty(string)) {
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_create_topic_add));
            baseViewHolder.setGone(R.id.item_create_pic_clear_qz, true);
        } else {
            ImageManager.getInstance().displayImageDGJByM(context, string, imageView);
            baseViewHolder.setGone(R.id.item_create_pic_clear_qz, false);

        }
    }

    /**
     * Sets the view's height to its measured width on the next pre-draw pass, e.g. 240 px wide
     * gives 240 px tall. The listener removes itself after one pass and returns true, so that
     * frame still draws.
     */
    public void setViewWidthByHeight(final ImageView mv) {
        ViewTreeObserver treeObserver = mv.getViewTreeObserver();

        treeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                int width = mv.getMeasuredWidth();
                int height = mv.getMeasuredHeight();
                ViewGroup.LayoutParams params = mv.getLayoutParams();
                params.height = mv.getMeasuredWidth();
                mv.setLayoutParams(params);
                mv.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });


    }
}
