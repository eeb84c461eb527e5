/*
 * Shows the top level of a three-level catalog. Each row shows chapterName and holds an inner list
 * driven by a new CourseWtStudyCatalogThreeListAdapter over its children. A click on a
 * middle-level row goes to OnWtCourseStudyCatalogSecondListener, together with that row's
 * third-level RecyclerView and this row's item view. The leaf click listener is handed down to
 * each middle adapter at bind time, so leaf clicks arrive with three positions.
 */
package com.taltalio.module_study.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_study.R;
import com.taltalio.module_study.listener.OnWtCourseStudyCatalogSecondListener;

@SuppressWarnings("all")
public class CourseWtStudyCatalogFirstListAdapter extends BaseQuickAdapter<ETCourseWtCatalog, BaseViewHolder> {

    private static final String TAG = "CourseCatalogFirstListAdapter";

    private OnCourseStudyCatalogClickListener onCourseStudyCatalogClickListener;
    /**
     * Stored only so callers can read it back through getCurrentIdInfo.
     */
    private ETCurrentIdInfo currentIdInfo;
    private OnWtCourseStudyCatalogSecondListener onWtCourseStudyCatalogSecondListener;

    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    public CourseWtStudyCatalogFirstListAdapter(ETCurrentIdInfo currentIdInfo, OnCourseStudyCatalogClickListener onCourseStudyCatalogClickListener, OnWtCourseStudyCatalogSecondListener onWtCourseStudyCatalogSecondListener) {
        super(R.layout.item_course_study_catalog_first);
        this.currentIdInfo = currentIdInfo;
        // Kept here and copied into each middle adapter during convert, so a later setter call
        // affects only rows bound afterwards.
        setOnCourseStudyCatalogClickListener(onCourseStudyCatalogClickListener);
        this.onWtCourseStudyCatalogSecondListener = onWtCourseStudyCatalogSecondListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ETCourseWtCatalog etCourseWtCatalog) {
        // Captured once per bind. It is used both as the middle adapter's firstPosition and in the
        // click callback, so both keep this value until the row is rebound.
        int curPos = baseViewHolder.getAdapterPosition();
        baseViewHolder.setText(R.id.iv_course_catalog_first_title, EmptyUtils.ifNullOrEmpty(etCourseWtCatalog.chapterName));

        RecyclerView mSecondListRecycler = baseViewHolder.getView(R.id.iv_course_catalog_first_second_list);
        mSecondListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        CourseWtStudyCatalogThreeListAdapter secondListAdapter = new CourseWtStudyCatalogThreeListAdapter(curPos, etCourseWtCatalog.children);
        secondListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Looks up the leaf-level list inside the clicked middle row, so the second-level
                // listener can act on that nested list directly.
                RecyclerView mThreeListRecycler = view.findViewById(R.id.iv_course_catalog_first_three_list);
                // Called without a null check, so a null second-level listener given to the
                // constructor throws on the first middle-row click.
                onWtCourseStudyCatalogSecondListener.onClick(secondListAdapter, curPos, position, mThreeListRecycler, baseViewHolder.itemView);
            }
        });
        // Must come before rows of the middle list are clicked, because the middle adapter reads
        // its listener when a leaf is clicked.
        secondListAdapter.setOnCourseStudyCatalogClickListener(getOnCourseStudyCatalogClickListener());
        mSecondListRecycler.setAdapter(secondListAdapter);
        mSecondListRecycler.setVisibility(etCourseWtCatalog.isExpand ? View.VISIBLE : View.GONE);

        // The arrow shows only when there are children to expand.
        if (etCourseWtCatalog.children.size() == 0) {
            baseViewHolder.setVisible(R.id.iv_course_catalog_first_arrow, false);
        } else {
            baseViewHolder.setVisible(R.id.iv_course_catalog_first_arrow, true);
        }

        baseViewHolder.setImageResource(R.id.iv_course_catalog_first_arrow, etCourseWtCatalog.isExpand ? R.drawable.ic_arrow_course_catalog_top : R.drawable.ic_arrow_course_catalog_bottom);
    }


    public OnCourseStudyCatalogClickListener getOnCourseStudyCatalogClickListener() {
        return onCourseStudyCatalogClickListener;
    }

    public void setOnCourseStudyCatalogClickListener(OnCourseStudyCatalogClickListener onCourseStudyCatalogClickListener) {
        this.onCourseStudyCatalogClickListener = onCourseStudyCatalogClickListener;
    }

    public interface OnCourseStudyCatalogClickListener {
        /**
         * firstPosition is the top-level row, secondPosition the middle row and thirdPosition the
         * leaf row within it.
         */
        void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int firstPosition, int secondPosition, int thirdPosition);
    }
}
