/*
 * ARouter calls inject to copy intent extras into the activity's autowired fields. It looks each
 * extra up under the name given in that field's @Autowired annotation. When an extra is missing,
 * the field keeps the value it already holds.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZbAnchorDiscussActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZbAnchorDiscussActivity substitute = (ZbAnchorDiscussActivity)target;
    // String extras come from the extras bundle, so a null bundle is checked first and leaves the
    // field untouched. The boolean getters below read the intent directly and fall back to the
    // field's current value themselves.
    substitute.taskId = substitute.getIntent().getExtras() == null ? substitute.taskId : substitute.getIntent().getExtras().getString("zb_task_id", substitute.taskId);
    substitute.roomId = substitute.getIntent().getExtras() == null ? substitute.roomId : substitute.getIntent().getExtras().getString("zb_room_id", substitute.roomId);
    substitute.isDiscuss = substitute.getIntent().getBooleanExtra("zb_is_discuss", substitute.isDiscuss);
    substitute.isAudience = substitute.getIntent().getBooleanExtra("zb_is_audience", substitute.isAudience);
    substitute.isSendMessage = substitute.getIntent().getBooleanExtra("zb_is_sendmessage", substitute.isSendMessage);
    substitute.isBanSpeech = substitute.getIntent().getBooleanExtra("zb_is_isbanspeech", substitute.isBanSpeech);
  }
}
