/*
 * Fills each course-roster row with a student's name, organization, an optional removal reason and
 * an avatar. allNum is only stored and returned through its accessors; convert never reads it. The
 * reason view's visibility is set in both branches because the library reuses row views.
 */
package com.taltalio.module_px.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.EtCourseStudentList;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

/**
 * 课程花名册
 */
public class PxCourseRosterAdapter extends BaseQuickAdapter<EtCourseStudentList.ClassRosterDtoList, BaseViewHolder> {

    private int allNum;
    public int getAllNum() {
        return allNum;
    }
    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public PxCourseRosterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EtCourseStudentList.ClassRosterDtoList item) {

        CharSequence charTextSender =EmptyUtils.ifNullOrEmpty(item.getFullName());
        helper.setText(R.id.item_class_name,charTextSender);

        CharSequence charTextIndustry =EmptyUtils.ifNullOrEmpty(item.getOrganizationName());
        helper.setText(R.id.item_class_university,charTextIndustry);

        // An empty reason hides the reason view entirely (GONE, not INVISIBLE). Otherwise the
        // reason is prefixed with a fixed label and shown, so a reason X appears as 移除原因:X.
        if(EmptyUtils.isNullOrEmpty(item.getRemoveReason())){
           helper.setGone(R.id.item_class_del_reason,true);
        }else{
            CharSequence charTextReson ="移除原因:"+EmptyUtils.ifNullOrEmpty(item.getRemoveReason());
            helper.setText(R.id.item_class_del_reason, charTextReson);
            helper.setVisible(R.id.item_class_del_reason,true);
        }


        // 头像处理
        ImageView imageHead = helper.getView(R.id.item_class_head);
        // The raw portrait id is first converted by DGJUrlUtils.parseImageUrl, and the result is
        // then handed to ImageManager along with the adapter's own context.
        ImageManager.getInstance().displayImageDefaultHeader(getContext(),
                DGJUrlUtils.parseImageUrl(item.getPortraitId()), imageHead);
    }
}
