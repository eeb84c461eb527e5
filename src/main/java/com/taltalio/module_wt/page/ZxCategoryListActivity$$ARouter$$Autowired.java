/*
 * Copies the boolean intent extra "zx_is_def_zx" into the target ZxCategoryListActivity's isDefZx
 * field. If the intent has no such extra, the field keeps its current value, which defaults to
 * false.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ZxCategoryListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ZxCategoryListActivity substitute = (ZxCategoryListActivity)target;
    substitute.isDefZx = substitute.getIntent().getBooleanExtra("zx_is_def_zx", substitute.isDefZx);
  }
}
