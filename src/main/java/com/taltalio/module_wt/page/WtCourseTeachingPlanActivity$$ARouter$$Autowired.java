/*
 * Fills the plan activity's course-context field from its launching intent. inject casts the
 * target to that activity, reads the serializable extra keyed "current_id_info" into
 * currentIdInfo, and also fetches a serialization service from the router instance.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtCourseTeachingPlanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the router only passes a WtCourseTeachingPlanActivity here; any other
    // target type throws ClassCastException.
    WtCourseTeachingPlanActivity substitute = (WtCourseTeachingPlanActivity)target;
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
