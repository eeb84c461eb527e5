/*
 * Binds notice rows with title, recipient summary, publish time, a scheduled-time indicator and a
 * type icon, then highlights the search text in the title. The recipient summary is computed here
 * and written back into the item before it is displayed. setSearchTag stores the search text,
 * which is read only when rows are bound afterwards. The adapter does not refresh itself.
 */
package com.taltalio.module_message.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETNoticList;
import com.taltalio.module_message.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotificationWtMainAdapter extends BaseQuickAdapter<ETNoticList, BaseViewHolder> {

    Context context;
    private boolean isSearch = false;
    private String searchContent = "";

    public NotificationWtMainAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETNoticList notice) {
        // The first class name is preferred; the first user's class name is used only when the
        // class list is null or empty. With neither list, the range stays empty and that is what
        // gets stored.
        String noticeRange = "";
        if(notice.getUserClassList() != null && notice.getUserClassList().size() > 0) {
            noticeRange = notice.getUserClassList().get(0).getClassName() + "等人";
        } else {
            if(notice.getUserList() != null && notice.getUserList().size() > 0) {
                noticeRange = notice.getUserList().get(0).getClassName() + "等人";
            }
        }

        // Stored on the item so that the text shown below, and any later reader of the item, use
        // the same range string.
        notice.setNoticeRange(noticeRange);

        helper.setText(R.id.notification_mt_title, notice.getNoticeTitle());
        helper.setText(R.id.notification_mt_content, notice.getNoticeRange());
        helper.setText(R.id.notification_mt_create_time, notice.getPublishTime1());
        // publish state 2: scheduled publishing
        if(2 == notice.getPublishState()) {
            // setGone(false) shows the time text and its icon; every other publish state hides
            // both.
            helper.setGone(R.id.notification_mt_time, false);
            helper.setGone(R.id.iv_notification_mt_time_icon, false);
        } else {
            helper.setGone(R.id.notification_mt_time, true);
            helper.setGone(R.id.iv_notification_mt_time_icon, true);
        }
        // Four independent checks compare the type name against fixed labels. A name that is a
        // suffix of several labels, such as "通知", matches all four, and the last match wins. With
        // no match, the icon view keeps whatever drawable it already had.
        if ("考试通知".endsWith(notice.getTypeName())) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_class_notice_test);
            helper.setImageDrawable(R.id.notitfication_status, drawable);
        }
        if ("作业通知".endsWith(notice.getTypeName())) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_class_notice_homework);
            helper.setImageDrawable(R.id.notitfication_status, drawable);
        }
        if ("日常通知".endsWith(notice.getTypeName())) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_class_notice_study);
            helper.setImageDrawable(R.id.notitfication_status, drawable);
        }
        if ("开课通知".endsWith(notice.getTypeName())) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_class_notice_classes);
            helper.setImageDrawable(R.id.notitfication_status, drawable);
        }

        // Titles without the search text keep the plain title set above. Otherwise the title is
        // replaced with a copy that has every occurrence colored red.
        if (notice.getNoticeTitle().indexOf(searchContent) == -1) return;
        TextView tv = helper.getView(R.id.notification_mt_title);
        SpannableString str = matcherSearchText(notice.getNoticeTitle(), searchContent);
        tv.setText(str);
    }

    /**
     * Also sets isSearch, which convert does not read.
     */
    public void setSearchTag(String searchContent) {
        isSearch = true;
        this.searchContent = searchContent;
    }

    /**
     * @param text 整体文本
     * @param key  需要高亮显示的字符串
     */
    public SpannableString matcherSearchText(String text, String key) {
        SpannableString ss = new SpannableString(text);
        // Quoting keeps the search text literal. For "ab" in "abcab", red spans cover [0,2) and
        // [3,5).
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
