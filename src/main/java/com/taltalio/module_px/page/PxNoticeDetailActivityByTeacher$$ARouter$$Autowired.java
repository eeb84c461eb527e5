/*
 * Fills noticeId of PxNoticeDetailActivityByTeacher from the px_notice_id string extra of its
 * launching Intent, before the activity requests the notice.
 */
package com.taltalio.module_px.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PxNoticeDetailActivityByTeacher$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxNoticeDetailActivityByTeacher substitute = (PxNoticeDetailActivityByTeacher)target;
    // With no extras bundle, or no px_notice_id key, the field keeps its current value, which is
    // null because the field has no initializer.
    substitute.noticeId = substitute.getIntent().getExtras() == null ? substitute.noticeId : substitute.getIntent().getExtras().getString("px_notice_id", substitute.noticeId);
  }
}
