/*
 * Injects route extras into NotificationWtDetailActivity fields when called with that activity. It
 * reads five string extras from the intent's extras bundle. Each field keeps its current value
 * when the bundle is missing or lacks the key.
 */
package com.taltalio.module_message.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NotificationWtDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives any other object.
    NotificationWtDetailActivity substitute = (NotificationWtDetailActivity)target;
    // Bundle keys are case-sensitive, so spellings such as notice_Id must match the sender
    // exactly.
    substitute.noticeId = substitute.getIntent().getExtras() == null ? substitute.noticeId : substitute.getIntent().getExtras().getString("notice_Id", substitute.noticeId);
    substitute.typeName = substitute.getIntent().getExtras() == null ? substitute.typeName : substitute.getIntent().getExtras().getString("type_name", substitute.typeName);
    substitute.noticeRecipients = substitute.getIntent().getExtras() == null ? substitute.noticeRecipients : substitute.getIntent().getExtras().getString("notice_recipients", substitute.noticeRecipients);
    // The field publishState is filled from the notice_publish_state key, not from a key named
    // after the field.
    substitute.publishState = substitute.getIntent().getExtras() == null ? substitute.publishState : substitute.getIntent().getExtras().getString("notice_publish_state", substitute.publishState);
    substitute.publishTime = substitute.getIntent().getExtras() == null ? substitute.publishTime : substitute.getIntent().getExtras().getString("notice_publish_time", substitute.publishTime);
  }
}
