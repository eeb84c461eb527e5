/*
 * Fills a caller-supplied map with the routes of the "quanzi" group. loadInto puts one RouteMeta
 * under each mixed-case path key. Each entry names a fragment or activity class, the group string
 * "quanzi" and a lower-cased copy of the path. Activities that take extras also get a map from
 * extra key to an integer type code; fragments and activities without extras get null instead. The
 * root class for module_quanzi maps "quanzi" to this class, and that is how this group is reached.
 * No state is kept here, and every result lands in the passed map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalio.module_quanzi.fragment.HtgcFragment;
import com.taltalio.module_quanzi.fragment.QzgcFragment;
import com.taltalio.module_quanzi.fragment.htgc.QuanZiAllTopicFragment;
import com.taltalio.module_quanzi.fragment.htgc.QuanZiFocusTopicFragment;
import com.taltalio.module_quanzi.fragment.htgc.QuanZiMyTopicFragment;
import com.taltalio.module_quanzi.fragment.htgc.QuanZiOrganFragment;
import com.taltalio.module_quanzi.page.QzAdministratorManageActivity;
import com.taltalio.module_quanzi.page.QzAdministratorManageSearchActivity;
import com.taltalio.module_quanzi.page.QzCommentDetailActivity;
import com.taltalio.module_quanzi.page.QzCommentInputActivity;
import com.taltalio.module_quanzi.page.QzCreateArticleActivity;
import com.taltalio.module_quanzi.page.QzCreateCricleActivity;
import com.taltalio.module_quanzi.page.QzCreateTopicActivity;
import com.taltalio.module_quanzi.page.QzCricleSettingActivity;
import com.taltalio.module_quanzi.page.QzDetailActivity;
import com.taltalio.module_quanzi.page.QzManageActivity;
import com.taltalio.module_quanzi.page.QzMemberActivity;
import com.taltalio.module_quanzi.page.QzMemberAuditActivity;
import com.taltalio.module_quanzi.page.QzReportComplaintActivity;
import com.taltalio.module_quanzi.page.QzSearchActivity;
import com.taltalio.module_quanzi.page.QzSearchResultActivity;
import com.taltalio.module_quanzi.page.QzTopicDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$quanzi implements IRouteGroup {
  /**
   * Makes 22 Map.put calls, so an entry already stored under one of these keys is replaced.
   * Entries from other groups are left alone. A null map throws NullPointerException on the first
   * put, and a map that rejects put fails the same way. Every entry passes the same trailing pair,
   * -1 and Integer.MIN_VALUE.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its case, while the third argument is the same path in lower case. For
    // example, "/quanzi/HTGCFragment" is paired with "/quanzi/htgcfragment". Fragment routes pass
    // null for the parameter map.
    atlas.put("/quanzi/HTGCFragment", RouteMeta.build(RouteType.FRAGMENT, HtgcFragment.class, "/quanzi/htgcfragment", "quanzi", null, -1, Integer.MIN_VALUE));
    // Each double-brace HashMap is a new anonymous subclass instance created on this call. Because
    // loadInto is an instance method, it also holds a reference to this group object. Here the
    // single extra "qz_info" has code 9.
    atlas.put("/quanzi/QZDetailActivity", RouteMeta.build(RouteType.ACTIVITY, QzDetailActivity.class, "/quanzi/qzdetailactivity", "quanzi", new HashMap<String, Integer>() {{put("qz_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/quanzi/QZGCFragment", RouteMeta.build(RouteType.FRAGMENT, QzgcFragment.class, "/quanzi/qzgcfragment", "quanzi", null, -1, Integer.MIN_VALUE));
    // Both extras use code 9. A HashMap does not keep the order of the put calls, so code reading
    // these maps cannot depend on key order.
    atlas.put("/quanzi/QZManage", RouteMeta.build(RouteType.ACTIVITY, QzManageActivity.class, "/quanzi/qzmanage", "quanzi", new HashMap<String, Integer>() {{put("current_id_info", 9); put("qz_info", 9); }}, -1, Integer.MIN_VALUE));
    // An activity that declares no extras also gets null rather than an empty map, exactly as the
    // fragments do.
    atlas.put("/quanzi/QZSearchActivity", RouteMeta.build(RouteType.ACTIVITY, QzSearchActivity.class, "/quanzi/qzsearchactivity", "quanzi", null, -1, Integer.MIN_VALUE));
    // "course_search_source" is the only key in this group with code 3. "course_search_content"
    // uses 8.
    atlas.put("/quanzi/QZSearchResultActivity", RouteMeta.build(RouteType.ACTIVITY, QzSearchResultActivity.class, "/quanzi/qzsearchresultactivity", "quanzi", new HashMap<String, Integer>() {{put("course_search_source", 3); put("course_search_content", 8); }}, -1, Integer.MIN_VALUE));
    // The four topic-list fragments here share one form: fragment type, null parameters and a
    // lower-cased path.
    atlas.put("/quanzi/QuanZiAllTopicFragment", RouteMeta.build(RouteType.FRAGMENT, QuanZiAllTopicFragment.class, "/quanzi/quanzialltopicfragment", "quanzi", null, -1, Integer.MIN_VALUE));
    atlas.put("/quanzi/QuanZiFocusTopicFragment", RouteMeta.build(RouteType.FRAGMENT, QuanZiFocusTopicFragment.class, "/quanzi/quanzifocustopicfragment", "quanzi", null, -1, Integer.MIN_VALUE));
    atlas.put("/quanzi/QuanZiMyTopicFragment", RouteMeta.build(RouteType.FRAGMENT, QuanZiMyTopicFragment.class, "/quanzi/quanzimytopicfragment", "quanzi", null, -1, Integer.MIN_VALUE));
    atlas.put("/quanzi/QuanZiOrganFragment", RouteMeta.build(RouteType.FRAGMENT, QuanZiOrganFragment.class, "/quanzi/quanziorganfragment", "quanzi", null, -1, Integer.MIN_VALUE));
    // This entry and the next declare the same two extras with the same codes, "cricle_id" and
    // "cricle_all_num", both 8.
    atlas.put("/quanzi/QzAdministratorManageActivity", RouteMeta.build(RouteType.ACTIVITY, QzAdministratorManageActivity.class, "/quanzi/qzadministratormanageactivity", "quanzi", new HashMap<String, Integer>() {{put("cricle_id", 8); put("cricle_all_num", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/quanzi/QzAdministratorManageSearchActivity", RouteMeta.build(RouteType.ACTIVITY, QzAdministratorManageSearchActivity.class, "/quanzi/qzadministratormanagesearchactivity", "quanzi", new HashMap<String, Integer>() {{put("cricle_id", 8); put("cricle_all_num", 8); }}, -1, Integer.MIN_VALUE));
    // Both ids use code 8, while "et_cricle_comment_info" uses 9, as the other "_info" keys in
    // this group do.
    atlas.put("/quanzi/QzCommentDetailActivity", RouteMeta.build(RouteType.ACTIVITY, QzCommentDetailActivity.class, "/quanzi/qzcommentdetailactivity", "quanzi", new HashMap<String, Integer>() {{put("cricle_topic_id", 8); put("cricle_id", 8); put("et_cricle_comment_info", 9); }}, -1, Integer.MIN_VALUE));
    // Declares six extras, all with code 8, including the user name as well as the ids.
    atlas.put("/quanzi/QzCommentInputActivity", RouteMeta.build(RouteType.ACTIVITY, QzCommentInputActivity.class, "/quanzi/qzcommentinputactivity", "quanzi", new HashMap<String, Integer>() {{put("cricle_topic_id", 8); put("cricle_id", 8); put("to_user_id", 8); put("last_com_id", 8); put("first_com_id", 8); put("to_user_name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/quanzi/QzCreateArticleActivity", RouteMeta.build(RouteType.ACTIVITY, QzCreateArticleActivity.class, "/quanzi/qzcreatearticleactivity", "quanzi", new HashMap<String, Integer>() {{put("cricle_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/quanzi/QzCreateCricleActivity", RouteMeta.build(RouteType.ACTIVITY, QzCreateCricleActivity.class, "/quanzi/qzcreatecricleactivity", "quanzi", new HashMap<String, Integer>() {{put("cricle_id", 8); }}, -1, Integer.MIN_VALUE));
    // "is_topic" is the only key in this file with code 0. Extra keys such as "cricle_id" are
    // stored exactly as written, without the lower-casing applied to the path.
    atlas.put("/quanzi/QzCreateTopicActivity", RouteMeta.build(RouteType.ACTIVITY, QzCreateTopicActivity.class, "/quanzi/qzcreatetopicactivity", "quanzi", new HashMap<String, Integer>() {{put("is_topic", 0); put("cricle_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/quanzi/QzCricleSettingActivity", RouteMeta.build(RouteType.ACTIVITY, QzCricleSettingActivity.class, "/quanzi/qzcriclesettingactivity", "quanzi", new HashMap<String, Integer>() {{put("cricle_id", 8); }}, -1, Integer.MIN_VALUE));
    // This list repeats the two keys of the member-audit entry and adds "current_id_info" with
    // code 9.
    atlas.put("/quanzi/QzMemberActivity", RouteMeta.build(RouteType.ACTIVITY, QzMemberActivity.class, "/quanzi/qzmemberactivity", "quanzi", new HashMap<String, Integer>() {{put("cricle_id", 8); put("cricle_all_num", 8); put("current_id_info", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/quanzi/QzMemberAuditActivity", RouteMeta.build(RouteType.ACTIVITY, QzMemberAuditActivity.class, "/quanzi/qzmemberauditactivity", "quanzi", new HashMap<String, Integer>() {{put("cricle_id", 8); put("cricle_all_num", 8); }}, -1, Integer.MIN_VALUE));
    // Declares six extras, all with code 8. The "business_" keys appear only on this route.
    atlas.put("/quanzi/QzReportComplaintActivity", RouteMeta.build(RouteType.ACTIVITY, QzReportComplaintActivity.class, "/quanzi/qzreportcomplaintactivity", "quanzi", new HashMap<String, Integer>() {{put("cricle_topic_id", 8); put("business_name", 8); put("g_id", 8); put("cricle_id", 8); put("business_author", 8); put("business_type", 8); }}, -1, Integer.MIN_VALUE));
    // This entry has the largest parameter map in the group, with seven extras all coded 8. Its
    // keys are distinct from the others, so the order of the puts makes no difference to lookups.
    atlas.put("/quanzi/QzTopicDetailActivity", RouteMeta.build(RouteType.ACTIVITY, QzTopicDetailActivity.class, "/quanzi/qztopicdetailactivity", "quanzi", new HashMap<String, Integer>() {{put("cricle_topic_id", 8); put("g_id", 8); put("cricle_id", 8); put("topic_if_anony", 8); put("topic_user_head", 8); put("topic_user_name", 8); put("cricle_is_praise", 8); }}, -1, Integer.MIN_VALUE));
  }
}
