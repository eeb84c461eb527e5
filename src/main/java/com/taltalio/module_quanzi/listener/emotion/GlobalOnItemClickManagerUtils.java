/*
 * Routes clicks on emotion grid cells either into a bound EditText or, when none is bound, to a
 * ClickEmotion callback. One shared instance holds the bound field, the application context used
 * for span rendering and the callback. attachToEditText binds the field and tracks whether it is
 * attached to a window. getOnItemClickListener returns, for one emotion map type, a listener that
 * inserts a name, deletes a character or forwards the click.
 */
package com.taltalio.module_quanzi.listener.emotion;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

import com.taltalio.module_quanzi.adapter.emotion.EmotionGridViewAdapter;

/**
 * 表情管理器类：将所有的onclick管理起来
 */

public class GlobalOnItemClickManagerUtils {
    private static GlobalOnItemClickManagerUtils instance;
    /**
     * Cleared when the bound view detaches and restored when it reattaches, so clicks fall back to
     * clickEmotion while no field is on screen.
     */
    private EditText mEditText;
    private static Context mContext;
    /**
     * Must be set through setClickEmotion before any click arrives while no EditText is bound.
     */
    private ClickEmotion clickEmotion;

    /**
     * 单例模式
     */
    public static GlobalOnItemClickManagerUtils getInstance(Context context) {
        // The static context is overwritten on every call, even when the instance already exists.
        // Span rendering uses the last caller's application context.
        GlobalOnItemClickManagerUtils.mContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (GlobalOnItemClickManagerUtils.class) {
                if (instance == null) {
                    instance = new GlobalOnItemClickManagerUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 绑定到输入框事件
     *
     * @param editText 最好传递EditText，没有可以为null
     */
    public void attachToEditText(EditText editText) {
        this.mEditText = editText;
        // Each call adds another attach listener to the given field, and the released flag belongs
        // to that listener alone.
        if (editText != null) {
            editText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                private boolean released;

                @Override
                public void onViewAttachedToWindow(View v) {
                    // The field is taken back only if this listener released it and no other field
                    // was bound in the meantime.
                    if (released && mEditText == null) {
                        mEditText = (EditText) v;
                    }
                    released = false;
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Only the field that is still bound gets released, so detaching an older
                    // field does not unbind a newer one.
                    if (mEditText == v) {
                        mEditText = null;
                        released = true;
                    }
                }
            });
        }
    }

    /**
     * item点击事件
     */
    public AdapterView.OnItemClickListener getOnItemClickListener(int emotion_map_type) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter parentAdapter = parent.getAdapter();
                if (parentAdapter instanceof EmotionGridViewAdapter) {
                    EmotionGridViewAdapter adapter = (EmotionGridViewAdapter) parentAdapter;
                    //没有绑定输入框时，把点击的表情交给回调处理
                    if (mEditText == null) {
                        clickEmotion.onItemClick(EmotionUtils.getImgByName(emotion_map_type, adapter
                                .getItem(position)), adapter.getItem(position));
                        return;
                    }
                    // The last grid cell acts as a delete key and sends a DEL key-down event to
                    // the field.
                    if (position == adapter.getCount() - 1) {
                        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        String emotionName = adapter.getItem(position);
                        // The name is inserted at the cursor, and the whole text is re-rendered
                        // with image spans. For example, text "ab" with the cursor at 1 and the
                        // name "[smile]" gives "a[smile]b", with the cursor at 1 + 7 = 8.
                        int curPosition = mEditText.getSelectionStart();
                        StringBuilder sb = new StringBuilder(mEditText.getText().toString());
                        sb.insert(curPosition, emotionName);
                        mEditText.setText(SpanStringUtils.getEmotionContent(emotion_map_type, mContext,
                                mEditText, sb.toString()));
                        mEditText.setSelection(curPosition + emotionName.length());
                    }
                }
            }
        };
    }

    public interface ClickEmotion {
        void onItemClick(int resId, String name);
    }

    public ClickEmotion getClickEmotion() {
        return clickEmotion;
    }

    public void setClickEmotion(ClickEmotion clickEmotion) {
        this.clickEmotion = clickEmotion;
    }
}
