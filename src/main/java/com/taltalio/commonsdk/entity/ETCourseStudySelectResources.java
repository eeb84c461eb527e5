/*
 * Serializable record of the current and previous catalog selection, each as parent and child
 * positions plus the matching catalog objects, so a caller can compare or restore the earlier
 * choice; nothing here keeps positions and objects consistent.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCourseStudySelectResources implements Serializable {
    public int parentPosition;
    public int childPosition;
    public int oldParentPosition;
    public int oldChildPosition;
    public ETCourseCatalog parentCatalog;
    public ETCourseChildCatalog childCatalog;
    public ETCourseCatalog oldParentCatalog;
    public ETCourseChildCatalog oldChildCatalog;
}
