/*
 * When ARouter injects a CoursePlanDetailActivity, this copies the launching intent's
 * "current_id_info" serializable extra into the activity's currentPlanInfo field. It first looks
 * up the SerializationService and keeps it in a field.
 */
package com.taltalio.module_course.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class CoursePlanDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoursePlanDetailActivity substitute = (CoursePlanDetailActivity)target;
    substitute.currentPlanInfo = (ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
