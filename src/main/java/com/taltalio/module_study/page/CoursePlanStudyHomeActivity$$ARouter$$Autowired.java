/*
 * Copies the "current_id_info" serializable intent extra into
 * CoursePlanStudyHomeActivity.currentPlanInfo when inject runs. The activity reads it through
 * getCurrentIdInfo. A SerializationService is also fetched from ARouter first.
 */
package com.taltalio.module_study.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class CoursePlanStudyHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoursePlanStudyHomeActivity substitute = (CoursePlanStudyHomeActivity)target;
    substitute.currentPlanInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
