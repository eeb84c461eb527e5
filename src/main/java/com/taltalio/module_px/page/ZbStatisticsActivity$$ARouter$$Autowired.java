/*
 * Fills ZbStatisticsActivity's launch fields from its starting Intent: the three strings come from
 * the extras bundle under the "zb_task_*" keys, and the flag comes from the boolean extra
 * "zb_is_statistics".
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZbStatisticsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZbStatisticsActivity substitute = (ZbStatisticsActivity)target;
    // When the intent has no extras bundle, or a key is absent, each field keeps the value it
    // already held, so defaults set on the activity survive.
    substitute.taskId = substitute.getIntent().getExtras() == null ? substitute.taskId : substitute.getIntent().getExtras().getString("zb_task_id", substitute.taskId);
    substitute.teacherName = substitute.getIntent().getExtras() == null ? substitute.teacherName : substitute.getIntent().getExtras().getString("zb_task_teacher_name", substitute.teacherName);
    substitute.teacherHead = substitute.getIntent().getExtras() == null ? substitute.teacherHead : substitute.getIntent().getExtras().getString("zb_task_teacher_head", substitute.teacherHead);
    substitute.isStatistics = substitute.getIntent().getBooleanExtra("zb_is_statistics", substitute.isStatistics);
  }
}
