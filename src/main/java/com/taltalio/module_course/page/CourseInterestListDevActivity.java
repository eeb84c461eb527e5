package com.taltalio.module_course.page;

/**
 * 描述：分类下的精品课程列表（/course/InterestCourseListDevActivity），与分类列表页相同
 */
public class CourseInterestListDevActivity extends CourseInterestCategoryListActivity {
}
