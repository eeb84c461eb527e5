/*
 * Renders third-level resource rows. Each row shows the resource name, a type tag and a
 * study-status text. The tag's colours come from contentType and its label from courseCategory,
 * and the status text comes from studyProgress. There is no click handling here: the second-level
 * adapter attaches the listener.
 */
package com.taltalio.module_course.adapter;

import android.annotation.SuppressLint;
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

public class CourseWtCatalogThreeListAdapter extends BaseQuickAdapter<ETCourseWtCatalog, BaseViewHolder> implements OnIdListener {
    private ETCurrentIdInfo currentIdInfo;


    public CourseWtCatalogThreeListAdapter(ETCurrentIdInfo currentIdInfo, int layoutResId, List<ETCourseWtCatalog> data) {
        super(layoutResId, data);
        this.currentIdInfo = currentIdInfo;
    }

    /**
     * The status text is built by string concatenation, which would otherwise trigger the lint
     * warning.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, ETCourseWtCatalog item) {
        holder.setText(R.id.iv_course_catalog_three_title, EmptyUtils.ifNullOrEmpty(item.resourceName));
        TextView tv_type = holder.getView(R.id.iv_course_catalog_three_type);
        // A null contentType or "0" gives blue, "1" gives green and "2" gives yellow. Any other
        // string sets nothing, so the tag keeps whatever styling the view already had.
        if (item.contentType != null) {
            if (item.contentType.equals("0")) {
                tv_type.setBackground(getContext().getResources().getDrawable(R.drawable.ic_blue_corners_all_background));
                tv_type.setTextColor(getContext().getResources().getColor(R.color.color6B95FF));
            } else if (item.contentType.equals("1")) {
                tv_type.setBackground(getContext().getResources().getDrawable(R.drawable.ic_green_corners_all_background));
                tv_type.setTextColor(getContext().getResources().getColor(R.color.color2ECDB0));
            } else if (item.contentType.equals("2")) {
                tv_type.setBackground(getContext().getResources().getDrawable(R.drawable.ic_yellow_corners_all_background_two));
                tv_type.setTextColor(getContext().getResources().getColor(R.color.colorFF9736));
            }
        } else {
            tv_type.setBackground(getContext().getResources().getDrawable(R.drawable.ic_blue_corners_all_background));
            tv_type.setTextColor(getContext().getResources().getColor(R.color.color6B95FF));
        }
        // Stays empty for any unlisted category, for example 5.
        String style = "";
        switch (item.courseCategory) {
            case 12:
                //富文本
                style = "富文本";
                break;
            case 1:
                //文档
                style = "文档";
                break;
            case 2:
                //视频
                style = "视频";
                break;
            case 3:
                //音频
                style = "音频";
                break;
            case 4:
                //图片
                style = "图片";
                break;
            case 13:
                //实训
                style = "实训";
                break;
            case 14:
                //实操
                style = "实操";
                break;
            case 15:
                //直播
                style = "直播";
                break;
            case 16:
                //面授
                style = "面授";
                break;
        }

        // An empty label makes the tag INVISIBLE, so the row layout keeps the tag's width.
        if (EmptyUtils.isNullOrEmpty(style)) {
            tv_type.setVisibility(View.INVISIBLE);
        } else {
            tv_type.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.iv_course_catalog_three_type, EmptyUtils.ifNullOrEmpty(style, ""));

        // A value of 0 or below shows the waiting text, and 1 or above shows the completed text.
        // Values in between are truncated to a whole percentage, so 0.456 shows "45%".
        if (item.studyProgress <= 0) {
            holder.setText(R.id.iv_course_catalog_three_status, "等待学习");
        } else if (item.studyProgress >= 1) {
            holder.setText(R.id.iv_course_catalog_three_status, "已完成");
        } else {
            holder.setText(R.id.iv_course_catalog_three_status, (int) (item.studyProgress * 100) + "%");
        }
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }
}
