/*
 * Fills VrActivity.id from the launching intent's extras under the key "jp_id" when inject is
 * called with that activity.
 */
package com.taltalio.module_study.page.course_study.single;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VrActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VrActivity substitute = (VrActivity)target;
    // If there are no extras, or the key is absent, id keeps its current value because getString
    // returns the default passed to it.
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("jp_id", substitute.id);
  }
}
