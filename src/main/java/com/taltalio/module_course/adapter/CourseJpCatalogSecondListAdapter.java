/*
 * Binds second-level catalog entries. Each row gets a title, an icon and title color chosen by
 * ZJYCommonUtils.checkIsCanLearnByMode, a progress bar, and a nested third-level list built from
 * the item's children. The shared ETCurrentIdInfo decides whether the progress bar shows and what
 * a third-level click does. Click handling for this level's own rows is attached by the
 * first-level adapter.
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
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ToastUtils;
import com.taltalio.commonsdk.util.ZJYCommonUtils;
import com.taltalio.module_course.R;

import java.util.List;

/**
 * 课程目录二级列表界面
 */
public class CourseJpCatalogSecondListAdapter extends BaseQuickAdapter<ETCourseWtCatalog, BaseViewHolder> implements OnIdListener {

    /**
     * The same instance the first-level adapter received, passed on to each third-level adapter.
     */
    private ETCurrentIdInfo currentIdInfo;

    public CourseJpCatalogSecondListAdapter(ETCurrentIdInfo currentIdInfo,int layoutResId, List<ETCourseWtCatalog> data) {
        super(layoutResId, data);
        this.currentIdInfo = currentIdInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCourseWtCatalog item) {
        helper.setText(R.id.iv_course_catalog_second_title, EmptyUtils.ifNullOrEmpty(item.chapterName));

        // findView returns null when the row layout has no progress view, and in that case this
        // whole block is skipped.
        DGJProgressView progressView = (DGJProgressView) helper.findView(R.id.iv_course_catalog_second_progress);
        if (EmptyUtils.isNotNull(progressView)) {
            // Progress shows only for studyStatus 2 or 3. For any other status it is INVISIBLE,
            // which keeps its space in the layout.
            if (getCurrentIdInfo().studyStatus == 2 || getCurrentIdInfo().studyStatus == 3) {
                progressView.setVisibility(View.VISIBLE);
            } else {
                progressView.setVisibility(View.INVISIBLE);
            }
            if (ZJYCommonUtils.checkIsCanLearnByMode(item)) {
                // studyProgress is a fraction scaled to percent, so 0.35 becomes 35, and null
                // counts as 0. Items that fail the mode check show 0 in #888888 whatever their
                // stored progress.
                progressView.setPercentage(item.studyProgress != null ? item.studyProgress * 100f : 0f, Color.parseColor("#42D8A2"));
            } else {
                progressView.setPercentage(0f, Color.parseColor("#888888"));
            }
        }

        // The same mode check picks between the normal icon set with color333333 and the _hui icon
        // set with color888888.
        if (ZJYCommonUtils.checkIsCanLearnByMode(item)) {
            helper.setImageResource(R.id.iv_course_catalog_second_icon, parseIconByFormat(item.courseCategory));
            helper.setTextColorRes(R.id.iv_course_catalog_second_title, R.color.color333333);
        } else {
            helper.setImageResource(R.id.iv_course_catalog_second_icon, parseIconByFormatHui(item.courseCategory));
            helper.setTextColorRes(R.id.iv_course_catalog_second_title, R.color.color888888);
        }

        RecyclerView rvThreeList = helper.getView(R.id.iv_course_catalog_first_second_three_list);
        rvThreeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rebuilt on every bind from item.children, so recycled rows never keep another entry's
        // resources.
        CourseJpCatalogThreeListAdapter threeListAdapter = new CourseJpCatalogThreeListAdapter(getCurrentIdInfo(),R.layout.item_course_catalog_three,item.children);
        threeListAdapter.setOnItemClickListener(new OnPreventQuickItemClickListener() {
            @Override
            public void onNoDoubleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int adapterPosition) {
                // Statuses 2, 3 and 4 each show their own toast and return. Any other status falls
                // through with no action.
                if (getCurrentIdInfo().studyStatus == 2) {
                    ToastUtils.show("请加入该课程");
                    return;
                } else if (getCurrentIdInfo().studyStatus == 3) {
                    ToastUtils.show("请到学习模块进行学习");
                    return;
                }else if (getCurrentIdInfo().studyStatus == 4) {
                    ToastUtils.show("尚未开放");
                    return;
                }
            }
        });
        rvThreeList.setNestedScrollingEnabled(false);//二级页面列表禁止滑动
        rvThreeList.setAdapter(threeListAdapter);
        // The third-level list shows only while the item's isExpand is true. Rebinding after the
        // flag changes updates it.
        rvThreeList.setVisibility(item.isExpand ? View.VISIBLE : View.GONE);

    }

    /**
     * Maps courseCategory to an icon: 1 and 12 give the doc icon, 2 gives the video icon, and 13
     * and 14 have their own icons. Any other value, such as 3, falls back to the doc icon.
     */
    private int parseIconByFormat(int format) {
        switch (format) {
            case 1:
                return R.drawable.ic_course_catalog_doc_2;
            case 2:
                return R.drawable.ic_course_catalog_video_2;
            case 12:
                //富文本
                return R.drawable.ic_course_catalog_doc_2;
            case 13:
                //实训
                return R.drawable.ic_course_catalog_shixun;
            case 14:
                //实操
                return R.drawable.ic_course_catalog_shichao;
        }
        return R.drawable.ic_course_catalog_doc_2;
    }

    /**
     * The _hui counterpart of parseIconByFormat, with the same mapping and the same doc fallback.
     */
    private int parseIconByFormatHui(int format) {
        switch (format) {
            case 1:
                return R.drawable.ic_course_catalog_doc_2_hui;
            case 2:
                return R.drawable.ic_course_catalog_video_2_hui;
            case 12:
                //富文本
                return R.drawable.ic_course_catalog_doc_2_hui;
            case 13:
                //实训
                return R.drawable.ic_course_catalog_shixun_hui;
            case 14:
                //实操
                return R.drawable.ic_course_catalog_shichao_hui;
        }
        return R.drawable.ic_course_catalog_doc_2_hui;
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
