/*
 * Binds a student's assessment row: name, organization and phone, completion, a sex badge, a pass
 * icon and a portrait. Each branch sets every attribute it touches, so a recycled row never keeps
 * the previous student's badge or icon. allNum is stored and exposed for callers but convert does
 * not read it.
 */
package com.taltalio.module_px.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETAssCriStudent;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_px.R;

public class PxAssCriStudentAdapter extends BaseQuickAdapter<ETAssCriStudent.AssessmentCriteriaDtoList, BaseViewHolder> {
    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    /**
     * Held only for callers through its getter and setter; binding does not use it.
     */
    private int allNum;
    public PxAssCriStudentAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETAssCriStudent.AssessmentCriteriaDtoList item) {
        helper.setText(R.id.iv_student_name, EmptyUtils.ifNullOrEmpty(item.getFullName()));
        // Organization and phone share one line, for example "School | 12345".
        helper.setText(R.id.iv_student_phone, EmptyUtils.ifNullOrEmpty(item.getOrganizationName() + " | " + item.getTelNum()));
        helper.setText(R.id.iv_student_complete, EmptyUtils.ifNullOrEmpty("整体完成度:" + item.getDegreeCompletion()));

        TextView tvView = helper.getView(R.id.iv_student_sex);
        // Sex 0 gets the female badge; every other value, not only 1, falls to the male badge.
        if (item.getSex()==0) {
            helper.setText(R.id.iv_student_sex, "女");
            helper.setBackgroundResource(R.id.iv_student_sex,R.drawable.ic_conner_1afc3f33_3);
            helper.setTextColorRes(R.id.iv_student_sex, R.color.colorE34949);
            tvView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_woman, 0, 0, 0);
        }else {
            helper.setText(R.id.iv_student_sex, "男");
            helper.setBackgroundResource(R.id.iv_student_sex,R.drawable.ic_conner_1a3e78ed_3);
            helper.setTextColorRes(R.id.iv_student_sex, R.color.color3E78ED);
            tvView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_man, 0, 0, 0);
        }
        // Likewise only isAdopt 0 shows the unpassed icon, and any other value shows passed.
        if (item.getIsAdopt()==0) {
            helper.setImageDrawable(R.id.iv_student_pass, ResUtils.parseDrawable(R.drawable.ic_ass_cri_unpass));
        }else {
            helper.setImageDrawable(R.id.iv_student_pass, ResUtils.parseDrawable(R.drawable.ic_ass_cri_pass));
        }
        ImageView imageView = helper.getView(R.id.iv_student_cover);
        // The portrait id is resolved to an image URL before loading.
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseImageUrl(item.getPortraitId()), imageView);

    }
}
