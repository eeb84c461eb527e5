/*
 * Binds third-level catalog resources. Each row shows the resource name, a type tag whose style
 * comes from contentType and whose text comes from courseCategory, and a status text derived from
 * studyProgress. The ETCurrentIdInfo is only returned through getCurrentIdInfo, and convert does
 * not read it. Click handling for these rows is attached by the second-level adapter.
 */
package com.taltalio.module_course.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCourseWtCatalog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_course.R;

import java.util.List;

/**
 * 课程目录三级列表界面
 */
public class CourseJpCatalogThreeListAdapter extends BaseQuickAdapter<ETCourseWtCatalog, BaseViewHolder> implements OnIdListener {
    private ETCurrentIdInfo currentIdInfo;

    public CourseJpCatalogThreeListAdapter(ETCurrentIdInfo currentIdInfo,int layoutResId, List<ETCourseWtCatalog> list) {
        super(layoutResId, list);
        this.currentIdInfo = currentIdInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCourseWtCatalog item) {
        helper.setText(R.id.iv_course_catalog_three_title, EmptyUtils.ifNullOrEmpty(item.resourceName));
        TextView ivType = helper.getView(R.id.iv_course_catalog_three_type);

        // A null contentType or "0" gets the blue-corners style, "1" gets the green one and "2"
        // the yellow one. Any other string sets no background or text color here.
        if (item.contentType != null) {
            if (item.contentType.equals("0")) {
                ivType.setBackground(getContext().getResources().getDrawable(R.drawable.ic_blue_corners_all_background));
                ivType.setTextColor(getContext().getResources().getColor(R.color.color6B95FF));
            } else if (item.contentType.equals("1")) {
                ivType.setBackground(getContext().getResources().getDrawable(R.drawable.ic_green_corners_all_background));
                ivType.setTextColor(getContext().getResources().getColor(R.color.color2ECDB0));
            } else if (item.contentType.equals("2")) {
                ivType.setBackground(getContext().getResources().getDrawable(R.drawable.ic_yellow_corners_all_background_two));
                ivType.setTextColor(getContext().getResources().getColor(R.color.colorFF9736));
            }
        } else {
            ivType.setBackground(getContext().getResources().getDrawable(R.drawable.ic_blue_corners_all_background));
            ivType.setTextColor(getContext().getResources().getColor(R.color.color6B95FF));
        }
        String type = "";
        // A category without a case here, such as 5, leaves type empty, which makes the tag
        // invisible below while it keeps its space.
        switch (item.courseCategory) {
            case 1:
                type = "文档";
                break;
            case 2:
                type = "视频";
                break;
            case 3:
                type = "音频";
                break;
            case 4:
                type = "图片";
                break;
            case 12:
                // 富文本
                type = "富文本";
                break;
            case 13:
                //实训
                type = "实训";
                break;
            case 14:
                //实操
                type = "实操";
                break;
            case 15:
                //直播
                type = "直播";
                break;
            case 16:
                //面授
                type = "面授";
                break;
        }

        if (EmptyUtils.isNullOrEmpty(type)) {
            ivType.setVisibility(View.INVISIBLE);
        } else {
            ivType.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.iv_course_catalog_three_type, EmptyUtils.ifNullOrEmpty(type, ""));

        // studyProgress is read as a fraction and must be non-null, because it is unboxed for
        // these comparisons. Zero or less shows the waiting text and 1 or more shows the finished
        // text. Values in between show a truncated percent, so 0.456 becomes "45%".
        if (item.studyProgress <= 0f) {
            helper.setText(R.id.iv_course_catalog_three_status, "等待学习");
        } else if (item.studyProgress >= 1f) {
            helper.setText(R.id.iv_course_catalog_three_status, "已完成");
        } else {
            helper.setText(R.id.iv_course_catalog_three_status, ((int) (item.studyProgress * 100f)) + "%");
        }
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
