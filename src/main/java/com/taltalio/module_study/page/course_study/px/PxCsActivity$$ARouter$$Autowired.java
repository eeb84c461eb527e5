/*
 * Fills a PxCsActivity's currentIdInfo from the intent extra "current_id_info" when inject is
 * called with that activity, and fetches a SerializationService through ARouter.
 */
package com.taltalio.module_study.page.course_study.px;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxCsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PxCsActivity, or this cast throws ClassCastException.
    PxCsActivity substitute = (PxCsActivity)target;
    // If the intent has no such extra, getSerializableExtra returns null and the field is set to
    // null.
    substitute.currentIdInfo = (ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
