/*
 * Fills ZykCourseModuleListActivity's module field from the intent extra whose key matches its
 * @Autowired name. The cast expects an ETZykModule. A missing extra gives null, which the activity
 * reads in setupTitle, onInit and start.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETZykModule;

public class ZykCourseModuleListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZykCourseModuleListActivity substitute = (ZykCourseModuleListActivity)target;
    // The extra is read as a Serializable and cast to ETZykModule.
    substitute.module = (ETZykModule) substitute.getIntent().getSerializableExtra("zyk_course_module_info");
  }
}
