/*
 * Binds each assessment chapter row: a name, a type icon chosen from coursewareFormat, and a
 * completion indicator whose form depends on the adapter-wide type. With type 2 the row shows one
 * of two images; with type 1 it shows a progress view with a percentage. Any other type, including
 * the initial empty string, leaves both indicators as they were. setType does not refresh the
 * list, so it has to be called before rows are bound.
 */
package com.taltalio.module_px.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.api.response.ETCourseAssessmentInfo;
import com.taltalio.commonsdk.cusView.DGJProgressView;
import com.taltalio.commonsdk.other.list.ZJYListAdapter;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.module_px.R;

public class PxExamineAdapter extends ZJYListAdapter<ETCourseAssessmentInfo.CourseChapterVoListBean> {
    private String searchKeyword = "";
    private String type="";
    public PxExamineAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETCourseAssessmentInfo.CourseChapterVoListBean item) {
        helper.setText(R.id.item_examine_name_tv,item.chapterName);
        // Each of the codes 1 to 4 picks its own drawable. A missing or unlisted code leaves the
        // icon from whatever row this view showed before.
        if(!EmptyUtils.isNullOrEmpty(item.coursewareFormat)){
            ImageView icon=(ImageView) helper.getView(R.id.item_examine_type_iv);
            if(item.coursewareFormat.equals("3")){
                icon.setImageResource(R.drawable.ic_examine_yp);
            }else if(item.coursewareFormat.equals("2")){
                icon.setImageResource(R.drawable.ic_examine_vidio);
            }else if(item.coursewareFormat.equals("1")){
                icon.setImageResource(R.drawable.ic_examine_wd);
            }else if(item.coursewareFormat.equals("4")){
                icon.setImageResource(R.drawable.ic_examine_tp);
            }
        }
        // findView can return null when the layout lacks the view, hence the null checks below,
        // whereas getView is used for views the layout is expected to contain.
        DGJProgressView progressView=(DGJProgressView)helper.findView(R.id.iv_course_catalog_second_progress);
        ImageView circle=(ImageView) helper.getView(R.id.item_examine_ywc_iv);
        if(type.equals("2")){
            circle.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotNull(progressView)) {
                progressView.setVisibility(View.GONE);
            }
            // A missing progress is written back to the item as 0, so the comparison below has a
            // value and later binds of the same item see it too.
            if(EmptyUtils.isNullOrEmpty(item.studyProgress)){
                item.studyProgress="0";
            }
            // Completion is decided by exact text, not by numeric value. The values 1, 1.0 and
            // 1.00 pick the first image, while 0.99 or 1.000 pick the second.
            if(item.studyProgress.equals("1")||item.studyProgress.equals("1.0")||item.studyProgress.equals("1.00")){
                circle.setImageResource(R.drawable.ic_examine_bg_ywc);
            }else{
                circle.setImageResource(R.drawable.ic_examine_bg_wwc);
            }
        }else if(type.equals("1")){
            circle.setVisibility(View.GONE);
            if (EmptyUtils.isNotNull(progressView)) {
                if (EmptyUtils.isNotNullAndEmpty(item.studyProgress)) {
                    progressView.setVisibility(View.VISIBLE);
                    // The progress is a fraction scaled to a percentage; for example, 0.35 gives
                    // 35. Float.parseFloat throws NumberFormatException on non-numeric text.
                    progressView.setPercentage(Float.parseFloat(item.studyProgress)*100);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setPercentage(0);
                }
            }
        }
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getType() {
        return type ;
    }
}
