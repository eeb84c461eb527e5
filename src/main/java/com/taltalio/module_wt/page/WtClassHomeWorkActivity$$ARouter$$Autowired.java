/*
 * Fills a WtClassHomeWorkActivity's currentIdInfo from its launch intent. inject casts the target
 * and reads the serializable extra under "current_id_info", the same name given in the activity's
 * @Autowired annotation.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtClassHomeWorkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtClassHomeWorkActivity substitute = (WtClassHomeWorkActivity)target;
    // A missing extra leaves currentIdInfo null, and an extra of another type makes this cast
    // throw ClassCastException.
    substitute.currentIdInfo = (com.taltalio.commonsdk.entity.ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
