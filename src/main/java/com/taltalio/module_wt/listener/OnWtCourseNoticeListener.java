/*
 * Single accessor that supplies a list of course notice responses.
 */
package com.taltalio.module_wt.listener;

import com.taltalio.commonsdk.api.response.ETRPWtCourseNotice;

import java.util.List;

public interface OnWtCourseNoticeListener {
    List<ETRPWtCourseNotice> getCourseNoticeData();
}
