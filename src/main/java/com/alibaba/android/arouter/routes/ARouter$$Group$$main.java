/*
 * Registers the 16 routes of the "main" group. loadInto puts one activity RouteMeta per path into
 * the supplied map. Each entry gets the target class, the lowercased path, group "main", an
 * optional map from extra key to type code, and the fixed values -1 and Integer.MIN_VALUE.
 * Parameter maps are built separately for each route, so one key can carry different codes on
 * different routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalio.module_main.EditInformationActivity;
import com.taltalio.module_main.EditUserNameActivity;
import com.taltalio.module_main.MainActivity;
import com.taltalio.module_main.page.CooperationEnterpriseActivity;
import com.taltalio.module_main.page.EditSchoolActivity;
import com.taltalio.module_main.page.OrganizationHomeActivity;
import com.taltalio.module_main.page.PersonalCenterActivity;
import com.taltalio.module_main.page.PersonalCenterJgAtivity;
import com.taltalio.module_main.page.PersonalCenterSchoolActivity;
import com.taltalio.module_main.page.PersonalCenteremilActivity;
import com.taltalio.module_main.page.RegisterActivity;
import com.taltalio.module_main.page.RegisterThrActivity;
import com.taltalio.module_main.page.RegisterTwoActivity;
import com.taltalio.module_main.page.ReviseIdcardActivity;
import com.taltalio.module_main.page.VersionIntroductionActivity;
import com.taltalio.module_main.page.ZykHomeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless; the same instance can fill any number of maps.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  /**
   * Only calls Map.put, so an existing entry under one of these paths is replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/CooperationEnterpriseActivity", RouteMeta.build(RouteType.ACTIVITY, CooperationEnterpriseActivity.class, "/main/cooperationenterpriseactivity", "main", null, -1, -2147483648));
    atlas.put("/main/EditInformationActivity", RouteMeta.build(RouteType.ACTIVITY, EditInformationActivity.class, "/main/editinformationactivity", "main", null, -1, -2147483648));
    // Declares three keys: edit_enterpriseinfo_th_key and edit_enterpriseinfo_key with code 9, and
    // edit_enterpriseinfo_tag with code 3.
    atlas.put("/main/EditSchoolActivity", RouteMeta.build(RouteType.ACTIVITY, EditSchoolActivity.class, "/main/editschoolactivity", "main", new HashMap<String, Integer>() {{put("edit_enterpriseinfo_th_key", 9); put("edit_enterpriseinfo_tag", 3); put("edit_enterpriseinfo_key", 9); }}, -1, -2147483648));
    atlas.put("/main/EditUserNameActivity", RouteMeta.build(RouteType.ACTIVITY, EditUserNameActivity.class, "/main/editusernameactivity", "main", null, -1, -2147483648));
    // MainActivity takes current_id_info with code 9, the same key and code the course group uses.
    atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity", "main", new HashMap<String, Integer>() {{put("current_id_info", 9); }}, -1, -2147483648));
    atlas.put("/main/OrganizationHomeActivity", RouteMeta.build(RouteType.ACTIVITY, OrganizationHomeActivity.class, "/main/organizationhomeactivity", "main", null, -1, -2147483648));
    atlas.put("/main/PersonalCenterActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalCenterActivity.class, "/main/personalcenteractivity", "main", null, -1, -2147483648));
    // The key says "JgActivity" but the class is PersonalCenterJgAtivity; the key is a literal, so
    // callers use the spelling in the key.
    atlas.put("/main/PersonalCenterJgActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalCenterJgAtivity.class, "/main/personalcenterjgactivity", "main", new HashMap<String, Integer>() {{put("centent_edit_jg", 8); }}, -1, -2147483648));
    atlas.put("/main/PersonalCenterSchoolActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalCenterSchoolActivity.class, "/main/personalcenterschoolactivity", "main", null, -1, -2147483648));
    // centent_iphone_name appears here and again on ReviseIdcardActivity, with code 8 on both.
    atlas.put("/main/PersonalCenteremilActivity", RouteMeta.build(RouteType.ACTIVITY, PersonalCenteremilActivity.class, "/main/personalcenteremilactivity", "main", new HashMap<String, Integer>() {{put("centent_iphone_name", 8); }}, -1, -2147483648));
    // register_intent_tag has code 8 on this route but code 3 on RegisterThrActivity, so the
    // declared code for this key depends on which of the two routes is opened.
    atlas.put("/main/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/main/registeractivity", "main", new HashMap<String, Integer>() {{put("register_intent_tag", 8); }}, -1, -2147483648));
    // Declares register_user_type and register_intent_tag with code 3 and register_user_key with
    // code 8; RegisterTwoActivity below declares only register_user_type, also with code 3.
    atlas.put("/main/RegisterThrActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterThrActivity.class, "/main/registerthractivity", "main", new HashMap<String, Integer>() {{put("register_user_type", 3); put("register_user_key", 8); put("register_intent_tag", 3); }}, -1, -2147483648));
    atlas.put("/main/RegisterTwoActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterTwoActivity.class, "/main/registertwoactivity", "main", new HashMap<String, Integer>() {{put("register_user_type", 3); }}, -1, -2147483648));
    // All three keys of this route use code 8.
    atlas.put("/main/ReviseIdcardActivity", RouteMeta.build(RouteType.ACTIVITY, ReviseIdcardActivity.class, "/main/reviseidcardactivity", "main", new HashMap<String, Integer>() {{put("centent_idcard_name", 8); put("centent_edit_name", 8); put("centent_iphone_name", 8); }}, -1, -2147483648));
    atlas.put("/main/VersionIntroductionActivity", RouteMeta.build(RouteType.ACTIVITY, VersionIntroductionActivity.class, "/main/versionintroductionactivity", "main", null, -1, -2147483648));
    // Last route of the group, declared without parameters like VersionIntroductionActivity above
    // it.
    atlas.put("/main/ZykHomeActivity", RouteMeta.build(RouteType.ACTIVITY, ZykHomeActivity.class, "/main/zykhomeactivity", "main", null, -1, -2147483648));
  }
}
