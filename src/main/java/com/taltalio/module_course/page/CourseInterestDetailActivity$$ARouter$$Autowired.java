/*
 * Copies the launching intent's serializable extra "current_id_info" into
 * CourseInterestDetailActivity's currentIdInfo when inject receives that activity, after first
 * looking up ARouter's SerializationService into a field.
 */
package com.taltalio.module_course.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class CourseInterestDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseInterestDetailActivity substitute = (CourseInterestDetailActivity)target;
    // An absent extra leaves currentIdInfo null, and any later getCurrentIdInfo dereference in the
    // activity then throws.
    substitute.currentIdInfo = (ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
  }
}
