/*
 * Binds exam plan rows. The action label depends on the shenfen role value held by the adapter.
 * Each row shows the exam name, time range, duration in minutes and participant count, plus a form
 * badge, a coloured state badge and a rejection marker chosen from integer codes on the item. The
 * role can be changed after construction through setShenfen. The search keyword and listener
 * fields are only stored and returned.
 */
package com.taltalio.module_wt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETRPPlanList;
import com.taltalio.commonsdk.entity.ETClass;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

import java.util.List;

public class WtExamListAdapter extends ZJYListAdapter<ETRPPlanList> {

    /**
     * Held for callers through the getter and setter; convert does not read it.
     */
    private String searchKeyword = "";

    /**
     * Typed with PxChooseClassAdapter's nested interface, not with the OnItemCheckListener
     * declared inside this class. convert never calls it.
     */
    private PxChooseClassAdapter.OnItemCheckListener onItemChildListener;

    /*身份：1 显示“操作”，其他显示“查看”*/
    private int shenfen;

    public WtExamListAdapter(int layoutResId, int shenfen) {
        super(layoutResId);
        this.shenfen = shenfen;
    }

    /**
     * A new role affects only rows bound afterwards. Rows already on screen keep their label until
     * they are rebound.
     */
    public void setShenfen(int shenfen) {
        this.shenfen = shenfen;
    }

    public int getShenfen() {
        return shenfen;
    }

    @Override
    protected void convert(BaseViewHolder holder, ETRPPlanList item) {
        if (shenfen == 1) {
            holder.setText(R.id.item_wt_exam_chaozuo, "操作");
        } else {
            holder.setText(R.id.item_wt_exam_chaozuo, "查看");
        }
        //试卷名称
        holder.setText(R.id.item_wt_exam_name, item.examName);
        //时间
        holder.setText(R.id.item_wt_exam_tiem, item.startTime + "至" + item.endTime);
        // The duration value is shown as a number of minutes. The participant count on the next
        // line comes from shouldTakeCount.
        holder.setText(R.id.item_wt_exam_texttime, item.examDuration + "分钟");
        //人数
        holder.setText(R.id.item_wt_exam_peoplenum, item.shouldTakeCount + "人参与");
        /*考试形式*/
        TextView formTv = holder.getView(R.id.item_wt_exam_xianshang_icon_tv);
        // ststusTv is the state badge and litderChange is the marker for rejected plans. Both are
        // set from item codes below.
        TextView ststusTv = holder.getView(R.id.item_wt_exam_status);
        ImageView litderChange = holder.getView(R.id.item_wt_exam_xianshang_dh_iv);
        // Only form codes 0 and 1 set the badge. Any other code leaves whatever text and
        // background the recycled view already holds.
        if (item.examForm == 0) {
            formTv.setText("线上");
            formTv.setBackgroundResource(R.drawable.ic_gradient_red_exam);
        } else if (item.examForm == 1) {
            formTv.setText("线下");
            formTv.setBackgroundResource(R.drawable.ic_gradient_yellow_exam);
        }
        /*考试状态 ： 0 未开始，1 即将开始，2 进行中，3 已结束*/
        if (item.examState == 1) {
            // State codes outside 0 to 3 match no branch, so the badge keeps its earlier text,
            // colour and background.
            ststusTv.setText("即将开始");
            ststusTv.setTextColor(ResUtils.parseColor(R.color.colorFDAA3D));
            ststusTv.setBackgroundResource(R.drawable.ic_strok_yellow_icon);

        } else if (item.examState == 0) {
            ststusTv.setText("未开始");
            ststusTv.setTextColor(ResUtils.parseColor(R.color.colorE34949));
            ststusTv.setBackgroundResource(R.drawable.ic_strok_red_icon);

        } else if (item.examState == 2) {
            ststusTv.setText("进行中");
            ststusTv.setTextColor(ResUtils.parseColor(R.color.color27CDA2));
            ststusTv.setBackgroundResource(R.drawable.ic_strok_green_icon);

        } else if (item.examState == 3) {
            ststusTv.setText("已结束");
            ststusTv.setTextColor(ResUtils.parseColor(R.color.color888888));
            ststusTv.setBackgroundResource(R.drawable.ic_strok_black_icon);

        }

        /*isRejected 为 1 时显示标记图标*/
        if (item.isRejected == 1) {
            // Only an isRejected value of exactly 1 shows the marker. Any other value hides it
            // with GONE, so it takes no layout space.
            litderChange.setVisibility(View.VISIBLE);
        } else {
            litderChange.setVisibility(View.GONE);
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

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public interface OnItemCheckListener {
        void onItemChcekListener(List<ETClass> selectClassList, int position);
    }

}
