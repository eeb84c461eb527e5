/*
 * Injects the route argument into PxNoticSearchActicity. inject casts the target and reads the
 * Serializable extra keyed current_id_info from its launching Intent into currentIdInfo, which the
 * activity's getCurrentIdInfo later returns.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxNoticSearchActicity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxNoticSearchActicity substitute = (PxNoticSearchActicity)target;
    // A missing extra leaves currentIdInfo null, and an extra of another Serializable type makes
    // this cast throw ClassCastException.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
