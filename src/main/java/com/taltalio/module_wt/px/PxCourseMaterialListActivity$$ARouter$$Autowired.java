/*
 * Copies the boolean intent extra "px_is_plan" into PxCourseMaterialListActivity.isPlan when
 * inject is given that activity. If the extra is absent, the field keeps its current value, which
 * acts as the default.
 */
package com.taltalio.module_wt.px;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PxCourseMaterialListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PxCourseMaterialListActivity substitute = (PxCourseMaterialListActivity)target;
    substitute.isPlan = substitute.getIntent().getBooleanExtra("px_is_plan", substitute.isPlan);
  }
}
