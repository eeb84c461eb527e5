/*
 * Fills the activity's taskId and startTime from its launch intent extras when ARouter injects it;
 * each field keeps its current value when the extras bundle is null or the key is absent.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZbAudienceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZbAudienceActivity substitute = (ZbAudienceActivity)target;
    // The keys zb_task_id and zb_task_start_time must match the keys the launching code puts into
    // the intent.
    substitute.taskId = substitute.getIntent().getExtras() == null ? substitute.taskId : substitute.getIntent().getExtras().getString("zb_task_id", substitute.taskId);
    substitute.startTime = substitute.getIntent().getExtras() == null ? substitute.startTime : substitute.getIntent().getExtras().getString("zb_task_start_time", substitute.startTime);
  }
}
