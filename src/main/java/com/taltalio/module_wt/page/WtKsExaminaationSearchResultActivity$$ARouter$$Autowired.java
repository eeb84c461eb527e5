/*
 * Copies the "current_id_info" string extra from the launching intent into the search result
 * activity's id field through ARouter's injection hook. If the intent has no extras, the field
 * keeps its value.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WtKsExaminaationSearchResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtKsExaminaationSearchResultActivity substitute = (WtKsExaminaationSearchResultActivity)target;
    // getString with a default returns the current id when the key is absent, so a missing extra
    // leaves the field unchanged.
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("current_id_info", substitute.id);
  }
}
