/*
 * Copies the launching intent's "current_id_info" string extra into WtKsMarkExamPapersActivity.id;
 * with no extras at all, or no such key, the id keeps the value it already had.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtKsMarkExamPapersActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtKsMarkExamPapersActivity substitute = (WtKsMarkExamPapersActivity)target;
    // getExtras() is checked first because it returns null when the intent carries no extras;
    // getString's second argument is returned when the key is missing.
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("current_id_info", substitute.id);
  }
}
