/*
 * Opens app screens by ARouter path, packing each screen's inputs into route extras under fixed
 * string keys that the target screen must read back with the same key and type. Several course
 * entry points first call clear() on the shared CourseManager singleton, then write the new class,
 * course or plan ids, cover and a course type into it. They copy the same values into an
 * ETCurrentIdInfo sent as the "current_id_info" extra, so the global state and the extra agree
 * when the screen opens. Most overloads fill in defaults and delegate to the fullest variant. The
 * answer card and review paper routes post their data as sticky EventBus events before navigating
 * instead of attaching it as extras.
 */
package com.taltalio.commonsdk.manager;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.api.request.ETRQPushHomework;
import com.taltalio.commonsdk.api.request.ETdiscussAddInfo;
import com.taltalio.commonsdk.api.response.ETNotice;
import com.taltalio.commonsdk.api.response.ETRGetStudentInfo;
import com.taltalio.commonsdk.api.response.ETRGetTeacherInfo;
import com.taltalio.commonsdk.api.response.ETRPAnswerCard;
import com.taltalio.commonsdk.api.response.ETRPHomeworkInfo;
import com.taltalio.commonsdk.api.response.ETTeachPlanByCourse;
import com.taltalio.commonsdk.base.BaseApplication;
import com.taltalio.commonsdk.consts.CommonConstant;
import com.taltalio.commonsdk.consts.Constant;
import com.taltalio.commonsdk.consts.EventCodeConstant;
import com.taltalio.commonsdk.entity.ETActivityDiscussCommentDetails;
import com.taltalio.commonsdk.entity.ETAssCriStudent;
import com.taltalio.commonsdk.entity.ETCSPlayResource;
import com.taltalio.commonsdk.entity.ETChapterStatistic;
import com.taltalio.commonsdk.entity.ETChooseClassBean;
import com.taltalio.commonsdk.entity.ETCourseStudySelectResources;
import com.taltalio.commonsdk.entity.ETCourseWtStudySelectResources;
import com.taltalio.commonsdk.entity.ETCricleCommentList;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETDiscussComment;
import com.taltalio.commonsdk.entity.ETEvent;
import com.taltalio.commonsdk.entity.ETHomeworkLibraryContainer;
import com.taltalio.commonsdk.entity.ETLive;
import com.taltalio.commonsdk.entity.ETQz;
import com.taltalio.commonsdk.entity.ETResourceInfo;
import com.taltalio.commonsdk.entity.ETSchool;
import com.taltalio.commonsdk.entity.ETSendNotice;
import com.taltalio.commonsdk.entity.ETSignInInfo;
import com.taltalio.commonsdk.entity.ETStory;
import com.taltalio.commonsdk.entity.ETTeachCommentInfo;
import com.taltalio.commonsdk.entity.ETTraining;
import com.taltalio.commonsdk.entity.ETWebInfo;
import com.taltalio.commonsdk.entity.ETWtCourse;
import com.taltalio.commonsdk.entity.ETWtCourseNotice;
import com.taltalio.commonsdk.entity.ETWtHomework;
import com.taltalio.commonsdk.entity.ETZt;
import com.taltalio.commonsdk.entity.ETZx;
import com.taltalio.commonsdk.entity.ETZxLabelSecond;
import com.taltalio.commonsdk.entity.ETZykModule;
import com.taltalio.commonsdk.entity.ETZykSchool;
import com.taltalio.commonsdk.entity.ETZykSearchCondition;
import com.taltalio.commonsdk.entity.EventAnswerCard;
import com.taltalio.commonsdk.util.EmptyUtils;
import com.taltalio.commonsdk.util.TXZBUtil;
import com.taltalio.commonsdk.util.ZJYCommonUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面跳转管理
 */
public class StartManager {

    /**
     * Opens the interest course category list with no extras, so the target screen gets nothing
     * from the caller. Each path string here must match the route registered on the target
     * activity, or ARouter cannot resolve it.
     */
    public static void actionStartCourseInterestCategoryList() {
        ARouter.getInstance().build("/course/CourseInterestCategoryListActivity").navigation();
    }

    /**
     * Plan course list route with no extras; it sits under the same "/course" group as the other
     * course lists.
     */
    public static void actionStartCoursePlanList() {
        ARouter.getInstance().build("/course/PlanCourseListActivity").navigation();
    }

    /**
     * Opens the current user's plan list; no ids are passed, so the screen has to work out whose
     * list to show without any input from this call.
     */
    public static void actionStartCoursePlanListForMine() {
        ARouter.getInstance().build("/course/CoursePlanListForMineActivity").navigation();
    }

    /**
     * Opens the current user's interest course list; like the other "ForMine" route, it passes no
     * extras.
     */
    public static void actionStartCourseInterestListForMine() {
        ARouter.getInstance().build("/course/CourseInterestListForMineActivity").navigation();
    }

    /**
     * clear() runs before the setters so it cannot act on the values written just after it;
     * swapping the order would hand the new course id and cover to clear(). The course type
     * written here is 1, and the same 1 goes into the ETCurrentIdInfo below.
     */
    public static void actionStartCourseInterestDetail(String courseId, String cover) {
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentCourseId(courseId);
        CourseManager.getInstance().setCurrentCourseCover(cover);
        CourseManager.getInstance().setCurrentCourseType(1);

        // The extra carries the same course id, cover and type that CourseManager just received.
        // No class or plan id is set, so those fields keep their defaults in the extra.
        ETCurrentIdInfo currentIdInfo = new ETCurrentIdInfo();
        currentIdInfo.courseId = courseId;
        currentIdInfo.cover = cover;
        currentIdInfo.courseType = 1;

        // The detail screen receives only "current_id_info"; it must read the course id from there
        // or from CourseManager.
        ARouter.getInstance().build("/course/CourseInterestDetailActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * Plan variant of the detail entry point: it stores a plan id with course type 2 instead of a
     * course id with type 1, then hands the built info to the ETCurrentIdInfo overload so both
     * overloads open the same route.
     */
    public static void actionStartCoursePlanDetail(String planId, String cover) {
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentPlanId(planId);
        CourseManager.getInstance().setCurrentCourseCover(cover);
        CourseManager.getInstance().setCurrentCourseType(2);

        ETCurrentIdInfo currentIdInfo = new ETCurrentIdInfo();
        currentIdInfo.planId = planId;
        currentIdInfo.cover = cover;
        currentIdInfo.courseType = 2;

        actionStartCoursePlanDetail(currentIdInfo);
    }

    /**
     * Only navigates. Unlike the (planId, cover) overload it leaves CourseManager untouched, so a
     * caller passing its own ETCurrentIdInfo keeps whatever global course state was set earlier.
     */
    public static void actionStartCoursePlanDetail(ETCurrentIdInfo currentIdInfo) {
        ARouter.getInstance().build("/course/PlanCourseDetailActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * Opens the study home for a plan inside a class. CourseManager is cleared and then given
     * class id, plan id, cover and type 2, and the same four values go into the extra. No course
     * id is set on this path.
     */
    public static void actionStartCoursePlanStudyHome(String classId, String planId, String cover) {
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentPlanId(planId);
        CourseManager.getInstance().setCurrentClassId(classId);
        CourseManager.getInstance().setCurrentCourseCover(cover);
        CourseManager.getInstance().setCurrentCourseType(2);

        ETCurrentIdInfo currentIdInfo = new ETCurrentIdInfo();
        currentIdInfo.classId = classId;
        currentIdInfo.planId = planId;
        currentIdInfo.courseType = 2;
        currentIdInfo.cover = cover;

        ARouter.getInstance().build("/study/CoursePlanStudyDetailActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * 学员首页
     */
    public static void actionStartPxPlanStudyHome(String classId, String planId, String cover, String name, int role) { //学员首页 跳转
        // Same reset-then-set sequence as the plan study home. The ETCurrentIdInfo also carries
        // the teaching role and the display name, which CourseManager does not receive, so only
        // the extra knows the role.
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentPlanId(planId);
        CourseManager.getInstance().setCurrentClassId(classId);
        CourseManager.getInstance().setCurrentCourseCover(cover);
        CourseManager.getInstance().setCurrentCourseType(2);

        ETCurrentIdInfo currentIdInfo = new ETCurrentIdInfo();
        currentIdInfo.classId = classId;
        currentIdInfo.planId = planId;
        currentIdInfo.teachingRole = role;
        currentIdInfo.courseType = 2;
        currentIdInfo.cover = cover;
        currentIdInfo.name = name;

        // Route under "/study", separate from CoursePlanStudyDetailActivity, although both get a
        // plan id, class id, cover and type 2 in "current_id_info".
        ARouter.getInstance().build("/study/PxPlanStudyHomeActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * Course-based counterpart of the plan study home. It pairs a class id with a course id and
     * type 1 and sets no plan id.
     */
    public static void actionStartCourseInterestStudyHome(String classId, String courseId, String cover) {
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentClassId(classId);
        CourseManager.getInstance().setCurrentCourseId(courseId);
        CourseManager.getInstance().setCurrentCourseCover(cover);
        CourseManager.getInstance().setCurrentCourseType(1);

        ETCurrentIdInfo currentIdInfo = new ETCurrentIdInfo();
        currentIdInfo.classId = classId;
        currentIdInfo.courseId = courseId;
        currentIdInfo.cover = cover;
        currentIdInfo.courseType = 1;

        // The extra mirrors CourseManager exactly here: class id, course id, cover and type 1.
        ARouter.getInstance().build("/study/CourseStudyDetailActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * Like actionStartCourseInterestStudyHome, but teachingRole and name also go into the extra.
     * CourseManager gets only class id, course id, cover and type.
     */
    public static void actionStartPxPlanCourseStudyHome(String classId, String courseId, String cover, String name, int role) { //课程首页 跳转
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentClassId(classId);
        CourseManager.getInstance().setCurrentCourseId(courseId);
        CourseManager.getInstance().setCurrentCourseCover(cover);
        CourseManager.getInstance().setCurrentCourseType(1);

        ETCurrentIdInfo currentIdInfo = new ETCurrentIdInfo();
        currentIdInfo.classId = classId;
        currentIdInfo.courseId = courseId;
        currentIdInfo.teachingRole = role;
        currentIdInfo.cover = cover;
        currentIdInfo.courseType = 1;
        currentIdInfo.name = name;

        ARouter.getInstance().build("/study/PxPlanCourseStudyHomeActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * The routes that follow forward a caller-built ETCurrentIdInfo unchanged and do not touch
     * CourseManager. Global course state therefore stays as an earlier entry point left it.
     */
    public static void actionStartCourseInterestStudyChapter(ETCurrentIdInfo currentIdInfo) {
        ARouter.getInstance().build("/course/CourseInterestChapterDetail")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * Plan task list; it reads its plan and class context from the forwarded "current_id_info".
     */
    public static void actionStartCoursePlanStudyTask(ETCurrentIdInfo currentIdInfo) {
        ARouter.getInstance().build("/course/CoursePlanTaskActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * Plan resources open the Px course material route, the same activity group the Px study
     * screens use.
     */
    public static void actionStartCoursePlanStudyResources(ETCurrentIdInfo currentIdInfo) {
        ARouter.getInstance().build("/course/PxCourseMaterialActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * Announcement list for the course or plan in the given id info.
     */
    public static void actionStartCoursePlanStudyAnnouncement(ETCurrentIdInfo currentIdInfo) {
        ARouter.getInstance().build("/message/CoursePlanStudyAnnouncementActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * Besides the id info, the detail screen gets the notice object and its position in the
     * caller's list as an int. The list screen can use that position to find which row the detail
     * refers to.
     */
    public static void actionStartCoursePlanStudyAnnouncementDetail(ETCurrentIdInfo currentIdInfo, ETNotice notice, int position) {
        ARouter.getInstance().build("/message/CoursePlanStudyAnnouncementDetailActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withSerializable("course_study_announcement_detail", notice)
                .withInt("course_study_announcement_detail_position", position)
                .navigation();
    }

    /**
     * Updates only the current course id, and only when the info holds a non-empty courseId. With
     * null or "" CourseManager keeps its previous course id. There is no clear(), so class and
     * plan ids also stay as they were. A null currentIdInfo throws NullPointerException before
     * navigation.
     */
    public static void actionStartCourseStudy(ETCurrentIdInfo currentIdInfo) {
        if (!EmptyUtils.isNullOrEmpty(currentIdInfo.courseId)) {
            CourseManager.getInstance().setCurrentCourseId(currentIdInfo.courseId);
        }
        ARouter.getInstance().build("/study/PXCSActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * No-argument variant that passes "" for both values. The emptiness check below then skips
     * CourseManager, and the screen receives "" as its default chapter id.
     */
    public static void actionStartCourseWtStudy() {
        actionStartCourseWtStudy("", "");
    }

    /**
     * Sends the chapter id as "course_study_default_chapter_id" and no "current_id_info". The
     * ETCurrentIdInfo overload of the same route does the reverse, so WTCSActivity can be opened
     * with either extra absent.
     */
    public static void actionStartCourseWtStudy(String courseId, String chapterId) {
        if (!EmptyUtils.isNullOrEmpty(courseId)) {
            CourseManager.getInstance().setCurrentCourseId(courseId);
        }
        ARouter.getInstance().build("/study/WTCSActivity")
                .withString("course_study_default_chapter_id", chapterId)
                .navigation();
    }

    /**
     * Same WTCSActivity route, but it carries the id info instead of a chapter id and leaves
     * CourseManager alone.
     */
    public static void actionStartCourseWtStudy(ETCurrentIdInfo currentIdInfo) {
        ARouter.getInstance().build("/study/WTCSActivity") //进入课程学习页面
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * The course study document screen reads "course_study_doc". The WT variant uses
     * "course_wt_study_doc", and the PXCS/WTCS doc, web and HTML screens share "cs_doc".
     */
    public static void actionStartCourseStudyDoc(ETCourseStudySelectResources courseStudySelectResources) {
        ARouter.getInstance().build("/study/CourseStudyDocActivity")
                .withSerializable("course_study_doc", courseStudySelectResources)
                .navigation();
    }

    /**
     * WT study document viewer. The WT HTML route below sends the same
     * ETCourseWtStudySelectResources type under the same key.
     */
    public static void actionStartCourseWtStudyDoc(ETCourseWtStudySelectResources courseWtStudySelectResources) {
        ARouter.getInstance().build("/study/CourseWtStudyDocActivity")
                .withSerializable("course_wt_study_doc", courseWtStudySelectResources)
                .navigation();
    }

    /**
     * PXCS document screen. It and the three PXCS/WTCS doc and web routes below all take one
     * ETCSPlayResource under "cs_doc"; only the path differs.
     */
    public static void actionStartPXCSDoc(ETCSPlayResource csPlayResource) {
        ARouter.getInstance().build("/study/PXCSDocActivity")
                .withSerializable("cs_doc", csPlayResource)
                .navigation();
    }

    /**
     * WTCS document screen; same payload shape as the PXCS one.
     */
    public static void actionStartWTCSDoc(ETCSPlayResource csPlayResource) {
        ARouter.getInstance().build("/study/WTCSDocActivity")
                .withSerializable("cs_doc", csPlayResource)
                .navigation();
    }

    /**
     * PXCS web screen; it reuses the "cs_doc" key even though the target renders web content.
     */
    public static void actionStartPXCSWeb(ETCSPlayResource csPlayResource) {
        ARouter.getInstance().build("/study/PXCSWebActivity")
                .withSerializable("cs_doc", csPlayResource)
                .navigation();
    }

    /**
     * WTCS web screen, same key and payload type as its doc sibling.
     */
    public static void actionStartWTCSWeb(ETCSPlayResource csPlayResource) {
        ARouter.getInstance().build("/study/WTCSWebActivity")
                .withSerializable("cs_doc", csPlayResource)
                .navigation();
    }

    /**
     * HTML screen for WT study resources, fed the same object as actionStartCourseWtStudyDoc.
     */
    public static void actionStartCourseWtStudyHTML(ETCourseWtStudySelectResources courseWtStudySelectResources) {
        ARouter.getInstance().build("/study/CourseWtStudyHTMLActivity")
                .withSerializable("course_wt_study_doc", courseWtStudySelectResources)
                .navigation();
    }

    /**
     * WTCS HTML screen; its ETCSPlayResource also travels under "cs_doc".
     */
    public static void actionStartWTCSHtml(ETCSPlayResource resource) {
        ARouter.getInstance().build("/study/WTCSHtmlActivity")
                .withSerializable("cs_doc", resource)
                .navigation();
    }

    /**
     * Opens the main screen with no extras.
     */
    public static void actionStartMain() {
        ARouter.getInstance().build("/main/MainActivity").navigation();
    }

    /**
     * Returns without navigating when SPManager.getLoginStatus() is false, so only a true flag
     * reaches a login screen. Constant.ENABLE_PLATFORM_LOGIN then picks between the two login
     * routes.
     */
    public static void actionStartLogin() {

        if (!SPManager.getLoginStatus()) { //登录标志 true已退出   false没有退出
            return;
        }

        if (Constant.ENABLE_PLATFORM_LOGIN) {
            ARouter.getInstance().build("/login/LoginActivity").navigation(); //平台登录
        } else {
            ARouter.getInstance().build("/login/LoginActivity2").navigation();
        }
    }

    /**
     * Same route choice as actionStartLogin, but without the login status check, so it always
     * opens one of the two login screens.
     */
    public static void actionStartLoginBySplash() {

        if (Constant.ENABLE_PLATFORM_LOGIN) {
            ARouter.getInstance().build("/login/LoginActivity").navigation(); //平台登录
        } else {
            ARouter.getInstance().build("/login/LoginActivity2").navigation();
        }
    }

    /**
     * Static policy page route with no extras.
     */
    public static void actionStartPrivacyPolicy() {
        ARouter.getInstance().build("/setting/PrivacyPolicyActivity").navigation();
    }

    /**
     * Static agreement page route with no extras.
     */
    public static void actionStartUserAgreement() {
        ARouter.getInstance().build("/setting/UserAgreementActivity").navigation();
    }

    /**
     * The settings screen is registered under the "/login" group, not "/setting" like the policy
     * pages.
     */
    public static void actionStartSetting() {
        ARouter.getInstance().build("/login/SettingActivity").navigation();
    }

    /**
     * The player routes below share the "play_info" key for an ETResourceInfo. The chapter players
     * further down reuse it and add "current_id_info".
     */
    public static void actionStartDocPlayer(ETResourceInfo resourceInfo) {
        ARouter.getInstance().build("/player/PlayerDocActivity")
                .withSerializable("play_info", resourceInfo)
                .navigation();
    }

    /**
     * Generic web player. actionStartSurvey builds a URL and opens it through this method.
     */
    public static void actionStartWebPlayer(ETResourceInfo resourceInfo) {
        ARouter.getInstance().build("/player/PlayerWebActivity")
                .withSerializable("play_info", resourceInfo)
                .navigation();
    }

    /**
     * Starts from the single picture viewer path and swaps to a second path when BaseApplication
     * reports isScreen() true. Both routes receive the same url and id info extras. Navigation
     * uses the passed activity as its context, together with the given ActivityOptionsCompat.
     */
    public static void actionStartResourcesPlayerPicture(Activity activity, ActivityOptionsCompat activityOptionsCompat, String url, ETCurrentIdInfo currentIdInfo) {
        String path = "/player/ResourcesPlayerPictureSingleActivity";
        if (BaseApplication.getInstance().isScreen()) {
            path = "/player/PlayerPictureSingleScreenActivity";
        }
        ARouter.getInstance().build(path)
                .withString("course_resources_picture_single_url", url)
                .withSerializable("current_id_info", currentIdInfo)
                .withOptionsCompat(activityOptionsCompat)
                .navigation(activity);
    }

    /**
     * Opens the multi-picture viewer at the given start index. maxPosition is passed separately as
     * the last index, so a caller can cap it below the list end. Navigation runs through the given
     * context with the supplied transition options.
     */
    public static void actionStartResourcesPlayerPicturesNew(Context context, ActivityOptionsCompat activityOptionsCompat, ArrayList<String> lists, int position, int maxPosition) {
        ARouter.getInstance().build("/player/ResourcesPlayerPicturesNewActivity")
                .withStringArrayList("course_resources_player_pictures_url_list", lists)
                .withInt("course_resources_player_pictures_start_position", position)
                .withInt("course_resources_player_pictures_max_position", maxPosition)
                .withOptionsCompat(activityOptionsCompat)
                .navigation(context);
    }

    /**
     * Derives maxPosition as the last index of the list: 5 urls give 4. An empty list gives -1,
     * and a null list throws NullPointerException before any navigation.
     */
    public static void actionStartResourcesPlayerPicturesNew(Context context, ActivityOptionsCompat activityOptionsCompat, ArrayList<String> lists, int position) {
        actionStartResourcesPlayerPicturesNew(context, activityOptionsCompat, lists, position, lists.size() - 1);
    }

    /**
     * The audio player is the only non-chapter player that also gets "current_id_info"; the doc,
     * web and video players receive only "play_info".
     */
    public static void actionStartAudioPlayer(ETResourceInfo resourceInfo, ETCurrentIdInfo currentIdInfo) {
        ARouter.getInstance().build("/player/PlayerAudioActivity")
                .withSerializable("play_info", resourceInfo)
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * Video player with just the resource info.
     */
    public static void actionStartVideoPlayer(ETResourceInfo resourceInfo) {
        ARouter.getInstance().build("/player/PlayerVideoActivity")
                .withSerializable("play_info", resourceInfo)
                .navigation();
    }

    /**
     * Survey list with no extras; individual surveys open through actionStartSurvey.
     */
    public static void actionStartSurveyList() {
        ARouter.getInstance().build("/message/SurveyListActivity").navigation();
    }

    /**
     * Survey result screen with no extras.
     */
    public static void actionStartSurveyResult() {
        ARouter.getInstance().build("/message/SurveyResultActivity").navigation();
    }

    /**
     * Navigates through the given context to the course search screen, which receives no extras.
     */
    public static void actionStartCourseSearch(Context context, ActivityOptionsCompat activityOptionsCompat) {
        ARouter.getInstance().build("/course/CourseSearchActivity").navigation(context);
    }

    /**
     * Sends the query text and an int source under "course_search_content" and
     * "course_search_source". The circle, news, Zyk, plan and live search result routes below
     * reuse these two keys.
     */
    public static void actionStartCourseSearchResult(Context context, ActivityOptionsCompat activityOptionsCompat, String content, int type) {
        ARouter.getInstance().build("/course/CourseSearchResultActivity")
                .withString("course_search_content", content)
                .withInt("course_search_source", type)

                .navigation(context);
    }

    /**
     * WT study home: clears CourseManager, then stores course id, name, cover and type 3. This is
     * the only entry point here that calls setCurrentCourseName, and the name also goes into the
     * extra.
     */
    public static void actionStartCourseWtStudyHome(String courseId, String courseName, String cover) {
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentCourseId(courseId);
        CourseManager.getInstance().setCurrentCourseName(courseName);
        CourseManager.getInstance().setCurrentCourseCover(cover);
        CourseManager.getInstance().setCurrentCourseType(3);

        ETCurrentIdInfo currentIdInfo = new ETCurrentIdInfo();
        currentIdInfo.courseId = courseId;
        currentIdInfo.name = courseName;
        currentIdInfo.cover = cover;
        currentIdInfo.courseType = 3;

        ARouter.getInstance().build("/study/CourseWtStudyHomeActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * "My teaching" WT course list, opened with no extras.
     */
    public static void actionStartCourseWtListForMyTeaching() {
        ARouter.getInstance().build("/course/CourseWtListForMyTeachingActivity").navigation();  //我的教学
    }

    /**
     * Add-class screen for a WT study course; it gets the caller's id info unchanged.
     */
    public static void actionStartCourseWtStudyAddClass(ETCurrentIdInfo currentIdInfo) {
        ARouter.getInstance().build("/study/CourseWtStudyAddClassActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * Two-argument variant that allows joining, because enableJoinCourse defaults to true.
     */
    public static void actionStartCourseWtDetail(ETWtCourse course, int type) {
        actionStartCourseWtDetail(course, type, true);
    }

    /**
     * Uses course.id when it is non-null and falls back to course.courseId. A course with id null
     * and courseId "c1" is stored and sent as "c1", and an empty-string id is still used as-is. A
     * null course throws NullPointerException at course.classId, after clear() has already run.
     */
    public static void actionStartCourseWtDetail(ETWtCourse course, int type, boolean enableJoinCourse) {
        CourseManager.getInstance().clear();
        CourseManager.getInstance().setCurrentClassId(course.classId);
        CourseManager.getInstance().setCurrentCourseId(course.id == null ? course.courseId : course.id);
        CourseManager.getInstance().setCurrentCourseSource(type);

        CourseManager.getInstance().setCurrentCourseCover(course.coverFileId);
        CourseManager.getInstance().setCurrentCourseType(3);

        // The extra repeats every value given to CourseManager, including the source type, which
        // is stored as currentIdInfo.source.
        ETCurrentIdInfo currentIdInfo = new ETCurrentIdInfo();
        currentIdInfo.classId = course.classId;
        currentIdInfo.courseId = course.id == null ? course.courseId : course.id;
        currentIdInfo.source = type;
        currentIdInfo.cover = course.coverFileId;
        currentIdInfo.courseType = 3;

        // Sends the raw ETWtCourse and the derived id info, so the detail screen has both the
        // original object and the chosen course id, plus the join flag.
        ARouter.getInstance().build("/course/CourseWtDetailActivity")
                .withSerializable("course_wt_info", course)
                .withSerializable("current_id_info", currentIdInfo)
                .withBoolean("course_wt_enable_join_course", enableJoinCourse)
                .navigation(); //课程大厅
    }

    /**
     * "My study" WT course list with no extras.
     */
    public static void actionStartCourseWtListForMyStudy() {
        ARouter.getInstance().build("/course/CourseWtListForMyStudy").navigation(); //我的学习课程列表
    }

    /**
     * WT homework container for the course or class in the id info.
     */
    public static void actionStartWtHw(ETCurrentIdInfo currentIdInfo) {
        ARouter.getInstance().build("/wt/WtHwContainerActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * WT chapter screen, fed only the forwarded id info.
     */
    public static void actionStartCourseWtChapter(ETCurrentIdInfo currentIdInfo) {
        ARouter.getInstance().build("/wt/WtChapterActivity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    /**
     * The flag travels as the string "1" or "2", not as a boolean, so the notification list has to
     * compare strings when reading "showSearchAndType".
     */
    public static void actionStartNotificationWtMainWork(ETCurrentIdInfo currentIdInfo, boolean enable) {
        ARouter.getInstance().build("/message/NotificationWtActivity").withSerializable("current_id_info", currentIdInfo) //职教通知列表页面--教师端
                .withString("showSearchAndType", enable ? "1" : "2").navigation(); //主界面搜搜框 创建通知按钮  1和2是是否显示
    }

    /**
     * The notice editor gets the id info plus an optional existing notice under "notice_info".
     */
    public static void actionStartNotificationWtEdit(ETCurrentIdInfo currentIdInfo, ETSendNotice sendNotice) {
        ARouter.getInstance().build("/message/NotificationWtCreatedActivity").withSerializable("current_id_info", currentIdInfo) //创建通知公告
                .withSerializable("notice_info", sendNotice).navigation();
    }

    /**
     * Reuses the edit route with a null notice, so the editor receives "notice_info" with a null
     * value.
     */
    public static void actionStartNotificationWtCreateWork(ETCurrentIdInfo currentIdInfo) {
        actionStartNotificationWtEdit(currentIdInfo, null);
    }

    /**
     * Sends five notice fields as separate string extras. The parameters put publishState before
     * publishTime, but each value lands under its own key, so the order the extras are added does
     * not matter.
     */
    public static void actionStartNotificationDetail(ETCurrentIdInfo currentIdInfo, String noticeId, String typename, String noticeRecip, String publishState, String publishTime) {
        ARouter.getInstance().build("/message/NotificationWtDetailActivity").withSerializable("current_id_info", currentIdInfo) //通知公告详情页面
                .withString("notice_Id", noticeId).withString("type_name", typename).withString("notice_recipients", noticeRecip)
                .withString("notice_publish_time", publishTime).withString("notice_publish_state", publishState).navigation();
    }

    /**
     * Notification search, scoped by the id info only.
     */
    public static void actionStartNotificationSearch(ETCurrentIdInfo currentIdInfo) {
        ARouter.getInstance().build("/message/NotificationWtSearchActicity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    /**
     * Statistics search for notifications, scoped by the id info only.
     */
    public static void actionStartNotificationStatisticsSearch(ETCurrentIdInfo currentIdInfo) {
        ARouter.getInstance().build("/message/NotificationWtStatisticsSearchActivity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    /**
     * Read and unread counts are passed as strings, yd under "notice_statistic_read" and wd under
     * "notice_statistic_unread".
     */
    public static void actionStartNotificationStatistics(ETCurrentIdInfo currentIdInfo, String yd, String wd) {
        ARouter.getInstance().build("/message/NotificationWtStatisticsActivity").withSerializable("current_id_info", currentIdInfo)
                .withString("notice_statistic_read", yd).withString("notice_statistic_unread", wd).navigation();//通知公告--统计
    }

    /**
     * Content editor for a notice; it receives no extras.
     */
    public static void actionStartNotificationWtEditContentWork() { //通知公告--内容编辑
        ARouter.getInstance().build("/message/NotificationWtCreateContentEditActivity").navigation();
    }

    /**
     * Target selection for a notice; the search variant is actionStartWtSearchTargetPersional.
     */
    public static void actionStartNotificationWtSelectTargetWork(ETCurrentIdInfo currentIdInfo) { //通知公告--发送对象
        ARouter.getInstance().build("/message/NotificationWtSelectTargetActivity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    /**
     * Changes state in two places before navigating: CourseManager's class id and the caller's own
     * currentIdInfo object are both set to the homework's class id. The caller therefore sees the
     * new classId after the call returns. The search variant below does neither.
     */
    public static void actionStartWtHwStudentList(ETCurrentIdInfo currentIdInfo, ETWtHomework homework) {
        CourseManager.getInstance().setCurrentClassId(homework.classId);
        currentIdInfo.classId = homework.classId;
        ARouter.getInstance().build("/wt/WtHwStudentListActivity").withSerializable("current_id_info", currentIdInfo) //作业学生列表
                .withSerializable("course_wt_homework_info", homework).navigation();
    }

    /**
     * Sends the same two extras as the student list, but without first copying the homework's
     * class id anywhere.
     */
    public static void actionStartWtHwStudentListSearch(ETCurrentIdInfo currentIdInfo, ETWtHomework homework) {
        ARouter.getInstance().build("/wt/WtHwStudentListSearchActivity").withSerializable("current_id_info", currentIdInfo) //作业学生列表
                .withSerializable("course_wt_homework_info", homework).navigation();
    }

    /**
     * Correction screen; the caller's id info and homework go through unchanged.
     */
    public static void actionStartWtHwCorrect(ETCurrentIdInfo currentIdInfo, ETWtHomework homework) {
        ARouter.getInstance().build("/wt/WtHwCorrectActivity")  //批改作业
                .withSerializable("current_id_info", currentIdInfo)
                .withSerializable("course_wt_homework_info", homework)
                .navigation();
    }

    /**
     * type selects the editor mode and goes under "wt_homework_type". homeworkInfo may be null
     * when no existing homework is being edited.
     */
    public static void actionStartWtHwEdit(ETCurrentIdInfo currentIdInfo, String name, ETRPHomeworkInfo homeworkInfo, int type) {
        ARouter.getInstance().build("/wt/WtHwEditActivity") //新建作业
                .withSerializable("current_id_info", currentIdInfo)
                .withString("homework_name", name)
                .withSerializable("course_wt_homework_info", homeworkInfo)
                .withInt("wt_homework_type", type)
                .navigation();
    }

    /**
     * Shortcut for a new homework: a null homework info and
     * CommonConstant.EDIT_HOMEWORK_PAGE_TYPE_NEW as the page type.
     */
    public static void actionStartWtHwEdit(ETCurrentIdInfo currentIdInfo, String name) {
        actionStartWtHwEdit(currentIdInfo, name, null, CommonConstant.EDIT_HOMEWORK_PAGE_TYPE_NEW);
    }

    /**
     * 一课通----
     */
    public static void actionStartZykJPCourseCategoryList() {
        // Zyk course category list, opened with no extras.
        ARouter.getInstance().build("/wt/ZykJPCourseCategoryListActivity").navigation(); //精品一课导航列表
    }

    /**
     * Zyk search takes an int source and a search condition object. The result route below sends
     * the same condition and adds the query text.
     */
    public static void actionStartZykCourseSearch(int type, ETZykSearchCondition zykSearchCondition) {
        ARouter.getInstance().build("/wt/ZykCourseSearchActivity") //一课通搜索
                .withInt("zyk_search_source", type)
                .withSerializable("zyk_search_condition", zykSearchCondition)
                .navigation();
    }

    /**
     * The content and source reuse the shared course search keys, while the condition keeps its
     * Zyk-specific key.
     */
    public static void actionStartZykCourseSearchResult(String content, int type, ETZykSearchCondition zykSearchCondition) {
        ARouter.getInstance().build("/wt/ZykCourseSearchResultActivity") //一课通搜索-内容
                .withString("course_search_content", content)
                .withInt("course_search_source", type)
                .withSerializable("zyk_search_condition", zykSearchCondition)
                .navigation();
    }

    /**
     * Opens the list for one Zyk module, passed whole as "zyk_course_module_info".
     */
    public static void actionStartZykArtList(ETZykModule module) {
        ARouter.getInstance().build("/wt/ZykCourseModuleListActivity")
                .withSerializable("zyk_course_module_info", module)
                .navigation();
    }

    /**
     * 一课通
     *
     * @param isChapter       是章节还是分支
     * @param parentId        父id
     * @param catalogId       章节id
     * @param catalogName     章节名字
     */
    public static void actionStartChapterAdd(ETCurrentIdInfo currentIdInfo, boolean isChapter, String parentId, String catalogId, String catalogName) {
        // Sends isChapter, parent id, chapter id and chapter name. actionStartPxChapterAdd sends
        // the same keys to a different path.
        ARouter.getInstance().build("/wt/WtChapterAddActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withBoolean("is_chapter", isChapter)
                .withString("parent_id", parentId)
                .withString("chapter_id", catalogId)
                .withString("chapter_name", catalogName)
                .navigation();
    }

    /**
     * 一课通 章节排序
     */
    public static void actionStartChapterSort(ETCurrentIdInfo currentIdInfo) {
        // Chapter sort screen, fed only the id info.
        ARouter.getInstance().build("/wt/WtChapterSortActivity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    /**
     * 一课通
     */
    public static void actionStartBranch(ETCurrentIdInfo currentIdInfo) {
        // Branch sort screen, fed only the id info.
        ARouter.getInstance().build("/wt/WtBranchSortActivity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    public static void actionStartWTClassNotice() {
        // Class notice screen, opened with no extras.
        ARouter.getInstance().build("/wt/WtClassrNoticeActivity").navigation(); //班级通知
    }

    public static void actionStartWTClassStudentList(ETCurrentIdInfo currentIdInfo) {
        // Class student list for the class in the id info.
        ARouter.getInstance().build("/wt/WtClassStudentListActivity").withSerializable("current_id_info", currentIdInfo).navigation(); //班级学生列表
    }

    public static void actionStartWTClassHomeWork(ETCurrentIdInfo currentIdInfo) {//班级作业列表
        // Class homework list for the class in the id info.
        ARouter.getInstance().build("/wt/WTClassHomeWorkActivity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    public static void actionStartWtHwDetail(ETCurrentIdInfo currentIdInfo, ETHomeworkLibraryContainer homeworkLibraryInfoContainer) {
        // The homework detail reads the library container under
        // "wt_homework_library_info_container" next to the id info.
        ARouter.getInstance().build("/wt/WtHwDetailActivity").withSerializable("current_id_info", currentIdInfo) //作业详情
                .withSerializable("wt_homework_library_info_container", homeworkLibraryInfoContainer)
                .navigation();
    }

    public static void actionStartEditUserInformation() {
        // Personal information editor with no extras.
        ARouter.getInstance().build("/main/EditInformationActivity").navigation(); //个人信息
    }

    public static void actionStartEditUserName() {
        // Nickname editor with no extras.
        ARouter.getInstance().build("/main/EditUserNameActivity").navigation(); //修改昵称
    }

    public static void actionStartAccountSecurity() {

        // Account security screen, registered under "/login".
        ARouter.getInstance().build("/login/AccountSecurityActivity").navigation(); //账户与安全
    }

    public static void actionStartEditPassword() {
        // ENABLE_PLATFORM_LOGIN picks the route here and in the three account methods below. In
        // each pair, neither route receives extras.
        if (Constant.ENABLE_PLATFORM_LOGIN) {
            ARouter.getInstance().build("/login/EditPasswordResetActivity").navigation(); //修改密码
        } else {
            ARouter.getInstance().build("/login/NxModifyPasswordActivity").navigation();
        }
    }

    public static void actionStartResetPassword() {
        // The reset-password route pair depends on the same platform login flag as the
        // edit-password pair.
        if (Constant.ENABLE_PLATFORM_LOGIN) {
            ARouter.getInstance().build("/login/ResetPasswordActivity").navigation(); //修改密码
        } else {
            ARouter.getInstance().build("/login/NxModifyPasswordByResetActivity").navigation();
        }
    }

    public static void actionStartEditPasswordVerification() {
        // Verification code route pair, chosen by the same flag.
        if (Constant.ENABLE_PLATFORM_LOGIN) {
            ARouter.getInstance().build("/login/EditPasswordVerificationActivity").navigation(); //获取验证码号码
        } else {
            ARouter.getInstance().build("/login/NxModifyPasswordBySMSActivity").navigation();
        }
    }

    public static void actionStartEditPhone() {
        // Phone change route pair, chosen by the same flag.
        if (Constant.ENABLE_PLATFORM_LOGIN) {
            ARouter.getInstance().build("/login/EditPhoneVerificationActivity").navigation();//修改手机号
        } else {
            ARouter.getInstance().build("/login/NxModifyPhoneActivity").navigation();
        }
    }

    public static void actionStartFeedback() {
        // Feedback screen under "/login" with no extras.
        ARouter.getInstance().build("/login/FeedbackActivity").navigation();
    }

    public static void actionStartWtHwSetup(ETCurrentIdInfo currentIdInfo, ETRQPushHomework params, boolean isModifySetup) { //设置作业
        // The setup screen gets the homework push request and a boolean saying whether an existing
        // setup is being modified.
        ARouter.getInstance().build("/wt/WtHwSetupActivity").withSerializable("current_id_info", currentIdInfo)
                .withSerializable("wt_push_homework_info", params)
                .withBoolean("wt_is_modify_setup_homework", isModifySetup)
                .navigation();
    }

    public static void actionStartWtHwIssuedObject(ETCurrentIdInfo currentIdInfo) {//设置作业-发布对象
        // Issued object picker for homework setup, scoped by the id info.
        ARouter.getInstance().build("/wt/WtHwIssuedObjectActivity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    public static void actionStartWtSearchTargetPersional(ETCurrentIdInfo currentIdInfo) {//通知公告--搜索发送
        // Search variant of the notice target picker.
        ARouter.getInstance().build("/message/NotificationWtSelTargetSearchActivity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    /**
     * 班级管理
     */
    public static void actionStartClass(ETCurrentIdInfo currentIdInfo, String className) {
        // Class management receives the class name as a string next to the id info.
        ARouter.getInstance().build("/wt/WtClassrActivity").withSerializable("current_id_info", currentIdInfo).withString("class_name", className).navigation();
    }

    /**
     * 精品一课院校介绍
     */
    public static void actionStartZykSchoolIntroduction(ETZykSchool school) {
        // Passes the whole school object under "zyk_school_info".
        ARouter.getInstance().build("/wt/ZykSchoolIntroductionActivity").withSerializable("zyk_school_info", school).navigation();
    }

    /**
     * Builds the survey page URL from Constant.BASE_DCWJ_URL, with libId, the system flag, modId
     * and the current user token as query parameters after the "#/question" fragment. It then
     * opens the URL in the generic web player with a fixed title. For example, libId "a" and modId
     * "b" give "...#/question?libid=a&sysFlag=<flag>&modId=b&token=<token>". A null id is written
     * as "null".
     */
    public static void actionStartSurvey(String libId, String modId) { //问卷调查跳转
        // The current user token is appended to the query. The values are added as they are, with
        // no encoding.
        String url = Constant.BASE_DCWJ_URL + "#/question?libid=" + libId + "&sysFlag=" + ZJYCommonUtils.getSysFlag() + "&modId=" + modId + "&token=" + UserManager.getInstance().getCurrentUserToken();
        // The resource info carries only a title and url; no other player fields are set.
        ETResourceInfo resourceInfo = new ETResourceInfo();
        resourceInfo.title = "调查问卷";
        resourceInfo.url = url;
        actionStartWebPlayer(resourceInfo);
    }

    public static void actionStartTopicDetails(String id, String like, String hfid, String gid, String user_name, String user_head, String ifAnony) {
        // Sends seven strings. hfid goes under "cricle_id" and gid under "g_id", so the two circle
        // identifiers travel separately, and ifAnony goes as a string rather than a boolean.
        ARouter.getInstance().build("/quanzi/QzTopicDetailActivity").withString("cricle_topic_id", id).withString("cricle_is_praise", like)
                .withString("cricle_id", hfid).withString("topic_user_name", user_name)
                .withString("topic_user_head", user_head).withString("g_id", gid)
                .withString("topic_if_anony", ifAnony)
                .navigation();
    }

    public static void actionStartCommentDetails(String rpd_id, String g_id, ETCricleCommentList list) {//评论的评论列表
        // g_id is sent as "cricle_id" and rpd_id as "cricle_topic_id", the reverse of the
        // parameter order, together with the serialized comment list.
        ARouter.getInstance().build("/quanzi/QzCommentDetailActivity").withString("cricle_id", g_id).withString("cricle_topic_id", rpd_id)
                .withSerializable("et_cricle_comment_info", list)
                .navigation();
    }

    public static void actionStartCommentInput(String topicId, String circleId, String to_user_name, String to_user_id, String reply_id, String hf_id) {
        // reply_id is sent as "last_com_id" and hf_id as "first_com_id". The target user's id and
        // name let the input screen address the reply.
        ARouter.getInstance().build("/quanzi/QzCommentInputActivity") //评论回复输入
                .withString("cricle_topic_id", topicId)
                .withString("cricle_id", circleId)
                .withString("to_user_id", to_user_id)
                .withString("to_user_name", to_user_name)
                .withString("last_com_id", reply_id)
                .withString("first_com_id", hf_id)
                .navigation();
    }

    public static void actionStartQzManage(ETQz qz) {
        // Stores the circle id in QzManager before opening management, so screens reached from it
        // can read the current circle globally. A null qz throws NullPointerException before
        // navigation.
        QzManager.getInstance().setCircleId(qz.circleId);
        ARouter.getInstance().build("/quanzi/QZManage").withSerializable("qz_info", qz).navigation(); //圈子管理
    }

    public static void actionStartQzDetail(ETQz qz) { //圈子上滑动界面
        // Same QzManager update as actionStartQzManage before opening the circle detail.
        QzManager.getInstance().setCircleId(qz.circleId);
        ARouter.getInstance().build("/quanzi/QZDetailActivity").withSerializable("qz_info", qz).navigation();
    }

    public static void actionStartMemberList(ETCurrentIdInfo currentIdInfo, String hfid, String member_size) { //成员列表
        // The member count is sent as a string under "cricle_all_num".
        ARouter.getInstance().build("/quanzi/QzMemberActivity").withSerializable("current_id_info", currentIdInfo)
                .withString("cricle_id", hfid)
                .withString("cricle_all_num", member_size).navigation();
    }

    public static void actionStartAdministratorManage(String hfid, String allNum) {
        // Administrator management with circle id and member total.
        ARouter.getInstance().build("/quanzi/QzAdministratorManageActivity").withString("cricle_id", hfid)
                .withString("cricle_all_num", allNum)
                .navigation(); //管理员管理
    }

    public static void actionStartMemberAudit(String hfid, String applyLong) {
        // applyLong is sent under "cricle_all_num", the same key the administrator screens use for
        // the member total.
        ARouter.getInstance().build("/quanzi/QzMemberAuditActivity").withString("cricle_id", hfid)
                .withString("cricle_all_num", applyLong)
                .navigation(); //成员审核
    }

    public static void actionStartAdministratorManageSearch(String hfid, String allNum) {
        // Search variant of administrator management, with the same two extras.
        ARouter.getInstance().build("/quanzi/QzAdministratorManageSearchActivity").withString("cricle_id", hfid).withString("cricle_all_num", allNum).navigation();
    }

    public static void actionStartCreateCricle(String hfid) {
        // hfid is stored with withSerializable under "cricle_id", whereas the other circle routes
        // use withString for that key.
        ARouter.getInstance().build("/quanzi/QzCreateCricleActivity").withSerializable("cricle_id", hfid).navigation(); //创建圈子
    }

    public static void actionStartCreateTopic(String circleId, boolean isTopic) {
        // One route serves both topic and article creation, chosen by the "is_topic" boolean.
        ARouter.getInstance().build("/quanzi/QzCreateTopicActivity")
                .withString("cricle_id", circleId)
                .withBoolean("is_topic", isTopic)
                .navigation(); //创建话题或创建文章
    }

    public static void actionStartQzSearch() {
        // Circle search with no extras.
        ARouter.getInstance().build("/quanzi/QZSearchActivity").navigation();
    }

    public static void actionStartQzSearchResult(String key, int type) {
        // Circle search results reuse the shared course search keys for the key text and source.
        ARouter.getInstance().build("/quanzi/QZSearchResultActivity")
                .withString("course_search_content", key)
                .withInt("course_search_source", type)
                .navigation();
    }

    public static void actionStartReportComplaint(String id, String hfid, String g_id, String name, String author, String type) {//举报
        // All six values go as strings, including the business type.
        ARouter.getInstance().build("/quanzi/QzReportComplaintActivity") //举报投诉
                .withString("cricle_topic_id", id)
                .withString("cricle_id", hfid)
                .withString("g_id", g_id)
                .withString("business_name", name)
                .withString("business_author", author)
                .withString("business_type", type)
                .navigation();
    }

    public static void actionStartCreateArticle(String hfid) {
        // Article creation through a separate route, unlike actionStartCreateTopic with isTopic
        // false.
        ARouter.getInstance().build("/quanzi/QzCreateArticleActivity").withString("cricle_id", hfid).navigation();//创建文章
    }

    public static void actionStartCricleSetting(String hfid) {
        // Circle settings, given only the circle id.
        ARouter.getInstance().build("/quanzi/QzCricleSettingActivity").withString("cricle_id", hfid).navigation();
    }

    public static void actionStartZxCategoryList(boolean isDefZx) {
        // News category list; the boolean goes under "zx_is_def_zx".
        ARouter.getInstance().build("/wt/ZXCategoryListActivity").withBoolean("zx_is_def_zx", isDefZx).navigation();
        //资讯列表
    }

    /**
     * 专题详情
     */
    public static void actionStartZtDetail(ETZt zt) {
        // Topic detail, passed the whole topic object.
        ARouter.getInstance().build("/wt/ZTDetailActivity")
                .withSerializable("zt_info", zt)
                .navigation();
    }

    public static void actionStartZxCategoryManager(int currentPosition, ArrayList<ETZxLabelSecond> labelSecondList) {
        // withParcelableArrayList requires ETZxLabelSecond to be Parcelable. The current tab
        // position goes as an int.
        ARouter.getInstance().build("/wt/ZXCategoryManagerActivity")
                .withInt("zx_current_position", currentPosition)
                .withParcelableArrayList("zx_label_list", labelSecondList)
                .navigation();
    }

    /**
     * 优选资讯
     */
    public static void actionStartZxDetail(ETZx zx) {
        // News detail with the whole news object under "zx_info".
        ARouter.getInstance().build("/wt/ZXDetailActivity").withSerializable("zx_info", zx).navigation();
    }

    public static void actionStartZxSearchResult(String key, int type) {
        // News search results on the shared search keys.
        ARouter.getInstance().build("/wt/ZXSearchResultActivity")
                .withString("course_search_content", key)
                .withInt("course_search_source", type)
                .navigation();
    }

    public static void actionStartZxSearch() {
        // News search with no extras.
        ARouter.getInstance().build("/wt/ZXSearchActivity").navigation(); //资讯搜索
    }

    /**
     * 搜索 更多
     */
    public static void actionStartZxSearchMore(String key) {
        // "More" news results carry only the query text, with no source int.
        ARouter.getInstance().build("/wt/ZXListActivity").withString("course_search_content", key).navigation();
    }

    /**
     * 搜索 更多专题
     */
    public static void actionStartZtSearchMore(String key) {
        // "More" topic results, also with only the query text.
        ARouter.getInstance().build("/wt/ZXSearchZtListActivity").withString("course_search_content", key).navigation();
    }

    /**
     * 圈子
     */
    public static void actionStartPxStoryList() {
        // First story list route with no extras.
        ARouter.getInstance().build("/px/PxStoryListActivity").navigation();
    }

    public static void actionStartPxStoryList2(ETCurrentIdInfo currentIdInfo, boolean isTishen) { //圈子列表
        // isTishen is sent under "px_story_list_button_visibility".
        ARouter.getInstance().build("/px/PxStoryList2Activity")
                .withSerializable("current_id_info", currentIdInfo)
                .withBoolean("px_story_list_button_visibility", isTishen)
                .navigation();
    }

    public static void actionStartPxStoryList2() { //移动端A
        // No-argument variant: the id info is null and the flag is false.
        actionStartPxStoryList2(null, false);
    }

    public static void actionStartPxStoryDetail(ETStory story) { //圈子详情
        // Defaults the edit flag to false.
        actionStartPxStoryDetail(story, false);
    }

    public static void actionStartPxStoryDetail(ETStory story, boolean ishiden) { //移动端B
        // ishiden goes under "px_story_detail_edit".
        ARouter.getInstance().build("/px/PxStoryDetailActivity").withSerializable("px_story_info", story).withBoolean("px_story_detail_edit", ishiden).navigation();
    }

    /**
     * 圈子找计划
     */
    public static void actionStartPxStoryPlan() {
        // Plan finder with no extras.
        ARouter.getInstance().build("/px/PxStoryPlanActivity").navigation();
    }

    /**
     * 圈子找计划结果
     */
    public static void actionStartPxStoryPlanSearchResult() {

        // Opens the plan search result with empty text and source -1. The module, news and live
        // search result routes send the same pair, so each of them starts without a typed query.
        ARouter.getInstance().build("/px/PxStoryPlanSearchResultActivity")
                .withString("course_search_content", "")
                .withInt("course_search_source", -1)
                .navigation();

    }

    /**
     * 教研室评论
     *
     * @param objectType    0待审  1作业  2实训   3 通知通告
     * @param cutOffType    1 马上截止  2已截止
     */
    public static void actionStartDiscussDetails(ETCurrentIdInfo currentIdInfo, String discuss_id, String beforeClassId, String objectType, String cutOffType) {
        //教研室作业详情
        ARouter.getInstance().build("/px/PxDiscussDetailsActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withString("px_comment_id", discuss_id)
                .withString("do_homework_class_id", beforeClassId)
                .withString("px_discuss_object_type", objectType)
                .withString("px_discuss_cutOff_type", cutOffType)
                .navigation();
    }

    /**
     * 教研室评论详情
     */
    public static void actionStartPxCommentDetails(ETCurrentIdInfo currentIdInfo, String key, ETDiscussComment discussComment) {
        // Comment detail receives the discussion key and the selected comment object.
        ARouter.getInstance().build("/px/PxCommentDetailActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withString("px_comment_id", key)
                .withSerializable("px_discuss_comment_info", discussComment)
                .navigation();
    }

    /**
     * 教研室评论输入和评论详情回复
     */
    public static void actionStartPxCommentInput(ETCurrentIdInfo currentIdInfo, String key, String at_key, String toname) {
        // at_key is sent as "px_reply_id" and toname as "wt_reply_name", the same keys the
        // activity comment input uses.
        ARouter.getInstance().build("/px/PxCommentInputActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withString("px_comment_id", key)
                .withString("px_reply_id", at_key)
                .withString("wt_reply_name", toname)
                .navigation();
    }

    /**
     * 圈子创建
     */
    public static void actionStartCreateStory(ETStory px_story) {
        // Story creation, passed the story object, which may describe an existing story.
        ARouter.getInstance().build("/px/PxCreateStoryActivity").withSerializable("px_story_info", px_story).navigation();
    }

    /**
     * 教研室作业输入
     */
    public static void actionStartDoHomeWork(String inputcontent, String homeworkId, String classId, String planId) {
        // The homework input text, homework id, class id and plan id each go as separate strings.
        ARouter.getInstance().build("/px/PxDoHomeworkActivity")
                .withString("do_homework_info", inputcontent)
                .withString("do_homework_id", homeworkId)
                .withString("do_homework_class_id", classId)
                .withString("do_homework_plan_id", planId)
                .navigation();
    }

    public static void actionStartDoHomeWorkInput() {
        // Homework input screen with no extras.
        ARouter.getInstance().build("/px/PxDoHomeworkInputActivity").navigation();
    }

    /**
     * 圈子-教研室作业详情
     *
     * @param offState  是否学员进入
     */
    public static void actionStartDoHomeWorkDetails(String homework_id, String classId, String offState, String planId, String name) {
        // offState is a string flag under "do_homework_offState", next to the homework, class and
        // plan ids and the name.
        ARouter.getInstance().build("/px/PxHomeworkDetailActivity")
                .withString("do_homework_id", homework_id)
                .withString("do_homework_class_id", classId)
                .withString("do_homework_offState", offState)
                .withString("do_homework_plan_id", planId)
                .withString("do_homework_name", name)
                .navigation();
    }

    /**
     * 圈子-创建评论
     */
    public static void actionStartWorkList(ETCurrentIdInfo currentIdInfo) { //移动端C
        // Work list, scoped by the id info.
        ARouter.getInstance().build("/px/PxWorkListActivity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    public static void actionStartSignList(ETCurrentIdInfo currentIdInfo) {
        // Sign-in list, scoped by the id info.
        ARouter.getInstance().build("/px/PxSignListActivity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    public static void actionStudyDiscuss(ETCurrentIdInfo currentIdInfo) {
        // Study discussion, scoped by the id info.
        ARouter.getInstance().build("/px/PxstudyDiscussActivity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    /**
     * 课程空间
     */
    public static void actionSwitchingClasses(ETCurrentIdInfo currentIdInfo) { //课程空间--点击班级切换
        // Class switcher for the course space; it reads the current class from the id info.
        ARouter.getInstance().build("/px/PxSwitchingClassesActivity") //课程空间--点击切换班级跳转页
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * 扫码页面
     */
    public static void actionQRCodeActivity(int requestCode) {
        // requestCode is sent only as an int extra. navigation() is called without an activity, so
        // no result is routed back to the caller through this call.
        ARouter.getInstance().build("/px/QRCodeActivity") //课程空间--扫码测试
                .withInt("qrcode_request_code", requestCode)
                .navigation();
    }

    public static void actionExamineActivity(ETCurrentIdInfo currentIdInfo) {
        // Assessment settings, scoped by the id info.
        ARouter.getInstance().build("/px/PxExamineActivity") //课程空间--考核设置
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }


    /**
     * 教研室 评论
     */
    public static void actionStartWtCreateTopic(ETCurrentIdInfo currentIdInfo, String discuss_id, boolean bySf) { //新建讨论话题
        // bySf travels under "teach_discuss__isteacher", a key with a double underscore that the
        // receiver must match exactly.
        ARouter.getInstance().build("/wt/WtCreateTopicActivity") //创建话题
                .withSerializable("current_id_info", currentIdInfo)
                .withString("teach_discuss_id", discuss_id)
                .withBoolean("teach_discuss__isteacher", bySf)
                .navigation();
    }

    /**
     * 课程教学-创建教学计划
     */
    public static void actionStartCreateTeachingPlan(ETCurrentIdInfo currentIdInfo, ETTeachPlanByCourse eTTeachPlanByCourse) {
        // The teaching plan form gets the id info and an optional existing plan under
        // "teach_plan_info".
        ARouter.getInstance().build("/wt/WtCreateTeachingPlanActivity").withSerializable("current_id_info", currentIdInfo).withSerializable("teach_plan_info", eTTeachPlanByCourse).navigation();
    }

    /**
     * 课程教学-课程资料
     */
    public static void actionStartWtCourseMaterialList(ETCurrentIdInfo currentIdInfo) { //教师 课程资料
        // Teacher course material list.
        ARouter.getInstance().build("/wt/CourseMaterialListActivity") //课程资料列表页面
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * 课程教学-互动讨论
     */
    public static void actionTalkOrverActivity(ETCurrentIdInfo currentIdInfo) { //教师 互动讨论
        // Teacher interactive discussion screen.
        ARouter.getInstance().build("/wt/TalkOverActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * 课程教学
     */
    public static void actionCourseTeachingActivity(ETCurrentIdInfo currentIdInfo) {
        // Course teaching home screen.
        ARouter.getInstance().build("/wt/CourseTeachingPlanActivity") //课程教学首页
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    public static void actionChooseClassActivity(ETCurrentIdInfo currentIdInfo, ETChooseClassBean bean) {
        // Class chooser; its bean goes under "et_choose_class_bean", unlike the activity creation
        // routes below, which use "choose_class_bean".
        ARouter.getInstance().build("/wt/ChooseClassActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withSerializable("et_choose_class_bean", bean)
                .navigation(); //选择班级
    }

    /**
     * 教研室 新建讨论地址
     */
    public static void actionTopicSettingActivity(ETCurrentIdInfo currentIdInfo, ETdiscussAddInfo discussInfo) {
        // ETdiscussAddInfo is sent as a Parcelable, so the receiver must read it with the
        // Parcelable getter.
        ARouter.getInstance().build("/wt/TopicSettingActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withParcelable("wt_discuss_info", discussInfo)
                .navigation();
    }

    public static void actionStartWtCourseNotice(ETCurrentIdInfo currentIdInfo) {
        // Course notice list for the id info.
        ARouter.getInstance().build("/wt/WtCourseNoticeActivity").withSerializable("current_id_info", currentIdInfo).navigation();//课程教学--课程通知
    }

    public static void actionStartWtCourseNoticeDetail(ETCurrentIdInfo currentIdInfo, ETWtCourseNotice eTWtCourseNotice) {
        // Course notice detail with the notice object under "wt_course_notice_info".
        ARouter.getInstance().build("/wt/WtCourseNoticeDetailActivity").withSerializable("current_id_info", currentIdInfo).withSerializable("wt_course_notice_info", eTWtCourseNotice).navigation(); //课程通知-详情
    }

    /**
     * 教研室 发布计划
     */
    public static void actionStartTeachingPlanDetails(String planId, ETCurrentIdInfo currentIdInfo) {
        // The plan id travels as its own string besides the id info.
        ARouter.getInstance().build("/wt/WtTeachPlanDetailsActivity") //计划详情  发布计划
                .withString("teach_plan_id", planId)
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * 教研室 话题详情
     */
    public static void actionStartTeachingDiscussDetails(ETCurrentIdInfo currentIdInfo, String _id, String isTeacher) {
        // isTeacher is a string under "teach_discuss_shenfen", the same key the comment detail
        // route uses.
        ARouter.getInstance().build("/wt/WtDiscussDetailsActivity") //两个话题详情
                .withSerializable("current_id_info", currentIdInfo)
                .withString("teach_discuss_id", _id)
                .withString("teach_discuss_shenfen", isTeacher)
                .navigation();
    }

    /**
     * 教研室 回复评论详情
     *
     * @param max 评论最大字数
     * @param min 评论最小字数
     */
    public static void actionStartTeachingCommentDetais(ETCurrentIdInfo currentIdInfo, ETTeachCommentInfo eTTeachCommentInfo, String relyId, String _id, int max, int min, String _shenfen) {
        // The comment detail gets the comment object, reply and discussion ids, an identity string
        // and the word limits as ints. The input route below sends the same limit keys.
        ARouter.getInstance().build("/wt/WtCommentDetailActivity")  //评论详情页面
                .withSerializable("current_id_info", currentIdInfo)
                .withSerializable("wt_discuss_comment_info", eTTeachCommentInfo)
                .withString("teach_rely_id", relyId)
                .withString("teach_discuss_id", _id)
                .withInt("teach_comment_max_word_number", max)
                .withInt("teach_comment_min_word_number", min)
                .withString("teach_discuss_shenfen", _shenfen)
                .navigation();
    }

    public static void actionStartTeachingCommentInput(ETCurrentIdInfo currentidinfo, String relyId, String _disscussid, String toUserId, String name, int max, int min) {
        // The reply target's user id and name are added, and the same max and min word limits are
        // passed on.
        ARouter.getInstance().build("/wt/WtCommentInputActivity") //教研室讨论-评论
                .withSerializable("current_id_info", currentidinfo)
                .withString("teach_rely_id", relyId)
                .withString("teach_discuss_id", _disscussid)
                .withString("teach_comment_to_user_id", toUserId)
                .withString("teach_comment_to_user_name", name)
                .withInt("teach_comment_max_word_number", max)
                .withInt("teach_comment_min_word_number", min)
                .navigation();
    }

    /**
     * 课程管理评分标准
     */
    public static void actionStartScoringCriteria(ETWtCourse item) {
        // Sends the ETWtCourse itself under "current_id_info", so this screen reads a course
        // object from that key, not an ETCurrentIdInfo.
        ARouter.getInstance().build("/wt/ScoringCriteriaActivity") //职教通课程列表--评分标准
                .withSerializable("current_id_info", item)
                .navigation();
    }

    public static void actionStartSignInByGesture(ETSignInInfo wtSignInfo) {
        // Gesture sign-in; its ETSignInInfo uses the "wt_sign_in_info" key shared with the number
        // sign-in and detail routes.
        ARouter.getInstance().build("/wt/SignInByGestureActivity") //智教通--手势签到
                .withSerializable("wt_sign_in_info", wtSignInfo)
                .navigation();
    }

    /**
     * 签到结果页面
     */
    public static void actionStartSignInResult() {
        // Sign-in result with no extras.
        ARouter.getInstance().build("/wt/SignInResultActivity").navigation();
    }

    /**
     * 考试
     *
     * @param isStart 进入考试页一个参数   进入答卷页两个参数
     */
    public static void actionStartExam(String examId, String name, boolean isStart, String answerPaperId) {
        // All four extras are sent on every call, including an empty or null name or answer paper
        // id.
        ARouter.getInstance().build("/wt/WtExamActivity")
                .withBoolean("IS_START_EXAM", isStart)
                .withString("exam_id", examId)
                .withString("exam_name", name)
                .withString("answer_paper_id", answerPaperId)
                .navigation();
    }

    /**
     * Defaults the exam name to "".
     */
    public static void actionStartExam(String examId, boolean isStart, String answerPaperId) {
        actionStartExam(examId, "", isStart, answerPaperId);
    }

    public static void actionStartInputAnswer(int position, String examId, String examContent) {
        // The answer position goes as an int, with the exam id and content as strings under
        // "exam_id" and "EXAM_CONTENT".
        ARouter.getInstance().build("/wt/WtInputAnswerActivity")
                .withInt("answer_position", position)
                .withString("exam_id", examId)
                .withString("EXAM_CONTENT", examContent)
                .navigation();
    }

    public static void actionStartKsInfo(String examId, boolean isStart) {
        // The exam info screen uses the same "IS_START_EXAM" key as the exam screen.
        ARouter.getInstance().build("/wt/WtKsInfoActivity") //点击项目 开始考试
                .withString("exam_id", examId)
                .withBoolean("IS_START_EXAM", isStart)
                .navigation();
    }

    public static void actionStartSignin(ETSignInInfo wtSignInfo) {
        // Number sign-in screen.
        ARouter.getInstance().build("/wt/SignInByNumberActivity") //智教通--数字签到
                .withSerializable("wt_sign_in_info", wtSignInfo)
                .navigation();
    }

    public static void actionStartSigninDetails(ETSignInInfo wtSignInfo) {
        // Sign-in details, with the same payload key.
        ARouter.getInstance().build("/wt/SignInDetailsActivity") //签到详情页面
                .withSerializable("wt_sign_in_info", wtSignInfo)
                .navigation();
    }

    public static void actionStartVersionIntroduction() {
        // Version introduction with no extras.
        ARouter.getInstance().build("/main/VersionIntroductionActivity").navigation();
    }

    public static void actionStartSignInList() {
        // Sign-in list with no extras; the path is spelled "SingInListActivity".
        ARouter.getInstance().build("/wt/SingInListActivity").navigation();
    }

    public static void actionStartChapterPlayerDoc(ETResourceInfo resourceInfo, ETCurrentIdInfo currentIdInfo) {
        // The chapter players take the resource under "play_info" plus the id info. This one opens
        // documents; the html, video and web variants below follow the same shape.
        ARouter.getInstance().build("/player/ChapterPlayerDocActivity") //请求文档
                .withSerializable("play_info", resourceInfo)
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    public static void actionStartChapterPlayerHtml(ETResourceInfo resourceInfo, ETCurrentIdInfo currentIdInfo) {
        // HTML chapter player.
        ARouter.getInstance().build("/player/ChapterPlayerHtmlActivity") //请求Html
                .withSerializable("play_info", resourceInfo)
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    public static void actionStartChapterPlayerVideo(ETResourceInfo resourceInfo, ETCurrentIdInfo currentIdInfo) {
        // Video chapter player; unlike actionStartVideoPlayer it also carries the id info.
        ARouter.getInstance().build("/player/ChapterPlayerVideoActivity") //请求Video
                .withSerializable("play_info", resourceInfo)
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    public static void actionStartChapterPlayerWeb(ETResourceInfo resourceInfo, ETCurrentIdInfo currentIdInfo) {
        // Web chapter player.
        ARouter.getInstance().build("/player/ChapterPlayerWebActivity") //请求web
                .withSerializable("play_info", resourceInfo)
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    public static void actionStartScreen(ETCurrentIdInfo currentIdInfo) {
        // Classroom interaction screen.
        ARouter.getInstance().build("/wt/WtScreenActivity") //老师课堂实时互动
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * 新建活动-选择人数
     */
    public static void actionStartWtRSPSelectPeople(ETCurrentIdInfo currentIdInfo, boolean isSelectPeople, boolean ActivityList_from) {
        // ActivityList_from goes under "activity_list_from" and isSelectPeople under
        // "wt_rsp_is_end".
        ARouter.getInstance().build("/wt/WtRSPSelectPeopleActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withBoolean("activity_list_from", ActivityList_from)
                .withBoolean("wt_rsp_is_end", isSelectPeople)
                .navigation();
    }

    public static void actionStartActivity(ETCurrentIdInfo currentIdInfo, boolean ActivityList_from) {
        // Activity list; the same "activity_list_from" flag appears on several activity detail
        // routes below.
        ARouter.getInstance().build("/wt/WtActivityListActivity") //职教通-课程大厅-新建活动
                .withSerializable("current_id_info", currentIdInfo)
                .withBoolean("activity_list_from", ActivityList_from)
                .navigation();
    }

    public static void actionStartCreateVote(ETCurrentIdInfo currentIdInfo, ETChooseClassBean classBean) {
        // Vote creation with the class bean under "choose_class_bean".
        ARouter.getInstance().build("/wt/WtCreateVoteActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withSerializable("choose_class_bean", classBean)
                .navigation();
    }

    public static void actionStartCreateAnswer(ETCurrentIdInfo currentIdInfo, ETChooseClassBean classBean) {
        // Answer activity creation, same extras as vote creation.
        ARouter.getInstance().build("/wt/WtCreateAnswerActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withSerializable("choose_class_bean", classBean)
                .navigation();
    }

    public static void actionStartCreateSelectPerson(ETCurrentIdInfo currentIdInfo, ETChooseClassBean classBean) {
        // Person selection activity creation, same extras.
        ARouter.getInstance().build("/wt/WtCreateSelectPersonActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withSerializable("choose_class_bean", classBean)
                .navigation();
    }

    /**
     * 新建活动页面
     */
    public static void actionStartCreateActivityDiscuss(ETCurrentIdInfo currentIdInfo, ETChooseClassBean classBean) {
        // Discussion activity creation, same extras.
        ARouter.getInstance().build("/wt/WtCreateActivityDiscussActivity") //新建活动 大框
                .withSerializable("current_id_info", currentIdInfo)
                .withSerializable("choose_class_bean", classBean)
                .navigation();
    }

    public static void actionStartCreateActivityDiscussDetails(ETCurrentIdInfo currentIdInfo, String key, int status, boolean fromActivityList) {//status:活动状态 //fromActivityList:是否从活动列表进入
        // status goes as an int under "wt_activity_status" and the discussion key under
        // "px_comment_id".
        ARouter.getInstance().build("/wt/WtActivityDiscussDetailsActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withInt("wt_activity_status", status)
                .withBoolean("activity_list_from", fromActivityList)
                .withString("px_comment_id", key)
                .navigation();
    }

    public static void actionStartCreateActivityCommentDetail(ETCurrentIdInfo currentIdInfo, String key, ETActivityDiscussCommentDetails activityDiscussComment) {
        // Reuses the Px comment keys "px_comment_id" and "px_discuss_comment_info" with an
        // activity comment object.
        ARouter.getInstance().build("/wt/WtActivityCommentDetailActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withString("px_comment_id", key)
                .withSerializable("px_discuss_comment_info", activityDiscussComment)
                .navigation();
    }

    public static void actionStarActivityCommentInput(ETCurrentIdInfo currentIdInfo, String key, String at_key, boolean isfromAll, String toname) {
        // isfromAll is sent under "wt_is_reply".
        ARouter.getInstance().build("/wt/WtActivityCommentInputActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withString("px_comment_id", key)
                .withString("px_reply_id", at_key)
                .withBoolean("wt_is_reply", isfromAll)
                .withString("wt_reply_name", toname)
                .navigation();
    }

    public static void actionStarVoteDetails(ETCurrentIdInfo currentIdInfo, boolean activityList_from) {
        // Vote details carry the "activity_list_from" flag.
        ARouter.getInstance().build("/wt/WtVoteDetailsActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withBoolean("activity_list_from", activityList_from)
                .navigation();
    }

    /**
     * 活动答案
     */
    public static void actionStartWtAnswerStatistics(ETCurrentIdInfo currentIdInfo, int activityStatus, boolean fromActivityList) {
        // Answer statistics receive the activity status and the list-origin flag.
        ARouter.getInstance().build("/wt/WtAnswerStatisticsActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withInt("wt_activity_status", activityStatus)
                .withBoolean("activity_list_from", fromActivityList)
                .navigation();
    }

    /**
     * 教研室讨论话题-开始回答输入
     */
    public static void actionStartWtStartAnswer(ETCurrentIdInfo currentIdInfo) {
        // Answer input screen for a discussion topic.
        ARouter.getInstance().build("/wt/WtStartAnswerActivity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    /**
     * 进入职教通
     */
    public static void actionStartSFLogin() {
        // Separate login route with no extras.
        ARouter.getInstance().build("/login/SFLogin").navigation();
    }

    /**
     * 注册页面
     */
    public static void actionRegister(int requestCode, String key) {
        // The user key string is stored with withSerializable, and the request code is an int
        // extra, not a result request code.
        ARouter.getInstance().build("/main/RegisterActivity")
                .withInt("register_intent_tag", requestCode)
                .withSerializable("register_user_key", key)
                .navigation();
    }

    public static void actionRegisterTwo(int userType) { //注册的第二面
        // userType is boxed and stored with withSerializable. actionRegisterThr sends the same
        // "register_user_type" key with withInt.
        ARouter.getInstance().build("/main/RegisterTwoActivity")
                .withSerializable("register_user_type", userType)
                .navigation();
    }

    public static void actionRegisterThr(String nameskey, int userType, int requestCode) {
        // The third registration step gets the user key, type and request code.
        ARouter.getInstance().build("/main/RegisterThrActivity")
                .withString("register_user_key", nameskey)
                .withInt("register_user_type", userType)
                .withInt("register_intent_tag", requestCode)
                .navigation();
    }

    public static void actionPersonalCenter() {
        // Personal center with no extras.
        ARouter.getInstance().build("/main/PersonalCenterActivity").navigation();
    }


    /**
     * 学校修改
     */
    public static void actionEditSchool(ETRGetStudentInfo.EnterpriseInfoBean eTRGetStudentInfo, ETRGetTeacherInfo.TeacherEnterpriseInfoBean eTRGetTeacherInfo, int shenfen) {
        // Student and teacher enterprise beans both go out, and either may be null. shenfen is
        // boxed and stored with withSerializable under "edit_enterpriseinfo_tag".
        ARouter.getInstance().build("/main/EditSchoolActivity")
                .withSerializable("edit_enterpriseinfo_key", eTRGetStudentInfo)
                .withSerializable("edit_enterpriseinfo_th_key", eTRGetTeacherInfo)
                .withSerializable("edit_enterpriseinfo_tag", shenfen)
                .navigation();
    }

    public static void actionPxNoticeList() {
        // Circle notice list with no extras.
        ARouter.getInstance().build("/px/PxNoticeListActivity") //圈子通知列表
                .navigation();
    }

    public static void actionPxNoticeDetails(String id) {
        // Notice detail, given only its id.
        ARouter.getInstance().build("/px/PxNoticDetailActivity") //圈子通知详情
                .withString("px_notice_id", id)
                .navigation();
    }

    public static void actionPxNoticeSearch() {
        // Notice search with no extras.
        ARouter.getInstance().build("/px/PxNoticSearchActicity") //圈子通知搜索
                .navigation();
    }

    /**
     * 圈子套餐
     */
    public static void actionPxWorkHall(String key, String stuSectionId, String teaSectionId) { //圈子套餐
        // The module type and two identity section ids all go as strings.
        ARouter.getInstance().build("/px/PxWorkHallActivity")
                .withString("yx_module_type", key) //模块类型
                .withString("yx_module_stu_sectionid", stuSectionId) //学生身份 ID
                .withString("yx_module_tea_sectionid", teaSectionId) //老师身份 ID
                .navigation();
    }

    public static void actionStartPxModuleSearchResult(String modudlesection_id, String type) { //圈子模块搜索结果
        // The module search result starts empty with source -1, like the other result routes, and
        // adds the section id and module type.
        ARouter.getInstance().build("/px/PxModuleSearchResultActivity")
                .withString("yx_module_sectionid", modudlesection_id)
                .withString("yx_module_type", type) //模块类型
                .withString("course_search_content", "")
                .withInt("course_search_source", -1)
                .navigation();
    }

    public static void actionStartYxNewsSearchResult() { //圈子搜索结果
        // News search result with the shared empty query and -1 source.
        ARouter.getInstance().build("/px/YxNewsSearchResultActivity")
                .withString("course_search_content", "")
                .withInt("course_search_source", -1)
                .navigation();
    }

    /**
     * 圈子-最新消息
     */
    public static void actionStartYxNewsList(String title) {

        // The list title is passed in by the caller.
        ARouter.getInstance().build("/px/YxNewsListActivity") //圈子动态列表--最新消息
                .withString("yx_news_title", title)
                .navigation();
    }

    /**
     * 繁荣报名表
     */
    public static void actionStartPxWriteApplyInfo(ETCurrentIdInfo item) {
        // The application form receives the caller's id info.
        ARouter.getInstance().build("/px/PxWriteApplyInfoActivity")
                .withSerializable("current_id_info", item)
                .navigation();
    }

    /**
     * 繁荣报名结果
     */
    public static void actionStartPxWriteApplyInfoResult() {
        // Application result with no extras.
        ARouter.getInstance().build("/px/PxWriteApplyInfoResultActivity").navigation();
    }

    /**
     * 机构首页
     */
    public static void actionStartOrganizationHome() {
        // Organization home with no extras.
        ARouter.getInstance().build("/main/OrganizationHomeActivity").navigation();
    }

    /**
     * 繁荣课程
     */
    public static void actionStartPxPlanCourseList() {
        // Px plan course list with no extras.
        ARouter.getInstance().build("/course/PxPlanCourseListActivity").navigation();
    }


    /**
     * 繁荣计划
     */

    public static void actionStartPxPlanList() {
        // Px plan list with no extras.
        ARouter.getInstance().build("/course/PxPlanListActivity").navigation();
    }


    public static void actionEditSchoolActivity(ETRGetTeacherInfo.TeacherEnterpriseInfoBean eTRGetTeacherInfo) {
        // Same route as actionEditSchool, but only the teacher bean is sent; the student bean and
        // the identity tag are absent.
        ARouter.getInstance().build("/main/EditSchoolActivity")
                .withSerializable("edit_enterpriseinfo_th_key", eTRGetTeacherInfo)
                .navigation();
    }


    public static void actionReviseIdcardActivity(String editName, String idcardName, String iphoneName) { //修改身份证:
        // The name, ID card and phone values go under three "centent_" keys.
        ARouter.getInstance().build("/main/ReviseIdcardActivity")
                .withString("centent_edit_name", editName)
                .withString("centent_idcard_name", idcardName)
                .withString("centent_iphone_name", iphoneName)
                .navigation();
    }

    public static void actionStartPxClassroomAssCri(ETCurrentIdInfo info) {
        // Classroom assessment criteria for the id info.
        ARouter.getInstance().build("/px/PxClassroomAssCriActivity")
                .withSerializable("current_id_info", info)
                .navigation();
    }

    /**
     * 一课通首页
     */
    public static void actionStartZykHome() {
        // Zyk home with no extras.
        ARouter.getInstance().build("/main/ZykHomeActivity")
                .navigation();
    }


    /**
     * 精品一课
     */
    public static void actionStartDGJCommonWeb(String title, String url) {
        // Wraps the title and url in an ETWebInfo sent as "web_info".
        ETWebInfo webInfo = new ETWebInfo();
        webInfo.title = title;
        webInfo.url = url;
        ARouter.getInstance().build("/common/DGJCommonWebActivity")
                .withSerializable("web_info", webInfo).navigation();
    }

    public static void actionStartDGJCommonWeb(String url) {
        // Defaults the title to "".
        actionStartDGJCommonWeb("", url);
    }

    /**
     * 繁荣课程详情
     */
    public static void actionStartPxPlanCourseIntroduction(ETCurrentIdInfo info) {
        // Course description screen.
        ARouter.getInstance().build("/px/PxPlanCourseDescriptionActivity") //繁荣课程-课程详情
                .withSerializable("current_id_info", info)
                .navigation();
    }

    /**
     * 繁荣计划详情
     */
    public static void actionStartPxPlanIntroduction(ETCurrentIdInfo info) {
        // Plan description screen.
        ARouter.getInstance().build("/px/PxPlanDescriptionActivity")
                .withSerializable("current_id_info", info)
                .navigation();
    }


    /**
     * 繁荣班级
     */

    public static void actionStartPxClassStudent(ETCurrentIdInfo info, String classname) {
        // The class name goes as a string next to the id info.
        ARouter.getInstance().build("/px/PxClassActivity")
                .withSerializable("current_id_info", info)
                .withString("class_name", classname)
                .navigation();
    }

    /**
     * 繁荣课程班级
     */

    public static void actionStartPxCourseclass(ETCurrentIdInfo info, String classname, String classId) { //课程模式-班级
        // Sends the class id separately from the id info, alongside the class name.
        ARouter.getInstance().build("/px/PxCourseClassActivity")
                .withString("class_name", classname)
                .withString("class_id", classId)
                .withSerializable("current_id_info", info)
                .navigation();
    }

    /**
     * 繁荣学员
     */
    public static void actionStartPxAuditStudent(ETCurrentIdInfo info) {
        // Student audit list.
        ARouter.getInstance().build("/px/PxAuditStudentListActivity")
                .withSerializable("current_id_info", info)
                .navigation();
    }

    /**
     * 学员/待审核
     */
    public static void actionStartPxStudentList(String del_size, String no_del_size, ETCurrentIdInfo info) {
        // Both counts are strings: del_size goes under "px_student_del_num" and no_del_size under
        // "px_student_undel_num".
        ARouter.getInstance().build("/px/PxStudentListActivity")
                .withSerializable("current_id_info", info)
                .withString("px_student_undel_num", no_del_size)
                .withString("px_student_del_num", del_size)
                .navigation();
    }

    /**
     * 课程模式 学生列表
     */
    public static void actionStartPxCourseStudentList(ETCurrentIdInfo info) {
        // Course-mode student list.
        ARouter.getInstance().build("/px/PxCourseStudentListActivity")
                .withSerializable("current_id_info", info)
                .navigation();
    }


    /**
     * 我的计划
     */
    public static void actionStartPxPerson(ETCurrentIdInfo info) {
        // Person info screen.
        ARouter.getInstance().build("/px/PxPersonInfoActivity")
                .withSerializable("current_id_info", info)
                .navigation();
    }

    public static void actionStartPxChooseClass(ETCurrentIdInfo currentIdInfo, ETNotice notice) {
        // Class chooser that also receives a notice under "px_notice".
        ARouter.getInstance().build("/px/PxChooseClassActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withSerializable("px_notice", notice)
                .navigation();
    }

    public static void actionStartPxAssCriSetting(ETCurrentIdInfo currentIdInfo, ETAssCriStudent msg) {
        // Assessment setting for one student object under "px_ass_info".
        ARouter.getInstance().build("/px/PxAssCriSettingActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withSerializable("px_ass_info", msg)
                .navigation();
    }

    public static void actionStartPxChapter(ETCurrentIdInfo currentIdInfo) {
        // Px chapter screen under the "/wt" group.
        ARouter.getInstance().build("/wt/PxChapterActivity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    public static void actionStartPxChapterAdd(ETCurrentIdInfo currentIdInfo, boolean isChapter, String parentId, String catalogId, String catalogName) {
        // Same keys as actionStartChapterAdd, sent to the Px chapter add path.
        ARouter.getInstance().build("/wt/PxChapterAddActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withBoolean("is_chapter", isChapter)
                .withString("parent_id", parentId)
                .withString("chapter_id", catalogId)
                .withString("chapter_name", catalogName)
                .navigation();
    }

    public static void actionStartPxBranchSort(ETCurrentIdInfo currentIdInfo) {
        // Px branch sort.
        ARouter.getInstance().build("/wt/PxBranchSortActivity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    /**
     * 繁荣圈子创建通知
     */
    public static void actionStartPxCreateNotice(ETStory story) {
        // PxNewCreateNoticeActivity receives only "px_story_info" here.
        // actionStartPxNewCreateNotice opens it with "current_id_info" and "px_notice" instead.
        ARouter.getInstance().build("/px/PxNewCreateNoticeActivity")
                .withSerializable("px_story_info", story)
                .navigation();
    }

    /**
     * 发布作业
     */
    public static void actionStartPxCreateDiscuss(ETStory px_story, ETCurrentIdInfo info) {
        // Discussion creation with the story and the id info.
        ARouter.getInstance().build("/px/PxCreateDiscussActivity")
                .withSerializable("px_story_info", px_story)
                .withSerializable("current_id_info", info)
                .navigation();
    }

    /**
     * 发布实训
     */
    public static void actionStartPxDiscussTimeSetting(ETStory px_story, ETCurrentIdInfo info) {
        // Time setting screen with the same two extras as discussion creation.
        ARouter.getInstance().build("/px/PxDiscussTimeSettingActivity")
                .withSerializable("px_story_info", px_story)
                .withSerializable("current_id_info", info)
                .navigation();
    }


    /**
     * 繁荣课程 目录排序
     */
    public static void actionStartPxChapterSort(ETCurrentIdInfo currentIdInfo) {
        // Px chapter sort.
        ARouter.getInstance().build("/wt/PxChapterSortActivity").withSerializable("current_id_info", currentIdInfo).navigation();
    }

    /**
     * 繁荣课程列表
     */

    public static void actionStartPxCourseMaterialList(ETCurrentIdInfo currentIdInfo, boolean px_is_plan) {
        // px_is_plan tells the material list whether the id info refers to a plan.
        ARouter.getInstance().build("/wt/PxCourseMaterialListActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withBoolean("px_is_plan", px_is_plan)
                .navigation();
    }

    /**
     * 计划通知
     */
    public static void actionStartPxPlanNoticeListByTeacher(ETCurrentIdInfo currentIdInfo) {
        // Teacher plan notice list.
        ARouter.getInstance().build("/px/PxPlanNoticeListActivityByTeacher")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }


    /**
     * 计划通知 详情 展示
     */
    public static void actionStartPxNoticeDetailByTeacher(String id) {

        // Notice detail by id only.
        ARouter.getInstance().build("/px/PxNoticeDetailActivityByTeacher") //繁荣通知
                .withString("px_notice_id", id)
                .navigation();
    }

    public static void actionStartPxNewCreateNotice(ETCurrentIdInfo currentIdInfo, ETNotice wtnoice_info) {
        // Opens the same notice creation path as actionStartPxCreateNotice, but with id info and
        // notice extras.
        ARouter.getInstance().build("/px/PxNewCreateNoticeActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withSerializable("px_notice", wtnoice_info)
                .navigation();
    }

    /**
     * 繁荣计划任务
     */
    public static void actionStartPxPlanTaskByTeacher(ETCurrentIdInfo currentIdInfo) {
        // Teacher plan task list.
        ARouter.getInstance().build("/px/PxPlanTaskActivityByTeacher")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    /**
     * 邮箱页面
     */
    public static void actionStartPersonalCenteremil(String key) {
        // The key string is stored with withSerializable under "centent_iphone_name", the key
        // actionReviseIdcardActivity uses for the phone.
        ARouter.getInstance().build("/main/PersonalCenteremilActivity")
                .withSerializable("centent_iphone_name", key)
                .navigation();
    }

    public static void actionStartPersonalCenterJg(String jg) { //籍贯
        // The native place value goes under "centent_edit_jg".
        ARouter.getInstance().build("/main/PersonalCenterJgActivity")
                .withString("centent_edit_jg", jg)
                .navigation();
    }

    public static void actionStartPersonalCenterSchool() { //所在院校
        // School screen with no extras.
        ARouter.getInstance().build("/main/PersonalCenterSchoolActivity")
                .navigation();
    }

    public static void actionStartZbList(UserManager.ROLE identity) {
        // The role enum goes as Serializable, and "current_id_info" is added explicitly with a
        // null value.
        ARouter.getInstance().build("/px/ZbListActivity") //直播
                .withSerializable("identity", identity)
                .withSerializable("current_id_info", null)
                .navigation();
    }

    public static void actionStartZbListSearchResult(UserManager.ROLE identity) {
        // Live search result with the role plus the shared empty query and -1 source.
        ARouter.getInstance().build("/px/ZbListSearchResultActivity")
                .withSerializable("identity", identity)
                .withString("course_search_content", "")
                .withInt("course_search_source", -1)
                .navigation();
    }

    public static void actionStartZbAnchor(String task_id) {
        // TXZBUtil.logout() runs before the route is built, so it happens even if navigation
        // fails.
        TXZBUtil.logout();
        ARouter.getInstance().build("/px/ZbAnchorActivity") //开始直播界面
                .withString("zb_task_id", task_id)
                .navigation();
    }

    /**
     * Defaults flagSpeaker to true and delegates, still without a room id.
     */
    public static void actionStartZbAnchorDiscuss(String task_id, boolean isDiscuss, boolean join, boolean isBanSpeech) {
        actionStartZbAnchorDiscuss(task_id, isDiscuss, join, true, isBanSpeech);
    }

    /**
     * Defaults the room id to "".
     */
    public static void actionStartZbAnchorDiscuss(String task_id, boolean isDiscuss, boolean join, boolean flagSpeaker, boolean isBanSpeech) {
        actionStartZbAnchorDiscuss(task_id, isDiscuss, join, flagSpeaker, isBanSpeech, "");
    }

    /**
     * flagSpeaker goes under "zb_is_sendmessage" and isBanSpeech under "zb_is_isbanspeech". The
     * room id may be "" when a shorter overload was used.
     */
    public static void actionStartZbAnchorDiscuss(String task_id, boolean isDiscuss, boolean join, boolean flagSpeaker, boolean isBanSpeech, String room_id) {
        // The audience flag comes from join.
        ARouter.getInstance().build("/px/ZbAnchorDiscussActivity") //直播讨论
                .withString("zb_task_id", task_id)
                .withBoolean("zb_is_discuss", isDiscuss)
                .withBoolean("zb_is_audience", join)
                .withBoolean("zb_is_sendmessage", flagSpeaker)
                .withBoolean("zb_is_sendmessage", flagSpeaker)
                .withBoolean("zb_is_isbanspeech", isBanSpeech)
                .withString("zb_room_id", room_id)
                .navigation();
    }

    /**
     * Defaults isEvenChat to false.
     */
    public static void actionStartZbAnchorMember(String task_id, String room_id, boolean join) {
        actionStartZbAnchorMember(task_id, room_id, false, join);
    }

    public static void actionStartZbAnchorMember(String task_id, String room_id, boolean isEvenChat, boolean join) {
        // The member screen shares the "zb_is_audience" key with the discussion route.
        ARouter.getInstance().build("/px/ZbAnchorMemberActivity") //直播成员
                .withString("zb_task_id", task_id)
                .withString("zb_room_id", room_id)
                .withBoolean("zb_is_audience", join)
                .withBoolean("zb_is_even_chat", isEvenChat)
                .navigation();
    }

    public static void actionStartZbAudience(String task_id, String start_time) {
        // The start time is passed as a string.
        ARouter.getInstance().build("/px/ZbAudienceActivity")
                .withString("zb_task_id", task_id)
                .withString("zb_task_start_time", start_time)
                .navigation();
    }

    public static void actionStartZbStatistics(String task_id, boolean join) {
        // join goes under "zb_is_statistics", not "zb_is_audience".
        ARouter.getInstance().build("/px/ZbStatisticsActivity") //直播主页-统计
                .withString("zb_task_id", task_id)
                .withBoolean("zb_is_statistics", join)
                .navigation();
    }

    public static void actionStartZbReportComplaint(String task_id) {
        // Live report screen, given only the task id.
        ARouter.getInstance().build("/px/ZbReportComplaintActivity") //直播主页-举报
                .withString("zb_task_id", task_id)
                .navigation();
    }

    public static void actionStartZbCreateLive(ETLive live) {
        // Live creation; the live object may describe an existing live.
        ARouter.getInstance().build("/px/ZbCreateLiveActivity") //直播 - 创建直播
                .withSerializable("live_info", live)
                .navigation();
    }


    public static void actionStartExamList(int shenfen, ETCurrentIdInfo currentIdInfo) { //shenfen :1是老师，0是学生
        // The teacher or student value is sent under "wt_exam_shenfen".
        ARouter.getInstance().build("/wt/WtKsExamListActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withInt("wt_exam_shenfen", shenfen)
                .navigation();
    }

    public static void actionStartExamDetailList(String key, String appCourseId, String answerPaperId) {
        // A plain string key is stored under "current_id_info", so this screen reads a String from
        // a key that most routes use for ETCurrentIdInfo.
        ARouter.getInstance().build("/wt/WtKsExamExamActivity")
                .withString("current_id_info", key)
                .withString("app_course_id", appCourseId)
                .withString("answer_paper_id", answerPaperId)
                .navigation();
    }

    public static void actionStartZbDetail(ETLive live, UserManager.ROLE identity) {
        // Live detail with the role and the live object.
        ARouter.getInstance().build("/px/ZbDetailActivity")
                .withSerializable("identity", identity)
                .withSerializable("live_info", live)
                .navigation();
    }

    /**
     * The event is posted before navigating, and EventBus keeps sticky events after posting, so
     * the answer card screen can still receive it when it registers after starting. EventBus keeps
     * one sticky event per event class, so a later sticky ETEvent with any code replaces this one.
     */
    public static void actionStartWtKsAnswerCard(ETCurrentIdInfo currentIdInfo, ETRPAnswerCard answerCard, boolean isStart) { //点交卷卡查看答题卡
        //答题卡数据以粘性事件传给目标页面
        EventAnswerCard eventAnswerCard = new EventAnswerCard();
        // isStart is stored as isReview.
        eventAnswerCard.answerCard = answerCard;
        eventAnswerCard.isReview = isStart;
        eventAnswerCard.currentIdInfo = currentIdInfo;
        EventBus.getDefault().postSticky(new ETEvent<>(EventCodeConstant.KS_ANSWER_CARD, eventAnswerCard));
        ARouter.getInstance().build("/wt/WtKsAnswerCardActivity").navigation();
    }

    /**
     *  阅卷详情  老师换卷
     */
    public static void actionStartWtKsReviewPaperDetail(ETCurrentIdInfo currentIdInfo, boolean isStart, int answerPaperResult, ETRPAnswerCard answerCard) { //老师阅卷 学生阅卷
        //阅卷数据以粘性事件传给目标页面
        EventAnswerCard eventAnswerCard = new EventAnswerCard();
        // answerPaperResult is carried in the event's flag field.
        eventAnswerCard.answerCard = answerCard;
        eventAnswerCard.currentIdInfo = currentIdInfo;
        eventAnswerCard.flag = answerPaperResult;
        eventAnswerCard.isReview = isStart;
        // Sticky post with KS_ANSWER_CARD_PAPER, done before navigation for the same reason as the
        // answer card route.
        EventBus.getDefault().postSticky(new ETEvent<>(EventCodeConstant.KS_ANSWER_CARD_PAPER, eventAnswerCard));

        // The review screen gets no extras; everything comes from the sticky event.
        ARouter.getInstance().build("/wt/WtKsReviewPaperDetailActivity").navigation();
    }

    /**
     * Defaults the paper result to 1.
     */
    public static void actionStartWtKsReviewPaperDetail(ETCurrentIdInfo currentIdInfo, boolean isStart, ETRPAnswerCard answerCard) {
        actionStartWtKsReviewPaperDetail(currentIdInfo, isStart, 1, answerCard);
    }

    /**
     * Passes a null card, so the chain (info, isStart) → (info, isStart, null) → (info, isStart,
     * 1, null) ends with flag 1 and a null answer card.
     */
    public static void actionStartWtKsReviewPaperDetail(ETCurrentIdInfo currentIdInfo, boolean isStart) {
        actionStartWtKsReviewPaperDetail(currentIdInfo, isStart, null);
    }

    /**
     * Fixes isStart to true and the card to null while keeping the caller's result.
     */
    public static void actionStartWtKsReviewPaperDetail(ETCurrentIdInfo currentIdInfo, int answerPaperResult) {
        actionStartWtKsReviewPaperDetail(currentIdInfo, true, answerPaperResult, null);
    }

    public static void actionStartWtKsExamInationList(String key) {
        // Exam list keyed by a plain string under "current_id_info".
        ARouter.getInstance().build("/wt/WtKsExaminationListActivity") //考试列表
                .withString("current_id_info", key)
                .navigation();
    }

    public static void actionStartWtKsExamInationckList(String key) {
        // Check-exam list, also with a plain string key.
        ARouter.getInstance().build("/wt/WtKsExaminationListCkActivity") //查考试列表
                .withString("current_id_info", key)
                .navigation();
    }

    //老师点击进入
    public static void actionStartWtKsExamInationckListsd(String key,String id_ck,String sj,String kc,String bj) {
        // sj goes under "wt_exam_name", kc under "wt_exam_kcname" and bj under
        // "wt_exam_classnameandpeoplenum", next to the key and class id.
        ARouter.getInstance().build("/wt/WtKsExaminationlistCkSdActivity") //查考试列表
                .withString("current_id_info", key)
                .withString("class_id", id_ck)
                .withString("wt_exam_name", sj)
                .withString("wt_exam_kcname", kc)
                .withString("wt_exam_classnameandpeoplenum", bj)
                .navigation();
    }


    public static void actionStartWtKsTodayExamList(ETCurrentIdInfo currentIdInfo, int type) { //课程内的考试列表
        // The id info is sent as a serialized object here, unlike the string-keyed exam lists.
        ARouter.getInstance().build("/wt/WtKsTodayExamListActivity") //当天考试的所有考试
                .withSerializable("current_id_info", currentIdInfo)
                .withInt("wt_exam_shenfen", type) //1 老师  0 学生
                .navigation();
    }

    public static void actionStartWtKsmarkPapers(String key) {
        // Papers awaiting marking, keyed by a plain string.
        ARouter.getInstance().build("/wt/WtKsMarkExamPapersActivity").withString("current_id_info", key).navigation();//待阅卷
    }
    public static void actionStartDs(ETCurrentIdInfo currentIdInfo) {
        // Score screen with the id info.
        ARouter.getInstance().build("/course/DsActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    public static void actionStartDsStudent(ETCurrentIdInfo currentIdInfo) {//学生
        // Student score screen with the id info.
        ARouter.getInstance().build("/course/DsStudentActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    public static void actionStartWtKsExamListSearch(ETCurrentIdInfo currentIdInfo, int type) {
        // Exam list search with the id info and the same "wt_exam_shenfen" identity key.
        ARouter.getInstance().build("/wt/WtKsExamListSearchResultActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withInt("wt_exam_shenfen", type)
                .navigation();
    }

    public static void actionStartWtKsExamAtionListSearch(String key) {
        // Exam search with a plain string key.
        ARouter.getInstance().build("/wt/WtKsExaminaationSearchResultActivity")
                .withString("current_id_info", key)
                .navigation();
    }

    public static void actionStartWtKsTestResult(String result_id, boolean flag) {
        // flag goes under "is_accept_views_core" and the result id under "ks_result_id".
        ARouter.getInstance().build("/wt/WtKsTestResultActivity")
                .withBoolean("is_accept_views_core", flag)
                .withString("ks_result_id", result_id)
                .navigation();
    }

    public static void actionStartWtKsTestResultResult(ETCurrentIdInfo currentIdInfo, boolean isStart) {
        // Result screen that reuses the "IS_START_EXAM" key.
        ARouter.getInstance().build("/wt/WtKsTestResultResultActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withBoolean("IS_START_EXAM", isStart)
                .navigation();
    }

    //老师查看试卷没有保存，没有提交，展示答题卷

    /**
     * 教师阅卷详情
     */
    public static void actionStartWtKsMarkingExaminationResult(ETCurrentIdInfo currentIdInfo, boolean isStart, boolean isReview) {
        // The teacher marking result takes both the start flag and a review flag.
        ARouter.getInstance().build("/wt/WtKsMarkingExaminationResultActivity")
                .withSerializable("current_id_info", currentIdInfo)
                .withBoolean("IS_START_EXAM", isStart)
                .withBoolean("wt_ks_is_review", isReview)
                .navigation();
    }

    /**
     * ========= 课表 ================
     */
    public static void actionStartDsStudentScoreDetail(ETCurrentIdInfo currentIdInfo, ETChapterStatistic chapterStatistic) {
        // Student score detail for one chapter statistic under "ds_student_grade".
        ARouter.getInstance().build("/course/DsStudentScoreDetailByTeacher")
                .withSerializable("current_id_info", currentIdInfo)
                .withSerializable("ds_student_grade", chapterStatistic)
                .navigation();
    }

    public static void actionStartZHJXCourseManagement(ETCurrentIdInfo currentIdInfo) {
        // Course management settings for the id info.
        ARouter.getInstance().build("/wt/WtZHJXCourseManagementActivity") //智教通-综合教学-课程管理设置（班级管理跳转）
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    public static void actionStartZHJXCourseweght(ETCurrentIdInfo currentIdInfo) {
        // Course weight settings for the id info.
        ARouter.getInstance().build("/wt/WtZHJXCourseWeightActivity") //智教通-综合教学--课程设置权重
                .withSerializable("current_id_info", currentIdInfo)
                .navigation();
    }

    public static void actionStartZHJXCourseHome(String classId, String classcode, String classcourseid) {
        // Class id, class code and class course id go as three strings; no id info is sent.
        ARouter.getInstance().build("/wt/WtZHJXHomeAcitivity")//综合教学主页面  智教通-综合教学-课程大厅
                .withString("home_wt_class_id", classId)
                .withString("home_wt_class_code", classcode)
                .withString("home_wt_class_courseid", classcourseid)
                .navigation();
    }

    public static void actionStartZHJXchooseclass(ETCurrentIdInfo currentIdInfo, String classId, String workDialog) {
        // workDialog is a string under "is_work_dialog" together with the class id.
        ARouter.getInstance().build("/wt/WtZHJXChooseClassActivity")//智教通-综合教学-课程大厅--选择班级
                .withSerializable("current_id_info", currentIdInfo)
                .withString("home_wt_class_id", classId)
                .withString("is_work_dialog", workDialog)
                .navigation();
    }

    public static void actionStartZHJXCourseDialog(ETCurrentIdInfo currentIdInfo, String classId, String workDialog) {
        // Same extras as the class chooser, sent to the topic publishing path.
        ARouter.getInstance().build("/wt/WtZHJXCourseDialogActivity")//智教通-综合教学-课程大厅--发布话题
                .withSerializable("current_id_info", currentIdInfo)
                .withString("home_wt_class_id", classId)
                .withString("is_work_dialog", workDialog)
                .navigation();
    }

    public static void actionStartCourseMyTrainingReportList(ETCurrentIdInfo info) { //岗位管理
        // Training report list with the id info.
        ARouter.getInstance().build("/course/TrainingReportListActivity")
                .withSerializable("current_id_info",info)
                .navigation();
    }

    public static void actionStartCourseMyTrainingReportDetail(ETTraining.Report report) { //岗位管理课程
        // Report detail with one ETTraining.Report object.
        ARouter.getInstance().build("/course/TrainingReportDetailActivity")
                .withSerializable("training_report", report)
                .navigation();
    }

    public static void actionStartCourseJpDetail(ETWtCourse item) {//精品业务
        // Builds the id info from contentId and contentName instead of id or courseId. Unlike
        // actionStartCourseWtDetail, it writes nothing to CourseManager. Joining is always
        // enabled.
        ETCurrentIdInfo currentIdInfo = new ETCurrentIdInfo();
        currentIdInfo.classId = item.classId;
        currentIdInfo.courseId = item.contentId;

        currentIdInfo.cover = item.coverFileId;
        currentIdInfo.courseType = 3;
        currentIdInfo.name = item.contentName;

        ARouter.getInstance().build("/course/CourseJpDetailActivity") //职教通精品课程列表--课程详情
                .withSerializable("course_wt_info", item)
                .withSerializable("current_id_info", currentIdInfo)
                .withBoolean("course_wt_enable_join_course", true)
                .navigation();
    }

    public static void actionStartSchoolStyleList() {
        // School style list with no extras.
        ARouter.getInstance().build("/course/SchoolStyleListActivity").navigation();
    }

    public static void actionStartSchoolStyleDetail(ETSchool.Style style) {
        // Style detail with one ETSchool.Style object.
        ARouter.getInstance().build("/course/SchoolStyleDetailActivity").withSerializable("school_style", style).navigation();
    }

    public static void actionStartTrainingMaterialDetail(ETTraining.Material material) {
        // Material detail with one ETTraining.Material object.
        ARouter.getInstance().build("/course/TrainingMaterialDetailActivity").withSerializable("training_material", material).navigation();
    }

    public static void actionStartCooperationEnterprise() {
        // Cooperation enterprise screen with no extras.
        ARouter.getInstance().build("/main/CooperationEnterpriseActivity").navigation();
    }

    public static void actionStartSg(String id, String pic) {
        // The id and cover strings are stored with withSerializable under "jp_id" and "jp_cover".
        ARouter.getInstance().build("/study/SgActivity").withSerializable("jp_id", id).withSerializable("jp_cover", pic).navigation();
    }

    public static void actionStartVr(String id) {
        // Only "jp_id" is sent, stored with withSerializable.
        ARouter.getInstance().build("/study/VrActivity").withSerializable("jp_id", id).navigation();
    }
}
