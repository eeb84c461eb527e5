/*
 * Sets examId from the string extra "exam_id", keeping its current value when there is no extras
 * bundle. Sets isStartExam from the boolean extra "IS_START_EXAM", which falls back to the field's
 * initializer, true.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtKsInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtKsInfoActivity substitute = (WtKsInfoActivity)target;
    substitute.examId = substitute.getIntent().getExtras() == null ? substitute.examId : substitute.getIntent().getExtras().getString("exam_id", substitute.examId);
    // getBooleanExtra returns the given default when the intent has no extras, so this line needs
    // no null check.
    substitute.isStartExam = substitute.getIntent().getBooleanExtra("IS_START_EXAM", substitute.isStartExam);
  }
}
