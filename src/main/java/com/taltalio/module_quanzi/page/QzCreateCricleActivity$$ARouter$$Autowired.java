/*
 * Fills QzCreateCricleActivity.cricleId from the launching Intent's extras under the key
 * "cricle_id" when the activity is injected. It looks up the ARouter SerializationService before
 * that assignment.
 */
package com.taltalio.module_quanzi.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QzCreateCricleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QzCreateCricleActivity substitute = (QzCreateCricleActivity)target;
    // With no extras bundle, or no "cricle_id" key in it, the field keeps whatever value it
    // already had.
    substitute.cricleId = substitute.getIntent().getExtras() == null ? substitute.cricleId : substitute.getIntent().getExtras().getString("cricle_id", substitute.cricleId);
  }
}
