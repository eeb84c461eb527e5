/*
 * Fills the given map with the 19 routes of the "study" group, one RouteMeta per path key. Only
 * StudyCenterFragment is a fragment; every other entry is an activity that declares at least one
 * extra. Several keys do not match the class they resolve to, so callers must use the key strings
 * exactly as written here. Extra keys recur across entries: "current_id_info" and "cs_doc" always
 * have code 9, and the "jp_" keys have 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalio.module_study.CourseStudyDocActivity;
import com.taltalio.module_study.CourseWtStudyDocActivity;
import com.taltalio.module_study.page.CourseInterestStudyHomeActivity;
import com.taltalio.module_study.page.CoursePlanStudyHomeActivity;
import com.taltalio.module_study.page.CourseWtStudyAddClassActivity;
import com.taltalio.module_study.page.CourseWtStudyHTMLActivity;
import com.taltalio.module_study.page.CourseWtStudyHomeActivity;
import com.taltalio.module_study.page.PxPlanCourseStudyHomeActivity;
import com.taltalio.module_study.page.PxPlanStudyHomeActivity;
import com.taltalio.module_study.page.StudyCenterFragment;
import com.taltalio.module_study.page.course_study.px.PxCsActivity;
import com.taltalio.module_study.page.course_study.px.detail.PxCsDocActivity;
import com.taltalio.module_study.page.course_study.px.detail.PxCsWebActivity;
import com.taltalio.module_study.page.course_study.single.SgActivity;
import com.taltalio.module_study.page.course_study.single.VrActivity;
import com.taltalio.module_study.page.course_study.wt.WtCsActivity;
import com.taltalio.module_study.page.course_study.wt.detail.WtCsDocActivity;
import com.taltalio.module_study.page.course_study.wt.detail.WtCsHtmlActivity;
import com.taltalio.module_study.page.course_study.wt.detail.WtCsWebActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$study implements IRouteGroup {
  /**
   * Performs plain Map.put calls with no checks or return value. A key already present in the map
   * is replaced, and the map must accept put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key says Detail, but the class is CoursePlanStudyHomeActivity. The lower-cased path
    // follows the key, not the class.
    atlas.put("/study/CoursePlanStudyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CoursePlanStudyHomeActivity.class, "/study/courseplanstudydetailactivity", "study", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    // This key resolves to CourseInterestStudyHomeActivity, another case where the route name and
    // the class name differ.
    atlas.put("/study/CourseStudyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CourseInterestStudyHomeActivity.class, "/study/coursestudydetailactivity", "study", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    // Each document-style screen declares one extra with code 9, and each uses its own key:
    // "course_study_doc" here and "course_wt_study_doc" in the next pair.
    atlas.put("/study/CourseStudyDocActivity", RouteMeta.build(RouteType.ACTIVITY, CourseStudyDocActivity.class, "/study/coursestudydocactivity", "study", new HashMap<String, Integer>() {{put("course_study_doc", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/CourseWtStudyAddClassActivity", RouteMeta.build(RouteType.ACTIVITY, CourseWtStudyAddClassActivity.class, "/study/coursewtstudyaddclassactivity", "study", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/CourseWtStudyDocActivity", RouteMeta.build(RouteType.ACTIVITY, CourseWtStudyDocActivity.class, "/study/coursewtstudydocactivity", "study", new HashMap<String, Integer>() {{put("course_wt_study_doc", 9); }}, -1, Integer.MIN_VALUE));
    // Shares "course_wt_study_doc" with the entry above, so one set of extras fits both the
    // document and HTML screens.
    atlas.put("/study/CourseWtStudyHTMLActivity", RouteMeta.build(RouteType.ACTIVITY, CourseWtStudyHTMLActivity.class, "/study/coursewtstudyhtmlactivity", "study", new HashMap<String, Integer>() {{put("course_wt_study_doc", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/CourseWtStudyHomeActivity", RouteMeta.build(RouteType.ACTIVITY, CourseWtStudyHomeActivity.class, "/study/coursewtstudyhomeactivity", "study", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    // The "PXCS" and "WTCS" keys are upper case, while the classes use mixed case (PxCs...,
    // WtCs...). A lookup that does not match the key's case exactly will not find this entry.
    atlas.put("/study/PXCSActivity", RouteMeta.build(RouteType.ACTIVITY, PxCsActivity.class, "/study/pxcsactivity", "study", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    // The detail screens under PXCS and WTCS all read "cs_doc" with code 9.
    atlas.put("/study/PXCSDocActivity", RouteMeta.build(RouteType.ACTIVITY, PxCsDocActivity.class, "/study/pxcsdocactivity", "study", new HashMap<String, Integer>() {{put("cs_doc", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/PXCSWebActivity", RouteMeta.build(RouteType.ACTIVITY, PxCsWebActivity.class, "/study/pxcswebactivity", "study", new HashMap<String, Integer>() {{put("cs_doc", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/PxPlanCourseStudyHomeActivity", RouteMeta.build(RouteType.ACTIVITY, PxPlanCourseStudyHomeActivity.class, "/study/pxplancoursestudyhomeactivity", "study", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/PxPlanStudyHomeActivity", RouteMeta.build(RouteType.ACTIVITY, PxPlanStudyHomeActivity.class, "/study/pxplanstudyhomeactivity", "study", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    // Both "jp_cover" and "jp_id" use code 8. VrActivity below takes only "jp_id".
    atlas.put("/study/SgActivity", RouteMeta.build(RouteType.ACTIVITY, SgActivity.class, "/study/sgactivity", "study", new HashMap<String, Integer>() {{put("jp_cover", 8); put("jp_id", 8); }}, -1, Integer.MIN_VALUE));
    // This is the only fragment in the group, so it passes null for the parameter map.
    atlas.put("/study/StudyCenterFragment", RouteMeta.build(RouteType.FRAGMENT, StudyCenterFragment.class, "/study/studycenterfragment", "study", null, -1, Integer.MIN_VALUE));
    atlas.put("/study/VrActivity", RouteMeta.build(RouteType.ACTIVITY, VrActivity.class, "/study/vractivity", "study", new HashMap<String, Integer>() {{put("jp_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/WTCSActivity", RouteMeta.build(RouteType.ACTIVITY, WtCsActivity.class, "/study/wtcsactivity", "study", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/WTCSDocActivity", RouteMeta.build(RouteType.ACTIVITY, WtCsDocActivity.class, "/study/wtcsdocactivity", "study", new HashMap<String, Integer>() {{put("cs_doc", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/study/WTCSHtmlActivity", RouteMeta.build(RouteType.ACTIVITY, WtCsHtmlActivity.class, "/study/wtcshtmlactivity", "study", new HashMap<String, Integer>() {{put("cs_doc", 9); }}, -1, Integer.MIN_VALUE));
    // The last of the four "cs_doc" detail routes in the WTCS set. Its key is distinct, so no
    // earlier entry is overwritten.
    atlas.put("/study/WTCSWebActivity", RouteMeta.build(RouteType.ACTIVITY, WtCsWebActivity.class, "/study/wtcswebactivity", "study", new HashMap<String, Integer>() {{put("cs_doc", 9); }}, -1, Integer.MIN_VALUE));
  }
}
