/*
 * Shows the eye icon only while the field has text, re-checking after every edit through a watcher
 * that calls updateToggleIcon.
 */
package com.taltalio.commonsdk.cusView.editText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 监听输入的密码框：有内容时才显示切换明文/密文的图标
 */
public class PasswordEditTextListener extends PasswordEditText {

    public PasswordEditTextListener(Context context) {
        this(context, null);
    }

    public PasswordEditTextListener(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditTextListener(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The parent constructor ran before this watcher existed, so the icon is recomputed once
        // more after it is added.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateToggleIcon();
            }
        });
        // Applies the rule to the initial text; an empty field ends with no icon.
        updateToggleIcon();
    }

    @Override
    protected boolean isToggleShown() {
        // Example: "" hides the icon and "a" shows it, whether masked or plain.
        return getText() != null && getText().length() > 0;
    }
}
