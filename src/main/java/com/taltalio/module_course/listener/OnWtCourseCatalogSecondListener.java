/*
 * Callback for a tap on a child row of a catalog list, given its CourseWtCatalogSecondListAdapter,
 * parent and child positions, list and row view.
 */
package com.taltalio.module_course.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.module_course.adapter.CourseWtCatalogSecondListAdapter;

/**
 * item子选择点击监听器
 */

public interface OnWtCourseCatalogSecondListener {
    void onClick(CourseWtCatalogSecondListAdapter adapter, int parentPosition, int childPosition, RecyclerView rvList, View itemGroup);
}
