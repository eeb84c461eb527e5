/*
 * Injects WtHwContainerActivity's currentIdInfo from the launching intent's "current_id_info"
 * serializable extra, after fetching ARouter's serialization service into a field.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtHwContainerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // This throws ClassCastException if injection is called on any other type.
    WtHwContainerActivity substitute = (WtHwContainerActivity)target;
    // If the intent has no such extra, the field is set to null.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
