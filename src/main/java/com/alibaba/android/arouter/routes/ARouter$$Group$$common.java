/*
 * Adds the single route of the "common" group to the map it is given, pointing the path at the web
 * activity and declaring one parameter, "web_info", with type code 9.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalio.commonsdk.page.ZJYCommonWebActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/DGJCommonWebActivity", RouteMeta.build(RouteType.ACTIVITY, ZJYCommonWebActivity.class, "/common/dgjcommonwebactivity", "common", new HashMap<String, Integer>() {{put("web_info", 9); }}, -1, -2147483648));
  }
}
