/*
 * Reads the "identity" extra from the target activity's launching intent as a role value and
 * stores it in mIdentity. That field stays null when the extra is missing.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.manager.UserManager;

public class ZbListSearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every call but is not used for the single field
    // filled here.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZbListSearchResultActivity substitute = (ZbListSearchResultActivity)target;
    substitute.mIdentity = (UserManager.ROLE)substitute.getIntent().getSerializableExtra("identity");
  }
}
