/*
 * Renders second-level catalog rows: a title, an optional progress bar, a type icon and a nested
 * third-level list built from item.children. ZJYCommonUtils.checkIsCanLearnByMode decides whether
 * a row is drawn in normal or grey style. A click on a third-level entry opens study through
 * StartManager only when studyStatus is 2 or 3 and the entry passes the same check. Before
 * starting, it writes the entry's chapterResourceId into the shared ETCurrentIdInfo. Whether the
 * nested list shows depends only on item.isExpand, which is set elsewhere.
 */
package com.taltalio.module_course.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.cusView.DGJProgressView;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.listener.OnPreventQuickItemClickListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_course.R;

import java.util.List;

public class CourseWtCatalogSecondListAdapter extends BaseQuickAdapter<ETCourseWtCatalog, BaseViewHolder> implements OnIdListener {

    /**
     * Received from the first-level adapter and passed on to each third-level adapter. Its
     * chapterId is overwritten on click.
     */
    private ETCurrentIdInfo currentIdInfo;

    public CourseWtCatalogSecondListAdapter(ETCurrentIdInfo currentIdInfo, int layoutResId, List<ETCourseWtCatalog> data) {
        super(layoutResId, data);
        this.currentIdInfo = currentIdInfo;
    }

    @Override
    protected void convert(BaseViewHolder holder, ETCourseWtCatalog item) {
        holder.setText(R.id.iv_course_catalog_second_title, EmptyUtils.ifNullOrEmpty(item.chapterName));

        // findView returns null when the row layout has no progress view, so everything inside the
        // guard is optional.
        DGJProgressView ivCourseCatalogSecondProgress = (DGJProgressView) holder.findView(R.id.iv_course_catalog_second_progress);
        if (EmptyUtils.isNotNull(ivCourseCatalogSecondProgress)) {
            //进度条
            if (getCurrentIdInfo().studyStatus == 2 || getCurrentIdInfo().studyStatus == 3) {
                ivCourseCatalogSecondProgress.setVisibility(View.VISIBLE);
            } else {
                ivCourseCatalogSecondProgress.setVisibility(View.INVISIBLE);
            }
            if (ZJYCommonUtils.checkIsCanLearnByMode(item)) {
                // The fraction is scaled to a percentage, for example 0.35 gives 35, and a null
                // progress shows 0. A row that fails the check always shows 0 in grey.
                ivCourseCatalogSecondProgress.setPercentage(item.studyProgress != null ? item.studyProgress * 100 : 0F, Color.parseColor("#42D8A2"));
            } else {
                ivCourseCatalogSecondProgress.setPercentage(0f, Color.parseColor("#888888"));
            }
        }
        //图标
        if (ZJYCommonUtils.checkIsCanLearnByMode(item)) {
            holder.setImageResource(R.id.iv_course_catalog_second_icon, parseIconByFormat(item.courseCategory));
            holder.setTextColorRes(R.id.iv_course_catalog_second_title, R.color.color333333);
        } else {
            holder.setImageResource(R.id.iv_course_catalog_second_icon, parseIconByFormatHui(item.courseCategory));
            holder.setTextColorRes(R.id.iv_course_catalog_second_title, R.color.color888888);
        }
        RecyclerView ivCourseCatalogFirstSecondThreeList = holder.getView(R.id.iv_course_catalog_first_second_three_list);
        ivCourseCatalogFirstSecondThreeList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Rebuilt on every bind with item.children as its data.
        CourseWtCatalogThreeListAdapter threeListAdapter = new CourseWtCatalogThreeListAdapter(getCurrentIdInfo(), R.layout.item_course_catalog_three, item.children);
        //item点击事件
        threeListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (getCurrentIdInfo().studyStatus == 2 || getCurrentIdInfo().studyStatus == 3) {
                    // A null entry ends the click with no action.
                    ETCourseWtCatalog courseWtCatalog = threeListAdapter.getItem(position);
                    if (courseWtCatalog == null) return;
                    if (ZJYCommonUtils.checkIsCanLearnByMode(courseWtCatalog)) {
                        // This mutates the object shared with the parent adapter and the sibling
                        // rows, and the same object is then passed to the study screen.
                        getCurrentIdInfo().chapterId = courseWtCatalog.chapterResourceId;
                        StartManager.actionStartCourseWtStudy(getCurrentIdInfo());
                    }
                }
            }
        });
        ivCourseCatalogFirstSecondThreeList.setNestedScrollingEnabled(false);
        ivCourseCatalogFirstSecondThreeList.setAdapter(threeListAdapter);
        // The click listener in the first-level adapter receives this list and toggles it.
        ivCourseCatalogFirstSecondThreeList.setVisibility(item.isExpand ? View.VISIBLE : View.GONE);
    }

    /**
     * Rich text (12) and document (1) share the document icon. Any unlisted category, for example
     * 3, also falls back to it.
     */
    private int parseIconByFormat(int courseCategory) {
        switch (courseCategory) {
            case 12:
                //富文本
                return R.drawable.ic_course_catalog_doc_2;
            case 1:
                //文档
                return R.drawable.ic_course_catalog_doc_2;
            case 2:
                //视频
                return R.drawable.ic_course_catalog_video_2;
            case 13:
                //实训
                return R.drawable.ic_course_catalog_shixun;
            case 14:
                //实操
                return R.drawable.ic_course_catalog_shichao;
            default:
                return R.drawable.ic_course_catalog_doc_2;
        }
    }

    /**
     * This is the grey counterpart of parseIconByFormat with the same case mapping, so the two
     * must change together.
     */
    private int parseIconByFormatHui(int courseCategory) {
        switch (courseCategory) {
            case 12:
                //富文本
                return R.drawable.ic_course_catalog_doc_2_hui;
            case 1:
                //文档
                return R.drawable.ic_course_catalog_doc_2_hui;
            case 2:
                //视频
                return R.drawable.ic_course_catalog_video_2_hui;
            case 13:
                //实训
                return R.drawable.ic_course_catalog_shixun_hui;
            case 14:
                //实操
                return R.drawable.ic_course_catalog_shichao_hui;
            default:
                return R.drawable.ic_course_catalog_doc_2_hui;
        }
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
