package com.taltalio.commonsdk.adapter;

import android.text.Html;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.api.response.ETNotice;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

import org.jetbrains.annotations.NotNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotificationListAdapter extends ZJYListAdapter<ETNotice> {

    /**
     * The \s* alternative matches any run of whitespace, so all spaces go too; for example "a
     * b\nc" becomes "abc".
     */
    private String regMatchEnter = "\\s*|\t|\r|\n";
    /**
     * Removes everything from a '<' to the next '>'.
     */
    private String regMatchTag = "<[^>]*>";

    public NotificationListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ETNotice item) {
        holder.setText(R.id.notification_title, EmptyUtils.ifNullOrEmpty(item.noticeName));
        // Html.fromHtml runs after tag stripping and still decodes entities; for example "&lt;"
        // shows as "<".
        holder.setText(R.id.notification_content, Html.fromHtml(parseHTML(item.noticeContent)));
        holder.setText(R.id.notification_create_time, EmptyUtils.ifNullOrEmpty(item.createTime));
        holder.setText(R.id.notification_owner, EmptyUtils.ifNullOrEmpty(item.createUserName));
        // Only isRead == 1 gives the dark title and ic_notification; any other value gives the
        // grey style.
        if (item.isRead == 1) {
            holder.setTextColor(R.id.notification_title, ResUtils.parseColor(R.color.color333333));
            holder.setImageResource(R.id.notitfication_status, R.drawable.ic_notification);
        } else {
            holder.setTextColor(R.id.notification_title, ResUtils.parseColor(R.color.color888888));
            holder.setImageResource(R.id.notitfication_status, R.drawable.ic_notification_read);
        }
    }

    /**
     * Whitespace is removed first, then tags. content must be non-null, since Pattern.matcher
     * throws on null.
     */
    private String parseHTML(String content) {
        // 去除转义字符
        Pattern p_enter = Pattern.compile(regMatchEnter);
        Matcher m_enter = p_enter.matcher(content);
        content = m_enter.replaceAll("");
        // 去除标签
        Pattern p_tag = Pattern.compile(regMatchTag);
        Matcher m_tag = p_tag.matcher(content);
        content = m_tag.replaceAll("");
        return content;
    }
}
