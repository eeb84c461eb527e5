/*
 * Copies two route extras into WtKsTestResultActivity's fields when injected into it: ks_result_id
 * goes into result_id and is_accept_views_core into isaccept. Each field keeps its current value
 * when its extra is absent, and result_id also stays unchanged when the intent carries no extras
 * bundle.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtKsTestResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtKsTestResultActivity substitute = (WtKsTestResultActivity)target;
    substitute.result_id = substitute.getIntent().getExtras() == null ? substitute.result_id : substitute.getIntent().getExtras().getString("ks_result_id", substitute.result_id);
    substitute.isaccept = substitute.getIntent().getBooleanExtra("is_accept_views_core", substitute.isaccept);
  }
}
