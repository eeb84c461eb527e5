/*
 * Binds activity list rows with an icon chosen by activity type, a status badge whose text, colour
 * and border follow the activity status along with a matching time line, and the title and
 * description. A list-wide flag hides the description and the divider, and an empty description is
 * hidden in any case. Also provides a static helper that turns a minute count into a day, hour and
 * minute string.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWTActivity;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

/**
 * 活动列表
 */

public class WtActivityAdapter extends BaseQuickAdapter<ETWTActivity, BaseViewHolder> {

    private Context context;

    /**
     * Read only while binding, so rows already on screen change only after the adapter is
     * refreshed.
     */
    public void setAllList(boolean allList) {
        isAllList = allList;
    }

    private boolean isAllList;
    public WtActivityAdapter(int cellLayoutResId, Context context) {
        super(cellLayoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETWTActivity item) {
        ImageView activityIcon = helper.getView(R.id.item_activity_icon);
        // Types 0 to 5 each pick an icon; any other value sets none, so a recycled row keeps its
        // previous icon.
        switch (item.getActivityType()) {
            case 0://签到
                activityIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_activity_signin));
                break;
            case 1://投票
                activityIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_activity_vote));
                break;
            case 2://测试
                activityIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_activity_answer));
                break;
            case 3://选人
                activityIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_activity_select_person));
                break;
            case 4://讨论
                activityIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_activity_discuss));
                break;
            case 5://问卷调查
                activityIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_activity_questionnaire));
                break;
        }
        TextView activityStatus = helper.getView(R.id.item_activity_status);
        // Each status pairs a label and colour with a different time field: not started shows the
        // creation time, running shows the sign start, and ended shows the sign end. Any other
        // value leaves the badge and time text as last bound.
        switch (item.getActivityStatus()) {
            case 0://未开始
                helper.setText(R.id.item_activity_status, "未开始");
                activityStatus.setTextColor(getContext().getResources().getColor(R.color.colorE34949));
                activityStatus.setBackground(getContext().getResources().getDrawable(R.drawable.ic_button_radius_6_solid_ffffff_line_e34949));
                helper.setText(R.id.item_activity_time, "创建时间:" + item.getCreateTime());
                break;
            case 1://进行中
                helper.setText(R.id.item_activity_status, "进行中");
                activityStatus.setTextColor(getContext().getResources().getColor(R.color.color27CDA2));
                activityStatus.setBackground(getContext().getResources().getDrawable(R.drawable.ic_button_radius_6_solid_ffffff_line_27cda2));
                helper.setText(R.id.item_activity_time, "开始时间:" + item.getSignBeginTime());
                break;
            case 2://已结束
                helper.setText(R.id.item_activity_status, "已结束");
                activityStatus.setTextColor(getContext().getResources().getColor(R.color.color888888));
                activityStatus.setBackground(getContext().getResources().getDrawable(R.drawable.ic_button_radius_6_solid_ffffff_line_888888));
                helper.setText(R.id.item_activity_time, "结束时间:" + item.getSignEndTime());
                break;
        }
        helper.setText(R.id.item_activity_title, item.getSignTitle());
        helper.setText(R.id.item_activity_count, item.getSignDesc());
        // Both branches set the visibility of the count and the divider, so rows recycled between
        // list modes are reset.
        if (isAllList) {
            helper.setGone(R.id.item_activity_count, true);
            helper.setGone(R.id.item_activity_line, true);
        } else {
            helper.setGone(R.id.item_activity_count, false);
            helper.setGone(R.id.item_activity_line, false);
        }
        // Runs after the list-mode check, so an empty description is hidden even when that check
        // just made the count row visible.
        if (EmptyUtils.isNullOrEmpty(item.getSignDesc())){
            helper.setGone(R.id.item_activity_count, true);
        }
    }

    /**
     * Splits a minute count into whole days, hours and minutes and drops leading zero units; null
     * gives 0分. Example: 1500.0 gives days 1, hours (int)(25 - 24) = 1, minutes 1500 - 60 - 1440 =
     * 0, so 1天1时0分. 90.5 gives 1时30分 because the int casts drop the fraction.
     */
    public static String minConvertDayHourMin(Double min) {
        if (min != null) {
            Integer date = (int) (min / (60 * 24));
            Integer hour = (int) (min / 60 - date * 24);
            Integer seconds = (int) (min - hour * 60 - date * 24 * 60);
            if (date > 0) {
                // The comma flag adds locale grouping separators, which appear only for values of
                // 1000 or more.
                return String.format("%1$,d天%2$,d时%3$,d分",date,hour,seconds);
            }
            if (hour > 0) {
                return String.format("%1$,d时%2$,d分",hour,seconds);
            }
            return String.format("%1$,d分",seconds);
        }
        return "0分";
    }

}
