/*
 * Fills PxClassActivity's fields from the Intent that launched it. currentIdInfo comes from the
 * serializable "current_id_info" extra, and className from the "class_name" string extra.
 * className keeps its current value when the Intent has no extras or lacks that key.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxClassActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =ARouter.getInstance().navigation(SerializationService.class);

    PxClassActivity substitute = (PxClassActivity)target;
    // A missing extra leaves currentIdInfo null. The activity's request builders then fail when
    // they read classId.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.className = substitute.getIntent().getExtras() == null ? substitute.className : substitute.getIntent().getExtras().getString("class_name", substitute.className);
  }
}
