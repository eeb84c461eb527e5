/*
 * Binds one student per row with name, organization, an optional removal reason, a delete button
 * and an avatar. The delete flag and the total count are adapter state set by callers. The flag is
 * read on every bind, while the total is only stored and returned.
 */
package com.taltalio.module_px.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.EtStudentListInfo;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

public class PxStudentAdapter extends BaseQuickAdapter<EtStudentListInfo.AppStudentListDtoList, BaseViewHolder> {

    /**
     * 删除显隐状态
     */
    private boolean isShowDel;

    //总学员数量
    private int allNum;

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public PxStudentAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Rows already on screen keep their old button state until they are rebound.
     */
    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, EtStudentListInfo.AppStudentListDtoList item) {
        helper.setText(R.id.item_class_name, EmptyUtils.ifNullOrEmpty(item.getFullName()));
        helper.setText(R.id.item_class_university, EmptyUtils.ifNullOrEmpty(item.getOrganizationName()));
        //删除原因
        if (EmptyUtils.isNullOrEmpty(item.getRemoveReason())) {
            helper.setGone(R.id.item_class_del_reason, true);
        } else {
            helper.setText(R.id.item_class_del_reason, EmptyUtils.ifNullOrEmpty(item.getRemoveReason()));
            helper.setVisible(R.id.item_class_del_reason, true);
        }
        //删除按钮
        if (isShowDel) {
            helper.setVisible(R.id.iv_chapter_delete_button, true);
        } else {
            helper.setGone(R.id.iv_chapter_delete_button, true);
        }

        ImageView head = helper.getView(R.id.item_class_head);
        // The portrait id goes through DGJUrlUtils.parseImageUrl before the default-header loader
        // puts it into the avatar view.
        ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseImageUrl(item.getPortraitId()), head);
    }
}
