/*
 * Fills a caller-supplied route table for the "message" group by mapping each path key to a
 * RouteMeta. Each RouteMeta names an activity class, a lowercased copy of the path, the group
 * name, and a map from extra key to an integer type code. The code keeps no state of its own:
 * loadInto only writes into the map it is given and returns nothing. Every route here is an
 * ACTIVITY with the same trailing arguments, -1 and Integer.MIN_VALUE. Calling it again writes the
 * same keys, and each put replaces the earlier value for an equal key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalio.module_message.page.CoursePlanStudyAnnouncementActivity;
import com.taltalio.module_message.page.CoursePlanStudyAnnouncementDetailActivity;
import com.taltalio.module_message.page.MessageCenterActivity;
import com.taltalio.module_message.page.MessageDetailActivity;
import com.taltalio.module_message.page.NotificationWtActivity;
import com.taltalio.module_message.page.NotificationWtCreateContentEditActivity;
import com.taltalio.module_message.page.NotificationWtCreatedActivity;
import com.taltalio.module_message.page.NotificationWtDetailActivity;
import com.taltalio.module_message.page.NotificationWtSearchActicity;
import com.taltalio.module_message.page.NotificationWtSelTargetSearchActivity;
import com.taltalio.module_message.page.NotificationWtSelectTargetActivity;
import com.taltalio.module_message.page.NotificationWtStatisticsActivity;
import com.taltalio.module_message.page.NotificationWtStatisticsSearchActivity;
import com.taltalio.module_message.page.SurveyListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup so the router can pass in its shared table and have this group fill it;
 * having no fields, any instance behaves the same.
 */
public class ARouter$$Group$$message implements IRouteGroup {
  /**
   * Adds fourteen entries whose keys all differ, so their order does not change the result, but
   * any entry already in atlas under one of these keys is overwritten; a null atlas throws
   * NullPointerException at the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps mixed case while the third argument is lowercased, e.g.
    // "/message/CoursePlanStudyAnnouncementActivity" becomes
    // "/message/courseplanstudyannouncementactivity"; String keys compare case-sensitively, so a
    // lookup must match the key's casing exactly.
    atlas.put("/message/CoursePlanStudyAnnouncementActivity", RouteMeta.build(RouteType.ACTIVITY, CoursePlanStudyAnnouncementActivity.class, "/message/courseplanstudyannouncementactivity", "message", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    // A key keeps one code wherever it appears: "current_id_info" is 9 here and in every other
    // route of this group, while the position extra uses 3.
    atlas.put("/message/CoursePlanStudyAnnouncementDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CoursePlanStudyAnnouncementDetailActivity.class, "/message/courseplanstudyannouncementdetailactivity", "message", new HashMap<String, Integer>() {{put("course_study_announcement_detail", 9); put("course_study_announcement_detail_position", 3); put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    // A null parameter map marks a route that declares no extras, as do the detail, content-edit
    // and survey-list routes below.
    atlas.put("/message/MessageCenterActivity", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/message/messagecenteractivity", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/MessageDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MessageDetailActivity.class, "/message/messagedetailactivity", "message", null, -1, Integer.MIN_VALUE));
    // showSearchAndType carries code 8, not 9, so it is declared with a different type code from
    // current_id_info.
    atlas.put("/message/NotificationWtActivity", RouteMeta.build(RouteType.ACTIVITY, NotificationWtActivity.class, "/message/notificationwtactivity", "message", new HashMap<String, Integer>() {{put("showSearchAndType", 8); put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/NotificationWtCreateContentEditActivity", RouteMeta.build(RouteType.ACTIVITY, NotificationWtCreateContentEditActivity.class, "/message/notificationwtcreatecontenteditactivity", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/NotificationWtCreatedActivity", RouteMeta.build(RouteType.ACTIVITY, NotificationWtCreatedActivity.class, "/message/notificationwtcreatedactivity", "message", new HashMap<String, Integer>() {{put("current_id_info", 9); put("notice_info", 9); }}, -1, Integer.MIN_VALUE));
    // The largest declaration: six extras, five of them code 8; each double-brace map is an
    // anonymous HashMap subclass filled as this argument is evaluated.
    atlas.put("/message/NotificationWtDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NotificationWtDetailActivity.class, "/message/notificationwtdetailactivity", "message", new HashMap<String, Integer>() {{put("type_name", 8); put("notice_publish_state", 8); put("current_id_info", 9); put("notice_recipients", 8); put("notice_publish_time", 8); put("notice_Id", 8); }}, -1, Integer.MIN_VALUE));
    // Both the key and the lowercased path keep the spelling "Acticity", so callers must use it to
    // reach this activity.
    atlas.put("/message/NotificationWtSearchActicity", RouteMeta.build(RouteType.ACTIVITY, NotificationWtSearchActicity.class, "/message/notificationwtsearchacticity", "message", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/NotificationWtSelTargetSearchActivity", RouteMeta.build(RouteType.ACTIVITY, NotificationWtSelTargetSearchActivity.class, "/message/notificationwtseltargetsearchactivity", "message", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/NotificationWtSelectTargetActivity", RouteMeta.build(RouteType.ACTIVITY, NotificationWtSelectTargetActivity.class, "/message/notificationwtselecttargetactivity", "message", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    // The read and unread extras both use code 8, alongside the shared current_id_info at 9.
    atlas.put("/message/NotificationWtStatisticsActivity", RouteMeta.build(RouteType.ACTIVITY, NotificationWtStatisticsActivity.class, "/message/notificationwtstatisticsactivity", "message", new HashMap<String, Integer>() {{put("notice_statistic_read", 8); put("notice_statistic_unread", 8); put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/NotificationWtStatisticsSearchActivity", RouteMeta.build(RouteType.ACTIVITY, NotificationWtStatisticsSearchActivity.class, "/message/notificationwtstatisticssearchactivity", "message", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    // Final entry; with a null parameter map it declares no extras.
    atlas.put("/message/SurveyListActivity", RouteMeta.build(RouteType.ACTIVITY, SurveyListActivity.class, "/message/surveylistactivity", "message", null, -1, Integer.MIN_VALUE));
  }
}
