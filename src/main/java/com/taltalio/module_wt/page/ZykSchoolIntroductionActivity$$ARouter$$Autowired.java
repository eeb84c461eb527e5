/*
 * Fills the introduction screen's schoolInfo from the Serializable intent extra stored under
 * "zyk_school_info", and leaves it null when no such extra was sent.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETZykSchool;

public class ZykSchoolIntroductionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZykSchoolIntroductionActivity substitute = (ZykSchoolIntroductionActivity)target;
    // If the extra is present but holds another type, this cast throws ClassCastException.
    substitute.schoolInfo = (ETZykSchool) substitute.getIntent().getSerializableExtra("zyk_school_info");
  }
}
