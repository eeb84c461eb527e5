/*
 * Backs a drag-to-reorder list of chapters. The caller's list is held directly and each row shows
 * a chapter name. When the drag helper calls onItemMove, the entity moves inside that same list,
 * the row animates to its new place and ItemMoveListener is told, so getmItems afterwards returns
 * the new order. Each view holder scales up when it is picked and back down when it is released,
 * through OnDragVHListener.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.helper.OnDragVHListener;
import com.taltalio.module_wt.helper.OnItemMoveListener;

import java.util.List;

public class WtChapterSortAdapter extends RecyclerView.Adapter<WtChapterSortAdapter.DragViewHolder> implements OnItemMoveListener {

    /**
     * This is the caller's own list, not a copy, so every move changes it in place.
     */
    private List<ETWTStudyChapter> mItems;

    private Context context;

    private LayoutInflater mInflater;

    private ItemMoveListener itemMoveListener;

    public void setItemMoveListener(ItemMoveListener itemMoveListener) {
        this.itemMoveListener = itemMoveListener;
    }

    public WtChapterSortAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public List<ETWTStudyChapter> getmItems() {
        return mItems;
    }

    /**
     * Must be called before the RecyclerView asks for a count, because getItemCount reads this
     * list's size directly.
     */
    public void setmItems(List<ETWTStudyChapter> mItems) {
        this.mItems = mItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DragViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DragViewHolder(mInflater.inflate(R.layout.item_chapter_sort, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DragViewHolder holder, int position) {
        holder.tv.setText(EmptyUtils.ifNullOrEmpty(mItems.get(position).getChapterName()));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removing and then inserting shifts the items in between. For example, [A,B,C] moved from
        // 0 to 2 becomes [B,C] and then [B,C,A].
        ETWTStudyChapter item = mItems.get(fromPosition);
        mItems.remove(fromPosition);
        mItems.add(toPosition, item);
        // Only the one moved row is animated here, rather than rebinding the whole list.
        notifyItemMoved(fromPosition, toPosition);
        // Fires on every single move step, with no null check, so setItemMoveListener has to be
        // called before a drag starts.
        itemMoveListener.onItemMoveListener();
    }

    public interface ItemMoveListener {
        void onItemMoveListener();
    }

    class DragViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {

        TextView tv;

        public DragViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.iv_chapter_sort_name);
        }

        @Override
        public void onItemSelected() {
            // Scales from 1.0 to 1.1 about the view's centre (0.5 relative to itself) over 100 ms.
            // Because of fillAfter the row stays enlarged until onItemFinish plays the reverse.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(100);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(0);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(scaleAnimation);
            itemView.startAnimation(scaleAnimation);
        }

        @Override
        public void onItemFinish() {
            // Mirrors onItemSelected, going from 1.1 back to 1.0 and holding the normal size once
            // the animation ends.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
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
}
