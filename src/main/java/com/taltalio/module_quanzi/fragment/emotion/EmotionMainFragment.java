/*
 * Runs a comment input bar made of a text field, a classic emotion grid that takes the soft
 * keyboard's place, an anonymity toggle with a name and avatar, and a send button. onCreateView
 * reads three argument keys that set the hint, hide the field and button, and choose the text
 * field attached to the emotion click manager. Switching between the grid and the keyboard first
 * pins the height of the view given to bindToContentView, then changes visibility, then restores
 * MATCH_PARENT in a posted task. The anonymity state lives in this fragment and is reported
 * through AnonymityClick on toggle and on send.
 */
package com.taltalio.module_quanzi.fragment.emotion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.module_quanzi.R;
import com.taltalio.module_quanzi.adapter.emotion.EmotionGridViewAdapter;
import com.taltalio.module_quanzi.listener.emotion.EmotionUtils;
import com.taltalio.module_quanzi.listener.emotion.GlobalOnItemClickManagerUtils;

/**
 * 评论输入条：输入框、表情键盘、匿名开关和发送键
 */
public class EmotionMainFragment extends Fragment {
    /**
     * Argument key. When true, this fragment's editText is attached to the emotion click manager;
     * otherwise null is attached.
     */
    private static final String BIND_TO_EDITTEXT = "bind_to_edittext";
    /**
     * Argument key. When true, the text field and the send button are hidden.
     */
    private static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";
    /**
     * Argument key for the text field's hint, which is empty when the key is absent.
     */
    private static final String EDIT_TEXT_HINT = "edit_text_hint";

    private View contentView;
    private EditText editText;
    private GridView emotionGrid;
    private ImageView anonymityToggle, anonymityHeadIv;
    private TextView anonymityNameTv;
    /**
     * Whether anonymous sending is on. It starts false and flips on each tap of the toggle.
     */
    private boolean anonymity;
    private AnonymityClick anonymityClick;
    private String anonymityName, anonymityHead, anonymityHeadId;

    public interface AnonymityClick {
        void onClick(boolean sendImgShow);

        void onSendClick(String content, String ifAnony);

        void onAnonymityNameClick();
    }

    public static Fragment newInstance(Class<? extends Fragment> clazz, Bundle args) {
        return Fragment1.newInstance(clazz, args);
    }

    /**
     * 绑定表情键盘弹出时要固定高度的内容区
     */
    public void bindToContentView(View contentView) {
        this.contentView = contentView;
    }

    public void setAnonymityClick(AnonymityClick anonymityClick) {
        this.anonymityClick = anonymityClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_emotion_main_qz, container, false);
        // Missing arguments become an empty Bundle, so every flag reads false and the hint is
        // empty.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        editText = root.findViewById(R.id.emotion_edit);
        emotionGrid = root.findViewById(R.id.emotion_grid);
        anonymityToggle = root.findViewById(R.id.emotion_anonymity_toggle);
        anonymityHeadIv = root.findViewById(R.id.emotion_anonymity_head);
        anonymityNameTv = root.findViewById(R.id.emotion_anonymity_name);
        TextView send = root.findViewById(R.id.emotion_send);
        editText.setHint(args.getString(EDIT_TEXT_HINT, ""));
        if (args.getBoolean(HIDE_BAR_EDITTEXT_AND_BTN)) {
            editText.setVisibility(View.GONE);
            send.setVisibility(View.GONE);
        }

        int columns = 7;
        int itemWidth = getResources().getDisplayMetrics().widthPixels / columns;
        emotionGrid.setNumColumns(columns);
        emotionGrid.setAdapter(new EmotionGridViewAdapter(getContext(),
                EmotionUtils.getEmotionNames(EmotionUtils.EMOTION_CLASSIC_TYPE), itemWidth, EmotionUtils.EMOTION_CLASSIC_TYPE));
        GlobalOnItemClickManagerUtils manager = GlobalOnItemClickManagerUtils.getInstance(getContext());
        // The manager comes from getInstance. The text field set here is the one the grid's click
        // listener below is tied to, or null when BIND_TO_EDITTEXT is off.
        manager.attachToEditText(args.getBoolean(BIND_TO_EDITTEXT) ? editText : null);
        emotionGrid.setOnItemClickListener(manager.getOnItemClickListener(EmotionUtils.EMOTION_CLASSIC_TYPE));

        root.findViewById(R.id.emotion_button).setOnClickListener(v -> {
            // isShown is false if any ancestor is hidden, so with a hidden parent this tap opens
            // the grid.
            if (emotionGrid.isShown()) {
                hideEmotionLayout(true);
            } else {
                showEmotionLayout();
            }
        });
        editText.setOnClickListener(v -> {
            // Tapping the text field while the grid is open closes the grid and brings up the
            // keyboard.
            if (emotionGrid.isShown()) hideEmotionLayout(true);
        });
        send.setOnClickListener(v -> {
            if (anonymityClick != null) {
                // The text is sent as typed, even if empty. Anonymity is sent as the string "1"
                // when on and "0" when off.
                anonymityClick.onSendClick(editText.getText().toString(), anonymity ? "1" : "0");
            }
        });
        anonymityToggle.setOnClickListener(v -> {
            anonymity = !anonymity;
            // The callback gets the inverse of the new state: true after anonymity is switched
            // off, false after it is switched on.
            if (anonymityClick != null) anonymityClick.onClick(!anonymity);
            showAnonymity();
        });
        anonymityNameTv.setOnClickListener(v -> {
            if (anonymityClick != null) anonymityClick.onAnonymityNameClick();
        });
        // Applies the current state, so the name and avatar start hidden unless anonymity was
        // already on.
        showAnonymity();
        return root;
    }

    private void showAnonymity() {
        // Setters may run before the view exists. This check skips the update then, and
        // onCreateView applies the stored values later.
        if (anonymityToggle == null) return;
        anonymityToggle.setImageResource(anonymity ? R.drawable.ic_notification_wt_sel_target_up_sel : R.drawable.ic_notification_wt_sel_target_up_unsel);
        anonymityNameTv.setVisibility(anonymity ? View.VISIBLE : View.GONE);
        anonymityHeadIv.setVisibility(anonymity ? View.VISIBLE : View.GONE);
        anonymityNameTv.setText(anonymityName == null ? "" : anonymityName);
        // The avatar is loaded on every call whatever the anonymity state, and a null
        // anonymityHead is passed to ImageManager as it is.
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), anonymityHead, anonymityHeadIv);
    }

    private void showEmotionLayout() {
        // The height is pinned before the keyboard hides, so the content view keeps its size while
        // the grid takes over the space.
        lockContentHeight();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        emotionGrid.setVisibility(View.VISIBLE);
        // The release is posted, so it runs after this method returns rather than together with
        // the visibility change.
        unlockContentHeight();
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        lockContentHeight();
        emotionGrid.setVisibility(View.GONE);
        // When called with false, as on back press, only the grid is hidden; the field is not
        // focused and no keyboard is requested.
        if (showSoftInput) {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
        unlockContentHeight();
    }

    private void lockContentHeight() {
        // A height of 0 means the view has not been laid out yet, so nothing is pinned. For a view
        // 1200 px tall, the layout height becomes 1200 until it is unlocked.
        if (contentView != null && contentView.getHeight() > 0) {
            contentView.getLayoutParams().height = contentView.getHeight();
            contentView.requestLayout();
        }
    }

    private void unlockContentHeight() {
        if (contentView != null) {
            // This runs even if lockContentHeight pinned nothing, and then simply sets the height
            // to MATCH_PARENT.
            contentView.post(() -> {
                contentView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                contentView.requestLayout();
            });
        }
    }

    /**
     * 表情键盘开着时先收起它，并拦下这次返回
     */
    public boolean isInterceptBackPress() {
        // Callers check this on back. True means the press was used up closing the grid, and the
        // keyboard stays closed.
        if (emotionGrid != null && emotionGrid.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    public String getAnonymityName() {
        return anonymityName;
    }

    public void setAnonymityName(String anonymityName) {
        this.anonymityName = anonymityName;
        // Each of these setters redraws the anonymity views at once.
        showAnonymity();
    }

    public String getAnonymityHead() {
        return anonymityHead;
    }

    public void setAnonymityHead(String anonymityHead) {
        this.anonymityHead = anonymityHead;
        showAnonymity();
    }

    public String getAnonymityHeadId() {
        return anonymityHeadId;
    }

    public void setAnonymityHeadId(String anonymityHeadId) {
        // The id is only stored and never displayed, so no redraw follows.
        this.anonymityHeadId = anonymityHeadId;
    }
}
