/*
 * Serializable record of a two-level catalog selection: the current parent and child entries with
 * their positions, the previous pair, and the last and current selected entries.
 */
package com.taltalio.commonsdk.entity;

import java.io.Serializable;

public class ETCourseWtStudySelectResources implements Serializable {
    public ETCourseWtCatalog parentCatalog;
    public int parentPosition;
    public ETCourseWtCatalog childCatalog;
    public int childPosition;


    /**
     * The old fields hold the prior parent and child selection beside the current one; no code
     * here copies one into the other.
     */
    public ETCourseWtCatalog oldParentCatalog;
    public int oldParentPosition;
    public ETCourseWtCatalog oldChildCatalog;
    public int oldChildPosition;

    public ETCourseWtCatalog lastSelectResources;
    public ETCourseWtCatalog currentSelectResources;
}
