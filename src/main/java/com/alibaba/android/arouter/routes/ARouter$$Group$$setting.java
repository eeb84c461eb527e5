/*
 * Puts the two "setting" routes into the given map. Both are activities with a null parameter map,
 * a lower-cased path and the group string "setting".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalio.module_setting.PrivacyPolicyActivity;
import com.taltalio.module_setting.UserAgreementActivity;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // An existing entry under this key is overwritten by Map.put.
    atlas.put("/setting/PrivacyPolicyActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacyPolicyActivity.class, "/setting/privacypolicyactivity", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/UserAgreementActivity", RouteMeta.build(RouteType.ACTIVITY, UserAgreementActivity.class, "/setting/useragreementactivity", "setting", null, -1, Integer.MIN_VALUE));
  }
}
