/*
 * Fills the activity's two intent fields when ARouter injection runs. It looks up the
 * serialization service, casts the target to the activity, and reads both values as serializable
 * extras.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.api.response.ETTeachPlanByCourse;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtCreateTeachingPlanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtCreateTeachingPlanActivity substitute = (WtCreateTeachingPlanActivity)target;
    // Each cast gives null when its extra is absent. A missing plan extra is what puts the screen
    // in create mode.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.etTeachPlanByCourse = (ETTeachPlanByCourse) substitute.getIntent().getSerializableExtra("teach_plan_info");
  }
}
