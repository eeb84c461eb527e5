/*
 * Copies the serializable intent extra "current_id_info" into the target activity's currentIdInfo
 * field when inject is called, after first looking up the serialization service.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxSignListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxSignListActivity substitute = (PxSignListActivity)target;
    // If the extra is absent, getSerializableExtra returns null and currentIdInfo stays null. An
    // extra of another type makes the cast throw ClassCastException.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
