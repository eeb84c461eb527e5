/*
 * Copies the "current_id_info" serializable extra from the launching intent into the add-class
 * activity's currentIdInfo field, after fetching ARouter's SerializationService into a field.
 */
package com.taltalio.module_study.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class CourseWtStudyAddClassActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseWtStudyAddClassActivity substitute = (CourseWtStudyAddClassActivity)target;
    // If the extra is absent, getSerializableExtra returns null, so currentIdInfo stays null. A
    // value of another type makes the cast throw ClassCastException.
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
