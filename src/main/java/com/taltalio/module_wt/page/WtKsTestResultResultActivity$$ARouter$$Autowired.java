/*
 * Fills WtKsTestResultResultActivity's fields by key from the intent that launched it, whenever
 * inject is called with that activity.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtKsTestResultResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetches the serialization service through ARouter on every call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtKsTestResultResultActivity substitute = (WtKsTestResultResultActivity)target;
    substitute.currentIdInfo = (ETCurrentIdInfo) substitute.getIntent().getSerializableExtra("current_id_info");
    // The field's current value is the fallback, so a missing extra leaves IS_START_EXAM unchanged
    // (false on a fresh activity).
    substitute.IS_START_EXAM = substitute.getIntent().getBooleanExtra("IS_START_EXAM", substitute.IS_START_EXAM);
  }
}
