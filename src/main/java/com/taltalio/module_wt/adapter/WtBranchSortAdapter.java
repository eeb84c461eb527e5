/*
 * Drives a drag-to-sort list of study chapters, where each entry is drawn either as a branch
 * header or as a chapter row with a sort handle. setmItems must supply the list before the
 * RecyclerView asks for getItemCount, and the adapter keeps and reorders that same list. Through
 * OnItemMoveListener, onItemMove shifts the dragged entry, notifies the RecyclerView and then
 * tells the ItemMoveListener, which must be set before any drag. Holders scale up when selected
 * and back down when the drag finishes.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.helper.OnDragVHListener;
import com.taltalio.module_wt.helper.OnItemMoveListener;

import java.util.List;

public class WtBranchSortAdapter extends RecyclerView.Adapter<WtBranchSortAdapter.DragViewHolder> implements OnItemMoveListener {


    private ItemMoveListener itemMoveListener;
    /**
     * getmItems returns this same list, so after a drag the caller sees the new order.
     */
    private List<ETWTStudyChapter> mItems;
    private LayoutInflater mInflater;

    private Context context;

    public WtBranchSortAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setItemMoveListener(ItemMoveListener itemMoveListener) {
        this.itemMoveListener = itemMoveListener;
    }

    public List<ETWTStudyChapter> getmItems() {
        return mItems;
    }

    public void setmItems(List<ETWTStudyChapter> mItems) {
        this.mItems = mItems;
        notifyDataSetChanged();
    }

    @Override
    public DragViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //将xml填充成View
        View inflate = mInflater.inflate(R.layout.item_branch_sort, parent, false);
        //将初始化好的View给holder
        return new DragViewHolder(inflate);
    }

    /**
     * 给View赋值
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(DragViewHolder holder, int position) {
        //设置TextView内容
        holder.tv.setText(EmptyUtils.ifNullOrEmpty(mItems.get(position).getChapterName()));
        // Branch entries show their name in the header and hide the chapter row, sort handle and
        // branch line; chapter entries do the reverse.
        if (mItems.get(position).isBranch()) {
            holder.branchName.setText(EmptyUtils.ifNullOrEmpty(mItems.get(position).getChapterName()));
            holder.branchName.setVisibility(View.VISIBLE);
            holder.ivChapterLl.setVisibility(View.GONE);
            holder.branchLine.setVisibility(View.GONE);
            holder.ivBranchSortIcon.setVisibility(View.GONE);
            holder.ivBranchItemLine.setVisibility(View.VISIBLE);
        } else {
            holder.branchName.setVisibility(View.GONE);
            holder.ivChapterLl.setVisibility(View.VISIBLE);
            holder.branchLine.setVisibility(View.VISIBLE);
            holder.ivBranchSortIcon.setVisibility(View.VISIBLE);
            holder.ivBranchItemLine.setVisibility(View.GONE);
        }
        // Backgrounds depend on the next entry. If it is a chapter, both views take the
        // bottom-rounded background. If it is a branch, or there is no next entry, the header is
        // plain white and the chapter row takes the top-rounded background.
        if (position + 1 < mItems.size()) {
            if (!mItems.get(position + 1).isBranch()) {
                holder.branchName.setBackground(context.getResources().getDrawable(R.drawable.ic_white_corners_bottom_background));
                holder.ivChapterLl.setBackground(context.getResources().getDrawable(R.drawable.ic_white_corners_bottom_background));
            } else {
                holder.branchName.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                holder.ivChapterLl.setBackground(context.getResources().getDrawable(R.drawable.ic_white_corners_top_background));
            }
        } else {
            holder.branchName.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            holder.ivChapterLl.setBackground(context.getResources().getDrawable(R.drawable.ic_white_corners_top_background));
        }
        // A branch in the last position overrides the block above with the bottom-rounded
        // background; in [branch, chapter, branch] the final branch is rounded at the bottom.
        if (position == mItems.size() - 1) {
            if (mItems.get(position).isBranch()) {
                holder.branchName.setBackground(context.getResources().getDrawable(R.drawable.ic_white_corners_bottom_background));
                holder.ivChapterLl.setBackground(context.getResources().getDrawable(R.drawable.ic_white_corners_bottom_background));
            }
        }
    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

    class DragViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {


        TextView tv;
        TextView branchName;
        RelativeLayout ivChapterLl;
        RelativeLayout ivBranchSortIcon;
        View branchLine;
        View ivBranchItemLine;

        public DragViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.iv_chapter_name);
            branchName = itemView.findViewById(R.id.iv_branch_name);
            ivChapterLl = itemView.findViewById(R.id.iv_chapter_ll);
            ivBranchSortIcon = itemView.findViewById(R.id.iv_branch_sort_icon);
            branchLine = itemView.findViewById(R.id.branch_line);
            ivBranchItemLine = itemView.findViewById(R.id.iv_branch_line);
        }

        /**
         * Item被选中时候回调
         */
        @Override
        public void onItemSelected() {
            // Grows the row to 110% about its centre over 100 ms; fillAfter keeps it enlarged
            // until onItemFinish runs.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(100);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(0);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(scaleAnimation);
            itemView.startAnimation(scaleAnimation);

        }

        /**
         * 完成拖拽
         */
        @Override
        public void onItemFinish() {
            // Scales from 110% back to normal size about the centre, undoing the enlargement that
            // onItemSelected kept.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(100);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(0);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(scaleAnimation);
            itemView.startAnimation(scaleAnimation);
        }

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Index 0 is never a drop target and a drop there goes to index 1. Dragging the entry at 3
        // to 0 leaves it at index 1, and the first entry stays first.
        if (toPosition == 0) {
            toPosition = 1;
        }
        //拖拽移动时候回调
        ETWTStudyChapter prev = mItems.get(fromPosition);
        // Removing before inserting shifts later entries left, so toPosition is the entry's final
        // index in the updated list.
        mItems.remove(fromPosition);
        mItems.add(toPosition, prev);
        notifyItemMoved(fromPosition, toPosition);
        // Runs after both the list and the RecyclerView are updated, so the listener sees the new
        // order through getmItems.
        itemMoveListener.onItemMoveListener();
    }

    public interface ItemMoveListener {
        void onItemMoveListener();
    }

}
