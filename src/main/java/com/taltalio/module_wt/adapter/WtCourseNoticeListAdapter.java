/*
 * Binds course notice entities into list rows. Title, content and publish time each pass through
 * EmptyUtils.ifNullOrEmpty before display. The row icon is chosen from the notice type name given
 * once to the constructor, so every row in one adapter instance shares the same icon. A read
 * marker is shown unless readStatus equals 1.
 */
package com.taltalio.module_wt.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWtCourseNotice;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

/**
 * 说明：课程通知列表
 */
public class WtCourseNoticeListAdapter extends ZJYListAdapter<ETWtCourseNotice> {

    /**
     * The name is fixed at construction. getIconByParseNoticeName calls equals on it, so a null
     * name passed to the constructor throws when the first row binds.
     */
    private String noticeTypeName = "";

    public WtCourseNoticeListAdapter(int layoutResId, String name) {
        super(layoutResId);
        noticeTypeName = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETWtCourseNotice item) {
        helper.setText(R.id.iv_notice_title, EmptyUtils.ifNullOrEmpty(item.noticeTitle));
        helper.setText(R.id.iv_notice_content, EmptyUtils.ifNullOrEmpty(item.content));
        helper.setText(R.id.iv_notice_time, EmptyUtils.ifNullOrEmpty(item.publishTime));

        // 设置图标
        helper.setImageResource(R.id.iv_notice_icon, getIconByParseNoticeName(noticeTypeName));

        // Logic : 设置已读未读 , 1 : 已读 , 其他 : 未读
        if (item.readStatus == 1) {
            helper.setVisible(R.id.iv_notice_icon_read, false);
        } else {
            helper.setVisible(R.id.iv_notice_icon_read, true);
        }
    }

    /**
     * Maps a type name to a drawable by exact string match. Study and daily notices share one
     * icon, and any name that matches none of the five falls through to the placeholder.
     */
    private int getIconByParseNoticeName(String tag) {
        if (tag.equals("考试通知"))
            return R.drawable.ic_class_notice_test;

        if (tag.equals("作业通知"))
            return R.drawable.ic_class_notice_homework;

        if (tag.equals("开课通知"))
            return R.drawable.ic_class_notice_classes;

        if (tag.equals("学习通知"))
            return R.drawable.ic_class_notice_study;

        if (tag.equals("日常通知"))
            return R.drawable.ic_class_notice_study;

        return R.drawable.ic_dgj_placeholder;
    }
}
