/*
 * Binds notice entries to a row with title, flattened content text, creation time and owner, then
 * styles the title color and status icon by read state. parseHTML turns the notice body into plain
 * text by deleting whitespace first and HTML tags second. The owner shown is the current user's
 * name from UserManager, not a field of the notice.
 */
package com.taltalio.commonsdk.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.R;
import com.taltalio.commonsdk.api.response.ETNotice;
import com.taltalio.commonsdk.manager.UserManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;

import org.jetbrains.annotations.NotNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PxPlanNoticeListAdapterByTeacher extends ZJYListAdapter<ETNotice> {
    /**
     * The first alternative \s* matches any run of whitespace, spaces included, so every space is
     * deleted, not just line breaks.
     */
    private String regMatchEnter = "\\s*|\t|\r|\n";
    private String regMatchTag = "<[^>]*>";

    public PxPlanNoticeListAdapterByTeacher(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ETNotice item) {
        holder.setText(R.id.notification_title, EmptyUtils.ifNullOrEmpty(item.noticeName));
        // The stripped text is set as plain text without Html.fromHtml, so entities such as
        // "&amp;" stay as written.
        holder.setText(R.id.notification_content, parseHTML(EmptyUtils.ifNullOrEmpty(item.noticeContent)));
        holder.setText(R.id.notification_create_time, EmptyUtils.ifNullOrEmpty(item.createTime));
        holder.setText(R.id.notification_owner, EmptyUtils.ifNullOrEmpty(UserManager.getInstance().getCurrentUserName()));

        //如果是已读
        if (item.isRead == 1) {
            holder.setTextColor(R.id.notification_title, ResUtils.parseColor(R.color.color333333));
            holder.setImageResource(R.id.notitfication_status, R.drawable.ic_notification);
        } else {
            holder.setTextColor(R.id.notification_title, ResUtils.parseColor(R.color.color888888));
            holder.setImageResource(R.id.notitfication_status, R.drawable.ic_notification_read);
        }
    }

    /**
     * Trace: "<p>Hello world</p>\n" becomes "<p>Helloworld</p>" after the first pass and
     * "Helloworld" after the second. Tags are still matched after spaces inside them are deleted,
     * since "<p class=a>" turns into "<pclass=a>" and is removed as well.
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
