/*
 * Fills PxPlanCourseStudyHomeActivity's currentIdInfo from the launching intent's serializable
 * extra under "current_id_info". If the extra is absent, the field is set to null.
 */
package com.taltalio.module_study.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class PxPlanCourseStudyHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target other than that activity makes this cast throw ClassCastException.
    PxPlanCourseStudyHomeActivity substitute = (PxPlanCourseStudyHomeActivity) target;
    substitute.currentIdInfo = (ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
