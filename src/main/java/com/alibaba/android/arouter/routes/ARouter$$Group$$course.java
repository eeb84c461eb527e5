/*
 * Fills the route table for the "course" group. loadInto puts one RouteMeta per activity path into
 * the map it is given. Each RouteMeta is built from the route type, the target class, a lowercased
 * copy of the path, the group name, an optional map from parameter key to type code, and the fixed
 * values -1 and Integer.MIN_VALUE. The map key keeps the mixed-case path, while the stored path is
 * its lowercase form. Several keys name a different class than the path suggests, so the class
 * argument, not the key, decides which screen opens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalio.module_course.page.CourseDetailActivity;
import com.taltalio.module_course.page.CourseInterestCategoryListActivity;
import com.taltalio.module_course.page.CourseInterestDetailActivity;
import com.taltalio.module_course.page.CourseInterestListDevActivity;
import com.taltalio.module_course.page.CourseInterestListForMineActivity;
import com.taltalio.module_course.page.CourseInterestStudyChapterActivity;
import com.taltalio.module_course.page.CourseJpDetailActivity;
import com.taltalio.module_course.page.CoursePlanDetailActivity;
import com.taltalio.module_course.page.CoursePlanListActivity;
import com.taltalio.module_course.page.CoursePlanListForMineActivity;
import com.taltalio.module_course.page.CoursePlanStudyTaskActivity;
import com.taltalio.module_course.page.CourseSearchActivity;
import com.taltalio.module_course.page.CourseSearchResultActivity;
import com.taltalio.module_course.page.CourseWtDetailActivity;
import com.taltalio.module_course.page.CourseWtListForMyStudyActivity;
import com.taltalio.module_course.page.CourseWtListForMyTeachingActivity;
import com.taltalio.module_course.page.DsActivity;
import com.taltalio.module_course.page.DsStudentActivity;
import com.taltalio.module_course.page.DsStudentScoreDetailByTeacher;
import com.taltalio.module_course.page.PxCourseMaterialActivity;
import com.taltalio.module_course.page.PxPlanCourseListActivity;
import com.taltalio.module_course.page.PxPlanListActivity;
import com.taltalio.module_course.page.SchoolStyleDetailActivity;
import com.taltalio.module_course.page.SchoolStyleListActivity;
import com.taltalio.module_course.page.TrainingMaterialDetailActivity;
import com.taltalio.module_course.page.TrainingReportDetailActivity;
import com.taltalio.module_course.page.TrainingReportListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state: every call builds fresh RouteMeta objects and parameter maps, so calling
 * loadInto twice on one map just replaces each entry with a newly built one.
 */
public class ARouter$$Group$$course implements IRouteGroup {
  /**
   * Writes 27 entries into atlas with Map.put; an existing entry under the same path is replaced,
   * and nothing is read or removed.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each parameter map here is a new anonymous HashMap subclass filled in its instance
    // initializer. This route declares three keys: two with code 9, and
    // course_wt_enable_join_course with code 0. The Jp and Wt detail routes below repeat the same
    // three.
    atlas.put("/course/CourseDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/course/coursedetailactivity", "course", new HashMap<String, Integer>() {{put("course_wt_info", 9); put("current_id_info", 9); put("course_wt_enable_join_course", 0); }}, -1, -2147483648));
    // A null map means the route declares no parameter keys, unlike the routes that pass a map.
    atlas.put("/course/CourseInterestCategoryListActivity", RouteMeta.build(RouteType.ACTIVITY, CourseInterestCategoryListActivity.class, "/course/courseinterestcategorylistactivity", "course", null, -1, -2147483648));
    // Path and class names differ: this key opens CourseInterestStudyChapterActivity, and since
    // the key is a literal, renaming the class does not change the path callers use.
    atlas.put("/course/CourseInterestChapterDetail", RouteMeta.build(RouteType.ACTIVITY, CourseInterestStudyChapterActivity.class, "/course/courseinterestchapterdetail", "course", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, -2147483648));
    atlas.put("/course/CourseInterestDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CourseInterestDetailActivity.class, "/course/courseinterestdetailactivity", "course", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, -2147483648));
    atlas.put("/course/CourseInterestListForMineActivity", RouteMeta.build(RouteType.ACTIVITY, CourseInterestListForMineActivity.class, "/course/courseinterestlistformineactivity", "course", null, -1, -2147483648));
    atlas.put("/course/CourseJpDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CourseJpDetailActivity.class, "/course/coursejpdetailactivity", "course", new HashMap<String, Integer>() {{put("course_wt_info", 9); put("current_id_info", 9); put("course_wt_enable_join_course", 0); }}, -1, -2147483648));
    atlas.put("/course/CoursePlanListForMineActivity", RouteMeta.build(RouteType.ACTIVITY, CoursePlanListForMineActivity.class, "/course/courseplanlistformineactivity", "course", null, -1, -2147483648));
    // Same pattern: "/course/CoursePlanTaskActivity" resolves to CoursePlanStudyTaskActivity.
    atlas.put("/course/CoursePlanTaskActivity", RouteMeta.build(RouteType.ACTIVITY, CoursePlanStudyTaskActivity.class, "/course/courseplantaskactivity", "course", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, -2147483648));
    atlas.put("/course/CourseSearchActivity", RouteMeta.build(RouteType.ACTIVITY, CourseSearchActivity.class, "/course/coursesearchactivity", "course", null, -1, -2147483648));
    // Declares course_search_source with code 3 and course_search_content with code 8, the only
    // course route using either code.
    atlas.put("/course/CourseSearchResultActivity", RouteMeta.build(RouteType.ACTIVITY, CourseSearchResultActivity.class, "/course/coursesearchresultactivity", "course", new HashMap<String, Integer>() {{put("course_search_source", 3); put("course_search_content", 8); }}, -1, -2147483648));
    atlas.put("/course/CourseWtDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CourseWtDetailActivity.class, "/course/coursewtdetailactivity", "course", new HashMap<String, Integer>() {{put("course_wt_info", 9); put("current_id_info", 9); put("course_wt_enable_join_course", 0); }}, -1, -2147483648));
    // The key ends in "ForMyStudy" with no Activity suffix, so its stored lowercase path is
    // "/course/coursewtlistformystudy".
    atlas.put("/course/CourseWtListForMyStudy", RouteMeta.build(RouteType.ACTIVITY, CourseWtListForMyStudyActivity.class, "/course/coursewtlistformystudy", "course", null, -1, -2147483648));
    atlas.put("/course/CourseWtListForMyTeachingActivity", RouteMeta.build(RouteType.ACTIVITY, CourseWtListForMyTeachingActivity.class, "/course/coursewtlistformyteachingactivity", "course", null, -1, -2147483648));
    atlas.put("/course/DsActivity", RouteMeta.build(RouteType.ACTIVITY, DsActivity.class, "/course/dsactivity", "course", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, -2147483648));
    atlas.put("/course/DsStudentActivity", RouteMeta.build(RouteType.ACTIVITY, DsStudentActivity.class, "/course/dsstudentactivity", "course", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, -2147483648));
    // Declares ds_student_grade alongside current_id_info, both with code 9.
    atlas.put("/course/DsStudentScoreDetailByTeacher", RouteMeta.build(RouteType.ACTIVITY, DsStudentScoreDetailByTeacher.class, "/course/dsstudentscoredetailbyteacher", "course", new HashMap<String, Integer>() {{put("ds_student_grade", 9); put("current_id_info", 9); }}, -1, -2147483648));
    // Key and class words come in a different order: "InterestCourseListDev" opens
    // CourseInterestListDevActivity.
    atlas.put("/course/InterestCourseListDevActivity", RouteMeta.build(RouteType.ACTIVITY, CourseInterestListDevActivity.class, "/course/interestcourselistdevactivity", "course", null, -1, -2147483648));
    // Likewise "PlanCourseDetail" opens CoursePlanDetailActivity, and the next line's
    // "PlanCourseList" opens CoursePlanListActivity.
    atlas.put("/course/PlanCourseDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CoursePlanDetailActivity.class, "/course/plancoursedetailactivity", "course", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, -2147483648));
    atlas.put("/course/PlanCourseListActivity", RouteMeta.build(RouteType.ACTIVITY, CoursePlanListActivity.class, "/course/plancourselistactivity", "course", null, -1, -2147483648));
    // PxCourseMaterialActivity takes current_id_info with code 9, while the two Px list routes
    // after it take no parameters.
    atlas.put("/course/PxCourseMaterialActivity", RouteMeta.build(RouteType.ACTIVITY, PxCourseMaterialActivity.class, "/course/pxcoursematerialactivity", "course", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, -2147483648));
    atlas.put("/course/PxPlanCourseListActivity", RouteMeta.build(RouteType.ACTIVITY, PxPlanCourseListActivity.class, "/course/pxplancourselistactivity", "course", null, -1, -2147483648));
    atlas.put("/course/PxPlanListActivity", RouteMeta.build(RouteType.ACTIVITY, PxPlanListActivity.class, "/course/pxplanlistactivity", "course", null, -1, -2147483648));
    // From here, each detail route declares one key of its own (school_style, training_material,
    // training_report), all with code 9.
    atlas.put("/course/SchoolStyleDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SchoolStyleDetailActivity.class, "/course/schoolstyledetailactivity", "course", new HashMap<String, Integer>() {{put("school_style", 9); }}, -1, -2147483648));
    atlas.put("/course/SchoolStyleListActivity", RouteMeta.build(RouteType.ACTIVITY, SchoolStyleListActivity.class, "/course/schoolstylelistactivity", "course", null, -1, -2147483648));
    atlas.put("/course/TrainingMaterialDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TrainingMaterialDetailActivity.class, "/course/trainingmaterialdetailactivity", "course", new HashMap<String, Integer>() {{put("training_material", 9); }}, -1, -2147483648));
    atlas.put("/course/TrainingReportDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TrainingReportDetailActivity.class, "/course/trainingreportdetailactivity", "course", new HashMap<String, Integer>() {{put("training_report", 9); }}, -1, -2147483648));
    // Ends the group; it declares current_id_info with code 9, the key shared with 11 other course
    // routes.
    atlas.put("/course/TrainingReportListActivity", RouteMeta.build(RouteType.ACTIVITY, TrainingReportListActivity.class, "/course/trainingreportlistactivity", "course", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, -2147483648));
  }
}
