/*
 * Fills ZbAnchorActivity's routed taskId from the launching intent.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZbAnchorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZbAnchorActivity substitute = (ZbAnchorActivity)target;
    // taskId keeps its current value when the intent carries no extras or no zb_task_id entry.
    substitute.taskId = substitute.getIntent().getExtras() == null ? substitute.taskId : substitute.getIntent().getExtras().getString("zb_task_id", substitute.taskId);
  }
}
