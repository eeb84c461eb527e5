/*
 * Copies the boolean intent extra "activity_list_from" into the target screen's isStudent field
 * during ARouter injection. If the extra is absent, the field keeps its current value. It first
 * fetches ARouter's SerializationService.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtActivityListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtActivityListActivity substitute = (WtActivityListActivity)target;
    substitute.isStudent = substitute.getIntent().getBooleanExtra("activity_list_from", substitute.isStudent);
  }
}
