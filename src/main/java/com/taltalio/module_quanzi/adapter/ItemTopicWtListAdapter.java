package com.taltalio.module_quanzi.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.module_quanzi.R;

/**
 * <p>@Description:     帖子 网格 列表</p>
 */

public class ItemTopicWtListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int picnum;//图片数量
    /**
     * Holds the bound cell's one-based position while exactly three items are shown, else 0. It
     * reaches 3 only when the third cell is bound, whatever the bind order.
     */
    int index = 0;

    public ItemTopicWtListAdapter(int picnum) {
        super(R.layout.item_qz_image);
        this.picnum = picnum;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String itemData) {
        final RoundedImageView imageView = helper.getView(R.id.iv_topic_item_qzimage);
        TextView textView = helper.getView(R.id.iv_topic_item_shade);
        setViewWidthByHeight(imageView,textView);
        index = getData().size() == 3 ? helper.getLayoutPosition() - getHeaderLayoutCount() + 1 : 0;
        // On the third cell the overlay shows how many pictures are hidden, e.g. picnum 7 gives
        // "+4". With any other list size the overlay stays hidden.
        if (index == getData().size()){
            index = 0;
            if (picnum == 3){
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText("+" + (picnum - 3));
            }
        } else {
            textView.setVisibility(View.GONE);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageManager.getInstance().displayImageDGJByM(getContext(), itemData, imageView);
    }

    /**
     * 绘制前把 view 的高度设为其宽度，遮罩的宽高也设为该宽度
     *
     * @param imageView 要设置高的view
     * @param textView  遮罩
     */
    public void setViewWidthByHeight(final ImageView imageView, final TextView textView) {
        // Reads the measured width before the first draw and sets the image height to it, making
        // the cell square. The overlay is sized to match, then the listener removes itself. Each
        // bind adds a new listener.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //在这里进行获取高度与相应的处理
                imageView.getMeasuredWidth();
                imageView.getMeasuredHeight();
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = imageView.getMeasuredWidth();
                imageView.setLayoutParams(params);
                textView.getLayoutParams().height = imageView.getMeasuredWidth();
                textView.getLayoutParams().width = imageView.getMeasuredWidth();
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }
}
