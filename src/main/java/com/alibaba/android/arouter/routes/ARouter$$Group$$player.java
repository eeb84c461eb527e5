/*
 * Fills a caller-supplied route table for the "player" group, mapping each path key to a RouteMeta
 * built from an activity class, its lowercased path, the group name and a map from extra key to
 * type code. loadInto keeps no state and only writes into the given map, replacing any value
 * already stored under an equal key. Every route is an ACTIVITY with the trailing arguments -1 and
 * Integer.MIN_VALUE. Most routes declare current_id_info and play_info, both with code 9.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalio.module_player.page.ChapterPlayerDocActivity;
import com.taltalio.module_player.page.ChapterPlayerHtmlActivity;
import com.taltalio.module_player.page.ChapterPlayerVideoActivity;
import com.taltalio.module_player.page.ChapterPlayerWebActivity;
import com.taltalio.module_player.page.PlayerAudioActivity;
import com.taltalio.module_player.page.PlayerDocActivity;
import com.taltalio.module_player.page.PlayerPictureSingleActivity;
import com.taltalio.module_player.page.PlayerPictureSingleScreenActivity;
import com.taltalio.module_player.page.PlayerPicturesActivity;
import com.taltalio.module_player.page.PlayerVideoActivity;
import com.taltalio.module_player.page.PlayerWebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields, so the router may use any instance to load this group.
 */
public class ARouter$$Group$$player implements IRouteGroup {
  /**
   * Adds eleven entries with distinct keys; a null atlas throws NullPointerException at the first
   * put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/player/ChapterPlayerDocActivity", RouteMeta.build(RouteType.ACTIVITY, ChapterPlayerDocActivity.class, "/player/chapterplayerdocactivity", "player", new HashMap<String, Integer>() {{put("current_id_info", 9); put("play_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/player/ChapterPlayerHtmlActivity", RouteMeta.build(RouteType.ACTIVITY, ChapterPlayerHtmlActivity.class, "/player/chapterplayerhtmlactivity", "player", new HashMap<String, Integer>() {{put("current_id_info", 9); put("play_info", 9); }}, -1, Integer.MIN_VALUE));
    // video_vis_fullscreen uses code 0, the only extra in this group with that code;
    // PlayerVideoActivity declares the same three extras.
    atlas.put("/player/ChapterPlayerVideoActivity", RouteMeta.build(RouteType.ACTIVITY, ChapterPlayerVideoActivity.class, "/player/chapterplayervideoactivity", "player", new HashMap<String, Integer>() {{put("video_vis_fullscreen", 0); put("current_id_info", 9); put("play_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/player/ChapterPlayerWebActivity", RouteMeta.build(RouteType.ACTIVITY, ChapterPlayerWebActivity.class, "/player/chapterplayerwebactivity", "player", new HashMap<String, Integer>() {{put("current_id_info", 9); put("play_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/player/PlayerAudioActivity", RouteMeta.build(RouteType.ACTIVITY, PlayerAudioActivity.class, "/player/playeraudioactivity", "player", new HashMap<String, Integer>() {{put("current_id_info", 9); put("play_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/player/PlayerDocActivity", RouteMeta.build(RouteType.ACTIVITY, PlayerDocActivity.class, "/player/playerdocactivity", "player", new HashMap<String, Integer>() {{put("current_id_info", 9); put("play_info", 9); }}, -1, Integer.MIN_VALUE));
    // Declares the single-picture URL as code 8, as does the entry under
    // "/player/ResourcesPlayerPictureSingleActivity".
    atlas.put("/player/PlayerPictureSingleScreenActivity", RouteMeta.build(RouteType.ACTIVITY, PlayerPictureSingleScreenActivity.class, "/player/playerpicturesinglescreenactivity", "player", new HashMap<String, Integer>() {{put("current_id_info", 9); put("course_resources_picture_single_url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/player/PlayerVideoActivity", RouteMeta.build(RouteType.ACTIVITY, PlayerVideoActivity.class, "/player/playervideoactivity", "player", new HashMap<String, Integer>() {{put("video_vis_fullscreen", 0); put("current_id_info", 9); put("play_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/player/PlayerWebActivity", RouteMeta.build(RouteType.ACTIVITY, PlayerWebActivity.class, "/player/playerwebactivity", "player", new HashMap<String, Integer>() {{put("current_id_info", 9); put("play_info", 9); }}, -1, Integer.MIN_VALUE));
    // The key is not derived from the class name: "/player/ResourcesPlayerPictureSingleActivity"
    // resolves to PlayerPictureSingleActivity, so callers must use this path, not the class name.
    atlas.put("/player/ResourcesPlayerPictureSingleActivity", RouteMeta.build(RouteType.ACTIVITY, PlayerPictureSingleActivity.class, "/player/resourcesplayerpicturesingleactivity", "player", new HashMap<String, Integer>() {{put("current_id_info", 9); put("course_resources_picture_single_url", 8); }}, -1, Integer.MIN_VALUE));
    // "/player/ResourcesPlayerPicturesNewActivity" resolves to PlayerPicturesActivity; it is the
    // only route here without current_id_info and declares two position extras at code 3 plus a
    // URL list at code 9.
    atlas.put("/player/ResourcesPlayerPicturesNewActivity", RouteMeta.build(RouteType.ACTIVITY, PlayerPicturesActivity.class, "/player/resourcesplayerpicturesnewactivity", "player", new HashMap<String, Integer>() {{put("course_resources_player_pictures_max_position", 3); put("course_resources_player_pictures_start_position", 3); put("course_resources_player_pictures_url_list", 9); }}, -1, Integer.MIN_VALUE));
  }
}
