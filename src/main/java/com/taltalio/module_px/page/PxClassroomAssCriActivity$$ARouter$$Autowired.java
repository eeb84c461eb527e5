/*
 * Copies the "current_id_info" serializable extra from the launching intent of a
 * PxClassroomAssCriActivity into its currentIdInfo field when inject is called.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxClassroomAssCriActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // inject must be given that activity; any other target fails this cast with a
    // ClassCastException.
    PxClassroomAssCriActivity substitute = (PxClassroomAssCriActivity)target;
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
