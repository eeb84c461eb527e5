/*
 * Lists students in the answer statistics view, each with an avatar, a name, an answer time and a
 * rank label. The width of one reference text view is measured once, when the first holder is
 * created. Long names are capped at that width times maxTextSize plus one. The row at position
 * myRanking - 1 gets the highlight color and every other row gets the default colors, set again on
 * each bind because holders are reused.
 */
package com.taltalio.module_wt.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.entity.ETStudentInfo;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

/**
 * 在线答题回答统计模块 - 学生列表的适配器
 *
 */
public class WtAnswerStatisticsStudentListAdapter extends ZJYListAdapter<ETStudentInfo> {

    /**
     * Zero means not yet measured; it is filled from the first created holder and then kept.
     */
    private int oneTextWidth = 0;
    private final int maxTextSize;

    private int myRanking;

    public WtAnswerStatisticsStudentListAdapter(int layResId, int mtextSize) {
        super(layResId);
        this.maxTextSize = mtextSize;
    }

    public void setMyRanking(int ranking) {
        this.myRanking = ranking;
    }


    @Override
    protected void onItemViewHolderCreated(BaseViewHolder helper, int viewType) {
        super.onItemViewHolderCreated(helper, viewType);

        if (oneTextWidth == 0) {
            TextView textView = helper.getView(R.id.iv_student_name_copy);
            oneTextWidth = SizeUtils.getMeasuredWidth(textView);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, ETStudentInfo item) {
        RoundedImageView avatarImg = helper.getView(R.id.iv_student_avatar);
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), item.portraitId, avatarImg);
        TextView tv_nickname = helper.getView(R.id.iv_student_name);
        TextView tv_student_answer_time = helper.getView(R.id.iv_student_answer_time);
        TextView tv_student_answer_rank = helper.getView(R.id.iv_student_rank);
        int width = SizeUtils.getMeasuredWidth(tv_nickname);
        if (width > oneTextWidth) {
            // With a reference width of 40 px and maxTextSize 5, the name is capped at 240 px;
            // names no wider than the reference keep their width.
            tv_nickname.setMaxWidth(oneTextWidth * (maxTextSize + 1));
        }
        tv_nickname.setText(EmptyUtils.ifNullOrEmpty(item.studentName));

        helper.setText(R.id.iv_student_answer_time, EmptyUtils.ifNullOrEmpty(item.rushAnswerTime))
                .setText(R.id.iv_student_rank, parseAnswerRank(helper.getAdapterPosition()));

        // myRanking is one ahead of the adapter position: myRanking 3 highlights position 2, and
        // the default 0 matches no bound row.
        if (myRanking - 1 == helper.getAdapterPosition()) {
            tv_student_answer_time.setTextColor(ResUtils.parseColor(R.color.colorFF814B));
            tv_student_answer_rank.setTextColor(ResUtils.parseColor(R.color.colorFF814B));
            tv_nickname.setTextColor(ResUtils.parseColor(R.color.colorFF814B));
        } else {
            tv_student_answer_time.setTextColor(ResUtils.parseColor(R.color.color888888));
            tv_student_answer_rank.setTextColor(ResUtils.parseColor(R.color.colorD8D8D8));
            tv_nickname.setTextColor(ResUtils.parseColor(R.color.color333333));
        }

    }

    /**
     * Labels start at 4 and are zero-padded to two digits: position 0 gives "04", position 5 gives
     * "09" and position 6 gives "10".
     */
    private String parseAnswerRank(int adapterPosition) {
        adapterPosition = adapterPosition + 4;
        if (adapterPosition < 10) return "0" + adapterPosition;
        return "" + adapterPosition;
    }


}
