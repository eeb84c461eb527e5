/*
 * Binds and handles taps on first-level rows of a course plan catalog in a node-based list.
 * convert fills a row from an ETCoursePlanCatalog: connector lines come from its position flags,
 * the status icon from task type and lock, and non-chapter tasks also get a completion label and a
 * 选修/必修 badge. onClick toggles a chapter node's children in the owning adapter. For tasks, it
 * starts a survey or course study when the study status of the ETCurrentIdInfo given to the
 * constructor is 9 or 10. Course launches write the task's objectId into that same ETCurrentIdInfo
 * before passing it on.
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

public class CoursePlanCatalogProviderFirst extends BaseNodeProvider implements OnIdListener {

    private static final String TAG = "CoursePlanCatalogProviderFirst";
    /**
     * Shared context read for study status and class id; its courseId is overwritten on each
     * course launch, so every holder of this instance sees the last launched course.
     */
    private ETCurrentIdInfo currentIdInfo;

    public CoursePlanCatalogProviderFirst(ETCurrentIdInfo currentIdInfo) {
        this.currentIdInfo = currentIdInfo;
    }

    @Override
    public int getItemViewType() {
        // Must equal the item type the owning adapter reports for first-level nodes, or this
        // provider is never chosen for them; the second-level provider claims 2.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_course_plan_catalog_level_first;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        Log.d(TAG, "convert: " + helper.getAdapterPosition());
        if (data instanceof ETCoursePlanCatalog) {
            ETCoursePlanCatalog entity = (ETCoursePlanCatalog) data;
            // Each visibility is set in both branches because row views are reused, and a row left
            // untouched would keep the previous row's lines.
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

            // The lock only changes the icon chosen here; onClick does not check isLock before
            // launching.
            helper.setImageResource(R.id.iv_course_plan_catalog_status, ETCoursePlanCatalog.getIconByTaskTypeAndIsLock(entity.taskType, entity.isLock));
            helper.setText(R.id.iv_course_plan_catalog_title, EmptyUtils.ifNullOrEmpty(entity.taskName));
            // task type 1 is a catalog (chapter) node
            if (entity.taskType == 1) {
                helper.setVisible(R.id.iv_course_plan_catalog_type, false);
                helper.setVisible(R.id.iv_course_plan_catalog_label, false);
            } else {
                int progress = 0;
                if (EmptyUtils.isNotNullAndBlank(entity.taskProgress)) {
                    // taskProgress is a fraction, and intValue truncates: "0.456" gives 45.6,
                    // which shows "已完成45%". A non-numeric string makes BigDecimal throw
                    // NumberFormatException.
                    progress = new BigDecimal(entity.taskProgress.trim()).movePointRight(2).intValue();
                }
                helper.setText(R.id.iv_course_plan_catalog_label, "已完成" + progress + "%");
                // The label text is always set but hidden at 0; for example "0.004" gives 0.4,
                // which truncates to 0, so a small nonzero progress shows no label.
                helper.setVisible(R.id.iv_course_plan_catalog_label, progress != 0);
                // isMust 0 shows the 选修 badge and 1 shows the 必修 badge, each with its own text
                // colour and background; any other value hides the badge.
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
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        if (data instanceof ETCoursePlanCatalog) {
            // Without an attached adapter the tap does nothing at all, including the launch
            // branches below.
            if (getAdapter() != null) {
                ETCoursePlanCatalog entity = (ETCoursePlanCatalog) data;
                if (entity.taskType == 1) {
                    // Toggles by the node's current state: a collapsed chapter opens at the tapped
                    // position and an expanded one closes.
                    if (entity.isExpanded()) {
                        getAdapter().collapse(position);
                    } else {
                        getAdapter().expand(position);
                    }
                } else {
                    int status = getCurrentIdInfo().studyStatus;
                    // Launches happen only with studyStatus 9 or 10; any other status ignores task
                    // taps, as does any taskType other than 2 or 3.
                    if (status == 9 || status == 10) {
                        if (entity.taskType == 3) {
                            StartManager.actionStartSurvey(entity.objectId, getCurrentIdInfo().classId);
                        } else if (entity.taskType == 2) {
                            // courseId must be written before actionStartCourseStudy, which
                            // receives the whole ETCurrentIdInfo rather than the id.
                            getCurrentIdInfo().courseId = entity.objectId;
                            StartManager.actionStartCourseStudy(getCurrentIdInfo());
                        }
                    }
                }
            }
        }
    }

    @Override
    public ETCurrentIdInfo getCurrentIdInfo() {
        return currentIdInfo;
    }

}
