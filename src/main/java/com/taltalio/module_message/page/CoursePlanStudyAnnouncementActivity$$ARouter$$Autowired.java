/*
 * Fills the announcement list screen's currentIdInfo from the launching Intent's serializable
 * extra "current_id_info" when ARouter injects it. The screen then reads that field through
 * getCurrentIdInfo.
 */
package com.taltalio.module_message.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class CoursePlanStudyAnnouncementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoursePlanStudyAnnouncementActivity substitute = (CoursePlanStudyAnnouncementActivity)target;
    // A missing extra leaves the field null, and an extra of another type throws
    // ClassCastException here.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
