/*
 * Shows the middle level of the three-level catalog. Each row shows chapterName, an arrow and an
 * inner list driven by a new CourseWtStudyCatalogSecondListAdapter over its children, shown only
 * while isExpand is set. Leaf clicks are forwarded with three positions: the top-level row given
 * at construction, this row and the leaf.
 */
package com.taltalio.module_study.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;

import java.util.List;

@SuppressWarnings("all")
public class CourseWtStudyCatalogThreeListAdapter extends BaseQuickAdapter<ETCourseWtCatalog, BaseViewHolder> {


    /**
     * Set by the top-level adapter after construction; it is read at click time and not at bind
     * time.
     */
    private CourseWtStudyCatalogFirstListAdapter.OnCourseStudyCatalogClickListener onCourseStudyCatalogClickListener;

    /**
     * Top-level row index captured when the parent bound this list; it is not refreshed if the
     * parent rows move.
     */
    private int firstPosition;

    public CourseWtStudyCatalogThreeListAdapter(int firstPosition, List<ETCourseWtCatalog> data) {
        super(R.layout.item_course_study_catalog_three, data);
        this.firstPosition = firstPosition;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETCourseWtCatalog etCourseWtCatalog) {
        baseViewHolder.setText(R.id.iv_course_catalog_three_title, EmptyUtils.ifNullOrEmpty(etCourseWtCatalog.chapterName));

        RecyclerView recyclerView = baseViewHolder.getView(R.id.iv_course_catalog_first_three_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new leaf adapter is made per bind, so recycled rows never keep another chapter's
        // children.
        CourseWtStudyCatalogSecondListAdapter adapter = new CourseWtStudyCatalogSecondListAdapter(baseViewHolder.getAdapterPosition(), etCourseWtCatalog.children);
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // With no listener set, leaf clicks are silently ignored.
                if (getOnCourseStudyCatalogClickListener() != null) {
                    // This row's position is read at click time, while firstPosition stays at its
                    // construction value.
                    getOnCourseStudyCatalogClickListener().onItemClick(adapter, view, firstPosition, baseViewHolder.getAdapterPosition(), position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(etCourseWtCatalog.isExpand ? View.VISIBLE : View.GONE);

        // The arrow is hidden for chapters without children.
        if (etCourseWtCatalog.children.size() == 0) {
            baseViewHolder.setVisible(R.id.iv_course_catalog_three_arrow, false);
        } else {
            baseViewHolder.setVisible(R.id.iv_course_catalog_three_arrow, true);
        }

        baseViewHolder.setImageResource(R.id.iv_course_catalog_three_arrow, etCourseWtCatalog.isExpand ? R.drawable.ic_arrow_course_catalog_top : R.drawable.ic_arrow_course_catalog_bottom);
    }


    public CourseWtStudyCatalogFirstListAdapter.OnCourseStudyCatalogClickListener getOnCourseStudyCatalogClickListener() {
        return onCourseStudyCatalogClickListener;
    }

    public void setOnCourseStudyCatalogClickListener(CourseWtStudyCatalogFirstListAdapter.OnCourseStudyCatalogClickListener onCourseStudyCatalogClickListener) {
        this.onCourseStudyCatalogClickListener = onCourseStudyCatalogClickListener;
    }
}
