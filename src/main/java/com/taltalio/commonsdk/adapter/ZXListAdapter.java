/*
 * Binds news rows that carry zero, one or several images. Several images go into a nested
 * three-column grid driven by ZXPicturesListAdapter. Exactly one image goes into a single view
 * whose width follows the bitmap's aspect ratio at a 240dp height. A picture click posts the
 * chosen index on EventBus, records the clicked row and mode in the two fields, and starts the
 * picture viewer with a "share_photo" shared-element transition. getFakeByPosition and
 * getUrlByPosition read those fields afterwards, so they only find the right row once a click
 * handler has run. Taps on the grid margin or on the "+N" cell open the news detail instead.
 */
package com.taltalio.commonsdk.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.cusView.rvItemDecoration.GridSpacingItemDecoration;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.other.RecyclerMarginClickHelper;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ZXListAdapter extends BaseQuickAdapter<ETZx, BaseViewHolder> {
    /**
     * 记录当前点击的item
     */
    private int currentClickItem = -1;
    /**
     * 记录点击的是否是单图
     */
    private boolean isSinglePicture = false;

    public ZXListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Each bind builds a new layout manager and a new nested adapter, and starts a Glide load.
     * This happens whatever the image count, so a recycled row never keeps the previous item's
     * grid data.
     */
    @Override
    protected void convert(BaseViewHolder helper, ETZx data) {
        RecyclerView iv_pictures = helper.getView(R.id.iv_zx_picture_list);
        RoundedImageView iv_picture_single = helper.getView(R.id.iv_zx_picture_single);
        RoundedImageView iv_picture_single_fake = helper.getView(R.id.iv_zx_picture_single_fake);
        RelativeLayout rl_picture_single = helper.getView(R.id.iv_zx_picture_single_root);
        helper.setText(R.id.iv_zx_push_time, EmptyUtils.ifNullOrEmpty(data.releaseTime));
        helper.setText(R.id.iv_zx_title, EmptyUtils.ifNullOrEmpty(data.newsTitle));
        helper.setText(R.id.iv_zx_desc, EmptyUtils.ifNullOrEmpty(data.newsAbstract));
        // Null or empty lists hide both image areas, more than one image shows the grid, and
        // exactly one shows the single view. For example, 3 images give the grid and 1 image gives
        // the single root.
        if (data.newsImg == null) {
            iv_pictures.setVisibility(View.GONE);
            rl_picture_single.setVisibility(View.GONE);
        } else if (data.newsImg.size() > 1) {//多图
            iv_pictures.setVisibility(View.VISIBLE);
            rl_picture_single.setVisibility(View.GONE);
        } else if (data.newsImg.size() == 0) {
            iv_pictures.setVisibility(View.GONE);
            rl_picture_single.setVisibility(View.GONE);
        } else {//单图
            iv_pictures.setVisibility(View.GONE);
            rl_picture_single.setVisibility(View.VISIBLE);
        }
        iv_pictures.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // A recycled RecyclerView keeps its decorations, so adding one on every bind would stack
        // the 10dp spacing again each time.
        if (iv_pictures.getItemDecorationCount() == 0) {
            int horizontalSpacing = (int) ResUtils.parseDimen(R.dimen.dp_10);
            int verticalSpacing = (int) ResUtils.parseDimen(R.dimen.dp_10);
            iv_pictures.addItemDecoration(new GridSpacingItemDecoration(3, horizontalSpacing, verticalSpacing, false));
        }
        // Margin taps open the detail page for the item captured at this bind.
        RecyclerMarginClickHelper.setOnMarginClickListener(iv_pictures, new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                StartManager.actionStartZxDetail(data);
            }
        });

        // A null image list is swapped for an empty one, so the nested adapter and its getData()
        // are never given null.
        ZXPicturesListAdapter picturesListAdapter = new ZXPicturesListAdapter(R.layout.item_zx_pictures,
                EmptyUtils.isNull(data.newsImg) ? new ArrayList<>() : data.newsImg);
        picturesListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // With more than three images, cell 2 carries the "+N" mask, so tapping it opens
                // the detail page instead of the viewer. The row is looked up by its position at
                // click time. With 5 images, position 2 opens the detail page and position 0 opens
                // the viewer.
                if (picturesListAdapter.getData().size() > 3 && position == 2) {
                    StartManager.actionStartZxDetail(getData().get(helper.getAdapterPosition()));
                } else {
                    // The index is posted and the row and mode are recorded before the viewer
                    // starts, so getFakeByPosition can return this same cell's fake view. The cast
                    // requires the adapter's context to be an Activity.
                    EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.RESOURCES_PLAYER_PICTURES_CUR_POS, position));
                    isSinglePicture = false;
                    currentClickItem = helper.getAdapterPosition();
                    RoundedImageView ivFake = view.findViewById(R.id.iv_fake);
                    ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), ivFake, "share_photo");
                    StartManager.actionStartResourcesPlayerPicturesNew(getContext(), compat, (ArrayList<String>) picturesListAdapter.getData(), position, 2);
                }
            }
        });
        iv_pictures.setAdapter(picturesListAdapter);

        // Only the first image is used, converted with parseImageUrl rather than the grid's
        // parseImageUrlWithS. A null or empty list gives "", which leaves the placeholder or error
        // drawable showing.
        String url = EmptyUtils.isNull(data.newsImg) ? "" : DGJUrlUtils.parseImageUrl(data.newsImg.size() > 0 ? data.newsImg.get(0) : "");

        // The cast requires the single root's parent to be a LinearLayout. The same params object
        // is changed later inside the Glide callback.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_picture_single.getLayoutParams();
        Glide.with(getContext())
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.ic_dgj_placeholder)
                        .error(R.drawable.ic_dgj_placeholder))
                .into(new ImageViewTarget<Bitmap>(iv_picture_single) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The width is scaled so the bitmap would fit a 240dp height. For an
                        // 800x600 bitmap with maxHeight 720px, calculateWidth is 800*720/600 =
                        // 960. If 1000px is available, the width becomes 960; if only 900px is
                        // available, it becomes MATCH_PARENT.
                        if (resource != null) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            int maxHeight = ConvertUtils.dp2px(240);
                            int calculateWidth = width * maxHeight / height;
                            // The width available to the root is taken from its parent. If the
                            // parent has not been measured yet, it is not positive and
                            // MATCH_PARENT is used.
                            View parent = (View) rl_picture_single.getParent();
                            int availableWidth = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight()
                                    - params.leftMargin - params.rightMargin;
                            if (calculateWidth < availableWidth) {
                                params.width = calculateWidth;
                            } else {
                                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            }
                            rl_picture_single.setLayoutParams(params);
                            // The hidden fake view gets the same bitmap, so the shared-element
                            // transition starts from an identical image.
                            iv_picture_single.setImageBitmap(resource);
                            iv_picture_single_fake.setImageBitmap(resource);
                        }
                    }
                });
        // A single-image tap always reports index 0. The list passed is the nested adapter's data,
        // whose first element is this image.
        iv_picture_single.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBus.getDefault().post(new ETEvent<>(EventCodeConstant.RESOURCES_PLAYER_PICTURES_CUR_POS, 0));
                isSinglePicture = true;
                currentClickItem = helper.getAdapterPosition();
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), iv_picture_single_fake, "share_photo");
                StartManager.actionStartResourcesPlayerPicturesNew(getContext(), compat,
                        (ArrayList<String>) picturesListAdapter.getData(), 0, 2);
            }
        });
    }

    /**
     * 获取当前点击图片对应的fake view，用于共享元素转场
     */
    public View getFakeByPosition(int position) {
        // In single mode the position is ignored and the row's fake single view is returned.
        // Otherwise the fake view of that cell in the row's grid is returned. The result is null
        // when the row's grid view or adapter cannot be found.
        if (isSinglePicture) {
            return getViewByPosition(currentClickItem, R.id.iv_zx_picture_single_fake);
        } else {
            RecyclerView iv_pictures = (RecyclerView) getViewByPosition(currentClickItem, R.id.iv_zx_picture_list);
            if (iv_pictures == null) {
                return null;
            }
            RecyclerView.Adapter adapter = iv_pictures.getAdapter();
            if (adapter != null && adapter instanceof ZXPicturesListAdapter) {
                return ((ZXPicturesListAdapter) adapter).getViewByPosition(position, R.id.iv_fake);
            }
            return null;
        }
    }

    /**
     * 图片预览时调用，获取相应的url地址
     */
    public String getUrlByPosition(int position) {
        // Both modes read the grid's adapter, which a single-image row also has. Its getData()
        // holds the full list, not just the three displayed cells, so with 5 images position 4
        // returns the fifth raw URL. The position must be within that list.
        RecyclerView iv_pictures = (RecyclerView) getViewByPosition(currentClickItem, R.id.iv_zx_picture_list);
        if (iv_pictures == null) {
            return "";
        }
        RecyclerView.Adapter adapter = iv_pictures.getAdapter();
        if (adapter != null && adapter instanceof ZXPicturesListAdapter) {
            if (isSinglePicture) {
                return ((ZXPicturesListAdapter) adapter).getData().get(0);
            } else {
                return ((ZXPicturesListAdapter) adapter).getData().get(position);
            }
        } else {
            return "";
        }
    }
}
