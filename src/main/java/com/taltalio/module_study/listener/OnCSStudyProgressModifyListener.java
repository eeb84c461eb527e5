/*
 * Updates a resource's study progress. The current methods key it by catalog id and the old ones
 * by course id. Each has an overload that also passes an int resource type.
 */
package com.taltalio.module_study.listener;

import com.taltalio.commonsdk.entity.ETCSPlayResource;

public interface OnCSStudyProgressModifyListener {

    void modifyResourceStudyProgress(ETCSPlayResource playResource, String catalogId);

    void modifyResourceStudyProgress(ETCSPlayResource playResource, String catalogId, int resourceType);

    void modifyOldResourceStudyProgress(ETCSPlayResource playResource, String courseId);

    void modifyOldResourceStudyProgress(ETCSPlayResource playResource, String courseId, int resourceType);
}
