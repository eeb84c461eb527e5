/*
 * Fills PxCourseMaterialActivity's currentIdInfo field from the launching intent's
 * "current_id_info" serializable extra when ARouter injects arguments; the activity later reads it
 * through getCurrentIdInfo.
 */
package com.taltalio.module_course.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxCourseMaterialActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxCourseMaterialActivity substitute = (PxCourseMaterialActivity)target;
    // If the intent lacks this extra, currentIdInfo stays null and the activity's later courseType
    // checks would throw on first use.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
