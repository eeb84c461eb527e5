/*
 * Shows one tab icon per ImageModel in a RecyclerView and forwards taps and long taps to a single
 * listener, together with the position and the whole list. Selection is read from each model's
 * isSelected flag at bind time, so a change shows only after the items are rebound. The adapter
 * never changes that flag itself.
 */
package com.taltalio.module_quanzi.adapter.emotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.entity.emotion.ImageModel;

import java.util.List;

/**
 * 表情面板底部的分类标签
 */
public class HorizontalRecyclerviewAdapter extends RecyclerView.Adapter<HorizontalRecyclerviewAdapter.ViewHolder> {
    private final Context context;
    private final List<ImageModel> datas;
    /**
     * May stay null, in which case clicks and long clicks are ignored.
     */
    private OnClickItemListener onClickItemListener;

    public HorizontalRecyclerviewAdapter(Context context, List<ImageModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_emotion_tab_qz, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageModel model = datas.get(position);
        holder.icon.setImageDrawable(model.icon);
        holder.itemView.setBackgroundResource(model.isSelected ? R.color.qz_emotion_tab_selected : R.color.qz_emotion_tab_normal);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read at click time, so the index stays correct after items
            // move. It can be NO_POSITION (-1) if the holder has been removed.
            if (onClickItemListener != null) onClickItemListener.onItemClick(v, holder.getAdapterPosition(), datas);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onClickItemListener != null) onClickItemListener.onItemLongClick(v, holder.getAdapterPosition(), datas);
            // Returning true consumes the long press even with no listener set, so no normal click
            // follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * Both callbacks receive the adapter's own list field, so changes the listener makes to its
     * models are what the next bind shows.
     */
    public interface OnClickItemListener {
        void onItemClick(View view, int position, List<ImageModel> datas);

        void onItemLongClick(View view, int position, List<ImageModel> datas);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_emotion_tab_icon);
        }
    }
}
