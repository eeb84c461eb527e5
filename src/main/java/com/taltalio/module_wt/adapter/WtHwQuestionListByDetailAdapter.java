/*
 * Renders each homework question read-only: its number, score and description, a three-column
 * picture grid and an attachment list. Each convert builds fresh nested adapters for the grid and
 * the list. Clicks inside the nested lists go to the two optional listeners as the question's
 * adapter position plus the position of the picture or attachment within that question.
 */
package com.taltalio.module_wt.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWtQuestion;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;
import com.taltalio.module_wt.listener.OnHomeworkAnnexListener;

/**
 * 作业库详情题目列表（只读）：题目、分值、描述、图片、附件
 */
public class WtHwQuestionListByDetailAdapter extends BaseQuickAdapter<ETWtQuestion, BaseViewHolder> {

    /**
     * Receives the question's row position and the position of the tapped picture inside that
     * question.
     */
    public interface OnClickPictureListener {
        void onClickPicture(int questionPos, int picturePos);
    }

    /**
     * Both listeners may stay null, and the matching clicks are then ignored.
     */
    private OnClickPictureListener onClickPictureListener;
    private OnHomeworkAnnexListener onHomeworkAnnexListener;

    public WtHwQuestionListByDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnClickPictureListener(OnClickPictureListener onClickPictureListener) {
        this.onClickPictureListener = onClickPictureListener;
    }

    public void setOnHomeworkAnnexListener(OnHomeworkAnnexListener onHomeworkAnnexListener) {
        this.onHomeworkAnnexListener = onHomeworkAnnexListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ETWtQuestion item) {
        // The number is the adapter position plus one, so the third row reads "3. " followed by
        // the question name.
        holder.setText(R.id.iv_question_name, (holder.getAdapterPosition() + 1) + ". " + EmptyUtils.ifNullOrEmpty(item.questionName));
        holder.setText(R.id.iv_question_fenshu, EmptyUtils.ifNullOrEmpty(item.questionScore) + "分");
        holder.setText(R.id.iv_question_miaoshu, EmptyUtils.ifNullOrEmpty(item.questionDesc));

        // A new picture adapter is made on every bind, so the grid shows this item's
        // questionPictureList even when the row view is recycled.
        WtHwPictureListAdapter pictureListAdapter = new WtHwPictureListAdapter(R.layout.item_wt_hw_picture, item.questionPictureList, false);
        pictureListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (onClickPictureListener != null) {
                    // The question position is read when the click happens, not captured at bind
                    // time, so it follows the row if items shift.
                    onClickPictureListener.onClickPicture(holder.getAdapterPosition(), position);
                }
            }
        });
        RecyclerView pictures = holder.getView(R.id.iv_question_pictures);
        pictures.setLayoutManager(new GridLayoutManager(getContext(), 3));
        pictures.setAdapter(pictureListAdapter);

        WtHwAnnexListAdapter annexAdapter = new WtHwAnnexListAdapter(R.layout.item_wt_hw_annex, item.questionAnnexList);
        // Only taps on the iv_annex_see view of an attachment row are reported; taps elsewhere in
        // that row are not.
        annexAdapter.addChildClickViewIds(R.id.iv_annex_see);
        annexAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (onHomeworkAnnexListener != null) {
                    onHomeworkAnnexListener.onClick(holder.getAdapterPosition(), position);
                }
            }
        });
        RecyclerView annexs = holder.getView(R.id.iv_question_annexs);
        annexs.setLayoutManager(new LinearLayoutManager(getContext()));
        annexs.setAdapter(annexAdapter);
    }
}
