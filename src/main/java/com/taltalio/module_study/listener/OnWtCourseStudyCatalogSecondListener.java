/*
 * Click callback from a CourseWtStudyCatalogThreeListAdapter that passes the adapter, two int
 * positions, the RecyclerView and the clicked View.
 */
package com.taltalio.module_study.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.module_study.adapter.CourseWtStudyCatalogThreeListAdapter;

public interface OnWtCourseStudyCatalogSecondListener {
    void onClick(CourseWtStudyCatalogThreeListAdapter adapter, int position1, int position, RecyclerView recyclerView, View view);
}
