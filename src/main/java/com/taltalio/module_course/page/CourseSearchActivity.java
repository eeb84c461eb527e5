/*
 * Course search input page: it sets a course-specific hint and, on search, opens the course search
 * result page with the typed name. getSource reports 1.
 */
package com.taltalio.module_course.page;

import com.taltalio.commonsdk.base.BaseSearchActivity;

/**
 * 描述：课程搜索
 */
public class CourseSearchActivity extends BaseSearchActivity {

    @Override
    protected void onInit() {
        super.onInit();
        ivSearch.setHint("请输入课程名称进行搜索");
    }

    @Override
    protected void actionOnClickSearchButton(String name) {
        actionStartCourseSearchResult(name);
    }

    @Override
    protected int getSource() {
        return 1;
    }
}
