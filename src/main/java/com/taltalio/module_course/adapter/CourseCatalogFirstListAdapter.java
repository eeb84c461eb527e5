/*
 * Binds top-level course catalog rows, each holding a nested RecyclerView of chapters served by
 * CourseCatalogSecondListAdapter. The inner list, and an arrow icon showing which way it points,
 * follow the item's isExpand flag. The arrow appears only when the item has chapters. This adapter
 * and every inner adapter share one ETCurrentIdInfo. A chapter click writes that chapter's id into
 * it and then starts the study screen with it, and only when studyStatus is 3 or 4.
 */
package com.taltalio.module_course.adapter;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseCatalog;
import com.taltalio.commonsdk.entity.ETCourseChildCatalog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_course.R;

public class CourseCatalogFirstListAdapter extends BaseQuickAdapter<ETCourseCatalog, BaseViewHolder> {

    private static final String TAG = "CourseCatalogFirstListAdapter";

    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

    /**
     * Shared with every inner adapter and mutated on chapter clicks, so the last clicked chapterId
     * stays in it for later readers.
     */
    private ETCurrentIdInfo currentIdInfo;

    public CourseCatalogFirstListAdapter(ETCurrentIdInfo currentIdInfo, int layoutResId) {
        super(layoutResId);
        this.currentIdInfo = currentIdInfo;
    }


    @Override
    protected void convert(BaseViewHolder helper, ETCourseCatalog item) {
        Log.d("CourseCatalogFragment", "convert: " + helper.getAdapterPosition());
        RecyclerView recyclerView = helper.getView(R.id.iv_course_catalog_first_second_list);
        // Each bind builds a new layout manager and inner adapter, so a recycled row never shows
        // the chapter list of the item it held before.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CourseCatalogSecondListAdapter secondListAdapter = new CourseCatalogSecondListAdapter(getCurrentIdInfo(), R.layout.item_course_catalog_second, item.chapterVoList);
        // The listener is created per bind and captures this row's inner adapter, so position
        // indexes this row's chapters.
        secondListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter,
                    View view,
                    int position) {
                //只有这两种学习状态下能点击
                if (getCurrentIdInfo().studyStatus == 3 || getCurrentIdInfo().studyStatus == 4) {
                    ETCourseChildCatalog eTCourseChildCatalog = secondListAdapter.getItem(position);
                    if (eTCourseChildCatalog == null) {
                        // A missing item leaves chapterId unchanged and starts nothing.
                        return;
                    }
                    // chapterId is written before the start call so the study screen receives the
                    // chosen chapter in the shared object.
                    getCurrentIdInfo().chapterId = eTCourseChildCatalog.chapterId;
                    StartManager.actionStartCourseStudy(getCurrentIdInfo());
                }
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(secondListAdapter);
        // Collapsed rows use GONE, so the inner list takes no space.
        recyclerView.setVisibility(item.isExpand ? View.VISIBLE : View.GONE);

        helper.setImageResource(R.id.iv_course_catalog_first_arrow, item.isExpand ? R.drawable.ic_arrow_course_catalog_top : R.drawable.ic_arrow_course_catalog_bottom);
        // A chapter list of size 0 hides the arrow.
        helper.setVisible(R.id.iv_course_catalog_first_arrow, item.chapterVoList.size() > 0);
        helper.setText(R.id.iv_course_catalog_first_title, EmptyUtils.ifNullOrEmpty(item.catalogName));
    }
}
