/*
 * Shows a row's image URLs as square cells of a three-column grid. At most three cells are shown,
 * and when there are more images the third cell gets a mask with the remaining count. The cell
 * size is computed once in the constructor from the screen width, then applied to each new
 * holder's root in onItemViewHolderCreated, so every cell has the same size.
 */
package com.taltalio.commonsdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.List;

public class ZXPicturesListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime, because the screen width is read only once in the
     * constructor.
     */
    private final int pictureWidth;
    private final int pictureHeight;

    public ZXPicturesListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

        int horizontalMargin = (int) ResUtils.parseDimen(R.dimen.dp_15);
        int verticalMargin = (int) ResUtils.parseDimen(R.dimen.dp_10);

        int screenWidth = ScreenUtils.getAppScreenWidth();

        // Twice the 10dp value plus four times the 15dp value is subtracted from the screen width.
        // At 1080px width and 3x density that is 60 + 180 = 240, giving (1080 - 240) / 3 = 280px
        // per cell. Integer division drops any remainder.
        int horizontal = verticalMargin * 2;
        int vertical = horizontalMargin * 4;

        pictureWidth = (screenWidth - horizontal - vertical) / 3;
        pictureHeight = pictureWidth;
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);
        // Sizing happens once per holder rather than on every bind, because it depends only on
        // fixed values and holders are reused.
        FrameLayout iv_picture_root = viewHolder.getView(R.id.iv_picture_root);
        ViewGroup.LayoutParams params = iv_picture_root.getLayoutParams();
        params.width = pictureWidth;
        params.height = pictureHeight;
        iv_picture_root.setLayoutParams(params);
    }

    @Override
    protected void convert(BaseViewHolder helper, String data) {
        RoundedImageView iv_picture = helper.getView(R.id.iv_picture);
        RelativeLayout rl_picture_mask = helper.getView(R.id.iv_picture_mask);
        TextView tv_picture_size = helper.getView(R.id.iv_picture_mask_text);
        ImageManager.getInstance().displayImageDGJByM(getContext(), DGJUrlUtils.parseImageUrlWithS(data), iv_picture);
        // Only cell 2 gets the mask, and only when more than three images exist. With 5 images,
        // cell 2 is masked and its text reads "+2".
        if (getData().size() > 3 && helper.getAdapterPosition() == 2) {
            rl_picture_mask.setVisibility(View.VISIBLE);
        } else {
            rl_picture_mask.setVisibility(View.GONE);
        }
        // The count text is written on every bind, whatever the mask's visibility.
        tv_picture_size.setText("+" + (getData().size() - 3));
    }

    /**
     * 只展示三张图片
     */
    @Override
    protected int getDefItemCount() {
        // This caps only the visible cells; getData() still holds every URL, which
        // ZXListAdapter.getUrlByPosition relies on to reach images past the third.
        if (getData().size() > 3) {
            return 3;
        } else {
            return super.getDefItemCount();
        }
    }
}
