/*
 * Fills TrainingReportDetailActivity's lastPageReportInfo from the intent that started it. inject
 * casts the target to that activity and reads the serializable extra under the "training_report"
 * key, so the field stays null when no such extra was put.
 */
package com.taltalio.module_course.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETTraining;

public class TrainingReportDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainingReportDetailActivity substitute = (TrainingReportDetailActivity)target;
    substitute.lastPageReportInfo = (ETTraining.Report)substitute.getIntent().getSerializableExtra("training_report");
  }
}
