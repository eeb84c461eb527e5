/*
 * Links the group name "quanzi" to ARouter$$Group$$quanzi. That class's loadInto fills the routes
 * once it is instantiated.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_quanzi implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("quanzi", ARouter$$Group$$quanzi.class);
  }
}
