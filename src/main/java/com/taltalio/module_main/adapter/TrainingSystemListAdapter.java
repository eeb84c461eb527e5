/*
 * Shows a training-system entry with its title, the author after a "作者：" prefix, the raw
 * publishTime, and a date badge split into a day part and a year-month part.
 */
package com.taltalio.module_main.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETTrainingSystem;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_main.R;

import java.util.Date;

public class TrainingSystemListAdapter extends BaseQuickAdapter<ETTrainingSystem, BaseViewHolder> {
    public TrainingSystemListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETTrainingSystem item) {
        helper.setText(R.id.iv_time, EmptyUtils.ifNullOrEmpty(item.publishTime))
                .setText(R.id.iv_title, EmptyUtils.ifNullOrEmpty(item.title))
                .setText(R.id.iv_author, "作者：" + EmptyUtils.ifNullOrEmpty(item.authorName));

        // The badge is filled only when publishTime has text. TimeUtils.string2Date parses it with
        // its default pattern, and the date is then formatted once as "dd" and once as "yyyy-MM".
        if (EmptyUtils.isNotNullAndEmpty(item.publishTime)) {
            Date date = TimeUtils.string2Date(item.publishTime);
            String day = TimeUtils.date2String(date, TimeUtils.getSafeDateFormat("dd"));
            String yearMonth = TimeUtils.date2String(date, TimeUtils.getSafeDateFormat("yyyy-MM"));

            helper.setText(R.id.iv_day, day)
                .setText(R.id.iv_year_month, yearMonth);
        } else {
            // Clearing both fields keeps a recycled row from showing the previous item's date when
            // publishTime is empty.
            helper.setText(R.id.iv_day, "")
                .setText(R.id.iv_year_month, "");
        }
    }
}
