/*
 * Binds student rows showing the name, either a view time or an unread label, and an avatar, then
 * marks every occurrence of the current search text in the name in red. setSearchContent only
 * stores the text, so it affects rows bound after the call. matcherSearchText builds the
 * highlighted copy that replaces the plain name.
 */
package com.taltalio.module_message.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETNoticeStudent;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_message.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnswerListBAdapter extends BaseQuickAdapter<ETNoticeStudent, BaseViewHolder> {

    private Context context;
    /**
     * Stored by setActType but not read anywhere in this adapter.
     */
    private int actType;
    private String searchContent = "";


    public AnswerListBAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        searchContent = "";
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETNoticeStudent st) {
        helper.setText(R.id.iv_student_name, st.getUserName());
        // Only a read status for which "1".endsWith returns true, such as "1", shows the update
        // time; other values show the unread label.
        if("1".endsWith(st.getReadStatus())) {
            helper.setText(R.id.iv_read_time, "查看时间:" + st.getUpdateTime());
        } else {
            helper.setText(R.id.iv_read_time, "未读");
        }
        ImageView iv_student_avatar = helper.getView(R.id.iv_student_avatar);
        // With no portrait id, no image load is started for this row.
        if (null != st.getPortraitId()) {
            ImageManager.getInstance().displayImageDefaultHeader(context, DGJUrlUtils.parseHeaderImageUrl(st.getPortraitId()), iv_student_avatar);
        }
        // The plain name set above stays when the search text is absent. Otherwise the same view
        // gets the highlighted copy, so a recycled row never keeps an old highlight.
        if (st.getUserName().indexOf(searchContent) == -1) return;
        TextView tv = helper.getView(R.id.iv_student_name);
        SpannableString str = matcherSearchText(st.getUserName(), searchContent);
        tv.setText(str);
    }

    /**
     * @param text 整体文本
     * @param key  需要高亮显示的字符串
     */
    public SpannableString matcherSearchText(String text, String key) {
        SpannableString ss = new SpannableString(text);
        // Quoting makes the key match literally, so "." or "(" in the search text match
        // themselves. For key "a" in "aba", spans cover [0,1) and [2,3).
        Pattern pattern = Pattern.compile(Pattern.quote(key));
        Matcher matcher = pattern.matcher(ss);
        int start = 0;
        int end = 0;
        while (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
            // 需要显示不同颜色的字体
            ss.setSpan(new ForegroundColorSpan(0xFFFF0000), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
