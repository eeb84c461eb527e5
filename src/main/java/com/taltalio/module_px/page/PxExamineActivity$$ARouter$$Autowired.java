/*
 * Injects PxExamineActivity's launch arguments for ARouter: inject casts the target to that
 * activity, stores ARouter's SerializationService, and sets currentIdInfo from the launching
 * Intent's Serializable extra "current_id_info", leaving it null when that extra is absent.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxExamineActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxExamineActivity substitute = (PxExamineActivity)target;
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
