/*
 * Process-wide holder of the selected chapter (parent) and section (child) positions in a course
 * catalog, created on the first getInstance call.
 */
package com.taltalio.commonsdk.manager;

/**
 * 课程学习目录当前选中的章、节位置
 */
public class CourseCatalogManager {
    private static CourseCatalogManager instance;
    /**
     * Both positions start at 0; no range check is made against any list, so a stale value stays
     * until it is replaced or reset.
     */
    private int currentSelectParentPosition;
    private int currentSelectChildPosition;

    public static synchronized CourseCatalogManager getInstance() {
        if (instance == null) {
            instance = new CourseCatalogManager();
        }
        return instance;
    }

    public int getCurrentSelectParentPosition() {
        return currentSelectParentPosition;
    }

    public void setCurrentSelectParentPosition(int currentSelectParentPosition) {
        this.currentSelectParentPosition = currentSelectParentPosition;
    }

    public int getCurrentSelectChildPosition() {
        return currentSelectChildPosition;
    }

    public void setCurrentSelectChildPosition(int currentSelectChildPosition) {
        this.currentSelectChildPosition = currentSelectChildPosition;
    }

    /**
     * Puts both positions back to 0, the same state as a new instance.
     */
    public void reset() {
        currentSelectParentPosition = 0;
        currentSelectChildPosition = 0;
    }
}
