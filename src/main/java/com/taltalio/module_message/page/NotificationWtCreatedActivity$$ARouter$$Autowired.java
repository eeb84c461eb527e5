/*
 * Copies two intent extras into NotificationWtCreatedActivity: inject casts the target to that
 * activity, then reads the serializable extra "notice_info" into etSendNotice and
 * "current_id_info" into currentIdInfo.
 */
package com.taltalio.module_message.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;
import com.taltalio.commonsdk.entity.ETSendNotice;

public class NotificationWtCreatedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NotificationWtCreatedActivity substitute = (NotificationWtCreatedActivity)target;
    // A missing extra yields null, which leaves the activity in new-notice mode.
    substitute.etSendNotice = (ETSendNotice) substitute.getIntent().getSerializableExtra("notice_info");
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
