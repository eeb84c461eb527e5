/*
 * TextWatcher that trims an EditText to maxLength as measured by ZJYCommonUtils.parseMaxInput, and
 * can show "current/max" in a counter view. beforeTextChanged records where the cursor will land.
 * onTextChanged updates the counter and, when the parse reports a correction, replaces the text
 * with the parsed version. Because setText re-runs these callbacks, the cursor is restored only on
 * the second afterTextChanged that follows.
 */
package com.taltalio.commonsdk.other;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.commonsdk.util.ZJYCommonUtils;

public class DGJTextWatcher implements TextWatcher {

    private final int maxLength;

    private final EditText ivEdit;

    private final TextView ivTextNum;

    /**
     * Cursor position after the pending edit: inserting 3 characters at index 4 gives 7.
     */
    private int currentCursorPosition = 0;

    /**
     * Copied before setText, because the nested beforeTextChanged that setText fires overwrites
     * currentCursorPosition.
     */
    private int oldCursorPosition = 0;

    /**
     * Set to 2 on a correction: the afterTextChanged nested inside setText lowers it to 1, and the
     * outer one reaches 0 and places the cursor.
     */
    private int afterCount = 0;

    /**
     * @param maxLength  最大字数
     * @param ivEdit 输入框
     * @param ivTextNum 计数框
     */
    public DGJTextWatcher(int maxLength, EditText ivEdit, TextView ivTextNum) {
        this.maxLength = maxLength;
        this.ivEdit = ivEdit;
        this.ivTextNum = ivTextNum;
    }

    /**
     * @param maxLength  最大字数
     * @param ivEdit 输入框
     */
    public DGJTextWatcher(int maxLength, EditText ivEdit) {
        this(maxLength, ivEdit, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 记录当前光标位置
        currentCursorPosition = start + after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        /**
         * 下标0：当前总字数
         * 下标1：最大字数
         * 下标2：parse后的文本
         * 下标3：是否修正（0：修正）
         */
        String[] parse = ZJYCommonUtils.parseMaxInput(s.toString(), maxLength);

        // 子类返回true时自行处理字数显示
        if (!onTextChangedNum(parse[0], parse[1], parse[0] + "/" + parse[1])) {
            if (ivTextNum != null) {
                ivTextNum.setText(parse[0] + "/" + parse[1]);
            }
        }

        if (parse[3].equals("0")) {
            // 修正了
            afterCount = 2;
            // 记录最近一次的光标位置
            oldCursorPosition = currentCursorPosition;

            // Runs this watcher's callbacks again synchronously, this time on the corrected text.
            ivEdit.setText(parse[2]);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Zero means no correction is pending, so ordinary typing leaves the cursor alone.
        if (afterCount == 0) {
            return;
        }
        afterCount--;
        if (afterCount == 0) {

            /**
             * 下标0：当前总字数
             * 下标1：最大字数
             * 下标2：parse后的文本
             * 下标3：是否修正（0：修正）
             */
            String[] parse = ZJYCommonUtils.parseMaxInput(s.toString(), maxLength);

            int currentLength;
            // The text is parsed again. If it still reports a correction, the saved cursor is
            // clamped to the parsed text's length; otherwise the saved position is used as is.
            if (parse[3].equals("0")) {
                // 修正的情况下才判断越界情况
                int length = parse[2].length();
                currentLength = Math.min(oldCursorPosition, length);
            } else {
                currentLength = oldCursorPosition;
            }
            ivEdit.setSelection(currentLength);
        }
    }

    /**
     * Receives the count, the max and the "count/max" string; returning true stops the built-in
     * counter update.
     */
    protected boolean onTextChangedNum(String num, String max, String txt) {
        return false;
    }
}
