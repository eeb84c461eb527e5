/*
 * Binds vote options to rows, each showing the option letter with its content, a head count, a
 * percentage and a gradient progress bar. Colours depend on whether the option appears in the
 * student's answer string set with setStudentOpion. setStudent and setFinishVote control the
 * select button shown to students. Every setter changes only fields read in convert, so the list
 * must be refreshed by the caller for a change to reach rows already drawn.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.ShadowProgressView;
import com.taltalio.commonsdk.entity.ETActivityVote;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

public class WtVoteDetailsAdapter extends BaseQuickAdapter<ETActivityVote.Options, BaseViewHolder> {
    private Context context;
    private boolean isStudent;
    private boolean isFinishVote;

    /**
     * Holds the student's chosen options as one string, and convert matches each option by
     * substring search.
     */
    private String studentOpion;

    public boolean isFinishVote() {
        return isFinishVote;
    }

    public void setStudentOpion(String studentOpion) {
        this.studentOpion = studentOpion;
    }

    public void setFinishVote(boolean finishVote) {
        isFinishVote = finishVote;
    }

    public void setStudent(boolean student) {
        isStudent = student;
    }

    public WtVoteDetailsAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETActivityVote.Options entity) {
        // Row title is the option, a dot, then the content, for example "B.Yes"; the content goes
        // through EmptyUtils.ifNullOrEmpty with "" as the second argument.
        helper.setText(R.id.item_vote_details_name, entity.getOption() + "." + EmptyUtils.ifNullOrEmpty(entity.getContent(), ""));
        helper.setText(R.id.item_vote_details_join_number, entity.getNum() + "人");
        helper.setText(R.id.item_vote_details_join_percent, entity.getPercent() + "");

        ShadowProgressView shadowProgressView = helper.getView(R.id.item_vote_details_join_pro);
        shadowProgressView.setProgressHeight(ResUtils.parseDimen(R.dimen.dp_11));
        // An option counts as chosen when its text occurs anywhere in studentOpion, so the answer
        // "AC" marks both A and C with the first colour set, and every other option gets the
        // second set.
        if (studentOpion != null && studentOpion.indexOf(entity.getOption()) != -1) {
            shadowProgressView.setBgColor(R.color.color1AECF2FD);
            shadowProgressView.setShowStartColor(R.color.color49E5EF);
            shadowProgressView.setShowStopColor(R.color.color2ECDD8);
        } else {
            shadowProgressView.setBgColor(R.color.color1AFF5347);
            shadowProgressView.setShowStartColor(R.color.colorFFBA34);
            shadowProgressView.setShowStopColor(R.color.colorFF3333);
        }

        // The percent string is expected to end in one sign character, which is dropped before
        // parsing: "45%" becomes 45, then 0.45 as progress. Strings of length 0 or 1 and null
        // leave the bar at the progress it already had.
        if (entity.getPercent() != null && entity.getPercent().length() > 1) {
            shadowProgressView.setCurProgress(Float.parseFloat(entity.getPercent().substring(0, entity.getPercent().length() - 1)) / 100F);
        }

        // The select button is styled only for students, following the option's check flag: "已选择"
        // when checked, "选择" otherwise.
        if (isStudent) {
            TextView textView = helper.getView(R.id.item_vote_details_join_select);
            if (entity.isCheck()) {
                helper.setBackgroundResource(R.id.item_vote_details_join_select, R.drawable.ic_button_radius_26_solid_f8f8f8);
                textView.setTextColor(getContext().getResources().getColor(R.color.color888888));
                helper.setText(R.id.item_vote_details_join_select, "已选择");
            } else {
                helper.setBackgroundResource(R.id.item_vote_details_join_select, R.drawable.ic_button_radius_26_solid_ffffff_line_red);
                textView.setTextColor(getContext().getResources().getColor(R.color.colorFC3F33));
                helper.setText(R.id.item_vote_details_join_select, "选择");
            }
            // Once voting is finished, the button and its divider are hidden for students; nothing
            // in convert makes them visible again.
            if (isFinishVote) {
                helper.setGone(R.id.item_vote_details_join_select, true);
                helper.setGone(R.id.item_vote_details_join_line, true);
            }
        }
    }
}
