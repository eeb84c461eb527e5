/*
 * Turns the clear-icon field into a single-line input whose keyboard action key asks for search.
 */
package com.taltalio.commonsdk.cusView.editText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

/**
 * 搜索框：带清除图标，单行，键盘回车键为“搜索”
 */
public class ClearEditTextSearch extends ClearEditText {

    public ClearEditTextSearch(Context context) {
        this(context, null);
    }

    public ClearEditTextSearch(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The action key label applies to single-line input, so this line comes before the IME
        // option.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}
