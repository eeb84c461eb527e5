/*
 * Lets the user type a score, with the maximum score shown as a hint. A TextWatcher checks each
 * edit against a pattern, restores the text from before the edit when it fails, and keeps the
 * cursor at the end. Save turns the text into a Float, or null when it is blank, and passes it to
 * onSaveEvent; the dialog closes only if that returns false. The width is a fixed share of the
 * screen.
 */
package com.taltalio.commonsdk.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.listener.OnPreventQuickClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WtKsScoreDialog extends BaseDialog {

    public interface OnClickButtonListener {

        /**
         * Return true to keep the dialog open, false to let it dismiss; score is null for blank
         * input.
         */
        boolean onSaveEvent(WtKsScoreDialog dialog, Float score);
    }

    private Float mMaxScore;

    private TextView ivHint;

    private EditText ivScore;

    private RoundTextView ivSave;

    /**
     * Accepts 0, "0." or 0 with one decimal digit, or a number starting 1–9 with up to four more
     * digits and an optional point with up to one digit; "12.5" and "12." match, while "012" and
     * "12.55" do not, so unfinished input such as "12." is allowed while typing.
     */
    private Pattern mPattern;

    {
        // 小数点后一位
        mPattern = Pattern.compile("(([0]|(0[.]\\d{0,1}))|([1-9]\\d{0,4}(([.]\\d{0,1})?)))");
    }

    private OnClickButtonListener onClickButtonListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wt_ks_score;
    }

    @Override
    protected void onInitView(View view, Bundle savedInstanceState) {
        ivScore = view.findViewById(R.id.iv_score);
        ivSave = view.findViewById(R.id.iv_save);
        ivHint = view.findViewById(R.id.iv_hint);
        // The max score is read only here, so it must be set before the view is built.
        ivHint.setText(ZJYCommonUtils.parseScore(getMaxScore()));
        ivScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text from before each edit so that a rejected edit can be undone.
                beforeInputStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                Matcher matcher = mPattern.matcher(content);
                if (matcher.matches()) {
                    Float.parseFloat(content);
                } else {
                    // Reverts the rejected edit; setText re-enters this watcher with the earlier
                    // text, which was empty or had already passed the check, so the reentry stops
                    // there.
                    ivScore.setText(beforeInputStr);
                }
            }

            private String beforeInputStr;

            @Override
            public void afterTextChanged(Editable s) {
                String str = ivScore.getText().toString();
                int n = str.length();
                // Moves the cursor to the end after every change, including a revert made by
                // setText.
                ivScore.setSelection(n);
            }
        });
        ivSave.setOnClickListener(new OnPreventQuickClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getOnClickButtonListener() != null) {
                    String input = ivScore.getText().toString();
                    Float inputScore = null;
                    if (EmptyUtils.isNotNullAndBlank(input)) {
                        // Float.valueOf also accepts input ending in a point, such as "12.", which
                        // gives 12.0.
                        inputScore= Float.valueOf(input);
                    }
                    boolean error = getOnClickButtonListener().onSaveEvent(WtKsScoreDialog.this, inputScore);
                    // A true result means the listener rejected the score, and the dialog stays
                    // open.
                    if (!error) {
                        dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected int dialogWidth() {
        // 77% of the screen width, truncated by the cast: 1080 px gives 831.
        return (int)(getScreenWidth() * 0.77);
    }

    public Float getMaxScore() {
        return mMaxScore;
    }

    public WtKsScoreDialog setMaxScore(Float mMaxScore) {
        this.mMaxScore = mMaxScore;
        return this;
    }

    public OnClickButtonListener getOnClickButtonListener() {
        return onClickButtonListener;
    }

    public WtKsScoreDialog setOnClickButtonListener(OnClickButtonListener onClickButtonListener) {
        this.onClickButtonListener = onClickButtonListener;
        return this;
    }
}
