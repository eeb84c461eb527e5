/*
 * Builds a spannable copy of the text, colours each keyword match found by repeated indexOf, and
 * sets the result as the view's text.
 */
package com.taltalio.commonsdk.cusView;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 把文字中出现的搜索关键字标成指定颜色的 TextView
 */
public class SearchKeywordTextView extends AppCompatTextView {

    public SearchKeywordTextView(Context context) {
        super(context);
    }

    public SearchKeywordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchKeywordTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpecifiedTextsColor(String text, String keyword, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // Null text shows as empty, and a null or empty keyword leaves the text uncoloured; the
        // empty check also keeps the loop from running forever, since indexOf of an empty keyword
        // would return from without it ever advancing.
        if (text != null && keyword != null && keyword.length() > 0) {
            int from = 0;
            int index;
            while ((index = text.indexOf(keyword, from)) >= 0) {
                span.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after each match, so matches never overlap: "aaaa" with "aa"
                // colours 0–2 and 2–4. Matching is case-sensitive.
                from = index + keyword.length();
            }
        }
        setText(span);
    }
}
