package com.taltalio.commonsdk.cusView.editText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 按分组模式（默认 3-4-4，手机号）自动插入空格分隔的输入框
 */
public class XEditText extends ClearEditText {

    private static final String SEPARATOR = " ";
    private int[] pattern = {3, 4, 4};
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
                String formatted = format(s.toString().replace(SEPARATOR, ""));
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
        setText(getNonSeparatorText());
    }

    public String getNonSeparatorText() {
        return getText() == null ? "" : getText().toString().replace(SEPARATOR, "");
    }

    private String format(String raw) {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (int i = 0; i < pattern.length && index < raw.length(); i++) {
            if (i > 0) sb.append(SEPARATOR);
            int end = Math.min(raw.length(), index + pattern[i]);
            sb.append(raw, index, end);
            index = end;
        }
        if (index < raw.length()) sb.append(raw.substring(index));
        return sb.toString();
    }
}
