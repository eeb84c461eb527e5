/*
 * Binds one row per ETWtKsMarkExamPaper in an exam-marking list. The score field shows either the
 * paper's score or a pending label, depending on isMarked. Each row also gets the name and a
 * job-number and class line, and its avatar is loaded with a default header fallback.
 */
package com.taltalio.module_wt.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETWtKsMarkExamPaper;
import com.taltalio.commonsdk.cusView.RoundedImageView;
import com.taltalio.commonsdk.image.ImageManager;
import com.taltalio.commonsdk.util.DGJUrlUtils;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

public class WtKsMarkExamPapersAllAdapter extends BaseQuickAdapter<ETWtKsMarkExamPaper, BaseViewHolder> {
    public WtKsMarkExamPapersAllAdapter(int layoutResId) {
        super(layoutResId);
    }

    private String searchKeyword;

    @Override
    protected void convert(BaseViewHolder holder, ETWtKsMarkExamPaper item) {
        TextView item_mark_exam_papers_fenshu = (TextView) holder.getView(R.id.item_mark_exam_papers_fenshu);

        // Only isMarked == 1 counts as marked; 0 or any other value shows the grey '待批阅' label.
        // The colour is set in both branches because rows are recycled, so a marked row's red
        // would otherwise carry over to a pending one.
        if (item.isMarked == 1) {
            holder.setText(R.id.item_mark_exam_papers_fenshu, item.score + "分");
            item_mark_exam_papers_fenshu.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
        } else {
            holder.setText(R.id.item_mark_exam_papers_fenshu, "待批阅");
            item_mark_exam_papers_fenshu.setTextColor(ResUtils.parseColor(R.color.color888888));
        }

        // Example: jobNum 1024 and className A1 give '1024  |  A1', with two spaces on either side
        // of the bar.
        holder.setText(R.id.item_mark_exam_papers_name, item.fullName).setText(R.id.item_mark_exam_papers_xhandclass, item.jobNum+"  |  "+ item.className);

        RoundedImageView item_mark_exam_papers_touxiang = (RoundedImageView) holder.getView(R.id.item_mark_exam_papers_touxiang);
        // A headImg that passes the check is expanded through parseHeaderImageUrl; otherwise an
        // empty address is passed so ImageManager falls back to its default header call.
        if (EmptyUtils.isNotNullAndBlank(item.headImg)){
            ImageManager.getInstance().displayImageDefaultHeader(getContext(), DGJUrlUtils.parseHeaderImageUrl( item.headImg), item_mark_exam_papers_touxiang);
        } else {
            ImageManager.getInstance().displayImageDefaultHeader(getContext(), "", item_mark_exam_papers_touxiang);
        }
    }
}
