/*
 * Groups typed characters with spaces following pattern (3-4-4 by default) and keeps the cursor
 * after the same character. After each edit the watcher strips all spaces and regroups. If the
 * result differs, it replaces the whole text while the formatting flag is set. getNonSeparatorText
 * returns the text without spaces.
 */
package com.taltalio.commonsdk.cusView.editText;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 按分组模式（默认 3-4-4，手机号）自动插入空格分隔的输入框
 */
public class XEditText extends ClearEditText {

    private static final String SEPARATOR = " ";
    private int[] pattern = {3, 4, 4};
    /**
     * True while the watcher rewrites the text, so the change event from its own replace is
     * ignored.
     */
    private boolean formatting;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                // Strips every space first, including ones the user typed.
                String formatted = format(s.toString().replace(SEPARATOR, ""));
                if (!formatted.equals(s.toString())) {
                    int cursor = Selection.getSelectionEnd(s);
                    // Counts non-space characters before the cursor. For example, cursor 5 in "138
                    // 1" gives 4.
                    int digits = cursor < 0 ? -1 : s.subSequence(0, cursor).toString().replace(SEPARATOR, "").length();
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                    // Moves the cursor after the same count of characters in the new text. For
                    // example, 4 characters in "138 1" maps to position 5.
                    if (digits >= 0) Selection.setSelection(s, Math.min(s.length(), positionFor(formatted, digits)));
                }
            }
        });
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
        // Re-sets the plain text, which runs the watcher and regroups the existing content under
        // the new pattern.
        setText(getNonSeparatorText());
    }

    public String getNonSeparatorText() {
        return getText() == null ? "" : getText().toString().replace(SEPARATOR, "");
    }

    private int positionFor(String formatted, int digits) {
        int pos = 0;
        // Stops once the given number of non-space characters has been passed. For "138 1234" and
        // 4, it stops at 5, just after the "1".
        while (pos < formatted.length() && digits > 0) {
            if (!formatted.startsWith(SEPARATOR, pos)) digits--;
            pos++;
        }
        return pos;
    }

    private String format(String raw) {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        // Example: "13812345678" becomes "138 1234 5678". The loop ends when input runs out, so no
        // trailing space is added.
        for (int i = 0; i < pattern.length && index < raw.length(); i++) {
            if (i > 0) sb.append(SEPARATOR);
            int end = Math.min(raw.length(), index + pattern[i]);
            sb.append(raw, index, end);
            index = end;
        }
        // Characters beyond the pattern total are appended with no separators. For example,
        // "1381234567890" gives "138 1234 567890".
        if (index < raw.length()) sb.append(raw.substring(index));
        return sb.toString();
    }
}
