/*
 * Shows parent chapters, where each row holds a nested RecyclerView of its child chapters drawn by
 * WtChapterBranchAdapter. Two flags, set before binding, decide whether the add-chapter and
 * add-branch controls appear, and an open-setting code picks the colored tag on each row. Child
 * clicks become calls on the OnItemChildListener, which receive the child's id and name. A
 * container click instead flips the child's arrow flag and reports the parent's position. allNum
 * is only stored and returned.
 */
package com.taltalio.module_wt.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.RoundTextView;
import com.taltalio.commonsdk.cusView.ZJYClassTwoSwipeItemLayout;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_wt.R;

public class WtChapterAdapter extends BaseQuickAdapter<ETWTStudyChapter, BaseViewHolder> {

    private Context context;
    private int branchLayoutResId;
    /**
     * Both flags default to true and are read on every bind; setGone(id, true) hides a view and
     * setGone(id, false) shows it.
     */
    private boolean isShowAddChapter = true;
    private boolean isShowBranch = true;
    private int allNum;

    public WtChapterAdapter(@LayoutRes int layoutResId, int branchLayoutResId, Context context) {
        super(layoutResId);
        this.context = context;
        this.branchLayoutResId = branchLayoutResId;
    }

    public void setShowBranch(boolean showBranch) {
        isShowBranch = showBranch;
    }

    public void setShowAddChapter(boolean showAddChapter) {
        isShowAddChapter = showAddChapter;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    /**
     * Must be set before any child click, since every handler below calls it without a null check.
     */
    private OnItemChildListener onItemChildListener;

    public OnItemChildListener getOnItemChildListener() {
        return onItemChildListener;
    }

    public void setOnItemChildListener(OnItemChildListener onItemChildListener) {
        this.onItemChildListener = onItemChildListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ETWTStudyChapter item) {
        helper.setText(R.id.iv_chapter_main_name, EmptyUtils.ifNullOrEmpty(item.getChapterName()));
        RecyclerView branchRv = helper.getView(R.id.iv_chapter_branch_list);
        if (isShowAddChapter) {
            helper.setGone(R.id.item_chapter_add, false);
            helper.setGone(R.id.item_chapter_branch_add, false);
            // Only the row at the last adapter position keeps the add-chapter button. With five
            // rows, position 4 shows it and positions 0 to 3 hide it.
            if (helper.getAdapterPosition() == getItemCount() - 1) {
                helper.setGone(R.id.item_chapter_add, false);
            } else {
                helper.setGone(R.id.item_chapter_add, true);
            }
        } else {
            helper.setGone(R.id.item_chapter_add, true);
            helper.setGone(R.id.item_chapter_branch_add, true);
        }

        // Runs after the block above, so isShowBranch alone decides the add-branch button; with
        // isShowAddChapter false and isShowBranch true, the button is still shown.
        if (isShowBranch) {
            helper.setGone(R.id.item_chapter_branch_add, false);
        } else {
            helper.setGone(R.id.item_chapter_branch_add, true);
        }
        RoundTextView iv_chapter_main_type = helper.getView(R.id.iv_chapter_main_type);
        // Codes 0, 1 and 2 show the tag, each with its own tint, text color and a fallback label
        // for when no open-setting name is given; any other code hides the tag.
        if (item.getOpenSetting() == 0 || item.getOpenSetting() == 1 || item.getOpenSetting() == 2) {
            iv_chapter_main_type.setVisibility(View.VISIBLE);
        } else {
            iv_chapter_main_type.setVisibility(View.GONE);
        }

        if (item.getOpenSetting() == 0) {
            // Each bind creates a new drawable with 2.5 dp corners.
            GradientDrawable mGroupDrawable = new GradientDrawable();
            mGroupDrawable.setColor(ResUtils.parseColor(R.color.color2ECDB0_10));
            mGroupDrawable.setCornerRadius(ConvertUtils.dp2px(2.5f));
            iv_chapter_main_type.setBackground(mGroupDrawable);
            iv_chapter_main_type.setTextColor(ResUtils.parseColor(R.color.color2ECDB0));
            iv_chapter_main_type.setText(EmptyUtils.ifNullOrEmpty(item.getOpenSettingName(),"开放模式"));
        } else if (item.getOpenSetting() == 1) {
            GradientDrawable mGroupDrawable = new GradientDrawable();
            mGroupDrawable.setColor(ResUtils.parseColor(R.color.colorFF9349_10));
            mGroupDrawable.setCornerRadius(ConvertUtils.dp2px(2.5f));
            iv_chapter_main_type.setBackground(mGroupDrawable);
            iv_chapter_main_type.setTextColor(ResUtils.parseColor(R.color.colorFF9349));
            iv_chapter_main_type.setText(EmptyUtils.ifNullOrEmpty(item.getOpenSettingName(),"闯关模式"));
        } else if (item.getOpenSetting() == 2) {
            GradientDrawable mGroupDrawable = new GradientDrawable();
            mGroupDrawable.setColor(ResUtils.parseColor(R.color.colorFC3F33_10));
            mGroupDrawable.setCornerRadius(ConvertUtils.dp2px(2.5f));
            iv_chapter_main_type.setBackground(mGroupDrawable);
            iv_chapter_main_type.setTextColor(ResUtils.parseColor(R.color.colorFC3F33));
            iv_chapter_main_type.setText(EmptyUtils.ifNullOrEmpty(item.getOpenSettingName(),"定时开放"));
        }
        // The child list gets a new layout manager and adapter on every bind of the parent row;
        // its touch listener is added only once.
        setRecyclerView(branchRv, item);
    }


    private void setRecyclerView(RecyclerView recyclerView, ETWTStudyChapter parentBean) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The listener object is stored as a tag keyed by this view id. It marks the RecyclerView
        // so the swipe listener is added only once; without it, each rebind of a recycled row
        // would stack another listener.
        if (recyclerView.getTag(R.id.iv_chapter_branch_list) == null) {
            ZJYClassTwoSwipeItemLayout.OnSwipeItemTouchListener swipeListener = new ZJYClassTwoSwipeItemLayout.OnSwipeItemTouchListener(context);
            recyclerView.addOnItemTouchListener(swipeListener);
            recyclerView.setTag(R.id.iv_chapter_branch_list, swipeListener);
        }
        recyclerView.setAdapter(getAdapter(parentBean));
    }


    private WtChapterBranchAdapter getAdapter(final ETWTStudyChapter parentBean) {
        // Built again on every bind. Positions in this adapter follow the order of
        // parentBean.getChildren(), which the handlers below index directly.
        final WtChapterBranchAdapter branchAdapter = new WtChapterBranchAdapter(branchLayoutResId);
        branchAdapter.addChildClickViewIds(R.id.iv_chapter_edit_button);
        branchAdapter.addChildClickViewIds(R.id.iv_chapter_delete_button);
        branchAdapter.addChildClickViewIds(R.id.iv_chapter_container);
        branchAdapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {

            @Override
            public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_chapter_edit_button) {
                    // Edit and delete pass the clicked child's id and name; the listener is not
                    // told which parent the child belongs to.
                    onItemChildListener.onItemChildEditListener(parentBean.getChildren().get(position).getChapterId(), parentBean.getChildren().get(position).getChapterName());
                } else if (view.getId() == R.id.iv_chapter_delete_button) {
                    onItemChildListener.onItemChildDelListener(parentBean.getChildren().get(position).getChapterId(), parentBean.getChildren().get(position).getChapterName());
                } else if (view.getId() == R.id.iv_chapter_container) {
                    // The parent's index is looked up when the click happens, not captured at bind
                    // time, so it follows later changes to this adapter's data.
                    int itemPosition = getItemPosition(parentBean);
                    // The child's arrow flag is flipped in the model before arrow is called, so
                    // the host sees the new value.
                    parentBean.getChildren().get(position).setIsarrow(!parentBean.getChildren().get(position).isIsarrow());
                    onItemChildListener.arrow(itemPosition, parentBean);
                }
            }
        });
        branchAdapter.setOnItemChildListener(new WtChapterBranchAdapter.OnItemChildListener() {
            @Override
            public void onItem(int position, ETWTStudyChapter item) {
                onItemChildListener.onItem(position, item);
            }
        });
        // With null children the branch adapter keeps its empty list and shows no child rows.
        if (parentBean.getChildren() != null) {
            branchAdapter.setList(parentBean.getChildren());
        }
        // Passes isShowBranch to setShowDel, so child rows follow the same flag as the add-branch
        // button.
        branchAdapter.setShowDel(isShowBranch);
        return branchAdapter;
    }

    /**
     * Host callbacks. onItem gets the main position and item from a child row, edit and delete get
     * a child's id and name, and arrow gets the parent's index after a child's arrow flag flips.
     */
    public interface OnItemChildListener {
        void onItem(int mainPosition, ETWTStudyChapter item);

        void onItemChildDelListener(String chapterId, String chapterName);

        void onItemChildEditListener(String chapterId, String chapterName);

        void arrow(int itemPosition, ETWTStudyChapter parentBean);


    }
}
