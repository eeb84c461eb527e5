/*
 * Binds and handles taps on second-level rows of the course plan catalog, like the first-level
 * provider but with no chapter handling. convert sets the connector lines from the row's own and
 * its parent's position flags. It also sets the status icon, completion label, title and 选修/必修
 * badge for every row, whatever its task type. onClick starts a survey or course study only when
 * the shared ETCurrentIdInfo has study status 9 or 10. For course launches it first writes the
 * task's objectId into that object.
 */
package com.taltalio.module_course.adapter.providers;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.taltalio.commonsdk.entity.ETCoursePlanCatalog;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.listener.OnIdListener;
import com.taltalio.commonsdk.manager.StartManager;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.ResUtils;
import com.taltalio.module_course.R;

import java.math.BigDecimal;

public class CoursePlanCatalogProviderSecond extends BaseNodeProvider implements OnIdListener {

    private static final String TAG = "CoursePlanCatalogProviderSecond";
    /**
     * Same kind of shared context as in the first-level provider; course launches overwrite its
     * courseId.
     */
    private ETCurrentIdInfo currentIdInfo;

    public CoursePlanCatalogProviderSecond(ETCurrentIdInfo currentIdInfo) {
        this.currentIdInfo = currentIdInfo;
    }

    @Override
    public int getItemViewType() {
        // Must match the item type the owning adapter reports for second-level nodes; the
        // first-level provider claims 1.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_plan_catalog_level_second;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        Log.d(TAG, "convert: " + helper.getAdapterPosition());
        if (data instanceof ETCoursePlanCatalog) {
            ETCoursePlanCatalog entity = (ETCoursePlanCatalog) data;

            // The extra line is hidden under the parent's last item. All three line views are set
            // in both branches on every bind because rows are reused.
            if (entity.isParentLastItem) {
                helper.setVisible(R.id.iv_course_catalog_line, false);
            } else {
                helper.setVisible(R.id.iv_course_catalog_line, true);
            }

            if (entity.isFirstItem) {
                helper.setVisible(R.id.iv_course_catalog_line_top, false);
            } else {
                helper.setVisible(R.id.iv_course_catalog_line_top, true);
            }
            if (entity.isLastItem) {
                helper.setVisible(R.id.iv_course_catalog_line_bottom, false);
            } else {
                helper.setVisible(R.id.iv_course_catalog_line_bottom, true);
            }

            helper.setImageResource(R.id.iv_course_plan_catalog_status, ETCoursePlanCatalog.getIconByTaskTypeAndIsLock(entity.taskType, entity.isLock));
            int progress = 0;
            if (EmptyUtils.isNotNullAndBlank(entity.taskProgress)) {
                // Fraction to whole percent with truncation: "0.5" gives 50, "1" gives 100, and
                // "0.009" gives 0, which hides the label below.
                progress = new BigDecimal(entity.taskProgress.trim()).movePointRight(2).intValue();
            }
            helper.setText(R.id.iv_course_plan_catalog_label, "已完成" + progress + "%");
            helper.setVisible(R.id.iv_course_plan_catalog_label, progress != 0);
            helper.setText(R.id.iv_course_plan_catalog_title, EmptyUtils.ifNullOrEmpty(entity.taskName));
            // The badge is applied even to taskType 1 rows here, unlike the first level; any
            // isMust other than 0 or 1 hides it.
            if (entity.isMust == 0) {
                helper.setText(R.id.iv_course_plan_catalog_type, "选修");
                helper.setVisible(R.id.iv_course_plan_catalog_type, true);
                helper.setTextColor(R.id.iv_course_plan_catalog_type, ResUtils.parseColor(R.color.colorFF9349));
                helper.setBackgroundResource(R.id.iv_course_plan_catalog_type, R.drawable.ic_course_plan_catalog_type_xx);
            } else if (entity.isMust == 1) {
                helper.setText(R.id.iv_course_plan_catalog_type, "必修");
                helper.setVisible(R.id.iv_course_plan_catalog_type, true);
                helper.setTextColor(R.id.iv_course_plan_catalog_type, ResUtils.parseColor(R.color.color4C62FF));
                helper.setBackgroundResource(R.id.iv_course_plan_catalog_type, R.drawable.ic_course_plan_catalog_type_bx);
            } else {
                helper.setVisible(R.id.iv_course_plan_catalog_type, false);
            }

        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        // The status is read before the type check, so currentIdInfo must be non-null even for a
        // tap on another node type.
        int status = getCurrentIdInfo().studyStatus;
        // There is no adapter check and no expand or collapse here: a taskType 1 row, or any type
        // besides 2 and 3, does nothing when tapped.
        if ((status == 9 || status == 10)
                && data instanceof ETCoursePlanCatalog) {
            ETCoursePlanCatalog entity = (ETCoursePlanCatalog) data;
            if (entity.taskType == 3) {
                StartManager.actionStartSurvey(entity.objectId, getCurrentIdInfo().classId);
            } else if (entity.taskType == 2) {
                // Assigned before the launch because actionStartCourseStudy takes the whole
                // ETCurrentIdInfo.
                getCurrentIdInfo().courseId = entity.objectId;
                StartManager.actionStartCourseStudy(getCurrentIdInfo());
            }
        }
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

}
