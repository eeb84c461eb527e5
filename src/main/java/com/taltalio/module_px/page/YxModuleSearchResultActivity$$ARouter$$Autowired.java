/*
 * Copies the "yx_module_sectionid" and "yx_module_type" string extras into
 * YxModuleSearchResultActivity. Each read checks getExtras for null and passes the current field
 * as the default, so a missing bundle or key leaves the field unchanged (null for a fresh String).
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YxModuleSearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YxModuleSearchResultActivity substitute = (YxModuleSearchResultActivity)target;
    // Without the null check, getExtras().getString would throw when the intent carries no bundle.
    substitute.sectionId = substitute.getIntent().getExtras() == null ? substitute.sectionId : substitute.getIntent().getExtras().getString("yx_module_sectionid", substitute.sectionId);
    substitute.moduleType = substitute.getIntent().getExtras() == null ? substitute.moduleType : substitute.getIntent().getExtras().getString("yx_module_type", substitute.moduleType);
  }
}
