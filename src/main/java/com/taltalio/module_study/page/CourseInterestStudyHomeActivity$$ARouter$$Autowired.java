/*
 * Copies the "current_id_info" serializable intent extra into the target activity's currentIdInfo
 * field when ARouter injects it. The activity reads that field through getCurrentIdInfo, so
 * injection has to run before any such read, and an absent extra leaves the field null.
 */
package com.taltalio.module_study.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class CourseInterestStudyHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseInterestStudyHomeActivity substitute = (CourseInterestStudyHomeActivity)target;
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
