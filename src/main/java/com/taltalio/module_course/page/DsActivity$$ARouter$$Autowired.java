/*
 * Fills DsActivity's currentIdInfo from the launching intent's serializable extra
 * "current_id_info", the same name its @Autowired field declares.
 */
package com.taltalio.module_course.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class DsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a DsActivity.
    DsActivity substitute = (DsActivity)target;
    // Left null when the intent has no such extra.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
