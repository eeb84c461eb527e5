/*
 * Fills each course-student row with a name, organization and avatar, and always hides the
 * removal-reason view. It also shows or hides a per-row delete button according to a flag set from
 * outside. allNum is only kept for callers through its accessors.
 */
package com.taltalio.module_px.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.EtCourseStudentListInfo;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

/**
 * 课程花名册
 */
public class PxCourseStudentAdapter extends BaseQuickAdapter<EtCourseStudentListInfo.PlanClassInfoDtoList, BaseViewHolder> {

    private int allNum;
    /**
     * This flag is read on every bind. setShowDel does not refresh the list, so a change reaches a
     * row only when that row is bound again, for example after the caller notifies the adapter.
     */
    private boolean isShowDel;

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public PxCourseStudentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EtCourseStudentListInfo.PlanClassInfoDtoList item) {

        CharSequence charTextSender =EmptyUtils.ifNullOrEmpty(item.getFullName());
        helper.setText(R.id.item_class_name,charTextSender);

        CharSequence charTextIndustry =EmptyUtils.ifNullOrEmpty(item.getOrganizationName());
        helper.setText(R.id.item_class_university,charTextIndustry);

        helper.setGone(R.id.item_class_del_reason,true);
        // Both branches set the button's visibility because a recycled row may still show the
        // state from a row bound earlier with a different flag value.
        if(isShowDel){
            helper.setVisible(R.id.iv_chapter_delete_button, true);
        }else{
            helper.setGone(R.id.iv_chapter_delete_button, true);
        }

        // 头像处理
        ImageView imageHead = helper.getView(R.id.item_class_head);
        ImageManager.getInstance().displayImageDefaultHeader(getContext(),
                DGJUrlUtils.parseImageUrl(item.getPortraitId()), imageHead);
    }
}
