/*
 * Fills the Intent-driven fields of WtRSPSelectPeopleActivity from the activity's launching Intent
 * when ARouter injects into it.
 */
package com.taltalio.module_wt.page;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalio.commonsdk.entity.ETCurrentIdInfo;

public class WtRSPSelectPeopleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WtRSPSelectPeopleActivity substitute = (WtRSPSelectPeopleActivity)target;
    // Boolean extras fall back to the field's current value, so a missing key leaves isEnd false
    // and isStudent at its default.
    substitute.isEnd = substitute.getIntent().getBooleanExtra("wt_rsp_is_end", substitute.isEnd);
    // An absent extra yields null here.
    substitute.currentIdInfo = (ETCurrentIdInfo)substitute.getIntent().getSerializableExtra("current_id_info");
    substitute.isStudent = substitute.getIntent().getBooleanExtra("activity_list_from", substitute.isStudent);
  }
}
