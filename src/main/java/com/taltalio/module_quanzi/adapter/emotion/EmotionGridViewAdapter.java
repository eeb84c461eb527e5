/*
 * Adapts a list of emotion names to a grid of square image cells, plus one trailing delete cell.
 * Each emotion cell gets its drawable from EmotionUtils.getImgByName for the configured map type.
 * The last cell always shows the delete drawable.
 */
package com.taltalio.module_quanzi.adapter.emotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.listener.emotion.EmotionUtils;

import java.util.List;

/**
 * 表情网格：每格一个表情，最后一格是删除键
 */
public class EmotionGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> emotionNames;
    private final int itemWidth;
    private final int emotionMapType;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int itemWidth, int emotionMapType) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
        this.emotionMapType = emotionMapType;
    }

    @Override
    public int getCount() {
        // The count is one more than the number of names because the last position is the delete
        // cell. An empty name list still yields one cell.
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int position) {
        // The delete cell has no name, so an empty string is returned for it.
        return position < emotionNames.size() ? emotionNames.get(position) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is an ImageView. Otherwise a new one is created.
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Padding of a sixth of the width on each side leaves the icon about two thirds of the
        // cell. For itemWidth 140, padding is 23 and the icon area is 94.
        int padding = itemWidth / 6;
        iv.setPadding(padding, padding, padding, padding);
        iv.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        if (position == getCount() - 1) {
            iv.setImageResource(R.drawable.qz_emotion_delete);
        } else {
            iv.setImageResource(EmotionUtils.getImgByName(emotionMapType, emotionNames.get(position)));
        }
        return iv;
    }
}
