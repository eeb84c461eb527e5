/*
 * Shows the top level of a two-level course catalog. Each row shows the catalog name and an arrow,
 * and holds an inner list backed by a new CourseStudyCatalogSecondListAdapter over contentsVoList.
 * That inner list is shown only while isExpand is set. Clicks on inner rows reach
 * OnCourseStudyCatalogClickListener as a pair: this row's position and the inner row's position.
 */
package com.taltalio.module_study.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseCatalog;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;

@SuppressWarnings("all")
public class CourseStudyCatalogFirstListAdapter extends BaseQuickAdapter<ETCourseCatalog, BaseViewHolder> {

    private static final String TAG = "CourseCatalogFirstListAdapter";

    /**
     * Looked up at click time rather than at bind time, so it can be set after rows are bound.
     */
    private OnCourseStudyCatalogClickListener onCourseStudyCatalogClickListener;

    public CourseStudyCatalogFirstListAdapter() {
        super(R.layout.item_course_study_catalog_first);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETCourseCatalog etCourseCatalog) {
        baseViewHolder.setText(R.id.iv_course_catalog_first_title, EmptyUtils.ifNullOrEmpty(etCourseCatalog.catalogName));

        RecyclerView recyclerView = baseViewHolder.getView(R.id.iv_course_catalog_first_second_list);
        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // keeps the previous catalog's children.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CourseStudyCatalogSecondListAdapter adapter = new CourseStudyCatalogSecondListAdapter(baseViewHolder.getAdapterPosition(), etCourseCatalog.contentsVoList);
        adapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (getOnCourseStudyCatalogClickListener() != null) {
                    // The outer position is read when the click happens rather than captured at
                    // bind time. It matches the row's current place even if rows moved without
                    // being rebound.
                    getOnCourseStudyCatalogClickListener().onItemClick(adapter, view, baseViewHolder.getAdapterPosition(), position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(etCourseCatalog.isExpand ? View.VISIBLE : View.GONE);

        // The arrow is hidden only when the catalog has no children, so an empty catalog has
        // nothing to expand.
        if (etCourseCatalog.contentsVoList.size() == 0) {
            baseViewHolder.setVisible(R.id.iv_course_catalog_first_arrow, false);
        } else {
            baseViewHolder.setVisible(R.id.iv_course_catalog_first_arrow, true);
        }

        // The arrow image follows isExpand: the top arrow while open, the bottom arrow while
        // closed.
        baseViewHolder.setImageResource(R.id.iv_course_catalog_first_arrow, etCourseCatalog.isExpand ? R.drawable.ic_arrow_course_catalog_top : R.drawable.ic_arrow_course_catalog_bottom);
    }


    public OnCourseStudyCatalogClickListener getOnCourseStudyCatalogClickListener() {
        return onCourseStudyCatalogClickListener;
    }

    public void setOnCourseStudyCatalogClickListener(OnCourseStudyCatalogClickListener onCourseStudyCatalogClickListener) {
        this.onCourseStudyCatalogClickListener = onCourseStudyCatalogClickListener;
    }

    public interface OnCourseStudyCatalogClickListener {
        /**
         * adapter and v come from the inner list; position is the row in this list and
         * secondPosition is the index inside that row's child list.
         */
        void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position, int secondPosition);
    }
}
