/*
 * Copies the "zb_task_id" string extra from the launching intent into the taskId field of
 * ZbReportComplaintActivity when ARouter injects that activity.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZbReportComplaintActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZbReportComplaintActivity substitute = (ZbReportComplaintActivity)target;
    // When the intent has no extras, or the key is absent, taskId keeps its current value.
    substitute.taskId = substitute.getIntent().getExtras() == null ? substitute.taskId : substitute.getIntent().getExtras().getString("zb_task_id", substitute.taskId);
  }
}
