/*
 * Builds a seven-column grid of emotions for the map type in emotion_map_type and handles taps on
 * it. Tapping an emotion reports its drawable id and name to the ClickEmotion callback. Tapping
 * the trailing delete cell sends a delete key press to whichever view currently has focus.
 */
package com.taltalio.module_quanzi.fragment.emotion;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.taltalio.module_quanzi.adapter.emotion.EmotionGridViewAdapter;
import com.taltalio.module_quanzi.listener.emotion.EmotionUtils;

/**
 * 经典表情页：点表情交给 ClickEmotion，点最后一格删除当前输入框光标前的字
 */
public class EmotiomComplateFragment extends Fragment {
    /**
     * This is read only in onCreateView, so it must be set before the view is created to change
     * the grid.
     */
    public int emotion_map_type = EmotionUtils.EMOTION_CLASSIC_TYPE;
    private ClickEmotion clickEmotion;

    public interface ClickEmotion {
        void onItemClick(int resId, String name);
    }

    public void setClickEmotion(ClickEmotion clickEmotion) {
        this.clickEmotion = clickEmotion;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int columns = 7;
        // Cell width is the screen width divided by the column count, using integer division. At
        // 1080 px wide, each cell is 154 px.
        int itemWidth = getResources().getDisplayMetrics().widthPixels / columns;
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(columns);
        EmotionGridViewAdapter adapter = new EmotionGridViewAdapter(inflater.getContext(),
                EmotionUtils.getEmotionNames(emotion_map_type), itemWidth, emotion_map_type);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The last position is the delete cell that EmotionGridViewAdapter appends.
            if (position == adapter.getCount() - 1) {
                // A KEYCODE_DEL down event makes a focused text field delete as if the key were
                // pressed. With nothing focused, the tap does nothing.
                View focus = getActivity().getCurrentFocus();
                if (focus != null) {
                    focus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
            } else if (clickEmotion != null) {
                String name = adapter.getItem(position);
                clickEmotion.onItemClick(EmotionUtils.getImgByName(emotion_map_type, name), name);
            }
        });
        return grid;
    }
}
