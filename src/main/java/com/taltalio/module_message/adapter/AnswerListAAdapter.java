/*
 * Binds each row of the reader list: the user's name, a "查看时间:" label followed by the update time,
 * and an avatar. The avatar is loaded only when a portrait id is present; otherwise the image view
 * is not touched.
 */
package com.taltalio.module_message.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETNoticeStudent;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.module_message.R;

/**
 * 已读学生列表：姓名、查看时间、头像
 */
public class AnswerListAAdapter extends BaseQuickAdapter<ETNoticeStudent, BaseViewHolder> {

    private Context context;

    public AnswerListAAdapter(int layoutResId, Context context) {
        super(layoutResId);
        // Kept for image loading, separate from the adapter's own context.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETNoticeStudent st) {
        helper.setText(R.id.iv_student_name, st.getUserName());
        // The time is appended exactly as getUpdateTime returns it, with no formatting.
        helper.setText(R.id.iv_read_time, "查看时间:" + st.getUpdateTime());
        ImageView iv_student_avatar = helper.getView(R.id.iv_student_avatar);
        // The id is turned into a full URL by DGJUrlUtils before loading, with a default header
        // image as fallback.
        if (null != st.getPortraitId()) {
            ImageManager.getInstance().displayImageDefaultHeader(context, DGJUrlUtils.parseHeaderImageUrl(st.getPortraitId()), iv_student_avatar);
        }
    }
}
