/*
 * Fills ZbAnchorMemberActivity's task id, room id and two boolean flags from the extras of its
 * launching Intent, keeping each field's existing value when the extra is absent.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZbAnchorMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZbAnchorMemberActivity substitute = (ZbAnchorMemberActivity)target;
    // The strings are read only when an extras bundle exists. The current field value is passed as
    // the default, so a missing key leaves the field unchanged.
    substitute.taskId = substitute.getIntent().getExtras() == null ? substitute.taskId : substitute.getIntent().getExtras().getString("zb_task_id", substitute.taskId);
    substitute.roomId = substitute.getIntent().getExtras() == null ? substitute.roomId : substitute.getIntent().getExtras().getString("zb_room_id", substitute.roomId);
    // getBooleanExtra returns the given default when the key is missing, so these lines need no
    // bundle check.
    substitute.isAudience = substitute.getIntent().getBooleanExtra("zb_is_audience", substitute.isAudience);
    substitute.isEvenChat = substitute.getIntent().getBooleanExtra("zb_is_even_chat", substitute.isEvenChat);
  }
}
