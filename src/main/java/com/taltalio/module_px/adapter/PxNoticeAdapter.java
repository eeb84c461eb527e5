/*
 * Binds notice rows with a title, flattened content, author and creation time, and can tint
 * occurrences of a search keyword in the title. parseHTML strips whitespace and tags from the
 * content before Html.fromHtml renders it. setSearchTag switches the whole adapter into highlight
 * mode for every later bind.
 */
package com.taltalio.module_px.adapter;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETNoticeDetailsInfo;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通知列表
 */
public class PxNoticeAdapter extends BaseQuickAdapter<ETNoticeDetailsInfo, BaseViewHolder> {
    /**
     * Because \s* also matches empty runs, replacing matches with empty text deletes every
     * whitespace character, including spaces between words.
     */
    private String regMatchEnter = "\\s*|\t|\r|\n";
    private String regMatchTag = "<[^>]*>";
    private boolean isSearch = false;
    private String searchContent = "";

    public PxNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETNoticeDetailsInfo item) {
        //标题
        holder.setText(R.id.item_class_notice_title,EmptyUtils.ifNullOrEmpty(item.title));
        ////内容
        holder.setText(R.id.item_class_notice_content,Html.fromHtml(parseHTML(EmptyUtils.ifNullOrEmpty(item.noticeContent))));
        ////分享人
        holder.setText(R.id.item_class_notice_send,EmptyUtils.ifNullOrEmpty(item.authorName));
        ////分享时间
        holder.setText(R.id.item_class_notice_date,EmptyUtils.ifNullOrEmpty(item.createTime));
        //搜索关键字高亮显示
        if (isSearch) {
            // The highlighted title replaces the plain title set above only when the title
            // contains the keyword; otherwise the plain title stays.
            if (item.title.indexOf(searchContent) != -1) {
                TextView nickName = holder.getView(R.id.item_class_notice_title);
                nickName.setText(matcherSearchText(item.title, searchContent));
            }
        }
    }

    /**
     * 设置高亮搜索标签
     * @param searchTag
     */
    public void setSearchTag(String searchTag) {
        // Highlight mode then stays on for all later binds. The list is not refreshed here, so
        // rows already on screen change only when they are bound again.
        isSearch = true;
        searchContent = searchTag;
    }

    /**
     * 高亮显示
     *
     * @param text
     * @param keyword
     * @return
     */
    public SpannableString matcherSearchText(String text, String keyword) {
        SpannableString ss = new SpannableString(text);
        // Pattern.quote makes regex characters in the keyword literal, so a.b matches only the
        // text a.b. Each occurrence gets its own opaque red span.
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(ss);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ss.setSpan(new ForegroundColorSpan(0xFFFF0000), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 处理json中内容的空格 换行等字符串
     */
    private String parseHTML(String srtBody){
        // Whitespace is removed before tags, so <p>Hi there</p> becomes <p>Hithere</p> and then
        // Hithere. Entities such as &amp; survive here and are decoded later by Html.fromHtml.
        String str = Pattern.compile(regMatchEnter).matcher(srtBody).replaceAll("");
        return Pattern.compile(regMatchTag).matcher(str).replaceAll("");
    }
}
