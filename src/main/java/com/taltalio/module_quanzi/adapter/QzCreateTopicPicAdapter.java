/*
 * Binds the picture slots of a topic editor. A null or empty entry is the add-picture slot,
 * showing the add icon with its clear button hidden. Any other entry is a picture URL loaded into
 * a rounded image, with the clear button shown. Every cell is made square by setViewWidthByHeight.
 */
package com.taltalio.module_quanzi.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_quanzi.R;

public class QzCreateTopicPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public   boolean isOnlyOne=false;

    private Context context;

    public QzCreateTopicPicAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RoundedImageView imageView=helper.getView(R.id.item_create_pic_qz);
        setViewWidthByHeight(imageView);
        if(EmptyUtils.isNullOrEmpty(item)){
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_create_topic_add));
            helper.setGone(R.id.item_create_pic_clear_qz,true);
        }else{
            ImageManager.getInstance().displayImageDGJByM(context,item,imageView);
            helper.setGone(R.id.item_create_pic_clear_qz,false);
        }
    }

    /**
     * Waits for the first pre-draw pass, when the view has been measured, then sets its height to
     * its measured width. The listener removes itself, so this runs once per registration, and
     * returning true lets that frame draw. A cell measured 320 px wide gets a height of 320 px.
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

}
