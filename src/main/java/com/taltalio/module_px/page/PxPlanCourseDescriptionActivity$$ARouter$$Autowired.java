/*
 * Copies the "current_id_info" intent extra into the course description activity's currentIdInfo
 * field when asked to inject into it. This makes courseId available before the request is built.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxPlanCourseDescriptionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxPlanCourseDescriptionActivity substitute = (PxPlanCourseDescriptionActivity)target;
    // A missing extra leaves the field null. The value must be an ETCurrentIdInfo or the cast
    // throws.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
