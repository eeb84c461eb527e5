/*
 * Shows a grid of pictures followed by an "add" tile, with at most maxSize pictures. getItemCount
 * and getItemViewType together decide how many rows exist and which row is the add tile (type 2)
 * rather than a picture (type 1). onCreateViewHolder wires each kind of row to the
 * OnClickPictureListener, which is read only when a click happens, so it can be set after the
 * adapter is attached. Picture rows report their current adapter position for opening or deleting
 * a picture, and the add tile calls onActionAdd. The adapter keeps the caller's own list, so the
 * caller's changes to it are what the next count and bind see.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETResources;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

import java.util.List;

public class WtHwPictureListByEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * The list object passed in by the caller; every position below its size (and below maxSize)
     * is a picture row.
     */
    private List<ETResources> datas;

    // 最多可操作的数量
    private int maxSize;
    /**
     * Only matters once the list has reached maxSize; while the list is shorter, getItemCount
     * always adds the add tile.
     */
    private boolean isShowAdd = true;

    public WtHwPictureListByEditAdapter(Context mContext, List<ETResources> datas, int maxSize, boolean isShowAdd) {
        this.mContext = mContext;
        this.datas = datas;
        this.maxSize = maxSize;
        this.isShowAdd = isShowAdd;
    }

    private OnClickPictureListener onClickPictureListener;

    public OnClickPictureListener getOnClickPictureListener() {
        return onClickPictureListener;
    }

    public void setOnClickPictureListener(OnClickPictureListener onClickPictureListener) {
        this.onClickPictureListener = onClickPictureListener;
    }

    /**
     * Defaults to at most nine pictures, with the add tile shown.
     */
    public WtHwPictureListByEditAdapter(Context mContext, List<ETResources> datas) {
        this(mContext, datas, 9, true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("NewHomeworkPictureListAdapter", "onCreateViewHolder: " + viewType);
        RecyclerView.ViewHolder viewHolder = null;
        // Type 1 is a picture row with a delete button and type 2 is the add tile; getItemViewType
        // returns nothing else, so the null holder is not returned in practice.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_wt_hw_picture_by_edit, parent, false);
            ViewHolder holder = new ViewHolder(view);
            // The position is read at click time, not captured here, because a holder is created
            // once and then bound to different positions; it can be -1 if the row was removed
            // before the click was handled.
            holder.ivPicture.setOnClickListener(new OnPreventQuickClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (getOnClickPictureListener() != null) {
                        getOnClickPictureListener().onActionClick(holder.getAdapterPosition());
                    }
                }
            });
            holder.ivDelete.setOnClickListener(new OnPreventQuickClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (getOnClickPictureListener() != null) {
                        getOnClickPictureListener().onActionDelete(holder.getAdapterPosition());
                    }
                }
            });
            viewHolder = holder;
        } else if (viewType == 2) {
            View view1 = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_wt_hw_picture_by_edit_add, parent, false);
            // ViewHolderDelete is the holder used for the add tile, and only its ivPicture gets a
            // listener.
            ViewHolderDelete deleteHolder = new ViewHolderDelete(view1);
            deleteHolder.ivPicture.setOnClickListener(new OnPreventQuickClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (getOnClickPictureListener() != null) {
                        getOnClickPictureListener().onActionAdd();
                    }
                }
            });
            viewHolder = deleteHolder;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ETResources etResources = datas.get(position);
            String gotoPath;
            // Uses the transcoded file id when it is present and falls back to fileId when it is
            // null or empty.
            gotoPath = (EmptyUtils.isNullOrEmpty(etResources.ossTranscodeAfterFileId) ? etResources.fileId :
                    etResources.ossTranscodeAfterFileId);
            ImageManager.getInstance().displayImageDGJByM(mContext, gotoPath, viewHolder.ivPicture);
        } else if (holder.getItemViewType() == 2) {

        }
    }

    /**
     * Example with maxSize 9: 3 pictures give 4 rows (3 pictures plus the add tile); 9 pictures
     * give 10 rows when the add tile is shown and 9 rows when it is not. A list longer than
     * maxSize is capped at maxSize pictures.
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (datas.size() < getMaxSize()) {
            itemCount = datas.size();
        } else {
            if (isShowAdd)
                itemCount = getMaxSize();
            else
                return getMaxSize();
        }
        return itemCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int type;

        // Any position at or past maxSize, or past the end of the list, is the add tile; with 9
        // pictures and maxSize 9, the extra row at position 9 gets type 2.
        if (position >= getMaxSize() || position >= datas.size()) {
            type = 2;
        } else {
            type = 1;
        }
        return type;
    }

    public List<ETResources> getDatas() {
        return datas;
    }

    public int getMaxSize() {
        return maxSize;
    }

    /**
     * The positions passed to the click and delete callbacks are adapter positions of picture
     * rows, which equal list indexes because the pictures come first.
     */
    public interface OnClickPictureListener {
        void onActionAdd();

        void onActionClick(int position);

        void onActionDelete(int position);
    }

    static class ViewHolderDelete extends RecyclerView.ViewHolder {
        RoundedImageView ivPicture;

        public ViewHolderDelete(View view) {
            super(view);
            ivPicture = (RoundedImageView) view.findViewById(R.id.iv_picture);
        }
    }

    /**
     * Holder for a picture row: the rounded image and the delete button laid over it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivPicture;
        ImageView ivDelete;

        public ViewHolder(View view) {
            super(view);
            ivPicture = (RoundedImageView) view.findViewById(R.id.iv_picture);
            ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        }
    }

}
