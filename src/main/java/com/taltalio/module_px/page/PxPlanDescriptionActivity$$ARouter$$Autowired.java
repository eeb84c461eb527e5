/*
 * Fills PxPlanDescriptionActivity's currentIdInfo from its launching Intent. inject looks up the
 * SerializationService from ARouter, casts the target, then reads the Serializable extra
 * "current_id_info" as ETCurrentIdInfo, which leaves the field null when that extra is absent.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxPlanDescriptionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxPlanDescriptionActivity substitute = (PxPlanDescriptionActivity)target;
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
