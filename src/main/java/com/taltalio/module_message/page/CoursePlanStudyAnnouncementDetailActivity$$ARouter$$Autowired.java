/*
 * Fills the detail screen's fields from the launching Intent when ARouter injects it. The notice
 * comes from "course_study_announcement_detail", its list position from
 * "course_study_announcement_detail_position", and the class and plan ids from "current_id_info".
 */
package com.taltalio.module_message.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.api.response.ETNotice;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class CoursePlanStudyAnnouncementDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoursePlanStudyAnnouncementDetailActivity substitute = (CoursePlanStudyAnnouncementDetailActivity)target;
    substitute.notificationDetail = (ETNotice) substitute.getIntent().getSerializableExtra("course_study_announcement_detail");
    // If the position extra is absent, the field keeps its current value, which is 0 unless it was
    // set earlier.
    substitute.position = substitute.getIntent().getIntExtra("course_study_announcement_detail_position", substitute.position);
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
