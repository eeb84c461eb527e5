/*
 * Node of an expandable course plan catalog tree for BaseQuickAdapter's node adapter. Each node
 * stores its row type, lock and required flags, task data and position flags, and getChildNode
 * exposes childList as its children. getIconByTaskTypeAndIsLock maps a task type and lock flag to
 * a drawable, with locking taking priority over type.
 */
package com.taltalio.commonsdk.entity;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.taltalio.commonsdk.R;
import java.io.Serializable;
import java.util.List;

public class ETCoursePlanCatalog extends BaseExpandNode implements Serializable {
    /**
     * Passed in through the constructor and stored as is; nothing here restricts its values.
     */
    public int itemType;
    public int isMust;
    public int isLock;
    public String taskName;
    public String taskProgress;
    public int taskType;
    public String objectId;
    /**
     * These position flags and itemPosition are not computed here; whoever builds the tree must
     * set them.
     */
    public boolean isFirstItem;
    public boolean isLastItem;
    public boolean isParentLastItem;
    public int itemPosition;
    public List<BaseNode> childList;

    public ETCoursePlanCatalog(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childList;
    }

    public static int getIconByTaskTypeAndIsLock(int taskType, int isLock) {
        // Lock wins: isLock 1 gives the lock icon for every task type, while a module task with
        // isLock 0 gives the module icon.
        if (isLock == 1) {
            return R.drawable.ic_course_plan_catalog_status_lock;
        }
        switch (taskType) {
            case ETPlanTask.TASK_TYPE_MOKUAI:
                return R.drawable.ic_course_plan_catalog_status_module;
            case ETPlanTask.TASK_TYPE_KECHENG:
                return R.drawable.ic_course_plan_catalog_status_course;
            case ETPlanTask.TASK_TYPE_DIAOYAN:
                return R.drawable.ic_course_plan_catalog_status_research;
            default:
                // Unknown task types also show the lock icon.
                return R.drawable.ic_course_plan_catalog_status_lock;
        }
    }
}
