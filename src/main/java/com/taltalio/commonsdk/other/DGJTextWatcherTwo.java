/*
 * Stricter TextWatcher: it trims input over maxLength, and rejects the whole edit when the text
 * already held maxLength before it. beforeTextChanged saves the parsed count, the parsed text and
 * the expected cursor. When the parse reports a correction, onTextChanged either restores the
 * saved text, placing the cursor at the edit start with an optional toast, or sets the trimmed
 * text with the cursor clamped to its length. Subclasses can take over the counter or the
 * correction by returning true from the two hooks.
 */
package com.taltalio.commonsdk.other;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;

/**
 * 输入框监听增强版本，禁止输入导致超出指定字数。
 */
public class DGJTextWatcherTwo implements TextWatcher {
    private int maxLength = 0;

    private EditText ivEdit;

    private TextView ivTextNum;

    private int currentCursorPosition = 0;

    /**
     * Only the boolean constructor sets this, and that constructor leaves ivTextNum null, so no
     * counter is shown.
     */
    private boolean isShowToast = false;

    private String oldCount;

    private int beforeNum;


    public DGJTextWatcherTwo(int maxLength, EditText ivEdit, TextView ivTextNum) {
        this.maxLength = maxLength;
        this.ivEdit = ivEdit;
        this.ivTextNum = ivTextNum;
    }

    public DGJTextWatcherTwo(int maxLength, EditText ivEdit, boolean isShowToast) {
        this.maxLength = maxLength;
        this.ivEdit = ivEdit;
        this.isShowToast = isShowToast;
    }

    public DGJTextWatcherTwo(int maxLength, EditText ivEdit) {
        // A null cannot be a boolean, so this resolves to the TextView constructor and leaves no
        // counter.
        this(maxLength, ivEdit, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // 记录当前光标位置
        currentCursorPosition = start + after;

        /**
         * 下标0：当前总字数
         * 下标1：最大字数
         * 下标2：parse后的文本
         * 下标3：是否修正
         */
        String[] parse0 = ZJYCommonUtils.parseMaxInput(s.toString(), maxLength);
        // The count before the edit; onTextChanged compares it with maxLength to decide between
        // rejecting and trimming.
        beforeNum = Integer.parseInt(parse0[0]);
        // 保存原内容
        oldCount = parse0[2];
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
            // 子类返回true时自行处理修正后的内容
            if (!onTextChangedContent(parse[2])) {
                // Example with maxLength 10: typing into a 10-character text restores the old text
                // with the cursor at the edit start. Pasting 5 characters at the end of an
                // 8-character text takes the else branch instead: the cursor of 13 is clamped to
                // the trimmed length.
                if (beforeNum == maxLength) {
                    // 修改前已达到最大字数，恢复原内容
                    ivEdit.setText(oldCount);
                    ivEdit.setSelection(start);
                    Log.e("---", "currentCursorPosition" + start);
                    if (isShowToast) {
                        ToastUtils.show("字数不能超过" + maxLength + "字");
                    }
                } else {

                    // Copied before setText, because the nested beforeTextChanged replaces
                    // currentCursorPosition.
                    int cursor = currentCursorPosition;
                    ivEdit.setText(parse[2]);
                    if (cursor > parse[2].length()) {
                        cursor = parse[2].length();
                    }
                    ivEdit.setSelection(cursor);
                    Log.e("---", "currentCursorPosition+count" + cursor);

                }

            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 修改文本框
     */
    protected boolean onTextChangedContent(String txt) {
        return false;
    }

    /**
     * 字数统计
     */
    protected boolean onTextChangedNum(String currentNum, String allNum, String currentText) {
        return false;
    }

}
