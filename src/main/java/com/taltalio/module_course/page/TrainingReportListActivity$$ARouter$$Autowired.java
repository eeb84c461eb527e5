/*
 * Sets the report activity's currentIdInfo from the launching intent's serializable extra keyed
 * "current_id_info", matching the name in its @Autowired annotation.
 */
package com.taltalio.module_course.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class TrainingReportListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainingReportListActivity substitute = (TrainingReportListActivity)target;
    // If the intent has no such extra, the field becomes null, and an extra of another type makes
    // the cast throw.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
