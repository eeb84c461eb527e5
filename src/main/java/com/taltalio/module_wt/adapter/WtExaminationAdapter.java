/*
 * Binds exam score records. Each row shows the examinee's name, school, major and job number.
 * Scoring and accuracy rates are converted from fractions to whole percentages, and the duration
 * in seconds is formatted by gettime. The row also shows the score text, a pass or fail icon, and
 * a rank: a medal image for 1 to 3, text otherwise. Missing rates, durations or scores display as
 * zero values instead of blank.
 */
package com.taltalio.module_wt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETWtKsExamScoreManager;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_wt.R;

import java.util.List;

/**
 * 说明：考试记录
 */
public class WtExaminationAdapter extends ZJYListAdapter<ETWtKsExamScoreManager> {

    private String searchKeyword = "";

    /**
     * Typed with PxChooseClassAdapter's nested interface rather than the one declared here. Like
     * searchKeyword, it is only stored and returned.
     */
    private PxChooseClassAdapter.OnItemCheckListener onItemChildListener;


    public WtExaminationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ETWtKsExamScoreManager item) {
        holder.setText(R.id.iv_item_examination_name, item.fullName);
        //学校
        holder.setText(R.id.iv_item_examination_xx, item.school);
        /*专业*/
        holder.setText(R.id.iv_item_examination_xy, item.major);
        //学号
        holder.setText(R.id.iv_item_examination_xh, item.jobNum);
        //得分率

        if (EmptyUtils.isNotNullAndEmpty(item.scoringRate)) {
            // The rate is read as a fraction, scaled by 100 and truncated toward zero. For
            // example, "0.876" becomes 87.6, then 87, and shows as 得分率｜87%. A non-numeric string
            // makes parseFloat throw during binding.
            holder.setText(R.id.iv_item_examination_dfl, "得分率｜" + (int) (Float.parseFloat(item.scoringRate) * 100) + "%");
        } else {
            holder.setText(R.id.iv_item_examination_dfl, "得分率｜" + 0 + "%");
        }
        //正确率
        if (EmptyUtils.isNotNullAndEmpty(item.accuracyRate)) {
            // Uses the same conversion as the scoring rate, so "0.5" shows as 正确率｜50%. A null or
            // empty value goes to the 0% branch.
            holder.setText(R.id.iv_item_examination_dtl,
                    "正确率｜" + (int) (Float.parseFloat(item.accuracyRate) * 100) + "%");
        } else {
            holder.setText(R.id.iv_item_examination_dtl, "正确率｜" + 0 + "%");
        }
        //考试时长
        if (EmptyUtils.isNotNullAndBlank(item.duration)) {
            // The duration must parse as a whole number of seconds; "75" becomes gettime(75),
            // which is "01:15". Text such as "75.5" makes parseInt throw NumberFormatException.
            holder.setText(R.id.iv_item_examination_kssc, "考试时长｜" + gettime(Integer.parseInt(item.duration)));
        } else {
            holder.setText(R.id.iv_item_examination_kssc, "考试时长｜" + "00:00");
        }
        // A null or blank score shows "0"; a non-numeric score throws here. The check
        // only decides between showing the raw score text and "0". The parseScore result itself is
        // never displayed.
        if (EmptyUtils.isNotNullAndBlank(item.score) && EmptyUtils.isNotNullAndBlank(ZJYCommonUtils.parseScore(Float.valueOf(Float.parseFloat(item.score))))) {
            holder.setText(R.id.iv_item_examination_kscj, item.score);
        } else {
            holder.setText(R.id.iv_item_examination_kscj, "0");
        }

        ImageView isTg = holder.getView(R.id.ic_wt_text_result_result_result_iv);
        // Only an isPassed value of 1 counts as passed; every other value gets the fail icon.
        if (item.isPassed == 1) {
            isTg.setImageResource(R.drawable.ic_wt_ks_tg);

        } else {
            isTg.setImageResource(R.drawable.ic_wt_ks_wtg);
        }
        //名次
        ImageView iv = holder.getView(R.id.iv_item_examination_mingci);
        TextView textView = holder.getView(R.id.iv_item_examination_mingci_text);
        LinearLayout linearLayout = holder.getView(R.id.iv_item_examination_mingci_text_ll);
        // Ranks 1 to 3 hide the text block and show a medal image. Ranks 4 to 9 are zero-padded,
        // so 5 shows "05". All other values, including 10 and above, 0 and negatives, are printed
        // as they are.
        if (item.index == 1) {
            iv.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            iv.setImageResource(R.drawable.ic_examination_one);
        } else if (item.index == 2) {
            iv.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            iv.setImageResource(R.drawable.ic_examination_two);
        } else if (item.index == 3) {
            iv.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            iv.setImageResource(R.drawable.ic_examination_thr);
        } else if (item.index > 3 && item.index < 10) {
            iv.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            textView.setText("0" + item.index);

        } else {
            iv.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            textView.setText(item.index + "");

        }

    }

    public PxChooseClassAdapter.OnItemCheckListener getOnItemChildListener() {
        return onItemChildListener;
    }

    public void setOnItemChildListener(PxChooseClassAdapter.OnItemCheckListener onItemChildListener) {
        this.onItemChildListener = onItemChildListener;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    /**
     * Formats a count of seconds as mm:ss below one hour and as h:mm:ss from one hour on. Minutes
     * and seconds are padded to two digits; the hour is never padded.
     */
    public String gettime(int time) {
        String timeString = "";
        if (time < 60) {
            if (time < 10) {
                timeString = "00:0" + time;
            } else {
                timeString = "00:" + time;
            }
        } else if (time >= 60 && time < 3600) {
            // For example, 125 seconds gives minute 2 and second 5, so the first branch yields
            // "02:05". Minutes stay below 60 here because time is below 3600.
            int second = time % 60;
            int minute = time / 60;
            if (second < 10 && minute < 10) {
                timeString = "0" + minute + ":0" + second;
            } else if (second < 10) {
                timeString = minute + ":0" + second;
            } else if (minute < 10) {
                timeString = "0" + minute + ":" + second;
            } else {
                timeString = minute + ":" + second;
            }
        } else if (time >= 3600) {
            // For example, 3725 seconds gives hour 1, minute (3725 − 3600) / 60 = 2 and second
            // 3725 % 60 = 5, formatted as "1:02:05". An hour count of 10 or more simply prints
            // more digits.
            int hour = time / 3600;
            int minute = (time - hour * 3600) / 60;
            int second = time % 60;
            if (minute < 10 && second < 10) {
                timeString = hour + ":0" + minute + ":0" + second;
            } else if (minute < 10) {
                timeString = hour + ":0" + minute + ":" + second;
            } else if (second < 10) {
                timeString = hour + ":" + minute + ":0" + second;
            } else {
                timeString = hour + ":" + minute + ":" + second;
            }
        }
        return timeString;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public interface OnItemCheckListener {
        void onItemChcekListener(List<ETClass> selectClassList, int position);
    }

}
