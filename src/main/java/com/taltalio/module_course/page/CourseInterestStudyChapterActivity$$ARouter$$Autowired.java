/*
 * Fills the activity's currentIdInfo field from the Serializable intent extra "current_id_info"
 * when inject is called with that activity.
 */
package com.taltalio.module_course.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class CourseInterestStudyChapterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseInterestStudyChapterActivity substitute = (CourseInterestStudyChapterActivity)target;
    // The cast assumes the extra holds an ETCurrentIdInfo. If the extra is absent, the field ends
    // up null.
    substitute.currentIdInfo = (com.taltalio.commonsdk.entity.ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
