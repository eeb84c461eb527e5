/*
 * Binds each top-level chapter row of a two-level catalogue. It sets the chapter name, shows or
 * hides the edit and delete buttons from a flag, and expands or collapses a nested list of the
 * chapter's children from the item's arrow flag. On every bind it builds a fresh
 * WtChapterRecourseAdapter for the nested RecyclerView and fills it from the chapter's children.
 * Taps on a child's container go to OnItemChildListener with the child's position and entity, so
 * that listener has to be set before a child can be tapped.
 */
package com.taltalio.module_wt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETWTStudyChapter;
import com.taltalio.commonsdk.listener.OnPreventQuickItemChildClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_wt.R;

public class WtChapterBranchAdapter extends BaseQuickAdapter<ETWTStudyChapter, BaseViewHolder> {

    /**
     * 点击课程的回调
     */
    private OnItemChildListener onItemChildListener;
    /**
     * Read only inside convert, so rows already on screen keep their buttons until they are bound
     * again.
     */
    private boolean isShowDel = true;

    public WtChapterBranchAdapter( int layoutResId) {
        super(layoutResId);
    }

    public OnItemChildListener getOnItemChildListener() {
        return onItemChildListener;
    }

    public void setOnItemChildListener(OnItemChildListener onItemChildListener) {
        this.onItemChildListener = onItemChildListener;
    }

    public void setShowDel(boolean showDel) {
        isShowDel = showDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETWTStudyChapter data) {
        // The child rows use these two badge ids too, but a chapter row always hides them and
        // always shows the arrow.
        TextView contentType = helper.getView(R.id.iv_chapter_main_content_type);
        contentType.setVisibility(View.GONE);
        TextView courseType = helper.getView(R.id.iv_chapter_main_course_type);
        courseType.setVisibility(View.GONE);
        ImageView more = helper.getView(R.id.iv_chapter_main_more);
        more.setVisibility(View.VISIBLE);
        TextView name = helper.getView(R.id.iv_chapter_main_name);
        name.setText(EmptyUtils.ifNullOrEmpty(data.getChapterName(),""));
        // setGone(id, true) makes the view GONE rather than INVISIBLE, so the hidden buttons take
        // up no space in the row.
        if(isShowDel){
            helper.setVisible(R.id.iv_chapter_edit_button,true);
            helper.setVisible(R.id.iv_chapter_delete_button,true);
        }else {
            helper.setGone(R.id.iv_chapter_edit_button,true);
            helper.setGone(R.id.iv_chapter_delete_button,true);
        }
        RecyclerView recyclerView = helper.getView(R.id.iv_chapter_recouse_list);
        // The isarrow flag is the expanded state: true shows the children with the arrow pointing
        // up, and false hides them with the arrow pointing down.
        if (data.isIsarrow()) {
            recyclerView.setVisibility(View.VISIBLE);
            more.setImageResource(R.drawable.ic_arrow_course_catalog_top);
        } else {
            recyclerView.setVisibility(View.GONE);
            more.setImageResource(R.drawable.ic_arrow_course_catalog_bottom);
        }
        // The nested adapter is attached whether or not the row is expanded, so its contents are
        // already in place when the flag flips and the row is rebound.
        setRecyclerView(recyclerView, data);
    }

    private void setRecyclerView(RecyclerView recyclerView, ETWTStudyChapter data) {
        // A new layout manager and adapter on each bind mean a recycled row never keeps the
        // previous chapter's children.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(getAdapter(data));
    }

    private WtChapterRecourseAdapter getAdapter(ETWTStudyChapter data) {
        WtChapterRecourseAdapter adapter = new WtChapterRecourseAdapter( R.layout.item_chapter_recourse);
        // BaseQuickAdapter reports child clicks only for registered ids, so the container must be
        // registered before the listener below can fire.
        adapter.addChildClickViewIds(R.id.iv_chapter_rexourse_container);
        adapter.setOnItemChildClickListener(new OnPreventQuickItemChildClickListener() {
            @Override
            public void onNoDoubleItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_chapter_rexourse_container) {
                    // The position indexes the same children list handed to setList, so tapping
                    // the second child gives 1 and getChildren().get(1).
                    onItemChildListener.onItem(position,data.getChildren().get(position));
                }
            }
        });
        // When a chapter has null children, the nested list stays empty.
        if (data.getChildren() != null) {
            adapter.setList(data.getChildren());
        }
        return adapter;
    }

    public interface OnItemChildListener {
        void onItem(int position,ETWTStudyChapter data);
    }
}
