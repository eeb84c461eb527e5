/*
 * Shows enterprise names in a list and paints each literal occurrence of the current search text
 * red. setSearchTag stores that text, and convert passes it to matcherSearchText together with
 * each row's enterpriseName. setSearchTag does not refresh the list itself, so rows that are
 * already bound keep their old highlighting until the adapter is notified.
 */
package com.taltalio.module_main.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETRGetEnterprisList;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.module_main.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CenterSchoolAdapter extends ZJYListAdapter<ETRGetEnterprisList> {
    private String searchKeyword = "";
    private boolean isSearch = false;
    private String searchContent = "";

    public CenterSchoolAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETRGetEnterprisList item) {
        TextView iv_name = helper.getView(R.id.item_personal_name);
        SpannableString name = matcherSearchText(item.enterpriseName,searchContent);
        iv_name.setText(name);
    }

    /**
     * Scans the text once and adds one red ForegroundColorSpan for each non-overlapping match; for
     * example, text "ABAB" with keyword "AB" gets spans at 0–2 and 2–4.
     */
    public SpannableString matcherSearchText(String text, String keyWord) {
        SpannableString spannableString = new SpannableString(text);
        // the keyword is matched literally, not as a regular expression
        Pattern p = Pattern.compile(Pattern.quote(keyWord));
        Matcher m = p.matcher(spannableString);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // The colour is an opaque ARGB red. EXCLUSIVE_EXCLUSIVE keeps text inserted at either
            // edge of a match from taking on the colour.
            spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    public void setSearchTag(String searchContent){
        this.isSearch = true;
        this.searchContent = searchContent;
    }
}
